/*
 * Static holder for the module's context and config, which AdWebView reads. init keeps the
 * application context when there is one, so no activity is held, and replaces the config only when
 * one is passed. Before any init, getContext returns null and getConfig returns the builder's
 * default, with show-when-locked off.
 */
package com.smart.system.webview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Entry of the webview module: holds the application context and the config the web views read.
 */
public final class AdWebViewSdk {

    @Nullable
    private static Context sContext;
    @NonNull
    private static WebPlusConfig sConfig = new WebPlusConfig.Builder().build();

    private AdWebViewSdk() {
    }

    public static void init(@NonNull Context context, @Nullable WebPlusConfig config) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (config != null) {
            sConfig = config;
        }
    }

    public static boolean isInited() {
        return sContext != null;
    }

    @Nullable
    public static Context getContext() {
        return sContext;
    }

    @NonNull
    public static WebPlusConfig getConfig() {
        return sConfig;
    }
}
