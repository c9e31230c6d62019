package com.smart.system.infostream.newscard;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A Runnable that carries one value, so a result from a worker thread can be posted to a Handler
 * and delivered to call() there.
 */
public abstract class FnRunnable<T> implements Runnable {
    private T mValue;

    public FnRunnable<T> setValue(T value) {
        mValue = value;
        return this;
    }

    @Override
    public final void run() {
        call(mValue);
    }

    protected abstract void call(@NonNull T value);

    /**
     * Delivers the value on the calling thread; a null callback is ignored.
     */
    public static <T> void invoke(@Nullable FnRunnable<T> callback, T value) {
        if (callback != null) {
            callback.setValue(value).run();
        }
    }

    /**
     * Delivers the value through the handler; a null callback is ignored.
     */
    public static <T> void invoke(Handler handler, @Nullable FnRunnable<T> callback, T value) {
        if (callback != null) {
            handler.post(callback.setValue(value));
        }
    }
}
