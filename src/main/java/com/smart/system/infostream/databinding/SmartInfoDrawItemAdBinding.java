/*
 * Keeps typed references to the three child views of smart_info_draw_item_ad and to its
 * FrameLayout root. inflate inflates the layout detached, adds it to the parent when asked, and
 * binds the new root. bind fetches adViewContainer, btnShowOrHide and btnUiDebug in that order and
 * throws NullPointerException naming the first one missing.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;

/**
 * View binding for smart_info_draw_item_ad.
 */
public final class SmartInfoDrawItemAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final TextView btnShowOrHide;

  @NonNull
  public final TextView btnUiDebug;

  private SmartInfoDrawItemAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adViewContainer, @NonNull TextView btnShowOrHide, @NonNull TextView btnUiDebug) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnShowOrHide = btnShowOrHide;
    this.btnUiDebug = btnUiDebug;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoDrawItemAdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoDrawItemAdBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_draw_item_ad, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoDrawItemAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnShowOrHide;
      TextView btnShowOrHide = rootView.findViewById(id);
      if (btnShowOrHide == null) {
        break missingId;
      }

      id = R.id.btnUiDebug;
      TextView btnUiDebug = rootView.findViewById(id);
      if (btnUiDebug == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type makes this cast throw ClassCastException.
      return new SmartInfoDrawItemAdBinding((FrameLayout) rootView, adViewContainer, btnShowOrHide, btnUiDebug);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
