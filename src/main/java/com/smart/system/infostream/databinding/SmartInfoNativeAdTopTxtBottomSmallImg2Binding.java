/*
 * Holds typed references to the views of the smart_info_native_ad_top_txt_bottom_small_img_2
 * layout so callers reach each child without repeated lookups. Either inflate overload parses the
 * layout and passes its root to bind. bind looks up every required child by id and either builds
 * the instance through the private constructor or throws, naming the first id it could not find.
 * After construction no field changes, and getRoot returns the same InfoFrameLayout that
 * nativeAdContainer refers to.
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
import com.smart.system.infostream.ui.combox.ComBoxAdViewStyle2;
import com.smart.system.infostream.ui.combox.ComBoxDownload3;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.infostream.widget.SpaceView;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class SmartInfoNativeAdTopTxtBottomSmallImg2Binding implements ViewBinding {
  @NonNull
  private final InfoFrameLayout rootView;

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final ComBoxAdViewStyle2 comBoxAdView;

  @NonNull
  public final ComBoxDownload3 comBoxDownload;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivThumbBlur;

  @NonNull
  public final InfoFrameLayout nativeAdContainer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CustomFrameLayout vgThumb;

  @NonNull
  public final SpaceView videoViewClickStub;

  @NonNull
  public final FrameLayout videoViewContainer;

  private SmartInfoNativeAdTopTxtBottomSmallImg2Binding(@NonNull InfoFrameLayout rootView,
      @NonNull FrameLayout adLogoCntr, @NonNull LinearLayout adView, @NonNull Button btnDebug,
      @NonNull ComBoxAdViewStyle2 comBoxAdView, @NonNull ComBoxDownload3 comBoxDownload,
      @NonNull ImageView ivAdLogo, @NonNull ImageView ivThumb, @NonNull ImageView ivThumbBlur,
      @NonNull InfoFrameLayout nativeAdContainer, @NonNull TextView tvTitle,
      @NonNull CustomFrameLayout vgThumb, @NonNull SpaceView videoViewClickStub,
      @NonNull FrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.adLogoCntr = adLogoCntr;
    this.adView = adView;
    this.btnDebug = btnDebug;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownload = comBoxDownload;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.ivThumbBlur = ivThumbBlur;
    this.nativeAdContainer = nativeAdContainer;
    this.tvTitle = tvTitle;
    this.vgThumb = vgThumb;
    this.videoViewClickStub = videoViewClickStub;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public InfoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartInfoNativeAdTopTxtBottomSmallImg2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoNativeAdTopTxtBottomSmallImg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while attachToRoot
    // stays false so the call returns the layout root and not the parent.
    View root = inflater.inflate(R.layout.smart_info_native_ad_top_txt_bottom_small_img_2, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation; parent must be non-null whenever attachToParent
      // is true, or this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoNativeAdTopTxtBottomSmallImg2Binding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the first view that was
    // not found.
    int id;
    // A break anywhere in this labeled block skips the constructor and falls through to the throw
    // below; reaching the block's end returns instead.
    missingId: {
      id = R.id.adLogoCntr;
      // findViewById searches rootView and all its descendants; ids are checked in this fixed
      // order and the first miss ends the search.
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
      ComBoxAdViewStyle2 comBoxAdView = rootView.findViewById(id);
      if (comBoxAdView == null) {
        break missingId;
      }

      id = R.id.comBoxDownload;
      ComBoxDownload3 comBoxDownload = rootView.findViewById(id);
      if (comBoxDownload == null) {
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

      id = R.id.ivThumbBlur;
      ImageView ivThumbBlur = rootView.findViewById(id);
      if (ivThumbBlur == null) {
        break missingId;
      }

      InfoFrameLayout nativeAdContainer = (InfoFrameLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vgThumb;
      CustomFrameLayout vgThumb = rootView.findViewById(id);
      if (vgThumb == null) {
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

      return new SmartInfoNativeAdTopTxtBottomSmallImg2Binding((InfoFrameLayout) rootView, adLogoCntr,
          adView, btnDebug, comBoxAdView, comBoxDownload, ivAdLogo, ivThumb, ivThumbBlur,
          nativeAdContainer, tvTitle, vgThumb, videoViewClickStub, videoViewContainer);
    }
    // getResourceName turns the numeric id into its full resource name, so an absent tvTitle
    // produces a message ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
