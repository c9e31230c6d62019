/*
 * Abstract data binding for smart_info_native_ad_img_txt_5 with no view fields and no variables.
 * It supplies a constructor and three static factories that go through the data binding runtime
 * with the default component.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.smart.system.infostream.R;

/**
 * Data binding for smart_info_native_ad_img_txt_5.
 */
public abstract class SmartInfoNativeAdImgTxt5Binding extends ViewDataBinding {
  protected SmartInfoNativeAdImgTxt5Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SmartInfoNativeAdImgTxt5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated layout is added to root; the binding is returned
    // either way.
    return ViewDataBinding.<SmartInfoNativeAdImgTxt5Binding>inflateInternal(inflater, R.layout.smart_info_native_ad_img_txt_5, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartInfoNativeAdImgTxt5Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above, with no parent and no attachment.
    return ViewDataBinding.<SmartInfoNativeAdImgTxt5Binding>inflateInternal(inflater, R.layout.smart_info_native_ad_img_txt_5, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SmartInfoNativeAdImgTxt5Binding bind(@NonNull View view) {
    // The cast assumes view is the root of smart_info_native_ad_img_txt_5.
    return (SmartInfoNativeAdImgTxt5Binding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.smart_info_native_ad_img_txt_5);
  }
}
