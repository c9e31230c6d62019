/*
 * Keeps the device's region, as looked up from its IP address, in memory and in SmartInfoPrefs
 * under the key "ip_2_region". init loads the saved copy once, then starts a request when that
 * copy is missing or at least a day old. A successful response replaces both the memory copy and
 * the saved copy. The singleton is created by the Holder class the first time getInstance reads
 * it.
 */
package com.smart.system.infostream;

import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.SmartInfoPrefs;
import com.smart.system.infostream.entity.Ip2Region;
import com.smart.system.infostream.network.Service;

public class LocationManager {

    private static String TAG = "LocationManager";

    private boolean mInit;

    private Ip2Region mIp2Region;

    private LocationManager() {

    }

    /**
     * 缓存不存在或已超过一天时重新请求城市。
     *
     * @return true.表示正在更新中。
     */
    private boolean checkUpdateCity() {
        boolean isUpdate = false;
        // 86400000 ms is 24 hours, so a city fetched 25 hours ago is refreshed. Math.abs also
        // forces a refresh when the clock has moved back by a day or more. A null cache always
        // triggers a request.
        if (mIp2Region == null || Math.abs(System.currentTimeMillis() - mIp2Region.getLastReqTime()) >= 86400000L) {
            isUpdate = true;
            reqCity();
        }
        return isUpdate;
    }

    private String getCity() {
        if (mIp2Region != null) {
            return mIp2Region.getCity();
        }
        return null;
    }

    /**
     * 得到城市名称。例如北京。上海
     */
    private String getCityName() {
        if (mIp2Region != null) {
            return mIp2Region.getCityName();
        }
        return null;
    }

    private static LocationManager getInstance() {
        return Holder.instance;
    }

    private void init() {
        // Guards against repeated calls, so the prefs are read and the check runs only once.
        if (mInit) return;
        mInit = true;
        mIp2Region = SmartInfoPrefs.get().getObject(SmartInfoStream.getAppCtx(), "ip_2_region", Ip2Region.class);
        DebugLogUtil.d(TAG, "init mIp2Region:" + mIp2Region);
        checkUpdateCity();
    }

    private void reqCity() {

        // Runs asynchronously; checkUpdateCity reports true while the request is still pending.
        Service.INSTANCE.getIp2region().enqueue(new ReqResult<JsonResult<Ip2Region>>() {

            @Override
            public void onError(Error error) {

            }

            @Override
            public void onSuccess(JsonResult<Ip2Region> result) {
                Ip2Region ip2Region = result.getData();
                if (ip2Region != null) {
                    // The timestamp is the time the response arrives, and the 24-hour check
                    // compares against it.
                    ip2Region.setLastReqTime(System.currentTimeMillis());
                    String city = ip2Region.getCity();
                    // Strips a trailing "市", so "北京市" becomes the city name "北京"; a city without
                    // that suffix gets no city name from this code.
                    if (city != null && city.endsWith("市")) {
                        ip2Region.setCityName(city.substring(0, city.length() - 1));
                    }
                    mIp2Region = ip2Region;
                    DebugLogUtil.d(TAG, "reqCity mIp2Region:" + mIp2Region);
                    SmartInfoPrefs.get().putObject(SmartInfoStream.getAppCtx(), "ip_2_region", mIp2Region);
                }
            }
        });

    }

    private static class Holder {

        private static LocationManager instance = new LocationManager();
    }
}
