/*
 * Assembles the query parameters that requests send to the server. They cover app version, device
 * model and brand, a timestamp, channel, OS level and release, package name, network type, device
 * seed, aid, usage counters and, when logged in, the user id. buildParams copies the caller's
 * entries into a new CustomArrayMap first and then adds the common keys; the other methods only
 * choose the time and starting map.
 */
package com.smart.system.commonlib.network;

import android.app.Application;
import android.os.Build;

import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.AppUtils;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.AppDataManager;
import com.smart.system.commonlib.data.CustomArrayMap;

import java.util.Map;

public class CommonRequestParams {
    /**
     * NavApi reads this once when its instance is created outside the test environment, so a
     * change made later does not reach that instance.
     */
    public static String navBaseUrl = "http://nav.service.example/";

    public static Map<String, String> commonParams() {
        return buildParams(System.currentTimeMillis(), null);
    }

    /**
     * The now value is sent as "t"; HeaderInterceptor later reads "t" and "uid" back from the
     * query to build the Rss and timestamp headers.
     */
    public static Map<String, String> buildParams(long now, Map<String, String> params) {
        CustomArrayMap<String, String> map = new CustomArrayMap<>();
        if (params != null) {
            map.putAll(params);
        }
        Application context = AppContextHolder.getInstance().getApplication();
        // The same version name goes out under both "v" and "vn".
        String versionName = AppUtils.getVersionName(context, true);
        map.putIfNotNull("v", versionName);
        map.putIfNotNull("vn", versionName);
        map.putIfNotNull("vc", String.valueOf(AppUtils.getVersionCode(context)));
        String model = Build.MODEL;
        map.putIfNotNull("m", model);
        String brand = Build.BRAND;
        map.putIfNotNull("b", brand);
        map.putIfNotNull("model", model);
        map.putIfNotNull("brand", brand);
        map.putIfNotNull("t", String.valueOf(now));
        map.putIfNotNull("ch", AppContextHolder.getInstance().getChannel());
        // The SDK level is sent under three keys: "android_os", "d" and "av".
        int sdkInt = Build.VERSION.SDK_INT;
        map.putIfNotNull("android_os", String.valueOf(sdkInt));
        map.putIfNotNull("d", String.valueOf(sdkInt));
        map.putIfNotNull("os", "0");
        map.putIfNotNull("osv", Build.VERSION.RELEASE);
        map.putIfNotNull("av", String.valueOf(sdkInt));
        map.putIfNotNull("pkg", context.getPackageName());
        map.putIfNotNull("nser", AppUtils.getNetworkSimpleType(context));
        map.putIfNotNull("lety", "");
        map.putIfNotNull("sedd", AppUtils.getDeviceSeed(context));
        map.putIfNotNull("aid", AppContextHolder.getInstance().getAid());
        map.putIfNotNull("cad", String.valueOf(AppDataManager.getCommonData().getActiveDays()));
        map.putIfNotNull("dstart", String.valueOf(AppDataManager.getCommonData().getLaunchCountCurDay()));
        // Without login info no "uid" is added, and HeaderInterceptor then builds Rss with a null
        // uid.
        LoginInfoBean loginInfo = AppDataManager.getLoginModel().getLoginInfo();
        if (loginInfo != null) {
            map.putIfNotNull("uid", loginInfo.getUserId());
        }
        return map;
    }

    public static Map<String, String> withCommonParams(Map<String, String> params) {
        return buildParams(System.currentTimeMillis(), params);
    }

    /**
     * Starts from a new empty map, so the result holds only the common keys.
     */
    public static Map<String, String> emptyCommonParams() {
        return withCommonParams(new CustomArrayMap<>());
    }
}
