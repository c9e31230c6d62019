/*
 * Starts the Pangle SDK once and tracks its state as None, then Initializing, then Success or
 * Failed. Listeners that arrive during a start are queued and all hear the result together in
 * finish. init and finish lock the same class monitor, so the state and the queue change together.
 * After a Failed start, the next init begins a fresh attempt.
 */
package com.smart.system.advertisement.TTADPackage;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.ArrayList;
import java.util.List;

import log.AdLogger;

/**
 * Starts the Pangle (CSJ) SDK once per process and hands out its TTAdManager.
 */
public class TTAdManagerHolder {

    public enum InitState {
        None, Initializing, Success, Failed
    }

    public interface TTInitSDkListener {
        void initComplete(boolean success, int networkId);
    }

    private static final TTAdManagerHolder INSTANCE = new TTAdManagerHolder();
    /**
     * Reported unchanged to every listener with each result.
     */
    private static final int NETWORK_ID = 15;

    /**
     * Read by getInitState without the lock, so a reader may briefly see an older state.
     */
    private InitState initState = InitState.None;
    private final List<TTInitSDkListener> waiting = new ArrayList<>();

    public static TTAdManagerHolder getInstance() {
        return INSTANCE;
    }

    public InitState getInitState() {
        return initState;
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Starts the SDK with the app id of the config; the listener hears when it is ready (at once
     * when it already is).
     */
    public static synchronized void init(Context context, String appId, String appName, TTInitSDkListener listener) {
        final TTAdManagerHolder holder = INSTANCE;
        // Once started, a listener is answered at once and is never queued.
        if (holder.initState == InitState.Success) {
            if (listener != null) {
                listener.initComplete(true, NETWORK_ID);
            }
            return;
        }
        // Queued before the Initializing check, so a caller that arrives mid-start still hears the
        // result.
        if (listener != null) {
            holder.waiting.add(listener);
        }
        // A start is already running; this call's appId and appName are ignored.
        if (holder.initState == InitState.Initializing) {
            return;
        }
        // Reached from None or Failed, so a failed start is retried here.
        holder.initState = InitState.Initializing;
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId)
                .appName(appName)
                .build();
        // Java locks are reentrant, so even a callback that fires on this thread inside init can
        // enter finish's lock.
        TTAdSdk.init(context.getApplicationContext(), config, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                AdLogger.e("TTAdManagerHolder", "init success");
                holder.finish(InitState.Success);
            }

            @Override
            public void fail(int code, String msg) {
                AdLogger.e("TTAdManagerHolder", "init fail " + code + " " + msg);
                holder.finish(InitState.Failed);
            }
        });
    }

    private void finish(InitState state) {
        List<TTInitSDkListener> listeners;
        // Copying and clearing under the lock makes each queued listener hear exactly one result.
        synchronized (TTAdManagerHolder.class) {
            initState = state;
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        // Listeners run outside the lock. For example, if two callers waited and the start failed,
        // both get false and the queue is empty. A listener that calls init again then starts a
        // new attempt instead of blocking.
        for (TTInitSDkListener l : listeners) {
            l.initComplete(state == InitState.Success, NETWORK_ID);
        }
    }
}
