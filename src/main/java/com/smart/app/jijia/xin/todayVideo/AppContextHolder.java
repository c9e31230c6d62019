package com.smart.app.jijia.xin.todayVideo;

import android.content.Context;

/**
 * The application context for the app's static helpers (preferences, markets); MyApplication
 * sets it first thing at start.
 */
public class AppContextHolder {
    public static Context context;
}
