/*
 * Wraps the Baidu location SDK to get one-shot, high-accuracy fixes and convert them into
 * LocationBean results for callers. The constructor configures and registers the SDK listener.
 * Each requestLocation call queues a callback, starts the client and schedules a timeout on the
 * main thread. Whichever comes first delivers the result: the SDK listener (through
 * dispatchResult, which answers every queued callback and empties the queue) or that callback's
 * own timeout (which answers only it, using the last fix received). destroy stops the client and
 * drops any pending timeouts.
 */
package com.smart.system.weather.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.smart.system.commonlib.CollectionUtils;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.weather.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度地图定位帮助类
 */

public class BaiduMapLocationHelper {

    /**
     * Bound to the main looper, so timeout runnables run on the main thread; destroy removes all
     * of them at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private LocationClient locationClient;
    /**
     * Pending callbacks. Whichever of dispatchResult or the timeout runs first takes a callback
     * off this list, so the other finds nothing to deliver and never answers it a second time.
     */
    private final List<LocationCallback> callbacks = new ArrayList<>();
    @Nullable
    private BDLocation lastLocation;

    // 声明百度定位监听器
    private final BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LogUtils.debugFormat("BaiduMapLocationHelper", "onReceiveLocation %s ", bdLocation);
            if (bdLocation != null) {
                // Stored before the error check, so a failed fix also replaces the previous one.
                lastLocation = bdLocation;
                if (bdLocation.getLocType() != 0) {
                    LogUtils.debug("BaiduMapLocationHelper", "location Error, ErrCode:"
                            + bdLocation.getLocType());
                }
            }
            // Dispatches the cached value rather than the argument, so a null from the SDK still
            // succeeds if an earlier fix exists.
            dispatchResult(lastLocation);
        }
    };

    public interface LocationCallback {
        void onSuccess(@NonNull LocationBean location);

        void onError(int errorCode, String errorMsg);
    }

    /**
     * Runs only if the callback is still queued. With a cached fix it reports success even when
     * that fix's loc type is a failure; with none it reports code 2.
     */
    private void onTimeout(LocationCallback locationCallback) {
        if (callbacks.remove(locationCallback)) {
            if (lastLocation != null) {
                locationCallback.onSuccess(toLocationBean(lastLocation));
            } else {
                locationCallback.onError(2, "定位失败");
            }
        }
    }

    /**
     * Prefers the building name, then the first POI's name, else "". A null first POI or a null
     * POI name also yields "".
     */
    private String resolveName(BDLocation location) {
        String name = location.getBuildingName();
        if (!TextUtils.isEmpty(name)) {
            LogUtils.debug("BaiduMapLocationHelper", "building name " + name);
            return name;
        }

        List<Poi> poiList = location.getPoiList();
        name = "";
        if (poiList != null && !poiList.isEmpty()) {
            Poi poi = poiList.get(0);
            if (poi == null) {
                return "";
            }
            name = poi.getName();
            if (name == null) {
                name = "";
            }
            LogUtils.debug("BaiduMapLocationHelper", "building name " + name);
        }

        return name;
    }

    private LocationBean toLocationBean(BDLocation location) {
        LocationBean locationBean = new LocationBean();
        locationBean.setLocated(true);
        locationBean.setProvince(location.getProvince());
        locationBean.setCity(location.getCity());
        locationBean.setDistrict(location.getDistrict());
        String resolveName = resolveName(location);
        // Joins district and place name with no separator, e.g. district "A" and building "B" give
        // "AB".
        locationBean.setLocation(location.getDistrict() + resolveName);
        locationBean.setCode(location.getAdCode());
        locationBean.setCreateTime(System.currentTimeMillis());
        return locationBean;
    }

    private void dispatchResult(@Nullable BDLocation bdLocation) {
        // Iterates over a copy so the queue can change while callbacks run without breaking the
        // loop.
        List<LocationCallback> callbacks = new ArrayList<>(this.callbacks);
        if(bdLocation == null) {
            for (LocationCallback callback : callbacks) {
                callback.onError(2, "定位失败");
            }
        } else {
            // Only GPS and network fixes count as success; every other loc type goes to onError
            // with that type as the code.
            if(isSuccessLocType(bdLocation.getLocType())) {
                for (LocationCallback callback : callbacks) {
                    callback.onSuccess(toLocationBean(bdLocation));
                }
            } else {
                // Loc type 69 gets an extra hint telling the user to turn on the location service.
                String tip = "定位失败";
                // 定位服务未开启
                if (bdLocation.getLocType() == 69) {
                    tip += ", 未开启定位服务，开启后可正常使用";
                }
                for (LocationCallback callback : callbacks) {
                    callback.onError(bdLocation.getLocType(), tip);
                }
            }
        }
        // Emptying the queue ends this round, so later timeouts for these callbacks do nothing.
        this.callbacks.clear();
        callbacks.clear();
    }

    public BaiduMapLocationHelper(Context context) {
        // 百度定位专项适配
        LocationClient.setAgreePrivacy(true);
        try {
            // 声明LocationClient类
            locationClient = new LocationClient(context);
        } catch (Exception e) {
            LogUtils.error("BaiduMapLocationHelper", "AMapLocationClient initialize failed, " + e.getMessage());
            // On failure locationClient stays null and no options or listener are set. Requests
            // then finish only by timeout, with code 2 if no fix was ever cached.
            return;
        }

        // 配置定位参数
        LocationClientOption option = new LocationClientOption();
        // 高精度定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        // 单次定位
        option.setOnceLocation(true);
        // 首次定位优先保证精度
        option.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC);
        // 开启卫星定位
        option.setOpenGnss(true);
        // 需要地址信息
        option.setIsNeedAddress(true);
        // 需要位置语义化结果
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationDescribe(true);
        // 需要POI结果
        option.setIsNeedLocationPoiList(true);
        // The once-location option means each start() yields a single fix rather than continuous
        // updates.
        locationClient.setLocOption(option);
        // 注册定位监听器
        locationClient.registerLocationListener(locationListener);
    }

    /**
     * Call when done with the helper. It stops the SDK client, unregisters the listener and
     * cancels any pending timeouts, so queued callbacks may never be answered.
     */
    public void destroy() {
        LogUtils.debug("BaiduMapLocationHelper", "location util destroy");
        if (locationClient != null) {
            locationClient.stop();
            locationClient.unRegisterLocationListener(locationListener);
        }
        handler.removeCallbacksAndMessages(null);
    }

    private boolean isSuccessLocType (int locType) {
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation;
    }

    /**
     * 请求定位， 默认使用高精定位
     * @param timeoutMillis 超时时间，超时后回调最近一次的定位结果或失败
     * @param callback 定位结果回调
     */
    public void requestLocation(long timeoutMillis, LocationCallback callback) {
        CollectionUtils.add(callbacks, callback);
        // With no client, nothing starts and the timeout alone decides the result.
        if (locationClient != null) {
            //启动定位
            locationClient.start();
        }
        // Each request gets its own timeout, measured from this call.
        handler.postDelayed(() -> onTimeout(callback), timeoutMillis);
    }
}
