package com.smart.system.commonlib.module.ad;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Hands the lifecycle of each activity (fed by ActivityLifecycleManager) to the ads shown in it:
 * an ad registers a listener for its activity, is paused and resumed with it, and is released
 * and forgotten when the activity is destroyed.
 */
public class AdLifecycleManager2 {

    public interface AdLifecycleListener {
        void onResume();

        void onPause();

        void onDestroy();
    }

    private static final AdLifecycleManager2 INSTANCE = new AdLifecycleManager2();

    private final WeakHashMap<Activity, List<AdLifecycleListener>> listeners = new WeakHashMap<>();

    public static AdLifecycleManager2 getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Activity activity, AdLifecycleListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        List<AdLifecycleListener> list = listeners.get(activity);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(activity, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    private synchronized List<AdLifecycleListener> copyOf(Activity activity) {
        List<AdLifecycleListener> list = listeners.get(activity);
        return list == null ? new ArrayList<AdLifecycleListener>() : new ArrayList<>(list);
    }

    public void onActivityResumed(Activity activity) {
        for (AdLifecycleListener l : copyOf(activity)) {
            l.onResume();
        }
    }

    public void onActivityPaused(Activity activity) {
        for (AdLifecycleListener l : copyOf(activity)) {
            l.onPause();
        }
    }

    public void onActivityDestroyed(Activity activity) {
        List<AdLifecycleListener> list;
        synchronized (this) {
            list = listeners.remove(activity);
        }
        if (list != null) {
            for (AdLifecycleListener l : list) {
                l.onDestroy();
            }
        }
    }
}
