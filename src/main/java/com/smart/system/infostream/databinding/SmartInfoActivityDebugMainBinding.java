/*
 * Abstract typed binding for the debug main layout. It declares no views and no variables, so a
 * caller gets only the root view. Each static entry point passes this layout's resource id and the
 * default binding component to the ViewDataBinding helpers.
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
 * Data binding for smart_info_activity_debug_main.
 */
public abstract class SmartInfoActivityDebugMainBinding extends ViewDataBinding {
  protected SmartInfoActivityDebugMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SmartInfoActivityDebugMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With root null the view has no
    // parent to take layout params from.
    return ViewDataBinding.<SmartInfoActivityDebugMainBinding>inflateInternal(inflater, R.layout.smart_info_activity_debug_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartInfoActivityDebugMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add the root view itself.
    return ViewDataBinding.<SmartInfoActivityDebugMainBinding>inflateInternal(inflater, R.layout.smart_info_activity_debug_main, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SmartInfoActivityDebugMainBinding bind(@NonNull View view) {
    // The view should be the root of this layout; the result is cast to this binding type.
    return (SmartInfoActivityDebugMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.smart_info_activity_debug_main);
  }
}
