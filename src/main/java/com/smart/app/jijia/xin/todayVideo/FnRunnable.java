/*
 * Runnable that carries one value: setValue stores it and returns this for chaining, and run
 * passes it, possibly null, to onResult.
 */
package com.smart.app.jijia.xin.todayVideo;

import android.support.annotation.Nullable;

public abstract class FnRunnable<T> implements Runnable {
    private T value;

    public FnRunnable<T> setValue(T value) {
        this.value = value;
        return this;
    }

    @Override
    public void run() {
        onResult(value);
    }

    public abstract void onResult(@Nullable T value);
}
