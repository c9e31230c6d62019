/*
 * Binds the large-image native ad layout. Its root is an InfoFrameLayout that also serves as the
 * nativeAdContainer field. The binding exposes twenty child views: the ad logo, the thumbnail and
 * its blurred copy, the title, the app publisher and version, several action buttons and text
 * links, two ComBox views and a video container with a click stub. The one-argument inflate
 * creates the layout without a parent. The three-argument form inflates it against the parent for
 * layout parameters, optionally adds it to that parent afterwards, and then calls bind. bind casts
 * the root and looks up every child by id. It throws at the first missing view, so a returned
 * binding always has every field set.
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
import com.smart.system.infostream.ui.combox.ComBoxDownload2;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.infostream.widget.SpaceView;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class SmartInfoNativeAdBigImg2Binding implements ViewBinding {
  /**
   * The root is typed as InfoFrameLayout, so getRoot gives callers that type without a cast.
   */
  @NonNull
  private final InfoFrameLayout rootView;

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LinearLayout btnAdless;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final TextView btnFunction;

  @NonNull
  public final TextView btnPerms;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final ComBoxAdViewStyle2 comBoxAdView;

  @NonNull
  public final LinearLayout comBoxDownDetail;

  @NonNull
  public final ComBoxDownload2 comBoxDownload;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivThumbBlur;

  /**
   * This is the same object as rootView, not a separate child.
   */
  @NonNull
  public final InfoFrameLayout nativeAdContainer;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvAppPublisher;

  @NonNull
  public final TextView tvAppVer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SpaceView videoViewClickStub;

  @NonNull
  public final FrameLayout videoViewContainer;

  private SmartInfoNativeAdBigImg2Binding(@NonNull InfoFrameLayout rootView,
      @NonNull FrameLayout adLogoCntr, @NonNull LinearLayout adView,
      @NonNull LinearLayout btnAdless, @NonNull Button btnDebug, @NonNull TextView btnFunction,
      @NonNull TextView btnPerms, @NonNull TextView btnPrivacyPolicy,
      @NonNull ComBoxAdViewStyle2 comBoxAdView, @NonNull LinearLayout comBoxDownDetail,
      @NonNull ComBoxDownload2 comBoxDownload, @NonNull ImageView ivAdLogo,
      @NonNull ImageView ivThumb, @NonNull ImageView ivThumbBlur,
      @NonNull InfoFrameLayout nativeAdContainer, @NonNull CustomFrameLayout thumbCntr,
      @NonNull TextView tvAppPublisher, @NonNull TextView tvAppVer, @NonNull TextView tvTitle,
      @NonNull SpaceView videoViewClickStub, @NonNull FrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.adLogoCntr = adLogoCntr;
    this.adView = adView;
    this.btnAdless = btnAdless;
    this.btnDebug = btnDebug;
    this.btnFunction = btnFunction;
    this.btnPerms = btnPerms;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownDetail = comBoxDownDetail;
    this.comBoxDownload = comBoxDownload;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.ivThumbBlur = ivThumbBlur;
    this.nativeAdContainer = nativeAdContainer;
    this.thumbCntr = thumbCntr;
    this.tvAppPublisher = tvAppPublisher;
    this.tvAppVer = tvAppVer;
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
  public static SmartInfoNativeAdBigImg2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means default layout parameters and nothing attached; the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoNativeAdBigImg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind then casts to
    // InfoFrameLayout.
    View root = inflater.inflate(R.layout.smart_info_native_ad_big_img_2, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoNativeAdBigImg2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order and stop at the first miss, with id left at that view's
    // resource.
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

      id = R.id.btnAdless;
      LinearLayout btnAdless = rootView.findViewById(id);
      if (btnAdless == null) {
        break missingId;
      }

      id = R.id.btnDebug;
      Button btnDebug = rootView.findViewById(id);
      if (btnDebug == null) {
        break missingId;
      }

      id = R.id.btnFunction;
      TextView btnFunction = rootView.findViewById(id);
      if (btnFunction == null) {
        break missingId;
      }

      id = R.id.btnPerms;
      TextView btnPerms = rootView.findViewById(id);
      if (btnPerms == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      TextView btnPrivacyPolicy = rootView.findViewById(id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.comBoxAdView;
      ComBoxAdViewStyle2 comBoxAdView = rootView.findViewById(id);
      if (comBoxAdView == null) {
        break missingId;
      }

      id = R.id.comBoxDownDetail;
      LinearLayout comBoxDownDetail = rootView.findViewById(id);
      if (comBoxDownDetail == null) {
        break missingId;
      }

      id = R.id.comBoxDownload;
      ComBoxDownload2 comBoxDownload = rootView.findViewById(id);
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

      // The container needs no lookup because it is the root; if the root were not an
      // InfoFrameLayout, this cast would throw ClassCastException instead of the missing-view
      // exception.
      InfoFrameLayout nativeAdContainer = (InfoFrameLayout) rootView;

      id = R.id.thumbCntr;
      CustomFrameLayout thumbCntr = rootView.findViewById(id);
      if (thumbCntr == null) {
        break missingId;
      }

      id = R.id.tvAppPublisher;
      TextView tvAppPublisher = rootView.findViewById(id);
      if (tvAppPublisher == null) {
        break missingId;
      }

      id = R.id.tvAppVer;
      TextView tvAppVer = rootView.findViewById(id);
      if (tvAppVer == null) {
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

      // Argument order must match the constructor exactly; many arguments share a type, so a swap
      // would still compile but bind the wrong views.
      return new SmartInfoNativeAdBigImg2Binding((InfoFrameLayout) rootView, adLogoCntr, adView,
          btnAdless, btnDebug, btnFunction, btnPerms, btnPrivacyPolicy, comBoxAdView,
          comBoxDownDetail, comBoxDownload, ivAdLogo, ivThumb, ivThumbBlur,
          nativeAdContainer, thumbCntr, tvAppPublisher, tvAppVer, tvTitle,
          videoViewClickStub, videoViewContainer);
    }
    // Builds the message from the failing id's resource name, for example a layout without
    // videoViewContainer reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
