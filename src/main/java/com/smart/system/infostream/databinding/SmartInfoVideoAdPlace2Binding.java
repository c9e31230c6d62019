/*
 * Binds a FrameLayout-rooted ad placement layout to typed fields for its eight required child
 * views. Both inflate overloads build the tree from R.layout.smart_info_video_ad_place2 and pass
 * it to bind, which is also the entry point for an already-inflated view. bind finds each child by
 * ID under the root and builds the holder only when all are present. If any child is missing it
 * throws NullPointerException naming that ID, so a caller gets either a fully populated binding or
 * an exception.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.LimitSizeFrameLayout;

public final class SmartInfoVideoAdPlace2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to FrameLayout, so a layout with another root
   * type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LimitSizeFrameLayout adLayer;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final LinearLayout btnReplay;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final FrameLayout controlLayer;

  @NonNull
  public final TextView tvNextVTitle;

  private SmartInfoVideoAdPlace2Binding(@NonNull FrameLayout rootView,
      @NonNull LimitSizeFrameLayout adLayer, @NonNull FrameLayout adViewContainer,
      @NonNull TextView btnClose, @NonNull LinearLayout btnNext, @NonNull LinearLayout btnReplay,
      @NonNull ImageView btnStart, @NonNull FrameLayout controlLayer,
      @NonNull TextView tvNextVTitle) {
    this.rootView = rootView;
    this.adLayer = adLayer;
    this.adViewContainer = adViewContainer;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.btnReplay = btnReplay;
    this.btnStart = btnStart;
    this.controlLayer = controlLayer;
    this.tvNextVTitle = tvNextVTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoVideoAdPlace2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoVideoAdPlace2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout params resolve against it; attachToRoot is always
    // false, so the call returns the layout root itself and attaching is done separately below.
    View root = inflater.inflate(R.layout.smart_info_video_ad_place2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoVideoAdPlace2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block: each failed lookup breaks out past the return, leaving id set to the ID
    // that was not found.
    missingId: {
      id = R.id.adLayer;
      // findViewById searches the whole subtree and casts to the declared type, so a view of the
      // wrong class at this ID throws ClassCastException rather than breaking out.
      LimitSizeFrameLayout adLayer = rootView.findViewById(id);
      if (adLayer == null) {
        break missingId;
      }

      id = R.id.adViewContainer;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNext;
      LinearLayout btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnReplay;
      LinearLayout btnReplay = rootView.findViewById(id);
      if (btnReplay == null) {
        break missingId;
      }

      id = R.id.btnStart;
      ImageView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.controlLayer;
      FrameLayout controlLayer = rootView.findViewById(id);
      if (controlLayer == null) {
        break missingId;
      }

      id = R.id.tvNextVTitle;
      TextView tvNextVTitle = rootView.findViewById(id);
      if (tvNextVTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast comes last, so a missing
      // child is reported before a wrong root type.
      return new SmartInfoVideoAdPlace2Binding((FrameLayout) rootView, adLayer, adViewContainer,
          btnClose, btnNext, btnReplay, btnStart, controlLayer, tvNextVTitle);
    }
    // Example: if btnNext is absent, id still holds R.id.btnNext, and the message ends with its
    // full name in the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
