package com.smart.system.commonlib.util;

import android.content.Context;
import android.text.TextUtils;

import com.smart.system.commonlib.AppUtils;

/**
 * The User-Agent the common library's requests send: the system's HTTP agent followed by the app's
 * package and version, e.g. "Dalvik/2.1.0 (Linux; ...) com.example/1.2.0".
 */
public class UserAgentUtils {

    private static String sUserAgent;

    public static String getUserAgent(Context context) {
        if (sUserAgent == null && context != null) {
            String agent = System.getProperty("http.agent");
            String app = context.getPackageName() + "/" + AppUtils.getVersionName(context);
            sUserAgent = TextUtils.isEmpty(agent) ? app : agent + " " + app;
        }
        return sUserAgent;
    }
}
