/*
 * Keeps process-wide static state of whether the app is in the background and since when;
 * setBackground writes it and isBackgroundLongerThan reads it.
 */
package com.smart.app.jijia.xin.todayVideo.r;

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;

/**
 * 全局变量,是不是后台
 *
 */

public class SplashAdMonitor {
    // 标记是否在后台
    private static boolean sIsBackground = false;

    // 进入后台时的时间戳
    private static long sBackgroundInTimeMillis = 0L;

    /*
     * 程序是否已在后台至少sBackgroundTimeMillis毫秒;
     * */
    public static boolean isBackgroundLongerThan(long sBackgroundTimeMillis) {
        // E.g. background entered at t=10000 with threshold 5000 is true from t=15000; always
        // false while in the foreground.
        return sIsBackground && System.currentTimeMillis() - sBackgroundInTimeMillis >= sBackgroundTimeMillis;
    }

    /*
     *设定是否在后台
     * */
    public static void setBackground(boolean isBackground) {
        DebugLogUtil.a("SplashAdMonitor", String.format("setBackground  sIsBackground[%s]", isBackground));
        sIsBackground = isBackground;
        if (isBackground) {
            sBackgroundInTimeMillis = System.currentTimeMillis();//if:设置进入到后台的时间戳
        } else {
            sBackgroundInTimeMillis = 0L;
        }
    }
}
