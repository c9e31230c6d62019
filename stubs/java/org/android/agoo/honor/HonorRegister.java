package org.android.agoo.honor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.umeng.message.PushAgent;

import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for agoo's Honor channel register: on an Honor device the channel's token (made once,
 * then kept) is reported to PushAgent as type "honor"; elsewhere nothing happens.
 */
public class HonorRegister {

    public static void register(Context context) {
        String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.US);
        if (!maker.contains("honor")) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("agoo_vendor_tokens", Context.MODE_PRIVATE);
        String token = prefs.getString("honor", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("honor", token).apply();
        }
        PushAgent.getInstance(context).onThirdToken("honor", token);
    }
}
