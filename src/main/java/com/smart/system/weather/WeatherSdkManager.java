/*
 * Forwards to WeatherSdk.getContext, which reads the application context from AppContextHolder.
 */
package com.smart.system.weather;

import android.content.Context;

/**
 * 天气模块内部取应用上下文
 */
public class WeatherSdkManager {

    public static Context getContext() {
        return WeatherSdk.getContext();
    }
}
