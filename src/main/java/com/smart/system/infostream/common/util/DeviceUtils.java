/*
 * Answers come from the display metrics of the given context and from fixed build fields. The two
 * conversions scale by the screen density and round to the nearest whole pixel or dp.
 */
package com.smart.system.infostream.common.util;

import android.content.Context;
import android.os.Build;

/**
 * Device facts and dp/px conversion.
 */
public class DeviceUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest. For example, 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px, where a plain cast would give 27.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // The inverse of dp2px with the same rounding, so 28 px at density 2.75 gives about 10.18
        // + 0.5, which is 10 dp.
        return (int) (px / density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getDeviceMaker() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The model name with spaces removed, so it can go into a query unencoded.
     */
    public static String getDeviceName() {
        String model = Build.MODEL;
        return model == null ? null : model.replace(" ", "");
    }
}
