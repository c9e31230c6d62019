/*
 * Binds the big-image news item layout, whose root is an InfoLinearLayout, to fields for its
 * thumbnail frame, thumbnail image, video-start image, play-duration text, title and the
 * ComBoxViewStub. Both inflate overloads end in bind, which looks up the six ids in order and
 * either returns a filled instance or throws a NullPointerException that names the first absent
 * id. Nothing is cached, so each call that succeeds returns a new instance.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxViewStub;
import com.smart.system.infostream.ui.widget.InfoLinearLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class SmartInfoNewsBigImgBinding implements ViewBinding {
  @NonNull
  private final InfoLinearLayout rootView;

  @NonNull
  public final ImageView btnVideoStart;

  /**
   * Held as the ComBoxViewStub that findViewById returned; bind only casts it and does nothing
   * else with it.
   */
  @NonNull
  public final ComBoxViewStub comBox;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvPlayDur;

  @NonNull
  public final TextView tvTitle;

  private SmartInfoNewsBigImgBinding(@NonNull InfoLinearLayout rootView,
      @NonNull ImageView btnVideoStart, @NonNull ComBoxViewStub comBox, @NonNull ImageView ivThumb,
      @NonNull CustomFrameLayout thumbCntr, @NonNull TextView tvPlayDur, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnVideoStart = btnVideoStart;
    this.comBox = comBox;
    this.ivThumb = ivThumb;
    this.thumbCntr = thumbCntr;
    this.tvPlayDur = tvPlayDur;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public InfoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoNewsBigImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, because addView is then called on
   * it.
   */
  @NonNull
  public static SmartInfoNewsBigImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_news_big_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to InfoLinearLayout runs only after all six lookups succeed, so a wrong
   * root type shows up as ClassCastException only for a layout that is otherwise complete.
   */
  @NonNull
  public static SmartInfoNewsBigImgBinding bind(@NonNull View rootView) {
    int id;
    // If thumbCntr is absent, the break leaves id at R.id.thumbCntr, and tvPlayDur and tvTitle are
    // never searched.
    missingId: {
      id = R.id.btnVideoStart;
      ImageView btnVideoStart = (ImageView) rootView.findViewById(id);
      if (btnVideoStart == null) {
        break missingId;
      }

      id = R.id.comBox;
      ComBoxViewStub comBox = (ComBoxViewStub) rootView.findViewById(id);
      if (comBox == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = (ImageView) rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.thumbCntr;
      CustomFrameLayout thumbCntr = (CustomFrameLayout) rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      id = R.id.tvPlayDur;
      TextView tvPlayDur = (TextView) rootView.findViewById(id);
      if (tvPlayDur == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SmartInfoNewsBigImgBinding((InfoLinearLayout) rootView, btnVideoStart, comBox,
          ivThumb, thumbCntr, tvPlayDur, tvTitle);
    }
    // Converts the failing id to its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
