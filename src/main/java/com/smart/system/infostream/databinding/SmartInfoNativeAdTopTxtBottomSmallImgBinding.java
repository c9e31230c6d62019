/*
 * Binds the views of the smart_info_native_ad_top_txt_bottom_small_img layout to final typed
 * fields. The inflate overloads parse the layout and pass its root to bind. bind resolves each
 * required child by id and either builds the instance or throws on the first id that is absent.
 * Once built, the instance never changes, and getRoot and nativeAdContainer give back the same
 * root view.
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
import com.smart.system.infostream.ui.combox.ComBoxDownload;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.infostream.widget.SpaceView;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class SmartInfoNativeAdTopTxtBottomSmallImgBinding implements ViewBinding {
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
  public final ComBoxDownload comBoxDownload;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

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

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private SmartInfoNativeAdTopTxtBottomSmallImgBinding(@NonNull InfoFrameLayout rootView,
      @NonNull FrameLayout adLogoCntr, @NonNull LinearLayout adView, @NonNull Button btnDebug,
      @NonNull ComBoxAdView comBoxAdView, @NonNull ComBoxDownload comBoxDownload,
      @NonNull ImageView ivAdLogo, @NonNull ImageView ivThumb,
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
  public static SmartInfoNativeAdTopTxtBottomSmallImgBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartInfoNativeAdTopTxtBottomSmallImgBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so it can supply layout params; attachToRoot stays false so the
    // inflated root, not the parent, comes back.
    View root = inflater.inflate(R.layout.smart_info_native_ad_top_txt_bottom_small_img, parent, false);
    if (attachToParent) {
      // Manual attach after inflation; if attachToParent is true while parent is null, this throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartInfoNativeAdTopTxtBottomSmallImgBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error message below can name the view that
    // was missing.
    int id;
    // Breaking out of this block means a required view was not found; only a full pass through it
    // reaches the return.
    missingId: {
      id = R.id.adLogoCntr;
      // Lookups run in the order shown, searching the root and its descendants, and stop at the
      // first null.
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

      id = R.id.comBoxDownload;
      ComBoxDownload comBoxDownload = rootView.findViewById(id);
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

      // Cannot be missing, since it is the root rather than a lookup; the cast throws
      // ClassCastException if the root is not an InfoFrameLayout.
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

      // Reached only when all eleven lookups succeeded, so every field of the new binding is
      // non-null.
      return new SmartInfoNativeAdTopTxtBottomSmallImgBinding((InfoFrameLayout) rootView, adLogoCntr,
          adView, btnDebug, comBoxAdView, comBoxDownload, ivAdLogo, ivThumb, nativeAdContainer,
          tvTitle, vgThumb, videoViewClickStub, videoViewContainer);
    }
    // Resolves the last id assigned to its resource name, for example a missing vgThumb yields a
    // message ending in id/vgThumb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
