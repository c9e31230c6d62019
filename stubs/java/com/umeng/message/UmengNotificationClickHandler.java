package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * Stand-in for Umeng push's notification click handler: a click is routed by after_open to
 * launchApp (go_app), openUrl (go_url), openActivity (go_activity) or dealWithCustomAction
 * (go_custom, left to the subclass). The message's extra entries go into the started intent.
 */
public class UmengNotificationClickHandler {

    static final String TAG = "UPushClick";

    public void handleMessage(Context context, UMessage msg) {
        if ("go_app".equals(msg.after_open)) {
            launchApp(context, msg);
        } else if ("go_url".equals(msg.after_open)) {
            openUrl(context, msg);
        } else if ("go_activity".equals(msg.after_open)) {
            openActivity(context, msg);
        } else if ("go_custom".equals(msg.after_open)) {
            dealWithCustomAction(context, msg);
        } else {
            launchApp(context, msg);
        }
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    public void dismissNotification(Context context, UMessage msg) {
    }

    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.setPackage(null);
            start(context, intent, msg);
        }
    }

    public void openUrl(Context context, UMessage msg) {
        if (!TextUtils.isEmpty(msg.url)) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url.trim())), msg);
        }
    }

    public void openActivity(Context context, UMessage msg) {
        if (!TextUtils.isEmpty(msg.activity)) {
            Intent intent = new Intent();
            intent.setClassName(context, msg.activity.trim());
            start(context, intent, msg);
        }
    }

    private static void start(Context context, Intent intent, UMessage msg) {
        if (msg.extra != null) {
            for (Map.Entry<String, String> e : msg.extra.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "start " + intent + " failed: " + e);
        }
    }
}
