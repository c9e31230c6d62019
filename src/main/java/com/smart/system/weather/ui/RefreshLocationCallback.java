/*
 * Turns the outcome of a location request back into a weather load through the presenter held by
 * `RefreshCallback`. On error it loads weather for the default `LocationBean(false)`. On success
 * it loads weather for the new location. Both paths reuse the stored force flag and the caller's
 * callback, so each outcome leads to one `loadWeather` call.
 */
package com.smart.system.weather.ui;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.location.BaiduMapLocationHelper;

class RefreshLocationCallback implements BaiduMapLocationHelper.LocationCallback {
    final RefreshCallback refreshCallback;

    RefreshLocationCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void onError(int error, String message) {
        DebugLogUtil.d("HomeWeatherActivityPresenter", "refreshIfNeed.onSuccess 定位失败 %d, %s", error, message);
        refreshCallback.presenter.loadWeather(refreshCallback.force, new LocationBean(false), refreshCallback.callback);
    }

    @Override
    public void onSuccess(@NonNull LocationBean locationBean) {
        DebugLogUtil.d("HomeWeatherActivityPresenter", "refreshIfNeed.onSuccess 定位成功 %s", locationBean);
        refreshCallback.presenter.loadWeather(refreshCallback.force, locationBean, refreshCallback.callback);
    }
}
