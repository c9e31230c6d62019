/*
 * Fills a caller-supplied parent with the float_ball_view layout and binds the parent itself as
 * the root. The caller must pass a real parent, and inflate checks this explicitly. bind then
 * requires an animation view and two image views beneath the root. It stops with a
 * NullPointerException naming the first id not found.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.smart.app.jijia.xin.todayVideo.R;

public final class FloatBallViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageWatermark;

  private FloatBallViewBinding(@NonNull View rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView image,
      @NonNull ImageView imageWatermark) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.image = image;
    this.imageWatermark = imageWatermark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatBallViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this explicit check makes a null
    // parent fail at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views under parent, so the lookups that follow
    // run against parent, which becomes rootView.
    inflater.inflate(R.layout.float_ball_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FloatBallViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = (LottieAnimationView) rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = 2131296688;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_watermark;
      ImageView imageWatermark = (ImageView) rootView.findViewById(id);
      if (imageWatermark == null) {
        break missingId;
      }

      // The root is kept as a plain View, so any parent type is accepted here.
      return new FloatBallViewBinding(rootView, animationView, image, imageWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
