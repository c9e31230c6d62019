/*
 * Wraps the ad placement layout whose root is a LimitSizeFrameLayout and exposes its three
 * required children as final fields. Both inflate overloads end in bind. bind finds each child by
 * ID beneath the root and throws NullPointerException naming the first ID it cannot find. The root
 * is cast to LimitSizeFrameLayout only after all three children are found.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.LimitSizeFrameLayout;

public final class SmartInfoVideoAdPlaceBinding implements ViewBinding {
  /**
   * Here the root itself is the size-limiting container; a different root class fails the cast in
   * bind.
   */
  @NonNull
  private final LimitSizeFrameLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final TextView tvClose;

  private SmartInfoVideoAdPlaceBinding(@NonNull LimitSizeFrameLayout rootView,
      @NonNull FrameLayout adView, @NonNull ImageView ivStart, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.adView = adView;
    this.ivStart = ivStart;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LimitSizeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoVideoAdPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoVideoAdPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root, and parent only supplies
    // layout params until addView below.
    View root = inflater.inflate(R.layout.smart_info_video_ad_place, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoVideoAdPlaceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order adView, ivStart, tvClose; if two are missing, only the earlier one
    // is reported.
    missingId: {
      id = R.id.adView;
      FrameLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.ivStart;
      ImageView ivStart = rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      return new SmartInfoVideoAdPlaceBinding((LimitSizeFrameLayout) rootView, adView, ivStart,
          tvClose);
    }
    // id holds the ID of the lookup that broke out of the block; for example, a missing tvClose
    // gives a message ending in its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
