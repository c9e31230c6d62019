/*
 * View binding for a layout rooted at a LinearLayout, exposing a title text and a content frame.
 * The inflate methods inflate without attaching, optionally add the root to the parent, then call
 * bind. bind looks up the action bar title, the action bar layout, the title text and the content
 * frame in that order, and throws a NullPointerException naming the first id it cannot find.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.webview.R;

public final class ActivityPureInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The action bar title and layout are taken as arguments, but only the root, the title text and
   * the content frame are kept.
   */
  private ActivityPureInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView actionBarTitle,
      @NonNull FrameLayout actionbarLayout, @NonNull TextView titleText,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPureInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPureInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(2131427360, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPureInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The action bar views must be present even though no field holds them, so a layout without
      // them fails here.
      id = R.id.actionBarTitle;
      TextView actionBarTitle = rootView.findViewById(id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.actionbar_layout;
      FrameLayout actionbarLayout = rootView.findViewById(id);
      if (actionbarLayout == null) {
        break missingId;
      }

      id = 2131296688;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296806;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type.
      return new ActivityPureInfoBinding((LinearLayout) rootView, actionBarTitle, actionbarLayout,
          titleText, contentFrame);
    }
    // id still holds the last id tried, which is the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
