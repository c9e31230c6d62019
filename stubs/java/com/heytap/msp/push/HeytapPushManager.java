package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for OPPO (Heytap) push: supported on OPPO, realme and OnePlus devices; register() with
 * an app key and secret gives the device a register id (made once, then kept), unRegister() drops
 * it.
 */
public class HeytapPushManager {

    private static Context sContext;
    private static String sRegisterId;

    public static boolean isSupportPush(Context context) {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.US);
        return maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus");
    }

    public static void init(Context context, boolean debug) {
        sContext = context.getApplicationContext();
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (sContext == null || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            return;
        }
        SharedPreferences prefs = sContext.getSharedPreferences("heytap_push", Context.MODE_PRIVATE);
        String id = prefs.getString("register_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("register_id", id).apply();
        }
        sRegisterId = id;
    }

    public static String getRegisterID() {
        return sRegisterId;
    }

    public static void unRegister() {
        if (sContext != null) {
            sContext.getSharedPreferences("heytap_push", Context.MODE_PRIVATE).edit().remove("register_id").apply();
        }
        sRegisterId = null;
    }
}
