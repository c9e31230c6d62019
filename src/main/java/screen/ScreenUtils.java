package screen;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Screen size and device identity helpers of the ad layer.
 */
public class ScreenUtils {

    // Key that closes the signature of the basic ad request parameters.
    private static final String SIGN_KEY = "jj_ad_sign_4034003";

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getSignKey() {
        return SIGN_KEY;
    }

    /**
     * The user id sent with ad requests: the device's ANDROID_ID, or "" when there is none.
     */
    public static String getUserId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }
}
