package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for OPPO (Heytap) push: supported on OPPO, realme and OnePlus devices; register() with
 * an app key and secret gives the device a register id (made once, then kept) and answers it to the
 * callback's onRegister on the main thread (without init or keys, an error code);
 * unRegister() drops it.
 */
public class HeytapPushManager {

    private static final int ERROR_PARAMS = -2;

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
        Handler handler = new Handler(Looper.getMainLooper());
        if (sContext == null || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            handler.post(() -> callback.onRegister(ERROR_PARAMS, null));
            return;
        }
        SharedPreferences prefs = sContext.getSharedPreferences("heytap_push", Context.MODE_PRIVATE);
        String id = prefs.getString("register_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("register_id", id).apply();
        }
        sRegisterId = id;
        final String registerId = id;
        handler.post(() -> callback.onRegister(0, registerId));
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
