package org.android.agoo.huawei;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.PushAgent;

import java.util.UUID;

/**
 * Stand-in for agoo's Huawei channel register: the channel's token (made once, then kept) is
 * reported to PushAgent as type "huawei".
 */
public class HuaWeiRegister {

    public static void register(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("agoo_vendor_tokens", Context.MODE_PRIVATE);
        String token = prefs.getString("huawei", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("huawei", token).apply();
        }
        PushAgent.getInstance(context).onThirdToken("huawei", token);
    }
}
