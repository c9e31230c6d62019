/*
 * Entry points of the weather module. getCurrentWeather chains callbacks: first the config, then
 * an optional location fix, then the weather model's request. startActivity opens the weather page
 * by class name. Both first hand ConfigManager a context, and the app context and channel come
 * from AppContextHolder.
 */
package com.smart.system.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.Callback2;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.weather.bean.ConfigInfoBean;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.d.ConfigInfoRepository;
import com.smart.system.weather.d.ConfigManager;
import com.smart.system.weather.location.BaiduMapLocationHelper;
import com.smart.system.weather.location.LocationManager;

/**
 * 天气模块对外入口：当前位置的天气、打开天气页
 */
public class WeatherSdk {
    private static final String TAG = "WeatherSdk";

    public static Context getContext() {
        return AppContextHolder.getContext();
    }

    public static String getChannel() {
        return AppContextHolder.getInstance().getChannel();
    }

    /**
     * 先取配置，支持定位且有权限时先定位（5分钟内的定位结果直接用），再取当前位置的天气；失败时回调 null 或缓存的天气
     */
    public static void getCurrentWeather(final Callback2<WeatherBean> callback) {
        final Context context = getContext();
        // ConfigManager receives the context on every call, before its repository and weather
        // model are used.
        ConfigManager.getInstance().init(context);
        ConfigManager.getConfigRepository().getConfigAsync(context, true, new ConfigInfoRepository.ConfigInfoResult() {
            @Override
            public void onResult(@NonNull ConfigInfoBean config, int code) {
                LocationBean location = LocationManager.getInstance().getLocation();
                // If location is switched off in the config or no permission is held, the weather
                // is requested for an unlocated LocationBean instead.
                if (!config.supportLocation() || !PermissionUtil.hasLocationPermission(context)) {
                    requestWeather(new LocationBean(false), callback);
                } else if (location != null && Math.abs(System.currentTimeMillis() - location.getCreateTime()) < 300000) {
                    requestWeather(location, callback);
                } else {
                    // Success and error both end in exactly one requestWeather, so the caller's
                    // callback is still reached when locating fails.
                    LocationManager.getInstance().requestLocation(context, 5000, new BaiduMapLocationHelper.LocationCallback() {
                        @Override
                        public void onSuccess(@NonNull LocationBean location) {
                            requestWeather(location, callback);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            DebugLogUtil.d(TAG, "getCurrentWeather 定位失败 %d %s", errorCode, errorMsg);
                            requestWeather(new LocationBean(false), callback);
                        }
                    });
                }
            }
        });
    }

    private static void requestWeather(LocationBean location, Callback2<WeatherBean> callback) {
        // The caller's callback goes straight to the weather model, which is what answers it.
        ConfigManager.getWeatherModel().requestWeather(location, false, callback);
    }

    public static void startActivity(Activity activity, String from) {
        DebugLogUtil.d(TAG, "startActivity from %s", from);
        ConfigManager.getInstance().init(activity.getApplicationContext());
        // 按类名打开天气页，入口不依赖页面的编译
        Intent intent = new Intent().setClassName(activity, "com.smart.system.weather.activity.HomeWeatherActivity");
        // The same from value that is logged is passed to the page as the "from" extra.
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }
}
