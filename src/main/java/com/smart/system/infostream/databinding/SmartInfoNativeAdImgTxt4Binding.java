/*
 * Holds typed references to the views of the smart_info_native_ad_img_txt_4 layout and one
 * bindable click listener, and offers static ways to create an instance by inflating that layout
 * or binding an existing view tree. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind with this layout id. The subclass implements
 * setClickListener and chooses the views that receive the listener. This class only keeps the
 * listener in mClickListener for getClickListener to return.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxAdView;
import com.smart.system.infostream.ui.combox.ComBoxDownAppNameLinearLayout;
import com.smart.system.infostream.ui.combox.ComBoxDownload2;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.infostream.widget.SpaceView;
import com.smart.system.uikit.widget.CustomFrameLayout;

public abstract class SmartInfoNativeAdImgTxt4Binding extends ViewDataBinding {

  @NonNull
  public final FrameLayout adLogoCntr;

  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final LinearLayout appInfoArea;

  @NonNull
  public final ComBoxDownAppNameLinearLayout appPublisherArea;

  @NonNull
  public final Button btnDebug;

  @NonNull
  public final ComBoxAdView comBoxAdView;

  /**
   * Typed as ComBoxDownload2 so callers use that class's methods without a cast; the img_txt_3
   * binding types this field as ComBoxDownload4.
   */
  @NonNull
  public final ComBoxDownload2 comBoxDownload;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivThumbBlur;

  /**
   * Root of the layout: the subclass fills it from slot 0 of its bindings array, the slot that
   * holds the root view.
   */
  @NonNull
  public final InfoFrameLayout nativeAdContainer;

  @NonNull
  public final CustomFrameLayout thumbCntr;

  @NonNull
  public final TextView tvAppFunction;

  @NonNull
  public final View tvAppFunctionDivider;

  @NonNull
  public final TextView tvAppPermission;

  @NonNull
  public final View tvAppPermissionDivider;

  @NonNull
  public final TextView tvAppPrivacy;

  @NonNull
  public final TextView tvAppPublisher;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SpaceView videoViewClickStub;

  @NonNull
  public final FrameLayout videoViewContainer;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Each view comes in already found and cast by the subclass, and the final fields stay fixed for
   * the binding's life. _localFieldCount goes to ViewDataBinding as the number of observable
   * fields tracked; the subclass passes 0.
   */
  protected SmartInfoNativeAdImgTxt4Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLogoCntr, LinearLayout adView, LinearLayout appInfoArea,
      ComBoxDownAppNameLinearLayout appPublisherArea, Button btnDebug, ComBoxAdView comBoxAdView,
      ComBoxDownload2 comBoxDownload, ImageView ivAdLogo, ImageView ivThumb,
      ImageView ivThumbBlur, InfoFrameLayout nativeAdContainer, CustomFrameLayout thumbCntr,
      TextView tvAppFunction, View tvAppFunctionDivider, TextView tvAppPermission,
      View tvAppPermissionDivider, TextView tvAppPrivacy, TextView tvAppPublisher,
      TextView tvAppVersion, TextView tvTitle, SpaceView videoViewClickStub,
      FrameLayout videoViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLogoCntr = adLogoCntr;
    this.adView = adView;
    this.appInfoArea = appInfoArea;
    this.appPublisherArea = appPublisherArea;
    this.btnDebug = btnDebug;
    this.comBoxAdView = comBoxAdView;
    this.comBoxDownload = comBoxDownload;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.ivThumbBlur = ivThumbBlur;
    this.nativeAdContainer = nativeAdContainer;
    this.thumbCntr = thumbCntr;
    this.tvAppFunction = tvAppFunction;
    this.tvAppFunctionDivider = tvAppFunctionDivider;
    this.tvAppPermission = tvAppPermission;
    this.tvAppPermissionDivider = tvAppPermissionDivider;
    this.tvAppPrivacy = tvAppPrivacy;
    this.tvAppPublisher = tvAppPublisher;
    this.tvAppVersion = tvAppVersion;
    this.tvTitle = tvTitle;
    this.videoViewClickStub = videoViewClickStub;
    this.videoViewContainer = videoViewContainer;
  }

  /**
   * Implementations store the listener and schedule a rebind that hands it to the views; null is
   * accepted and passed on as the views' listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the last listener set, or null if none; reading it triggers no rebind.
    return mClickListener;
  }

  @NonNull
  public static SmartInfoNativeAdImgTxt4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was registered
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartInfoNativeAdImgTxt4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartInfoNativeAdImgTxt4Binding bind(@NonNull View view) {
    // The view should be the root of a tree inflated from smart_info_native_ad_img_txt_4, since
    // the lookup is keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmartInfoNativeAdImgTxt4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil and returns the binding typed by the type
    // argument; with attachToRoot true the views are added to root.
    return ViewDataBinding.<SmartInfoNativeAdImgTxt4Binding>inflateInternal(inflater, R.layout.smart_info_native_ad_img_txt_4, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SmartInfoNativeAdImgTxt4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<SmartInfoNativeAdImgTxt4Binding>inflateInternal(inflater, R.layout.smart_info_native_ad_img_txt_4, null, false, component);
  }

  @Deprecated
  public static SmartInfoNativeAdImgTxt4Binding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base binding type, hence the cast to this class.
    return (SmartInfoNativeAdImgTxt4Binding)bind(component, view, R.layout.smart_info_native_ad_img_txt_4);
  }
}
