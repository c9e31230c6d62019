package com.smart.system.commonlib;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * A callback with one value. As a Runnable (posted to a view or handler) it calls back with the
 * value given to setArg, null by default. Extras carry side information along.
 */
public abstract class Callback2<T> implements Runnable {

    @Nullable
    private T arg;
    @Nullable
    private Map<String, Object> extras;

    public abstract void call(@Nullable T value);

    @Override
    public void run() {
        call(arg);
    }

    /**
     * Sets the value run() calls back with; returns this, to be posted.
     */
    public Callback2<T> setArg(@Nullable T arg) {
        this.arg = arg;
        return this;
    }

    public Callback2<T> putExtra(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
        return this;
    }

    /**
     * Calls back on the current thread; a null callback is skipped.
     */
    public static <T> void call(@Nullable Callback2<T> callback, @Nullable T value) {
        if (callback != null) {
            callback.call(value);
        }
    }

    /**
     * Calls back on the handler's thread: at once when already on it (or with no handler),
     * otherwise posted.
     */
    public static <T> void call(@Nullable Handler handler, @Nullable final Callback2<T> callback, @Nullable final T value) {
        if (callback == null) {
            return;
        }
        if (handler == null || handler.getLooper() == Looper.myLooper()) {
            callback.call(value);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.call(value);
                }
            });
        }
    }
}
