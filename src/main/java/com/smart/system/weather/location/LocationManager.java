/*
 * Process-wide singleton that runs at most one Baidu location request at a time and shares its
 * result among every caller. requestLocation checks the location permissions, then either queues
 * the callback behind a request already in flight or starts a fresh BaiduMapLocationHelper. When
 * that helper answers, the first caller is told directly, the helper is destroyed, the busy flag
 * is cleared, and every queued callback gets the same result. The last successful result is cached
 * and exposed through getLocation and getCity.
 */
package com.smart.system.weather.location;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CollectionUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.easypermissions.EasyPermissions;
import com.smart.system.weather.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

public class LocationManager {

    public static final String[] PERMISSIONS = new String[] {
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION" };

    /**
     * Holder idiom: the instance is created on first getInstance call, and the JVM's class
     * initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final LocationManager INSTANCE = new LocationManager();
    }

    private final List<BaiduMapLocationHelper.LocationCallback> callbacks = new ArrayList<>();
    @Nullable
    private LocationBean location;
    /**
     * True from the start of a request until its helper answers; while set, new callers are queued
     * instead of starting another helper.
     */
    private boolean locating = false;

    public static LocationManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void notifyError(int errorCode, String msg) {
        List<BaiduMapLocationHelper.LocationCallback> callbacks = new ArrayList<>(this.callbacks);
        for (BaiduMapLocationHelper.LocationCallback callback : callbacks) {
            callback.onError(errorCode, msg);
        }
        this.callbacks.clear();
        callbacks.clear();
    }

    private void notifySuccess(LocationBean locationBean) {
        List<BaiduMapLocationHelper.LocationCallback> callbacks = new ArrayList<>(this.callbacks);
        for (BaiduMapLocationHelper.LocationCallback callback : callbacks) {
            callback.onSuccess(locationBean);
        }
        this.callbacks.clear();
        callbacks.clear();
    }

    public String getCity() {
        if (location != null) {
            return location.getCity();
        } else {
            return null;
        }
    }

    @Nullable
    public LocationBean getLocation() {
        return location;
    }

    /**
     * Flow: permission check, then either queue the callback or start a new helper. The callback
     * may be null; on this path it is checked before use.
     */
    public void requestLocation(Context context, long timeoutMillis, BaiduMapLocationHelper.LocationCallback callback) {
        boolean hasPermission = EasyPermissions.hasPermissions(context, PERMISSIONS);
        if (!hasPermission) {
            if (callback != null) {
                // Missing permission is reported as code 0 with an empty message and does not
                // touch the queue or the busy flag.
                callback.onError(0, "");
            }
            return;
        }

        // A queued caller receives the in-flight request's result, so its own timeoutMillis is
        // ignored.
        if (locating) {
            DebugLogUtil.d("LocationManager", "正在定位...");
            CollectionUtils.add(callbacks, callback);
            return;
        }
        locating = true;

        DebugLogUtil.d("LocationManager", "开始定位...");
        // A new helper is created for each request and destroyed as soon as it answers.
        BaiduMapLocationHelper locationHelper = new BaiduMapLocationHelper(context);
        locationHelper.requestLocation(timeoutMillis, new BaiduMapLocationHelper.LocationCallback() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                DebugLogUtil.d("LocationManager", "定位失败 %d, %s", errorCode, errorMsg);
                if(callback != null) {
                    callback.onError(errorCode, errorMsg);
                }
                // The busy flag is cleared before queued callers are notified, so any of them may
                // start a new request from inside its callback.
                locationHelper.destroy();
                locating = false;

                notifyError(errorCode, errorMsg);
            }

            @Override
            public void onSuccess(@NonNull LocationBean location) {
                DebugLogUtil.d("LocationManager", "定位成功 %s", location);
                // Updates the cache before any callback runs, so callers see the new value through
                // getLocation.
                LocationManager.this.location = location;
                if(callback != null) {
                    callback.onSuccess(location);
                }
                locationHelper.destroy();
                locating = false;

                notifySuccess(location);
            }
        });
    }
}
