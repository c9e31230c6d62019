package com.taobao.agoo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for agoo's notify-click activity: the target of a click on a vendor-channel
 * notification. The registered vendor listeners are asked, in turn, for the message JSON that the
 * intent carries; without one the intent's own "body" extra is used. The message comes to
 * {@link #onMessage(Intent)} as an intent with the JSON in {@link #EXTRA_BODY}.
 */
public class BaseNotifyClickActivity extends Activity {

    public static final String EXTRA_BODY = "body";

    public interface INotifyListener {
        /** The message JSON this vendor's click intent carries, or null if it is not one. */
        String parseMsgFromIntent(Intent intent);
    }

    private static final List<INotifyListener> sListeners = new CopyOnWriteArrayList<>();

    public static void addNotifyListener(INotifyListener listener) {
        for (INotifyListener l : sListeners) {
            if (l.getClass() == listener.getClass()) {
                return;
            }
        }
        sListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String body = null;
        for (INotifyListener l : sListeners) {
            body = l.parseMsgFromIntent(intent);
            if (body != null) {
                break;
            }
        }
        if (body == null) {
            body = intent.getStringExtra(EXTRA_BODY);
        }
        Intent msgIntent = new Intent();
        msgIntent.putExtra(EXTRA_BODY, body);
        onMessage(msgIntent);
    }

    protected void onMessage(Intent intent) {
    }
}
