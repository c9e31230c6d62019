/*
 * Converts dp to whole pixels for the current display and forwards bar colouring to
 * StatusBarUtils.setStatusBar; both colour methods do exactly the same.
 */
package com.smart.app.jijia.xin.todayVideo.utils;

import android.app.Activity;
import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setStatusBarColor(Activity activity, int statusBarColor, int navigationBarColor, boolean lightStatusBar) {
        StatusBarUtils.setStatusBar(activity, statusBarColor, navigationBarColor, lightStatusBar);
    }

    public static void setupStatusBar(Activity activity, int statusBarColor, int navigationBarColor, boolean lightStatusBar) {
        StatusBarUtils.setStatusBar(activity, statusBarColor, navigationBarColor, lightStatusBar);
    }
}
