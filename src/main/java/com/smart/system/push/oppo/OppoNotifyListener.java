package com.smart.system.push.oppo;

import android.content.Intent;
import android.text.TextUtils;

import com.smart.system.push.log.PushLog;
import com.taobao.agoo.BaseNotifyClickActivity;

/**
 * Reads the push message of an OPPO notification click: the OPPO channel delivers it as JSON in
 * the intent extra {@link #EXTRA_MESSAGE}.
 */
public class OppoNotifyListener implements BaseNotifyClickActivity.INotifyListener {

    public static final String EXTRA_MESSAGE = "oppo_push_message";

    @Override
    public String parseMsgFromIntent(Intent intent) {
        String msg = intent != null ? intent.getStringExtra(EXTRA_MESSAGE) : null;
        if (!TextUtils.isEmpty(msg)) {
            PushLog.log(OppoRegister.TAG, "parseMsgFromIntent " + msg);
            return msg;
        }
        return null;
    }
}
