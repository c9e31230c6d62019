/*
 * Holds the 27 views of smart_info_native_ad_roll_view as typed fields, plus a bindable click
 * listener. Its static factories inflate or bind the layout through the data binding runtime with
 * the default component. A concrete subclass supplies the views through the protected constructor
 * and implements setClickListener. getClickListener reads back mClickListener, which stays null
 * until a subclass assigns it. Each view is exposed under its declared type, so callers need no
 * casts.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxDownAppNameLinearLayout;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.infostream.widget.SpaceView;

/**
 * Data binding for smart_info_native_ad_roll_view, the native ad drawn when a detail video ends (click listener variable).
 */
public abstract class SmartInfoNativeAdRollViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adLogoCntr;

  /**
   * Typed as CardView, so card-specific setters are available without a cast.
   */
  @NonNull
  public final CardView adView;

  @NonNull
  public final LinearLayout appInfoArea;

  @NonNull
  public final ComBoxDownAppNameLinearLayout appPublisherArea;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final ImageView btnMisLike;

  @NonNull
  public final LinearLayout comBoxDownload;

  @NonNull
  public final TextView download;

  @NonNull
  public final ImageView ivAdLogo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivThumbBlur;

  /**
   * An InfoFrameLayout rather than a plain FrameLayout, so its own methods can be called directly.
   */
  @NonNull
  public final InfoFrameLayout nativeAdContainer;

  @NonNull
  public final FrameLayout thumbCntr;

  @NonNull
  public final LinearLayout topArea;

  @NonNull
  public final FrameLayout topRightArea;

  @NonNull
  public final TextView tvAppFunction;

  /**
   * Declared as a plain View, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View tvAppFunctionDivider;

  @NonNull
  public final TextView tvAppPermission;

  /**
   * Also a plain View, like tvAppFunctionDivider.
   */
  @NonNull
  public final View tvAppPermissionDivider;

  @NonNull
  public final TextView tvAppPrivacy;

  @NonNull
  public final TextView tvAppPublisher;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SpaceView videoViewClickStub;

  @NonNull
  public final FrameLayout videoViewContainer;

  /**
   * Null until a subclass's setClickListener assigns it. It is marked bindable so its id can be
   * passed to notifyPropertyChanged.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Each argument is stored unchecked in the field of the same name, so the caller must pass views
   * in exactly this order. The local field count is passed on to ViewDataBinding unchanged.
   */
  protected SmartInfoNativeAdRollViewBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adLogoCntr, CardView adView, LinearLayout appInfoArea, ComBoxDownAppNameLinearLayout appPublisherArea, LinearLayout bottomArea, ImageView btnMisLike, LinearLayout comBoxDownload, TextView download, ImageView ivAdLogo, ImageView ivThumb, ImageView ivThumbBlur, InfoFrameLayout nativeAdContainer, FrameLayout thumbCntr, LinearLayout topArea, FrameLayout topRightArea, TextView tvAppFunction, View tvAppFunctionDivider, TextView tvAppPermission, View tvAppPermissionDivider, TextView tvAppPrivacy, TextView tvAppPublisher, TextView tvAppVersion, TextView tvCounter, TextView tvDesc, TextView tvTitle, SpaceView videoViewClickStub, FrameLayout videoViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLogoCntr = adLogoCntr;
    this.adView = adView;
    this.appInfoArea = appInfoArea;
    this.appPublisherArea = appPublisherArea;
    this.bottomArea = bottomArea;
    this.btnMisLike = btnMisLike;
    this.comBoxDownload = comBoxDownload;
    this.download = download;
    this.ivAdLogo = ivAdLogo;
    this.ivThumb = ivThumb;
    this.ivThumbBlur = ivThumbBlur;
    this.nativeAdContainer = nativeAdContainer;
    this.thumbCntr = thumbCntr;
    this.topArea = topArea;
    this.topRightArea = topRightArea;
    this.tvAppFunction = tvAppFunction;
    this.tvAppFunctionDivider = tvAppFunctionDivider;
    this.tvAppPermission = tvAppPermission;
    this.tvAppPermissionDivider = tvAppPermissionDivider;
    this.tvAppPrivacy = tvAppPrivacy;
    this.tvAppPublisher = tvAppPublisher;
    this.tvAppVersion = tvAppVersion;
    this.tvCounter = tvCounter;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.videoViewClickStub = videoViewClickStub;
    this.videoViewContainer = videoViewContainer;
  }

  /**
   * Has no body here; a concrete subclass defines how the listener is stored and applied.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static SmartInfoNativeAdRollViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root; the binding is returned
    // either way.
    return ViewDataBinding.<SmartInfoNativeAdRollViewBinding>inflateInternal(inflater, R.layout.smart_info_native_ad_roll_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartInfoNativeAdRollViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and nothing is attached.
    return ViewDataBinding.<SmartInfoNativeAdRollViewBinding>inflateInternal(inflater, R.layout.smart_info_native_ad_roll_view, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SmartInfoNativeAdRollViewBinding bind(@NonNull View view) {
    // The cast assumes view is the root of smart_info_native_ad_roll_view.
    return (SmartInfoNativeAdRollViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.smart_info_native_ad_roll_view);
  }
}
