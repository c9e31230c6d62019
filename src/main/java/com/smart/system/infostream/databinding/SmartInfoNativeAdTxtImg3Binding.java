/*
 * Exposes the views of the smart_info_native_ad_txt_img_3 layout as final fields and holds one
 * bindable value, the click listener, which a data-binding subclass applies to views. Callers get
 * an instance through the static inflate or bind methods. The overloads without a component pass
 * DataBindingUtil's default component on to the deprecated ones, and those give the layout id to
 * ViewDataBinding, which creates the concrete binding for that layout. The constructor only stores
 * the views it is handed. Applying the listener to views is left to the subclass, through
 * setClickListener and the rebinding it requests.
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

public abstract class SmartInfoNativeAdTxtImg3Binding extends ViewDataBinding {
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

  @NonNull
  public final ComBoxDownload2 comBoxDownload;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivThumbBlur;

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

  /**
   * Holds the listener last given to setClickListener, and getClickListener reads it back. Nothing
   * in the constructor assigns it, so it stays null until a listener is set.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Stores each view exactly as the caller resolved it. _localFieldCount goes to ViewDataBinding,
   * which uses it to size its tracking of observable fields.
   */
  protected SmartInfoNativeAdTxtImg3Binding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * The implementation stores the listener, marks it dirty and requests a rebind, so the listener
   * reaches the views on the next binding pass rather than at once.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static SmartInfoNativeAdTxtImg3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component so callers need not supply one. When attachToRoot is
    // true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartInfoNativeAdTxtImg3Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the layout gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SmartInfoNativeAdTxtImg3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout to inflate and which binding to build for
    // it. The type argument fixes the returned type.
    return ViewDataBinding.<SmartInfoNativeAdTxtImg3Binding>inflateInternal(inflater, R.layout.smart_info_native_ad_txt_img_3, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SmartInfoNativeAdTxtImg3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the view is created detached.
    return ViewDataBinding.<SmartInfoNativeAdTxtImg3Binding>inflateInternal(inflater, R.layout.smart_info_native_ad_txt_img_3, null, false, component);
  }

  public static SmartInfoNativeAdTxtImg3Binding bind(@NonNull View view) {
    // Binds a hierarchy that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmartInfoNativeAdTxtImg3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from smart_info_native_ad_txt_img_3, since
    // the layout id selects which binding is built.
    return (SmartInfoNativeAdTxtImg3Binding)bind(component, view, R.layout.smart_info_native_ad_txt_img_3);
  }
}
