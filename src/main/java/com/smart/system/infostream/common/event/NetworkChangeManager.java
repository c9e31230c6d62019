package com.smart.system.infostream.common.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the connectivity broadcast once registered and tells each listener whether the
 * network is available.
 */
public class NetworkChangeManager {
    private static final String TAG = "NetworkChangeManager";
    private static volatile NetworkChangeManager sInstance;

    private final List<NetworkChangeListener> mListeners = new ArrayList<>();
    private boolean mRegistered;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                boolean available = NetWorkUtils.isNetworkAvailable(context);
                DebugLogUtil.d(TAG, "onReceive available:%s", available);
                List<NetworkChangeListener> listeners;
                synchronized (mListeners) {
                    listeners = new ArrayList<>(mListeners);
                }
                for (NetworkChangeListener listener : listeners) {
                    listener.onNetworkStateChange(context, available);
                }
            }
        }
    };

    private NetworkChangeManager() {
    }

    public static NetworkChangeManager getInstance() {
        if (sInstance == null) {
            synchronized (NetworkChangeManager.class) {
                if (sInstance == null) {
                    sInstance = new NetworkChangeManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void registerNetworkReceiver(Context context) {
        if (mRegistered) {
            return;
        }
        context.getApplicationContext().registerReceiver(mReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mRegistered = true;
    }

    public void addNetworkChangeListener(NetworkChangeListener listener) {
        synchronized (mListeners) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }
}
