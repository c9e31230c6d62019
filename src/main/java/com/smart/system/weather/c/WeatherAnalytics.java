/*
 * Each public method here reports one analytics event: it fills a fresh DataMap with the given
 * values and passes it to AnalysisReporter.onEvent under a fixed event name, using the context
 * held by WeatherSdk. Boolean arguments are turned into fixed strings before they are sent, and
 * optional error details are added only when they are supplied.
 */
package com.smart.system.weather.c;

import android.content.Context;

import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.analysis.AnalysisReporter;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.weather.WeatherSdk;

public class WeatherAnalytics {

    public static void reportDetailExposure(String from) {
        Context context = WeatherSdk.getContext();
        DataMap dataMap = DataMap.create();
        dataMap.put("from", from);
        AnalysisReporter.onEvent(context, "weather_detail_exp", dataMap);
    }

    public static void reportModuleSlide(String module) {
        Context context = WeatherSdk.getContext();
        DataMap dataMap = DataMap.create();
        dataMap.put("module", module);
        AnalysisReporter.onEvent(context, "weather_module_slide", dataMap);
    }

    public static void reportDownloadClick(String action) {
        Context context = WeatherSdk.getContext();
        DataMap dataMap = DataMap.create();
        dataMap.put("action", action);
        AnalysisReporter.onEvent(context, "weather_download_click", dataMap);
    }

    public static void reportRequest(String method, boolean sdkLocation, Error error) {
        DataMap dataMap = DataMap.create();
        dataMap.put("method", method);
        // A true sdkLocation is sent as "sdk" and a false one as "ip"; WeatherInfoModel passes its
        // location's isLocated() flag here.
        dataMap.put("location_mode", sdkLocation ? "sdk" : "ip");
        // The error fields are added only for a non-null error; WeatherInfoModel passes
        // InfoCode.SUCCESS after a successful load and the failing Error otherwise.
        if (error != null) {
            dataMap.put("errorCode", error.code);
            dataMap.put("errorMessage", error.message);
        }
        AnalysisReporter.onEvent(WeatherSdk.getContext(), "weather_request", dataMap);
    }

    public static void reportBroadcastStart(String scene, boolean auto) {
        Context context = WeatherSdk.getContext();
        DataMap dataMap = DataMap.create();
        dataMap.put("scene", scene);
        // The same auto-to-"auto"/"manual" mapping is used in reportBroadcastEnd, so start and end
        // events for one broadcast carry matching action values.
        dataMap.put("action", auto ? "auto" : "manual");
        AnalysisReporter.onEvent(context, "weather_broadcast_start", dataMap);
    }

    public static void reportBroadcastEnd(String scene, boolean auto, String endMethod, Integer errorCode) {
        DataMap dataMap = DataMap.create();
        dataMap.put("scene", scene);
        dataMap.put("action", auto ? "auto" : "manual");
        dataMap.put("endMethod", endMethod);
        // A null errorCode reaches putValue as a real null rather than as the string "null",
        // because the conversion is done only when the Integer is present.
        dataMap.putValue("errorCode", errorCode != null ? errorCode.toString() : null);
        AnalysisReporter.onEvent(WeatherSdk.getContext(), "weather_broadcast_end", dataMap);
    }

}
