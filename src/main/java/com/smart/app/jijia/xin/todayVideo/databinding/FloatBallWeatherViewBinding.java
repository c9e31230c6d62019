/*
 * Fills a caller-supplied parent with the float_ball_weather_view layout and binds the parent as
 * the root, exposing two image views. A null parent is rejected before inflating. bind needs all
 * three looked-up image views to be present and throws a NullPointerException naming the first
 * missing id.
 */
package com.smart.app.jijia.xin.todayVideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.smart.app.jijia.xin.todayVideo.R;

public final class FloatBallWeatherViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageMask;

  private FloatBallWeatherViewBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull ImageView imageMask, @NonNull ImageView imageWatermark) {
    this.rootView = rootView;
    this.image = image;
    this.imageMask = imageMask;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatBallWeatherViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at runtime, so a null parent is rejected here
    // explicitly with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind is then called on
    // parent rather than on a separate layout root.
    inflater.inflate(R.layout.float_ball_weather_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FloatBallWeatherViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296688;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView imageMask = (ImageView) rootView.findViewById(id);
      if (imageMask == null) {
        break missingId;
      }

      id = R.id.image_watermark;
      ImageView imageWatermark = (ImageView) rootView.findViewById(id);
      if (imageWatermark == null) {
        break missingId;
      }

      return new FloatBallWeatherViewBinding(rootView, image, imageMask, imageWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
