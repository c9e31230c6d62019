package com.smart.system.commonlib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Device identifiers and the maker checks the OAID lookup rests on.
 */
public class DeviceUtils {

    /**
     * Makers whose system offers an OAID on Android 8 (API 26-27) already.
     */
    private static final List<String> OREO_OAID_VENDORS = Arrays.asList(
            "huawei", "honor", "xiaomi", "oppo", "vivo", "oneplus", "meizu", "samsung", "lenovo", "asus", "nubia", "zte");
    private static final List<String> OREO_OAID_BRANDS = Arrays.asList(
            "redmi", "realme", "iqoo", "blackshark", "motorola", "freemeos", "ssui");

    @Nullable
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The id that identifies this device to the servers: its Android id.
     */
    @Nullable
    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    /**
     * Null without the phone permission or on Android 10 and later, where apps cannot read it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @Nullable
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return null;
            }
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The mobile country code of the current network, else of the configuration; null when
     * neither is known.
     */
    @Nullable
    public static String getMcc(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = tm != null ? tm.getNetworkOperator() : null;
            if (operator != null && operator.length() >= 3) {
                return operator.substring(0, 3);
            }
        } catch (Exception ignored) {
        }
        int mcc = context.getResources().getConfiguration().mcc;
        return mcc != 0 ? String.valueOf(mcc) : null;
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.US);
    }

    public static boolean isHonorDevice() {
        return "honor".equals(lower(Build.MANUFACTURER)) || "honor".equals(lower(Build.BRAND));
    }

    /**
     * Huawei devices get their OAID from HMS on every Android version.
     */
    public static boolean isLegacyDevice() {
        return "huawei".equals(lower(Build.MANUFACTURER));
    }

    public static boolean isOreoOaidVendor() {
        return OREO_OAID_VENDORS.contains(lower(Build.MANUFACTURER));
    }

    public static boolean isOreoOaidBrand() {
        return !TextUtils.isEmpty(Build.BRAND) && OREO_OAID_BRANDS.contains(lower(Build.BRAND));
    }
}
