/* Stand-in for the GDT (YLH) ad SDK: start-up with the app id. */
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

public class GDTAdSdk {
    private static String appId;

    public static synchronized void init(Context context, String id) {
        if (!TextUtils.isEmpty(id)) {
            appId = id;
        }
    }

    public static synchronized boolean isStarted() {
        return appId != null;
    }
}
