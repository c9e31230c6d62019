/*
 * Stand-in for the Pangle (CSJ) ad SDK: start-up. An app id must be given; the callback answers on
 * the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdManager adManager;

    public static synchronized void init(Context context, final TTAdConfig config, final InitCallback callback) {
        final boolean ok = config != null && !TextUtils.isEmpty(config.getAppId());
        if (ok && adManager == null) {
            adManager = new TTAdManager(config);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (ok) {
                    callback.success();
                } else {
                    callback.fail(4000, "app id missing");
                }
            }
        });
    }

    /**
     * The SDK's manager; before init it serves loads that all fail.
     */
    public static synchronized TTAdManager getAdManager() {
        if (adManager == null) {
            return new TTAdManager(null);
        }
        return adManager;
    }
}
