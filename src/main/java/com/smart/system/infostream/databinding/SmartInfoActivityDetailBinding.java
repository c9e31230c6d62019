/*
 * Holds the views of the smart_info_activity_detail layout and a bindable click listener, and
 * offers static factories that inflate or bind that layout through the data binding runtime. The
 * factories return a concrete subclass. The views reach this class through the protected
 * constructor. The listener is stored by the subclass's setClickListener, and getClickListener
 * reads it back.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.widget.DetailPageButtonGroup;
import com.smart.system.infostream.widget.SwipeBackLayout;

/**
 * Data binding for smart_info_activity_detail (click listener variable).
 */
public abstract class SmartInfoActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final SwipeBackLayout swipeBackLayout;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DetailPageButtonGroup buttonGroup;

  /**
   * Null until setClickListener is called. It is protected so the subclass can write it, and
   * marked bindable so its id can be passed to notifyPropertyChanged.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected SmartInfoActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, SwipeBackLayout swipeBackLayout, ImageButton btnBack, FrameLayout rootView, DetailPageButtonGroup buttonGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeBackLayout = swipeBackLayout;
    this.btnBack = btnBack;
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
  }

  /**
   * SmartInfoActivityDetailBindingImpl implements this: it stores the listener, flags it dirty and
   * requests a rebind, and the rebind hands the listener to btnBack.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static SmartInfoActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SmartInfoActivityDetailBinding>inflateInternal(inflater, R.layout.smart_info_activity_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartInfoActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to be resolved against, and the
    // view comes back unattached.
    return ViewDataBinding.<SmartInfoActivityDetailBinding>inflateInternal(inflater, R.layout.smart_info_activity_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static SmartInfoActivityDetailBinding bind(@NonNull View view) {
    return (SmartInfoActivityDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.smart_info_activity_detail);
  }
}
