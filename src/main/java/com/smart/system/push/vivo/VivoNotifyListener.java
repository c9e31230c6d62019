package com.smart.system.push.vivo;

import android.content.Intent;
import android.text.TextUtils;

import com.smart.system.push.log.PushLog;
import com.taobao.agoo.BaseNotifyClickActivity;

/**
 * Reads the push message of a vivo notification click: the vivo channel delivers it as JSON in
 * the intent extra {@link #EXTRA_MESSAGE}.
 */
public class VivoNotifyListener implements BaseNotifyClickActivity.INotifyListener {

    public static final String EXTRA_MESSAGE = "vivo_push_message";

    @Override
    public String parseMsgFromIntent(Intent intent) {
        String msg = intent != null ? intent.getStringExtra(EXTRA_MESSAGE) : null;
        if (!TextUtils.isEmpty(msg)) {
            PushLog.log(VivoRegister.TAG, "parseMsgFromIntent " + msg);
            return msg;
        }
        return null;
    }
}
