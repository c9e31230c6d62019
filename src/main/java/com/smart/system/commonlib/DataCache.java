/*
 * Caches per-process values in a static map keyed by method name: the hex digest of the package
 * name and the app's version name, each computed on first request. getAppVersion stores a value
 * only when package info is found, so a failed lookup returns null and is retried on the next
 * call.
 */
package com.smart.system.commonlib;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.smart.system.commonlib.util.DigestUtils;

import java.util.HashMap;

public class DataCache {

    static final HashMap<String, Object> DATA = new HashMap<>();

    public static String getMd5PackageName(Context context) {
        String ret = CommonUtils2.getTypedValue(DATA, "getMd5PackageName", String.class, null);
        if (ret == null) {
            ret = DigestUtils.hexDigest(context.getPackageName());
            DATA.put("getMd5PackageName", ret);
        }
        return ret;
    }

    public static String getAppVersion(Context context) {
        String ret = CommonUtils2.getTypedValue(DATA, "getAppVersion", String.class, null);
        if (ret == null) {
            PackageInfo pi = CommonUtils2.getPackageInfo2(context, context.getPackageName());
            if (pi != null) {
                ret = pi.versionName;
                DATA.put("getAppVersion", ret);
            }
        }
        return ret;
    }

}
