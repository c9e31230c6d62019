/*
 * Binds a LinearLayout-rooted title section to typed fields: a title area, three text views, an
 * open button and an InfoFrameLayout ad container. Either inflate overload builds the layout and
 * calls bind. bind looks up the six children by ID in a fixed order and creates the holder only if
 * every one is found. A missing child makes bind throw NullPointerException with that ID's
 * resource name, and a root that is not a LinearLayout fails the final cast.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;

public final class SmartInfoVideoDetailVhTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view at this ID must be an InfoFrameLayout or a subclass, or the lookup assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final InfoFrameLayout adViewContainer;

  @NonNull
  public final ImageView btnOpen;

  /**
   * A nested LinearLayout distinct from the root; findViewById reaches it and its descendants from
   * the root directly.
   */
  @NonNull
  public final LinearLayout titleArea;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvQuote;

  @NonNull
  public final TextView tvTitle;

  private SmartInfoVideoDetailVhTitleBinding(@NonNull LinearLayout rootView,
      @NonNull InfoFrameLayout adViewContainer, @NonNull ImageView btnOpen,
      @NonNull LinearLayout titleArea, @NonNull TextView tvPlayCount, @NonNull TextView tvQuote,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnOpen = btnOpen;
    this.titleArea = titleArea;
    this.tvPlayCount = tvPlayCount;
    this.tvQuote = tvQuote;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoVideoDetailVhTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoVideoDetailVhTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.smart_info_video_detail_vh_title, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoVideoDetailVhTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each null lookup breaks out of this labeled block and skips the return, leaving id on the
    // missing view's ID.
    missingId: {
      id = R.id.adViewContainer;
      // findViewById searches the root and all descendants, so children nested inside titleArea
      // are found without going through it.
      InfoFrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      ImageView btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.titleArea;
      LinearLayout titleArea = rootView.findViewById(id);
      if (titleArea == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvQuote;
      TextView tvQuote = rootView.findViewById(id);
      if (tvQuote == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all six lookups returned non-null.
      return new SmartInfoVideoDetailVhTitleBinding((LinearLayout) rootView, adViewContainer,
          btnOpen, titleArea, tvPlayCount, tvQuote, tvTitle);
    }
    // For example, if tvQuote and tvTitle are both missing, the break fired while id held
    // R.id.tvQuote, so only tvQuote is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
