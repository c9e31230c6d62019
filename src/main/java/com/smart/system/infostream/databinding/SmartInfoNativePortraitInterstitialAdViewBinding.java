/*
 * Wraps the portrait interstitial ad layout in one object that holds direct references to its
 * FrameLayout root and to each child view the ad code fills in, so those views are looked up once
 * rather than on every use. Control runs one way: either inflate overload inflates the layout and
 * hands the root to bind. bind resolves every id in a fixed order and then either builds the
 * instance through the private constructor or throws for the first id it cannot find. A built
 * instance holds nothing but these final references.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.uikit.round.RoundImageView;
import com.smart.system.uikit.widget.CustomFrameLayout;
import com.smart.system.uikit.widget.RatioRoundImageView;

/**
 * Instances come only from bind, so once one is returned every field below is known to be
 * non-null.
 */
public final class SmartInfoNativePortraitInterstitialAdViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking adBody reports adBody even if other ids are also
   * absent.
   */
  @NonNull
  public final CustomFrameLayout adBody;

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final LinearLayout appInfo2;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView btnFunction;

  @NonNull
  public final TextView btnPerms;

  @NonNull
  public final TextView btnPrivacyPolicy;

  @NonNull
  public final TextView comBoxAuthor;

  @NonNull
  public final ImageView comBoxMisLike;

  /**
   * This RoundImageView comes from the uikit round package, not the videoplayer widget class used
   * by the drama item binding.
   */
  @NonNull
  public final RoundImageView icon;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final RatioRoundImageView ivThumb;

  @NonNull
  public final TextView tvAppPublisher;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVer;

  /**
   * Last id bind checks, so it can be reported missing only after the sixteen lookups before it
   * have all succeeded.
   */
  @NonNull
  public final FrameLayout videoViewContainer;

  /**
   * Only stores the references and runs no lookups, so it relies on bind having checked each one
   * for null first.
   */
  private SmartInfoNativePortraitInterstitialAdViewBinding(@NonNull FrameLayout rootView,
      @NonNull CustomFrameLayout adBody, @NonNull FrameLayout adLogoCntr,
      @NonNull LinearLayout appInfo2, @NonNull LinearLayout bottomArea,
      @NonNull TextView btnAction, @NonNull TextView btnFunction, @NonNull TextView btnPerms,
      @NonNull TextView btnPrivacyPolicy, @NonNull TextView comBoxAuthor,
      @NonNull ImageView comBoxMisLike, @NonNull RoundImageView icon, @NonNull ImageView ivAdLogo,
      @NonNull RatioRoundImageView ivThumb, @NonNull TextView tvAppPublisher,
      @NonNull TextView tvTitle, @NonNull TextView tvVer, @NonNull FrameLayout videoViewContainer) {
    this.rootView = rootView;
    this.adBody = adBody;
    this.adLogoCntr = adLogoCntr;
    this.appInfo2 = appInfo2;
    this.bottomArea = bottomArea;
    this.btnAction = btnAction;
    this.btnFunction = btnFunction;
    this.btnPerms = btnPerms;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.comBoxAuthor = comBoxAuthor;
    this.comBoxMisLike = comBoxMisLike;
    this.icon = icon;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.tvAppPublisher = tvAppPublisher;
    this.tvTitle = tvTitle;
    this.tvVer = tvVer;
    this.videoViewContainer = videoViewContainer;
  }

  /**
   * Returns the same object bind cast from its argument, typed as FrameLayout so callers need no
   * cast of their own.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and never attaches, so the inflater has no parent from which to build
   * layout params for the root.
   */
  @NonNull
  public static SmartInfoNativePortraitInterstitialAdViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root by hand, so a given parent only
   * supplies layout params during inflation; attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static SmartInfoNativePortraitInterstitialAdViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.smart_info_native_portrait_interstitial_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants, and each hit is cast to its field
   * type, so a view of the wrong class throws ClassCastException rather than the missing-id error;
   * rootView itself must be a FrameLayout for the final cast.
   */
  @NonNull
  public static SmartInfoNativePortraitInterstitialAdViewBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this labeled block with id still holding the id that failed,
    // which skips the constructor.
    missingId: {
      id = R.id.adBody;
      CustomFrameLayout adBody = (CustomFrameLayout) rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.adLogoCntr;
      FrameLayout adLogoCntr = (FrameLayout) rootView.findViewById(id);
      if (adLogoCntr == null) {
        break missingId;
      }

      id = R.id.appInfo2;
      LinearLayout appInfo2 = (LinearLayout) rootView.findViewById(id);
      if (appInfo2 == null) {
        break missingId;
      }

      id = R.id.bottomArea;
      LinearLayout bottomArea = (LinearLayout) rootView.findViewById(id);
      if (bottomArea == null) {
        break missingId;
      }

      id = R.id.btnAction;
      TextView btnAction = (TextView) rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnFunction;
      TextView btnFunction = (TextView) rootView.findViewById(id);
      if (btnFunction == null) {
        break missingId;
      }

      id = R.id.btnPerms;
      TextView btnPerms = (TextView) rootView.findViewById(id);
      if (btnPerms == null) {
        break missingId;
      }

      id = R.id.btnPrivacyPolicy;
      TextView btnPrivacyPolicy = (TextView) rootView.findViewById(id);
      if (btnPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.comBoxAuthor;
      TextView comBoxAuthor = (TextView) rootView.findViewById(id);
      if (comBoxAuthor == null) {
        break missingId;
      }

      id = R.id.comBoxMisLike;
      ImageView comBoxMisLike = (ImageView) rootView.findViewById(id);
      if (comBoxMisLike == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundImageView icon = (RoundImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivAdLogo;
      ImageView ivAdLogo = (ImageView) rootView.findViewById(id);
      if (ivAdLogo == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      RatioRoundImageView ivThumb = (RatioRoundImageView) rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvAppPublisher;
      TextView tvAppPublisher = (TextView) rootView.findViewById(id);
      if (tvAppPublisher == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVer;
      TextView tvVer = (TextView) rootView.findViewById(id);
      if (tvVer == null) {
        break missingId;
      }

      id = R.id.videoViewContainer;
      FrameLayout videoViewContainer = (FrameLayout) rootView.findViewById(id);
      if (videoViewContainer == null) {
        break missingId;
      }

      return new SmartInfoNativePortraitInterstitialAdViewBinding((FrameLayout) rootView, adBody,
          adLogoCntr, appInfo2, bottomArea, btnAction, btnFunction, btnPerms, btnPrivacyPolicy,
          comBoxAuthor, comBoxMisLike, icon, ivAdLogo, ivThumb, tvAppPublisher, tvTitle, tvVer,
          videoViewContainer);
    }
    // getResourceName gives the full package:id/name form, so a missing btnPerms view is reported
    // by its resource name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
