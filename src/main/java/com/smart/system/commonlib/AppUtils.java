/*
 * Reads the running app's package data and a few device values. The version helpers share one
 * path: fetch this package's PackageInfo through CommonUtils2.getPackageInfo2 and fall back to
 * null or 0 when the context or the package info is missing. getDeviceSeed and
 * getNetworkSimpleType turn platform readings into short strings, and a failing system call there
 * is caught and treated as an absent value.
 */
package com.smart.system.commonlib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.util.DigestUtils;

/**
 * Facts about the running app (version, name) and the short device values sent with requests.
 */
public class AppUtils {

    @Nullable
    public static String getVersionName(Context context) {
        // A null context returns null instead of reaching the package manager.
        PackageInfo pi = context == null ? null : CommonUtils2.getPackageInfo2(context, context.getPackageName());
        return pi != null ? pi.versionName : null;
    }

    /**
     * With pure set, a build suffix after '-' or ' ' ("1.2.0-debug") is dropped, leaving "1.2.0".
     */
    @Nullable
    public static String getVersionName(Context context, boolean pure) {
        // Example: "1.2.0-debug build" has its dash at 5 and its space at 11, so it is cut at 5 to
        // "1.2.0"; "2.0 beta-1" is cut at its space, index 3, to "2.0". A name with neither stays
        // whole.
        String name = getVersionName(context);
        if (pure && name != null) {
            int cut = name.length();
            int dash = name.indexOf('-');
            int space = name.indexOf(' ');
            if (dash >= 0) {
                cut = Math.min(cut, dash);
            }
            if (space >= 0) {
                cut = Math.min(cut, space);
            }
            name = name.substring(0, cut);
        }
        return name;
    }

    /**
     * 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo pi = context == null ? null : CommonUtils2.getPackageInfo2(context, context.getPackageName());
        return pi != null ? pi.versionCode : 0;
    }

    public static long getAppVersion(Context context) {
        // Unlike getVersionCode this returns a long.
        PackageInfo pi = context == null ? null : CommonUtils2.getPackageInfo2(context, context.getPackageName());
        if (pi == null) {
            return 0;
        }
        // From Android 9 the long code also carries versionCodeMajor in its upper 32 bits; older
        // systems only have the int code.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pi.getLongVersionCode() : pi.versionCode;
    }

    /**
     * The label shown in the launcher, or the package name when it has none.
     */
    public static String getAppName(Context context) {
        // The context must be non-null here, unlike in the version helpers.
        ApplicationInfo ai = context.getApplicationInfo();
        CharSequence label = ai != null ? context.getPackageManager().getApplicationLabel(ai) : null;
        // An empty label falls back to the package name too.
        return !TextUtils.isEmpty(label) ? label.toString() : context.getPackageName();
    }

    /**
     * The key of the common library's stored encrypted data: the MD5 of the package name.
     */
    public static String getEncryptKey(Context context) {
        return DataCache.getMd5PackageName(context);
    }

    /**
     * A stable per-device, per-app seed: the MD5 of the Android id and the package name.
     */
    public static String getDeviceSeed(Context context) {
        String androidId = null;
        // A failed read leaves the id null, which becomes an empty string, so the seed then rests
        // on "&" and the package name alone.
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignored) {
        }
        return DigestUtils.hexDigest((androidId == null ? "" : androidId) + "&" + context.getPackageName());
    }

    /**
     * "0" no network, "1" wifi, "2" 2G, "3" 3G, "4" 4G, "5" 5G, "6" other (ethernet, unknown mobile).
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkSimpleType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        // An exception from the query is treated like no active network and gives "0".
        try {
            info = cm != null ? cm.getActiveNetworkInfo() : null;
        } catch (Exception ignored) {
        }
        if (info == null || !info.isConnected()) {
            return "0";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "1";
        }
        // A connection that is neither wifi nor mobile, such as ethernet, gives "6".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "6";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5";
            // A mobile subtype outside these lists, including NETWORK_TYPE_UNKNOWN, gives "6".
            default:
                return "6";
        }
    }
}
