/*
 * Builds the query map sent with every weather API call. Any caller-supplied entries are copied
 * first and the fixed device, app and channel keys are written after them, so a caller's "t" of
 * "5" with a timestamp of 10 ends up as "10". The "t" value later feeds the timestamp and
 * signature headers in HttpHeaderInterceptor.
 */
package com.smart.system.weather.e;

import android.content.Context;
import android.os.Build;
import android.util.ArrayMap;

import com.smart.system.commonlib.AppUtils;
import com.smart.system.weather.WeatherSdk;

import java.util.Map;

public class CommonParams {

    public static Map<String, String> defaultParams() {
        // Uses the current wall-clock time in milliseconds with no extra entries.
        return buildParams(System.currentTimeMillis(), null);
    }

    public static Map<String, String> buildParams(long timestamp, Map<String, String> params) {
        Map<String, String> commonParams = new ArrayMap<>();
        if (params != null) {
            commonParams.putAll(params);
        }
        Context context = WeatherSdk.getContext();
        String version = AppUtils.getVersionName(context, true);
        commonParams.put("m", Build.MODEL);
        commonParams.put("b", Build.BRAND);
        commonParams.put("av", String.valueOf(Build.VERSION.SDK_INT));
        // "v" and "vn" both carry the same version name.
        commonParams.put("v", version);
        commonParams.put("vn", version);
        commonParams.put("ch", WeatherSdk.getChannel());
        commonParams.put("pkg", context.getPackageName());
        commonParams.put("t", String.valueOf(timestamp));
        commonParams.put("sv", "2.40.10");

        commonParams.put("spkg", "com.smart.sdk.weathere");
        return commonParams;
    }
}
