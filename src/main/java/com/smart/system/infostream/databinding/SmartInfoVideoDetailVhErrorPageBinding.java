/*
 * Binds the single NewsCardPagerErrorView of smart_info_video_detail_vh_error_page, whose root
 * must be a FrameLayout. Both inflate overloads produce an unattached view, attach it to the
 * parent only when asked, and pass it to bind.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

/**
 * View binding for smart_info_video_detail_vh_error_page.
 */
public final class SmartInfoVideoDetailVhErrorPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NewsCardPagerErrorView errorView;

  private SmartInfoVideoDetailVhErrorPageBinding(@NonNull FrameLayout rootView, @NonNull NewsCardPagerErrorView errorView) {
    this.rootView = rootView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoVideoDetailVhErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoVideoDetailVhErrorPageBinding inflate(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. The manual addView below is the only attach, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.smart_info_video_detail_vh_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoVideoDetailVhErrorPageBinding bind(@NonNull View rootView) {
    int id;
    // With only one view to find, the labelled block has a single exit: either the binding is
    // returned or errorView was not found.
    missingId: {
      id = R.id.errorView;
      NewsCardPagerErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is a
      // different type.
      return new SmartInfoVideoDetailVhErrorPageBinding((FrameLayout) rootView, errorView);
    }
    // Names the missing errorView by its resource name in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
