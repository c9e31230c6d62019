package com.smart.system.webview.common.util;

import android.content.Context;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * dp to pixels, rounded: 10dp at density 3 gives 30.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Pixels to dp, rounded: 30px at density 3 gives 10.
     */
    public static int px2dp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
