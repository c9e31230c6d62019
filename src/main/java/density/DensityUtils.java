/*
 * Converts between dp and pixels with the display density of the given context, rounding to the
 * nearest whole number, and reads the device model from Build.MODEL.
 */
package density;

import android.content.Context;
import android.os.Build;

/**
 * dp/px conversions and the device model of the ad layer.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return pxToDp(context, px);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }
}
