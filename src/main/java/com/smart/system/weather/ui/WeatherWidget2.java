/*
 * The calls a driving object makes on a weather view: show data, show or hide loading, show a
 * failure with a retry click listener, and start auto play.
 */
package com.smart.system.weather.ui;

import android.view.View;

import com.smart.system.weather.bean.WeatherBean;

/**
 * 由 WeatherWidgetImpl 驱动的天气视图
 */
public interface WeatherWidget2 {

    void setWeather(WeatherBean weatherBean);

    void showLoading();

    void hideLoading();

    void showLoadFailed(View.OnClickListener retryListener);

    void startAutoPlay();
}
