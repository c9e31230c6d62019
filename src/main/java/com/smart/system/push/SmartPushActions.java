/*
 * Each public method builds an intent for one after_open action of a SmartPushMessage and adds
 * FLAG_ACTIVITY_NEW_TASK. It then hands the intent to start, which logs and swallows any failure
 * to launch.
 */
package com.smart.system.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.smart.system.push.log.PushLog;

import java.util.Map;

/**
 * The after_open actions of the own push channel: open an activity, launch the app, open a URL.
 * The message's extra entries go into the started intent.
 */
public class SmartPushActions {

    static final String TAG = "SmartPushActions";

    public static void openActivity(Context context, SmartPushMessage msg) {
        // A null or blank activity name does nothing. The name is trimmed and resolved inside the
        // caller's own package.
        if (msg.activity != null && !TextUtils.isEmpty(msg.activity.trim())) {
            Intent intent = new Intent();
            putExtras(intent, msg);
            intent.setClassName(context, msg.activity.trim());
            // NEW_TASK lets startActivity work when the given context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            start(context, intent);
        }
    }

    public static void launchApp(Context context, SmartPushMessage msg) {
        // When there is no launcher intent for this package, the action is skipped without a log.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent != null) {
            // Clears the package restriction of the launcher intent before extras and flags are
            // added.
            launchIntent.setPackage(null);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            putExtras(launchIntent, msg);
            start(context, launchIntent);
        }
    }

    public static void openUrl(Context context, SmartPushMessage msg) {
        if (msg.url != null && !TextUtils.isEmpty(msg.url.trim())) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url.trim()));
            putExtras(web, msg);
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            start(context, web);
        }
    }

    private static void start(Context context, Intent intent) {
        try {
            // Failures such as no matching activity are only logged, so a bad message never throws
            // to the caller.
            context.startActivity(intent);
        } catch (Exception e) {
            PushLog.log(TAG, "start err " + e);
        }
    }

    private static void putExtras(Intent intent, SmartPushMessage msg) {
        if (msg.extra == null) {
            return;
        }
        for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
            // Entries with a null key are skipped; values are put as String extras, null included.
            if (entry.getKey() != null) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
    }
}
