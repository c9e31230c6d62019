/*
 * Base data binding for the home weather screen. It exposes the back button, start-app button,
 * error page, location tips, weather list, refresh layout, root layout and area label, and it
 * declares one bindable click listener variable. The concrete subclass fills the fields from the
 * inflated view tree and applies the listener to the clickable views. Both inflate overloads go
 * through ViewDataBinding.inflateInternal with the default binding component.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.smart.system.infostream.R;
import com.smart.system.uikit.widget.CommonErrorView;
import com.smart.system.weather.ui.WeatherRecyclerView;

/**
 * Data binding for smart_info_weather_activity_home_weather (click listener variable, set on the
 * back button, the area label, the location tips and the start-app button).
 */
public abstract class SmartInfoWeatherActivityHomeWeatherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnStartApp;

  @NonNull
  public final CommonErrorView errorPage;

  @NonNull
  public final TextView locationTips;

  @NonNull
  public final WeatherRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvArea;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observable fields watched by the subclass. The view fields
   * arrive already resolved by that subclass.
   */
  protected SmartInfoWeatherActivityHomeWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnBack, TextView btnStartApp, CommonErrorView errorPage, TextView locationTips, WeatherRecyclerView recyclerView, SmartRefreshLayout refreshLayout, RelativeLayout rootView, TextView tvArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnStartApp = btnStartApp;
    this.errorPage = errorPage;
    this.locationTips = locationTips;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.tvArea = tvArea;
  }

  /**
   * Implemented by the subclass. Setting the listener marks it dirty, and the listener reaches the
   * views on the next executeBindings.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static SmartInfoWeatherActivityHomeWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal selects the concrete binding class for this layout id and inflates,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<SmartInfoWeatherActivityHomeWeatherBinding>inflateInternal(inflater, R.layout.smart_info_weather_activity_home_weather, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SmartInfoWeatherActivityHomeWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
