package com.umeng.message;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.entity.UMessage;
import com.umeng.message.tag.TagManager;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for Umeng push's PushAgent: register() gives the device token (made once, then kept in
 * SharedPreferences); a message given to {@link #dispatchMessage(UMessage)} goes to the registered
 * message handler; a vendor channel's token given to {@link #onThirdToken(String, String)} goes to
 * the third-token callback; clicks and dismissals of the shown notifications come back through a
 * broadcast to the notification click handler.
 */
public class PushAgent {

    static final String EXTRA_MESSAGE = "upush_message";

    @SuppressLint("StaticFieldLeak")
    private static PushAgent sInstance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TagManager tagManager;
    private String resourcePackageName;
    private int displayNotificationNumber;
    private UPushThirdTokenCallback thirdTokenCallback;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.context != app) {
            sInstance = new PushAgent(app);
        }
        return sInstance;
    }

    private PushAgent(Context context) {
        this.context = context;
        this.tagManager = new TagManager(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(clickAction(context));
        filter.addAction(dismissAction(context));
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                UMessage msg = parse(intent.getStringExtra(EXTRA_MESSAGE));
                if (msg == null) {
                    return;
                }
                if (dismissAction(ctx).equals(intent.getAction())) {
                    clickHandler.dismissNotification(ctx, msg);
                } else {
                    clickHandler.handleMessage(ctx, msg);
                }
            }
        };
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    static String clickAction(Context context) {
        return context.getPackageName() + ".upush.NOTIFICATION_CLICK";
    }

    static String dismissAction(Context context) {
        return context.getPackageName() + ".upush.NOTIFICATION_DISMISS";
    }

    static UMessage parse(String json) {
        try {
            return json != null ? new UMessage(new JSONObject(json)) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public void setResourcePackageName(String packageName) {
        this.resourcePackageName = packageName;
    }

    /** How many push notifications stay shown at once; 0 means no limit. */
    public void setDisplayNotificationNumber(int number) {
        this.displayNotificationNumber = number;
    }

    int getDisplayNotificationNumber() {
        return displayNotificationNumber;
    }

    public void setThirdTokenCallback(UPushThirdTokenCallback callback) {
        this.thirdTokenCallback = callback;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    /**
     * The device token here is a random 44-character string made on the device, and onFailure is
     * never called. The Umeng SDK gets the device token by registering with Umeng's servers and
     * reports a failed registration through onFailure.
     */
    public void register(final UPushRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("upush_agent", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
            prefs.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        handler.post(() -> callback.onSuccess(deviceToken));
    }

    /** A vendor channel (xiaomi, huawei, honor, ...) reports its token. */
    public void onThirdToken(final String type, final String token) {
        handler.post(() -> {
            if (thirdTokenCallback != null) {
                thirdTokenCallback.onToken(type, token);
            }
        });
    }

    /** A message arrives: notifications and custom messages go to the message handler. */
    public void dispatchMessage(final UMessage msg) {
        handler.post(() -> {
            if ("notification".equals(msg.display_type)) {
                messageHandler.dealWithNotificationMessage(context, msg);
            } else {
                messageHandler.dealWithCustomMessage(context, msg);
            }
        });
    }
}
