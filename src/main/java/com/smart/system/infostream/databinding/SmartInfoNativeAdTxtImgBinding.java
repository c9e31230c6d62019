/*
 * Finds the views of the smart_info_native_ad_txt_img layout once and keeps them as final fields,
 * so callers can reach them without searching again. inflate always inflates without attaching,
 * adds the root to the parent itself when asked, and then passes that root to bind. bind looks up
 * each required id in turn and throws a NullPointerException naming the first id that is missing.
 * The root view also serves as nativeAdContainer and has to be an InfoFrameLayout.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxAdView;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.infostream.widget.SpaceView;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

public final class SmartInfoNativeAdTxtImgBinding implements ViewBinding {
  @NonNull
  private final InfoFrameLayout rootView;

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final ComBoxAdView comBoxAdView;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final InfoFrameLayout nativeAdContainer;

  @NonNull
  public final RoundFrameLayout thumbCntr;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SpaceView videoViewClickStub;

  @NonNull
  public final FrameLayout videoViewContainer;

  private SmartInfoNativeAdTxtImgBinding(@NonNull InfoFrameLayout rootView,
      @NonNull FrameLayout adLogoCntr, @NonNull LinearLayout adView, @NonNull Button btnDebug,
      @NonNull ComBoxAdView comBoxAdView, @NonNull ImageView ivAdLogo, @NonNull ImageView ivThumb,
      @NonNull InfoFrameLayout nativeAdContainer, @NonNull RoundFrameLayout thumbCntr,
      @NonNull TextView tvTitle, @NonNull SpaceView videoViewClickStub,
      @NonNull FrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.adLogoCntr = adLogoCntr;
    this.adView = adView;
    this.btnDebug = btnDebug;
    this.comBoxAdView = comBoxAdView;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.nativeAdContainer = nativeAdContainer;
    this.thumbCntr = thumbCntr;
    this.tvTitle = tvTitle;
    this.videoViewClickStub = videoViewClickStub;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public InfoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoNativeAdTxtImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a parent and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoNativeAdTxtImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own top view, so bind can cast it. Passing
    // true would make inflate return the parent instead. Attaching is therefore done by hand
    // afterwards.
    View root = inflater.inflate(R.layout.smart_info_native_ad_txt_img, parent, false);
    if (attachToParent) {
      // parent has to be non-null at this point, or addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoNativeAdTxtImgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to that lookup's id.
    // Only the path where every view is found reaches the return.
    missingId: {
      id = R.id.adLogoCntr;
      FrameLayout adLogoCntr = rootView.findViewById(id);
      if (adLogoCntr == null) {
        break missingId;
      }

      id = R.id.adView;
      LinearLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnDebug;
      Button btnDebug = rootView.findViewById(id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.comBoxAdView;
      ComBoxAdView comBoxAdView = rootView.findViewById(id);
      if (comBoxAdView == null) {
        break missingId;
      }

      id = R.id.ivAdLogo;
      ImageView ivAdLogo = rootView.findViewById(id);
      if (ivAdLogo == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // The root is the container itself, so no lookup is needed. A root of any other type throws
      // ClassCastException here instead of the missing-view error.
      InfoFrameLayout nativeAdContainer = (InfoFrameLayout) rootView;

      id = R.id.thumbCntr;
      RoundFrameLayout thumbCntr = rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoViewClickStub;
      SpaceView videoViewClickStub = rootView.findViewById(id);
      if (videoViewClickStub == null) {
        break missingId;
      }

      id = R.id.videoViewContainer;
      FrameLayout videoViewContainer = rootView.findViewById(id);
      if (videoViewContainer == null) {
        break missingId;
      }

      // The root and nativeAdContainer are the same object, passed once as the root and once as
      // the container field.
      return new SmartInfoNativeAdTxtImgBinding((InfoFrameLayout) rootView, adLogoCntr, adView,
          btnDebug, comBoxAdView, ivAdLogo, ivThumb, nativeAdContainer, thumbCntr, tvTitle,
          videoViewClickStub, videoViewContainer);
    }
    // Converts the numeric id into its resource name, so the exception names the view that is
    // missing instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
