package org.android.agoo.xiaomi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.PushAgent;

import java.util.UUID;

/**
 * Stand-in for agoo's Xiaomi channel register: with an app id and key, the channel's token
 * (made once, then kept) is reported to PushAgent as type "xiaomi".
 */
public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Log.w("MiPushRegistar", "register: missing app id or key");
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("agoo_vendor_tokens", Context.MODE_PRIVATE);
        String token = prefs.getString("xiaomi", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("xiaomi", token).apply();
        }
        PushAgent.getInstance(context).onThirdToken("xiaomi", token);
    }
}
