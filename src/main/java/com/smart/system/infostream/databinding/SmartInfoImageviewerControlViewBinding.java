/*
 * Binds smart_info_imageviewer_control_view, a layout merged straight into a parent the caller
 * supplies. inflate rejects a null parent, inflates the layout into it and binds the parent as
 * root, so lookups search the parent's whole subtree. bind fetches adViewContainer, bottomArea,
 * btnClose and tvIndex in that order. It throws NullPointerException with the resource name of the
 * first one missing.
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
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import java.util.Objects;

/**
 * View binding for smart_info_imageviewer_control_view, a merge layout whose root is the parent passed in.
 */
public final class SmartInfoImageviewerControlViewBinding implements ViewBinding {
  /**
   * Typed View because the root is the parent handed to bind, not a view of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvIndex;

  private SmartInfoImageviewerControlViewBinding(@NonNull View rootView, @NonNull FrameLayout adViewContainer, @NonNull LinearLayout bottomArea, @NonNull ImageView btnClose, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.bottomArea = bottomArea;
    this.btnClose = btnClose;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoImageviewerControlViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here, with the message parent, before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.smart_info_imageviewer_control_view, parent);
    // Because the whole parent is searched, a view it already held with one of these ids can be
    // found instead of the one just inflated.
    return bind(parent);
  }

  @NonNull
  public static SmartInfoImageviewerControlViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adViewContainer;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.bottomArea;
      LinearLayout bottomArea = rootView.findViewById(id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      return new SmartInfoImageviewerControlViewBinding(rootView, adViewContainer, bottomArea, btnClose, tvIndex);
    }
    // id still holds the lookup that failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
