/*
 * Stand-in for the TopOn (AnyThink) SDK: the SDK's start. It keeps the app id and key it was
 * started with; the stand-in loaders answer with an error until it was started with an app id.
 */
package com.anythink.core.api;

import android.content.Context;
import android.text.TextUtils;

public class ATSDK {

    private static String appId;
    private static String appKey;
    private static boolean networkLogDebug;

    public static synchronized void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }

    public static synchronized boolean isInited() {
        return !TextUtils.isEmpty(appId);
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static void integrationChecking(Context context) {
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }
}
