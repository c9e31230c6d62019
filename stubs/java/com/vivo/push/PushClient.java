package com.vivo.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for vivo push's client: supported on vivo devices; initialize() needs the privacy
 * statement agreed; turnOnPush() then succeeds (state 0) and gives the device a reg id (made once,
 * then kept), which getRegId() answers. Callbacks come on the main thread.
 */
public class PushClient {

    @SuppressLint("StaticFieldLeak")
    private static PushClient sInstance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean initialized;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new PushClient(context.getApplicationContext());
        }
        return sInstance;
    }

    public boolean isSupport() {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.US);
        return maker.contains("vivo");
    }

    public void initialize(PushConfig config) throws VivoPushException {
        if (config == null || !config.agreePrivacyStatement) {
            throw new VivoPushException("privacy statement not agreed");
        }
        initialized = true;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("vivo_push", Context.MODE_PRIVATE);
    }

    public void turnOnPush(final IPushActionListener listener) {
        final int state;
        if (initialized) {
            if (prefs().getString("reg_id", null) == null) {
                // The reg id is a random UUID made on the device; vivo's client gets it by
                // registering with vivo's push service.
                prefs().edit().putString("reg_id", UUID.randomUUID().toString().replace("-", "")).apply();
            }
            state = 0;
        } else {
            state = 1;
        }
        handler.post(() -> listener.onStateChanged(state));
    }

    public void getRegId(final IPushQueryActionListener listener) {
        final String regId = prefs().getString("reg_id", null);
        handler.post(() -> {
            if (regId != null) {
                listener.onSuccess(regId);
            } else {
                listener.onFail(1);
            }
        });
    }
}
