/*
 * Holds one cache entry for ReusableDataHelper: the key it was stored under, the loaded data,
 * whether the entry may be reclaimed, whether a load is in flight, and the callbacks waiting for
 * that load.
 */
package com.smart.system.commonlib.recycler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 缓存数据，用于数据复用
 */
public class ReusableBean<R> {
    /**
     * ReusableDataHelper matches entries by reference to this object, so a lookup only finds the
     * entry when given the same key instance.
     */
    private final Object key;
    private R data;
    private boolean canRecycle = false;
    private boolean requesting = false;
    /**
     * Callbacks queued while a load is running; the helper runs them and then clears them when the
     * load reports back.
     */
    private List<ReusableCallback<R>> callbacks = new ArrayList<>();

    public ReusableBean(@NonNull Object key, R data){
        this.key = key;
        this.data = data;
    }

    public void addCallback(ReusableCallback<R> callback) {
        CommonUtils2.addIfAbsent(callbacks, callback);
    }

    public void clearCallbacks() {
        this.callbacks.clear();
    }

    public List<ReusableCallback<R>> getCallbacks() {
        // Returns the live list, not a copy, so the helper's clear and copy steps act on the
        // entry's own callbacks.
        return callbacks;
    }

    public @Nullable
    R getData() {
        return data;
    }

    public Object getKey() {
        return key;
    }

    public boolean isCanRecycle() {
        return canRecycle;
    }

    public boolean isRequesting() {
        return requesting;
    }

    public void setCanRecycle(boolean canRecycle) {
        this.canRecycle = canRecycle;
    }

    public void setData(@Nullable R data) {
        this.data = data;
    }

    public void setRequesting(boolean requesting) {
        this.requesting = requesting;
    }

    @Override
    public String toString() {
        return "ReusableBean{" +
                "key=" + key +
                ", data=" + data +
                ", canRecycle=" + canRecycle +
                ", requesting=" + requesting +
                ", callbacks=" + callbacks +
                '}';
    }
}
