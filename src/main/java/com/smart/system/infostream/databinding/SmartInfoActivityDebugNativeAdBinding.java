/*
 * Typed binding for the debug native-ad screen. It exposes the load button, two spinners for
 * picking an ad id and an ad position, and the frame that receives the loaded ad view, plus one
 * bindable click listener. The views are final and set once by the subclass constructor.
 * setClickListener is abstract so that the implementation can mark the listener dirty and schedule
 * the rebind that puts it on the button.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.smart.system.infostream.R;

/**
 * Data binding for smart_info_activity_debug_native_ad (click listener variable).
 */
public abstract class SmartInfoActivityDebugNativeAdBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLoadAd;

  @NonNull
  public final Spinner spinnerAdId;

  @NonNull
  public final Spinner spinnerAdPosition;

  @NonNull
  public final FrameLayout adViewContainer;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The views must arrive in this order; the implementation passes them from its bindings array
   * slots 1 to 4.
   */
  protected SmartInfoActivityDebugNativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLoadAd, Spinner spinnerAdId, Spinner spinnerAdPosition, FrameLayout adViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLoadAd = btnLoadAd;
    this.spinnerAdId = spinnerAdId;
    this.spinnerAdPosition = spinnerAdPosition;
    this.adViewContainer = adViewContainer;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the last value set, even before a rebind has applied it to the button.
    return mClickListener;
  }

  @NonNull
  public static SmartInfoActivityDebugNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With root null it is left
    // unattached.
    return ViewDataBinding.<SmartInfoActivityDebugNativeAdBinding>inflateInternal(inflater, R.layout.smart_info_activity_debug_native_ad, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartInfoActivityDebugNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller adds the root view.
    return ViewDataBinding.<SmartInfoActivityDebugNativeAdBinding>inflateInternal(inflater, R.layout.smart_info_activity_debug_native_ad, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SmartInfoActivityDebugNativeAdBinding bind(@NonNull View view) {
    // The view should be the root of this layout; the result is cast to this binding type.
    return (SmartInfoActivityDebugNativeAdBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.smart_info_activity_debug_native_ad);
  }
}
