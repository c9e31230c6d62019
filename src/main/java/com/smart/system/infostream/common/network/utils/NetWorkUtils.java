package com.smart.system.infostream.common.network.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.smart.system.commonlib.AppUtils;

/**
 * Network state. Network types: -1 none, 0 unknown, 1 Wi-Fi, 2/3/4/5 mobile 2G/3G/4G/5G.
 */
public class NetWorkUtils {
    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_UNKNOWN = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != NETWORK_NONE;
    }

    /**
     * AppUtils.getNetworkSimpleType in this class's numbering ("0" none, "6" other).
     */
    public static int getNetworkType(Context context) {
        String type = context == null ? "0" : AppUtils.getNetworkSimpleType(context);
        if ("0".equals(type)) {
            return NETWORK_NONE;
        }
        if ("6".equals(type)) {
            return NETWORK_UNKNOWN;
        }
        return Integer.parseInt(type);
    }

    /**
     * The name of the SIM operator, or null when there is none.
     */
    public static String getProvidersName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return null;
        }
        String name = tm.getSimOperatorName();
        return name == null || name.isEmpty() ? null : name;
    }
}
