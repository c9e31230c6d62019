/*
 * Loads weather per location and keeps the newest result for each location key. Concurrent
 * requests for the same key share one network call: callers queue in a PendingCallbacks entry and
 * are all answered when the call ends. Registered listeners are told only about successful loads.
 * The current-location result is also written to preferences, and loadCachedWeather reads it back
 * at startup, marking it as restored so it can be shown but is never treated as fresh.
 */
package com.smart.system.weather.d;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.weather.WeatherSdk;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.c.WeatherAnalytics;
import com.smart.system.weather.e.CommonParams;
import com.smart.system.weather.e.ConfigPrefetcher;
import com.smart.system.weather.e.WeatherApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class WeatherInfoModel {
    /**
     * Keyed by "current_location" for the device location, otherwise by district followed by code,
     * for example district "X" and code "101" give "X101".
     */
    private HashMap<String, WeatherBean> weatherCache = new HashMap<>();
    /**
     * There is one entry per key, created on first use and reused for every later request, since
     * entries are never removed.
     */
    private HashMap<String, PendingCallbacks> pendingRequests = new HashMap<>();
    private HashMap<String, List<WeatherCallback>> listeners = new HashMap<>();

    private static class PendingCallbacks {
        List<Callback2<WeatherBean>> callbacks = new ArrayList<>();
        boolean loading = false;

        /**
         * Iterates over a snapshot of the list and then empties the real list, so each queued
         * callback is answered once per load.
         */
        public void dispatch(WeatherBean curWeather) {
            List<Callback2<WeatherBean>> callbacks = new ArrayList<>(this.callbacks);
            for (int i = 0; i < callbacks.size(); i++) {
                Callback2<WeatherBean> callback = callbacks.get(i);
                callback.call(curWeather);
            }
            this.callbacks.clear();
            callbacks.clear();
        }
    }

    @NonNull
    private PendingCallbacks getOrCreatePending(String cacheKey) {
        PendingCallbacks pendingCallbacks = pendingRequests.get(cacheKey);
        if (pendingCallbacks == null) {
            pendingCallbacks = new PendingCallbacks();
            pendingRequests.put(cacheKey, pendingCallbacks);
        }
        return pendingCallbacks;
    }

    /**
     * Only the success path calls this, so listeners are never told about failures or cached
     * fallbacks.
     */
    private void notifyListeners(String cacheKey, WeatherBean curWeather) {
        List<WeatherCallback> list = listeners.get(cacheKey);
        int size = CommonUtils2.sizeOfList(list);
        for (int i = 0; i < size; ++i) {
            WeatherCallback callback = list.get(i);
            callback.onWeatherLoaded(curWeather);
        }
    }

    public void addListener(String cacheKey, WeatherCallback callback) {
        List<WeatherCallback> list = listeners.get(cacheKey);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(cacheKey, list);
        }
        CommonUtils2.addIfAbsent(list, callback);
    }

    public void removeListener(String cacheKey, WeatherCallback callback) {
        List<WeatherCallback> list = listeners.get(cacheKey);
        if (list != null) {
            list.remove(callback);
        }
    }

    @Nullable
    public WeatherBean getCachedWeather() {
        // This may be the entry restored by loadCachedWeather, which requestWeather will not serve
        // as fresh.
        return weatherCache.get("current_location");
    }

    public synchronized void requestWeather(LocationBean location, boolean refresh, Callback2<WeatherBean> callback) {
        final String cacheKey = location.isCurrent() ? "current_location" : (location.getDistrict() + location.getCode());
        WeatherBean cacheWeather = weatherCache.get(cacheKey);
        long now = TimeUtils.currentTimeMillis();
        // The freshness window is 2 × 3600 × 1000 = 7,200,000 ms, or two hours.
        long duration = 2 * 3600 * 1000;

        WeatherBean curWeather = null;
        // A restored entry (isFromCache) always forces a fetch. The abs() also rejects entries
        // that seem to be from the future, which happens when the clock was set back.
        if (!refresh && cacheWeather != null && !cacheWeather.isFromCache() && Math.abs(now - cacheWeather.getCreateTime()) < duration) {
            curWeather = cacheWeather;

            String curDate = DateUtils.yyyyMMdd.get().format(DateUtils.getCurrentDate());
            String lastDate = DateUtils.yyyyMMdd.get().format(DateUtils.getDate(curWeather.getCreateTime()));

            // Reuse the cached result only for the same day and the same location
            LocationBean cacheLocation = cacheWeather.getLocationBean();
            // The current-location key is shared by every place the device reports, so the cached
            // entry must still match the flag, district and code. Together with the date test, an
            // entry created at 23:30 and requested at 00:10 is refetched even though it is only 40
            // minutes old.
            boolean isDiffLocation = !Objects.equals(location.isLocated(), cacheLocation.isLocated())
                    || !Objects.equals(location.getDistrict(), cacheLocation.getDistrict())
                    || !Objects.equals(location.getCode(), cacheLocation.getCode());
            DebugLogUtil.d("WeatherInfoModel", "getData curDate[%s], lastDate[%s], isDiffLocation[%s] lastLoc:%s"
                    , curDate, lastDate, isDiffLocation, cacheLocation);

            if (curDate.equals(lastDate) && !isDiffLocation) {
                Callback2.call(callback, curWeather);
                return;
            }
        }

        PendingCallbacks pendingCallbacks = getOrCreatePending(cacheKey);
        // The caller joins the queue whether or not a load is already running; only the first
        // caller starts the network call.
        CommonUtils2.addIfAbsent(pendingCallbacks.callbacks, callback);

        if (!pendingCallbacks.loading) {
            pendingCallbacks.loading = true;
            // The forecast call runs behind ConfigPrefetcher, which signals once a config fetch
            // returns. It asks for 24-hour and 15-day data, with ipSearch set to 0 for a located
            // position and 1 otherwise.
            NetworkRequests.enqueueAfter(
                    WeatherApi.service.getForecast(location.getDistrict(), location.getCode(), 1, 1, location.isLocated() ? 0 : 1, CommonParams.defaultParams()),
                    new ConfigPrefetcher(),
                    new ReqResult<JsonResult<WeatherBean>>() {
                        @Override
                        public void onSuccess(JsonResult<WeatherBean> result) {
                            // A non-zero server code is turned into an Error and sent down the
                            // failure path.
                            if (result.code != 0) {
                                onError(InfoCode.fromCode(result.code));
                                return;
                            }
                            WeatherBean curWeather = result.getData();
                            // A response with no current block is handled as NO_DATA.
                            if (curWeather != null && curWeather.getCurrent() != null) {
                                // The create time is the moment the request was made, not the
                                // moment the response arrived, and the previous entry's time
                                // becomes lastRefreshTime.
                                curWeather.setCreateTime(now);
                                curWeather.setLocationBean(location);
                                if (cacheWeather != null) {
                                    curWeather.setLastRefreshTime(cacheWeather.getCreateTime());
                                }
                                // The cache is updated before callbacks and listeners run, so any
                                // of them reading weatherCache sees the new entry.
                                weatherCache.put(cacheKey, curWeather);
                                pendingCallbacks.dispatch(curWeather);
                                notifyListeners(cacheKey, curWeather);
                                pendingCallbacks.loading = false;

                                WeatherAnalytics.reportRequest("get_weather", location.isLocated(), InfoCode.SUCCESS);

                                if (location.isCurrent()) {
                                    // Only the current location is persisted, and
                                    // loadCachedWeather reads this key back.
                                    PreferenceHelper.get().putObject(WeatherSdk.getContext(), "current_weather", curWeather);
                                }
                            } else {
                                onError(InfoCode.NO_DATA);
                            }
                        }

                        @Override
                        public void onError(Error error) {
                            // Queued callers get the previous entry for the key, which may be
                            // null, stale or restored. The cache and listeners are left untouched.
                            pendingCallbacks.dispatch(cacheWeather);
                            pendingCallbacks.loading = false;
                            WeatherAnalytics.reportRequest("get_weather", location.isLocated(), error);
                        }
                    }
            );
        }
    }

    public void loadCachedWeather(Context context) {
        WeatherBean curWeather = PreferenceHelper.get().getObject(context, "current_weather", WeatherBean.class);

        DebugLogUtil.d("WeatherInfoModel", "init curWeather:%s", curWeather);
        if (curWeather != null) {
            // Marking the entry fromCache keeps getCachedWeather able to show it while
            // requestWeather still goes to the network.
            curWeather.setFromCache(true);
            weatherCache.put("current_location", curWeather);
        }
    }

    /**
     * This is a long-lived listener registered per cache key through addListener.
     */
    public interface WeatherCallback {
        void onWeatherLoaded(WeatherBean bean);
    }
}
