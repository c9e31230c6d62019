/*
 * Finishes the location step started by ConfigCallback, fetching weather with its stored widget,
 * force flag and result callback. A successful fix is passed through as it is; a failed fix does
 * not fail the refresh and falls back to a LocationBean(false).
 */
package com.smart.system.weather.ui;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.location.BaiduMapLocationHelper;

class LocationCallback implements BaiduMapLocationHelper.LocationCallback {
    final ConfigCallback configCallback;

    LocationCallback(ConfigCallback configCallback) {
        this.configCallback = configCallback;
    }

    @Override
    public void onSuccess(@NonNull LocationBean locationBean) {
        DebugLogUtil.d("WeatherWidgetImpl", "refreshIfNeed.onSuccess 定位成功 %s", locationBean);
        this.configCallback.weatherWidget.fetchWeather(locationBean, this.configCallback.force, this.configCallback.resultCallback);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        DebugLogUtil.d("WeatherWidgetImpl", "refreshIfNeed.onSuccess 定位失败 %d, %s", errorCode, errorMsg);
        this.configCallback.weatherWidget.fetchWeather(new LocationBean(false), this.configCallback.force, this.configCallback.resultCallback);
    }
}
