package com.smart.system.commonlib.network;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.analysis.AnalysisReporter;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.commonlib.data.PrefsStore;
import com.smart.system.commonlib.util.DigestUtils;

import okhttp3.Response;

/**
 * The "Rss" request signature. A server may hand out a signing key in the "Rss" header of any
 * answer; it is kept and each request is signed as MD5("package&uid&t&key"). When the server
 * rejects a signature (code 1003) RetryInterceptor signs again with the key the rejecting answer
 * brought.
 */
public class RssHelper {

    private static final String KEY_RSS = "rss_key";

    public static String buildRss(Context context, @Nullable String uid, @Nullable String t) {
        String key = context == null ? null : PrefsStore.getInstance().getString3(context, KEY_RSS, null);
        String pkg = context == null ? "" : context.getPackageName();
        return DigestUtils.hexDigest(pkg + "&" + (uid == null ? "" : uid) + "&" + (t == null ? "" : t) + "&" + (key == null ? "" : key));
    }

    /**
     * Keeps the signing key the answer carries, if any.
     */
    public static void saveRss(Context context, @Nullable Response response) {
        if (context == null || response == null) {
            return;
        }
        String key = response.header("Rss");
        if (!TextUtils.isEmpty(key)) {
            PrefsStore.getInstance().putString3(context, KEY_RSS, key);
        }
    }

    /**
     * Reports an answer whose body is empty or not JSON ("json_error"), with the first 200
     * characters of the body.
     */
    public static void reportJsonError(@Nullable String jsonText, String path, @Nullable String exceptionClass, @Nullable String exceptionMessage) {
        String text = jsonText == null ? "" : jsonText;
        if (text.length() > 200) {
            text = text.substring(0, 200);
        }
        AnalysisReporter.onEvent(com.smart.system.commonlib.AppContextHolder.getContext(), "json_error", DataMap.get()
                .append("path", path)
                .append("body", text)
                .append("exception", exceptionClass)
                .append("message", exceptionMessage));
    }
}
