package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.umeng.message.entity.UMessage;

import java.util.ArrayDeque;

/**
 * Stand-in for Umeng push's message handler: a notification message is shown with
 * {@link #getNotification}; its click and dismissal go back to PushAgent's click handler.
 * A custom (non-notification) message is left to the subclass.
 */
public class UmengMessageHandler {

    private static final String CHANNEL_ID = "upush_default";
    private static final ArrayDeque<Integer> sShownIds = new ArrayDeque<>();

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        if (notification == null) {
            return;
        }
        int id = msg.msg_id != null ? msg.msg_id.hashCode() : (int) System.currentTimeMillis();
        notification.contentIntent = broadcast(context, PushAgent.clickAction(context), id, msg);
        notification.deleteIntent = broadcast(context, PushAgent.dismissAction(context), id, msg);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(id, notification);
        synchronized (sShownIds) {
            sShownIds.remove(id);
            sShownIds.addLast(id);
            int limit = PushAgent.getInstance(context).getDisplayNotificationNumber();
            while (limit > 0 && sShownIds.size() > limit) {
                nm.cancel(sShownIds.removeFirst());
            }
        }
    }

    public Notification getNotification(Context context, UMessage msg) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat)
                .setAutoCancel(true)
                .build();
    }

    private static PendingIntent broadcast(Context context, String action, int id, UMessage msg) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        intent.putExtra(PushAgent.EXTRA_MESSAGE, msg.getRaw().toString());
        return PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
