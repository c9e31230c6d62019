/*
 * Wraps a layout whose only bound view is its root, a CustomFrameLayout, so bind makes no child
 * lookups. inflate builds the layout and passes it to bind, which checks for null and casts the
 * root.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class SmartInfoVideoDetailVhPlayerBinding implements ViewBinding {
  @NonNull
  private final CustomFrameLayout rootView;

  /**
   * The same object as rootView: bind assigns both from the one view it receives.
   */
  @NonNull
  public final CustomFrameLayout videoPlayerContainer2;

  private SmartInfoVideoDetailVhPlayerBinding(@NonNull CustomFrameLayout rootView,
      @NonNull CustomFrameLayout videoPlayerContainer2) {
    this.rootView = rootView;
    this.videoPlayerContainer2 = videoPlayerContainer2;
  }

  @Override
  @NonNull
  public CustomFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoVideoDetailVhPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoVideoDetailVhPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_video_detail_vh_player, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoVideoDetailVhPlayerBinding bind(@NonNull View rootView) {
    // Guards explicitly because the @NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CustomFrameLayout; there is no missing-ID
    // path here.
    CustomFrameLayout videoPlayerContainer2 = (CustomFrameLayout) rootView;

    return new SmartInfoVideoDetailVhPlayerBinding((CustomFrameLayout) rootView,
        videoPlayerContainer2);
  }
}
