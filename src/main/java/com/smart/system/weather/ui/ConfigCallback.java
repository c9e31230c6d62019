/*
 * Picks the location source for a weather refresh once the config lookup finishes, then hands off
 * to the widget's fetchWeather with the caller's force flag and callback. A null or default config
 * ends the chain at once with an ERROR result. A config without location support, or missing
 * location permission, leads to a fetch with LocationBean(false). A fix less than five minutes old
 * is reused when force is false. Otherwise a new location request is made, and LocationCallback
 * reads the stored fields to finish the chain.
 */
package com.smart.system.weather.ui;

import android.content.Context;

import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.bean.Result;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.weather.PermissionUtil;
import com.smart.system.weather.bean.ConfigInfoBean;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.d.ConfigInfoRepository;
import com.smart.system.weather.location.LocationManager;

class ConfigCallback extends ConfigInfoRepository.ConfigInfoResult {
    final WeatherWidgetImpl weatherWidget;
    final Context context;
    final boolean force;
    final Callback2 resultCallback;

    ConfigCallback(WeatherWidgetImpl weatherWidget, Callback2 resultCallback, boolean force, Context context) {
        this.weatherWidget = weatherWidget;
        this.resultCallback = resultCallback;
        this.force = force;
        this.context = context;
    }

    @Override
    public void onResult(ConfigInfoBean configInfoBean, int configVersion) {
        // The result callback is only called here. Every other branch reaches it later through
        // fetchWeather.
        if (configInfoBean == null || configInfoBean.isDefault()) {
            DebugLogUtil.d("WeatherWidgetImpl", "refreshIfNeed 基本配置获取失败了");
            Callback2.call(resultCallback, new Result(null, InfoCode.ERROR));
            return;
        }
        if (!configInfoBean.supportLocation()) {
            DebugLogUtil.d("WeatherWidgetImpl", "refreshIfNeed 配置不支持使用定位");
            this.weatherWidget.fetchWeather(new LocationBean(false), this.force, this.resultCallback);
            return;
        }
        long curTimeMillis = System.currentTimeMillis();
        LocationBean locationBean = LocationManager.getInstance().getLocation();
        // Reuse a location fix younger than five minutes unless a refresh is forced
        if (!this.force && locationBean != null && Math.abs(curTimeMillis - locationBean.getCreateTime()) < 300000) {
            DebugLogUtil.d("WeatherWidgetImpl", "refreshIfNeed 距离上次定位成功不超过5分钟");
            // Passing false equals this.force here, because this branch is only reached when force
            // is false.
            this.weatherWidget.fetchWeather(locationBean, false, this.resultCallback);
        } else if (!PermissionUtil.hasLocationPermission(this.context)) {
            DebugLogUtil.d("WeatherWidgetImpl", "refreshIfNeed 没有定位权限");
            this.weatherWidget.fetchWeather(new LocationBean(false), this.force, this.resultCallback);
        } else {
            // No result is sent from here; LocationCallback's onSuccess or onError calls
            // fetchWeather, and that delivers the result.
            LocationManager.getInstance().requestLocation(this.context, 10000, new LocationCallback(this));
        }
    }
}
