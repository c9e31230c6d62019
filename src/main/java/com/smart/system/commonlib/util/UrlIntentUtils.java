package com.smart.system.commonlib.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;

/**
 * Opens URLs and deep links as activities, and describes intents for logs.
 */
public class UrlIntentUtils {

    /**
     * Parses the URL (a deep link, an intent: URI or a web address) and starts the activity that
     * handles it; false when the URL is empty or unparsable, nothing handles it, or the start fails.
     */
    public static boolean openUri(Context context, @Nullable String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = CommonUtils2.parseIntentUri(url);
        if (intent == null || !CommonUtils2.hasActivityToHandle(context, intent)) {
            LogUtils.log("UrlIntentUtils", "openUri no handler for " + url);
            return false;
        }
        return CommonUtils2.startActivity(context, intent);
    }

    public static boolean openUrl(Context context, @Nullable String url) {
        return openUri(context, url);
    }

    public static String describeIntent(@Nullable Intent intent) {
        if (intent == null) {
            return "null";
        }
        return "Intent{action=" + intent.getAction() + ", data=" + intent.getDataString()
                + ", component=" + intent.getComponent() + ", flags=" + CommonUtils2.describeIntentFlags(intent)
                + ", extras=" + intent.getExtras() + "}";
    }
}
