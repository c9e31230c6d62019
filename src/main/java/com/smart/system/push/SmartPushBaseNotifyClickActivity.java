package com.smart.system.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.smart.system.push.log.PushLog;

/**
 * Target of a click on an own-channel push notification: reads the message from the intent and
 * hands it to {@link #onMessage(SmartPushMessage)} (null when the intent carries none).
 */
public class SmartPushBaseNotifyClickActivity extends Activity {

    static final String TAG = "SmartPushNotifyClick";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatchIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        dispatchIntent(intent);
    }

    private void dispatchIntent(Intent intent) {
        onMessage(SmartPushMessage.fromIntent(intent));
    }

    protected void onMessage(@Nullable SmartPushMessage msg) {
        PushLog.logFormat(TAG, "onMessage %s", msg);
    }
}
