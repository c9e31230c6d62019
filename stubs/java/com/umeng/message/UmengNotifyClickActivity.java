package com.umeng.message;

import android.content.Intent;

import com.taobao.agoo.BaseNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * Stand-in for Umeng push's vendor-channel click activity: turns the message that the click
 * intent carries into a UMessage and hands it to {@link #onMessage(UMessage)}.
 */
public class UmengNotifyClickActivity extends BaseNotifyClickActivity {

    @Override
    protected void onMessage(Intent intent) {
        UMessage msg = null;
        try {
            msg = new UMessage(new JSONObject(intent.getStringExtra(EXTRA_BODY)));
        } catch (Exception e) {
            // not a push message
        }
        onMessage(msg);
    }

    protected void onMessage(UMessage msg) {
    }
}
