/*
 * Chooses which location to use once config info arrives, then asks the presenter to load weather
 * for it. It keeps the presenter, the caller's callback, the force flag and the activity.
 * `RefreshLocationCallback` reads these same fields to finish the request when a new location must
 * first be fetched. The checks run in a fixed order: failed config, location not supported, a
 * recent saved location, missing permission, and only then a new location request.
 */
package com.smart.system.weather.ui;

import android.app.Activity;

import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.weather.PermissionUtil;
import com.smart.system.weather.bean.ConfigInfoBean;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.d.ConfigInfoRepository;
import com.smart.system.weather.location.LocationManager;

class RefreshCallback extends ConfigInfoRepository.ConfigInfoResult {

    final HomeWeatherActivityPresenter presenter;
    final Callback2 callback;
    final boolean force;
    final Activity activity;

    RefreshCallback(HomeWeatherActivityPresenter presenter, Callback2 callback2, boolean force, Activity activity) {
        this.presenter = presenter;
        this.callback = callback2;
        this.force = force;
        this.activity = activity;
    }

    @Override
    public void onResult(ConfigInfoBean configInfoBean, int source) {
        // A null or default config counts as failure, and the caller gets an empty map with
        // neither "rvData" nor "weather".
        if (configInfoBean == null || configInfoBean.isDefault()) {
            DebugLogUtil.d("HomeWeatherActivityPresenter", "refreshIfNeed 基本配置获取失败了");
            Callback2.call(callback, new CustomArrayMap());
            return;
        }
        boolean supportLocation = configInfoBean.supportLocation();
        // 配置不支持使用定位，走默认定位
        if (!supportLocation) {
            DebugLogUtil.d("HomeWeatherActivityPresenter", "refreshIfNeed 配置不支持使用定位");
            presenter.loadWeather(force, new LocationBean(false), callback);
            return;
        }

        long now = System.currentTimeMillis();
        LocationBean oldLocation = LocationManager.getInstance().getLocation();
        // 距离上次定位成功信息不超过5分钟
        if (oldLocation != null && Math.abs(now - oldLocation.getCreateTime()) < 5 * 60000) {
            DebugLogUtil.d("HomeWeatherActivityPresenter", "refreshIfNeed 距离上次定位成功不超过5分钟");
            presenter.loadWeather(force, oldLocation, callback);
            return;
        }
        // 有权限才进行定位
        if (!PermissionUtil.hasLocationPermission(activity)) {
            DebugLogUtil.d("HomeWeatherActivityPresenter", "refreshIfNeed 没有定位权限");
            presenter.loadWeather(force, new LocationBean(false), callback);
            return;
        }

        // Passes `this` inside the location callback, so whichever outcome arrives, the same force
        // flag and caller callback are used.
        LocationManager.getInstance().requestLocation(activity, 10000L, new RefreshLocationCallback(this));
    }


}
