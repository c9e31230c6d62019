/*
 * Fans out the system's once-a-minute time tick broadcast to in-app listeners through one eagerly
 * created shared instance. `register` must be called once with the Application before any listener
 * is notified. Listeners added before or after registration all receive each tick through
 * `notifyTimeTick`.
 */
package com.smart.app.jijia.xin.todayVideo;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.smart.app.jijia.xin.todayVideo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ACTION_TIME_TICK（分钟变更广播）统一管理
 */
public class TimeChangedManager {
    /**
     * Created at class load, so `getInstance` never returns null and needs no locking.
     */
    private static TimeChangedManager instance = new TimeChangedManager();
    private boolean registered = false;

    private TimeChangedManager() {

    }

    private List<OnTimeChangedListener> listeners = new ArrayList<>();

    public static TimeChangedManager getInstance() {
        return instance;
    }

    private void notifyTimeTick() {
        if (!AppUtils.isEmpty(listeners)) {
            // Walking the list from the end lets a listener remove itself inside `onTimeChanged`
            // without shifting an entry that has not been notified yet.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                listeners.get(i).onTimeChanged();
            }
        }
    }

    public void addListener(OnTimeChangedListener listener) {
        AppUtils.addToList(listeners, listener);

    }

    public void register(Application context) {
        // Repeated calls are no-ops, so the receiver is registered at most once per process. It is
        // tied to the Application context, so it lives as long as the process.
        if (registered) {
            return;
        }
        registered = true;
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    DebugLogUtil.debug("TimeChangedManager", "onReceive ACTION_TIME_TICK");
                    notifyTimeTick();
                }
            }
        }, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    public void removeListener(OnTimeChangedListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public interface OnTimeChangedListener {
        void onTimeChanged();
    }
}
