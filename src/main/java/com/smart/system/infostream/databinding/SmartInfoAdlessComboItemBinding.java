/*
 * Abstract data binding for smart_info_adless_combo_item that declares no view fields and no
 * variables, only a constructor and static factories. Each factory goes through the data binding
 * runtime with the default component and this layout's resource id.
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
 * Data binding for smart_info_adless_combo_item.
 */
public abstract class SmartInfoAdlessComboItemBinding extends ViewDataBinding {
  /**
   * The count comes from the subclass; SmartInfoAdlessComboItemBindingImpl passes zero, so no
   * observable fields are tracked.
   */
  protected SmartInfoAdlessComboItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SmartInfoAdlessComboItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SmartInfoAdlessComboItemBinding>inflateInternal(inflater, R.layout.smart_info_adless_combo_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartInfoAdlessComboItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SmartInfoAdlessComboItemBinding>inflateInternal(inflater, R.layout.smart_info_adless_combo_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SmartInfoAdlessComboItemBinding bind(@NonNull View view) {
    // Casts whatever the runtime binds for this layout to this type, so view should be the root of
    // smart_info_adless_combo_item.
    return (SmartInfoAdlessComboItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.smart_info_adless_combo_item);
  }
}
