package com.smart.system.infostream.common.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.smart.system.infostream.common.util.MD5Util;

/**
 * Values of the process that do not change while it runs: the app id and channel given at init,
 * and device facts read once and kept.
 */
public class DataCache {
    private static String sAppId;
    private static String sChannel;
    private static String sEncodedImei;
    private static String sMcc;

    public static String getAppId() {
        return sAppId;
    }

    public static void setAppId(String appId) {
        sAppId = appId;
    }

    public static String getChannel() {
        return sChannel;
    }

    public static void setChannel(String channel) {
        sChannel = channel;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The height of the display area, which leaves out the navigation bar.
     */
    public static int getScreenHeightExcludeVirtualKeyHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen size and density, e.g. "1080*2340*440".
     */
    public static String getDensityDpiSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels + "*" + dm.densityDpi;
    }

    /**
     * The device id sent as "u": the MD5 of the Android id, since the IMEI cannot be read by apps.
     */
    @SuppressLint("HardwareIds")
    public static String getEncodedIMEI(Context context) {
        if (sEncodedImei == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            sEncodedImei = MD5Util.getMD5String(androidId == null ? "" : androidId);
        }
        return sEncodedImei;
    }

    /**
     * The mobile country code of the SIM operator, or of the configuration when there is no SIM.
     */
    public static String getMcc(Context context) {
        if (sMcc == null) {
            String mcc = null;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String operator = tm.getSimOperator();
                if (!TextUtils.isEmpty(operator) && operator.length() >= 3) {
                    mcc = operator.substring(0, 3);
                }
            }
            if (mcc == null) {
                int configMcc = context.getResources().getConfiguration().mcc;
                mcc = configMcc != 0 ? String.valueOf(configMcc) : "";
            }
            sMcc = mcc;
        }
        return sMcc;
    }
}
