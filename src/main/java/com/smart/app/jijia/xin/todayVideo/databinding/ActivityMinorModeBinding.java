/*
 * View binding for a layout rooted at a RelativeLayout, exposing a message text, an error view and
 * a content frame. Both inflate methods inflate without attaching and then call bind. bind looks
 * up each required view by id and fails with a NullPointerException that names the first one it
 * cannot find.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.uikit.widget.CommonErrorView;
import com.smart.system.webview.R;

public final class ActivityMinorModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final CommonErrorView errorView;

  @NonNull
  public final FrameLayout contentLayout;

  private ActivityMinorModeBinding(@NonNull RelativeLayout rootView, @NonNull TextView messageView,
      @NonNull CommonErrorView errorView, @NonNull FrameLayout contentLayout,
      @NonNull FrameLayout extraLayout) {
    this.rootView = rootView;
    this.messageView = messageView;
    this.errorView = errorView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinorModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinorModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. Attaching, when
    // requested, happens separately below and needs a non-null parent.
    View root = inflater.inflate(2131427359, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinorModeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id. A break out of this labelled block therefore leaves
    // id on the view that was not found, and the code after the block turns it into a resource
    // name for the error.
    missingId: {
      id = 2131296725;
      TextView messageView = rootView.findViewById(id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.errorView;
      CommonErrorView errorView = rootView.findViewById(id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131297668;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The extra layout must exist for bind to succeed, even though the binding keeps no field
      // for it.
      id = 2131297669;
      FrameLayout extraLayout = rootView.findViewById(id);
      if (extraLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of any other type throws ClassCastException
      // here.
      return new ActivityMinorModeBinding((RelativeLayout) rootView, messageView, errorView,
          contentLayout, extraLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
