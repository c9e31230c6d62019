/*
 * Caches objects of type R per key, creating them through the subclass's newData and freeing them
 * through destroy(R). A caller fetches with getData, marks the entry recyclable with recycle once
 * it stops using it, or frees it at once with remove; recyclable entries beyond the configured
 * count are freed after new data is added. The async getData shares one in-flight load among all
 * callers for the same key and calls each of their callbacks when it completes. After destroy(),
 * the async path does nothing and late results are freed rather than cached.
 */
package com.smart.system.commonlib.recycler;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 数据复用，用于在缓存数量的限制
 */
public abstract class ReusableDataHelper<T, R> {
    protected String TAG = "RvDataReusableHelper";
    private int mMaxCount = Integer.MAX_VALUE;
    private boolean mIsDestroyed = false;
    private ArrayList<ReusableBean<R>> mData = new ArrayList<>();

    public ReusableDataHelper() {
        this(Integer.MAX_VALUE);
    }

    public ReusableDataHelper(int maxCount) {
        // Zero or negative counts mean no limit, which turns destroyRecycled into a no-op.
        this.mMaxCount = maxCount > 0 ? maxCount : Integer.MAX_VALUE;
    }

    /**
     * 销毁未复用的缓存
     */
    private void destroyRecycled() {
        if (mMaxCount == Integer.MAX_VALUE || mMaxCount == 0) {
            return;
        }
        int size = mData.size();
        LogUtils.logFormat(TAG, "destroyRecycled <start> 缓存剩余：%d", mData.size());
        int removeCount = 0;

        // Walks from newest to oldest, so the newest mMaxCount recyclable entries survive; e.g.
        // with mMaxCount 2 and recyclable entries at indexes 0 to 3, indexes 3 and 2 are kept and
        // 1 and 0 are freed. Entries still in use are never counted.
        for (int i = size - 1; i >= 0; i--) {
            ReusableBean<R> reusableBean = mData.get(i);
            if (reusableBean.isCanRecycle()) {
                ++removeCount;
                if (removeCount > mMaxCount) {
                    mData.remove(i);
                    LogUtils.logFormat(TAG, "destroyRecycled 释放资源：%s", reusableBean);
                    if (reusableBean.getData() != null) {
                        destroy(reusableBean.getData());
                    }
                }
            }
        }
        LogUtils.logFormat(TAG, "destroyRecycled <end> 缓存剩余：%d", mData.size());
    }

    /**
     * 根据键查找数据
     */
    private ReusableBean<R> findDataByKey(Object key) {
        for (int i = mData.size() - 1; i >= 0; i--) {
            ReusableBean<R> bean = mData.get(i);
            // Identity comparison: an equal but distinct key object is not found.
            if (bean.getKey() == key) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 释放数据
     */
    protected abstract void destroy(@NonNull R data);

    /**
     * 创建新的对象
     */
    protected R newData(Context context, T params, Object key) {
        return null;
    }

    /**
     * Must eventually call the callback, with null on failure, or the entry stays marked as
     * requesting and later callers for that key only queue up.
     */
    protected abstract void newData(Context context, T params, Object key, Callback2<R> callback);

    /**
     * 销毁所有
     */
    public void destroy() {
        LogUtils.log(TAG, "destroy 缓存剩余：" + mData.size());
        mIsDestroyed = true;
        for (int i = mData.size() - 1; i >= 0; i--) {
            ReusableBean<R> dataRecycled = mData.get(i);
            if (dataRecycled.getData() != null) {
                destroy(dataRecycled.getData());
            }
        }
        mData.clear();
    }

    /**
     * 根据(key, params)获取数据
     */
    public R getData(Context context, T params, Object key) {
        ReusableBean<R> bean = findDataByKey(key);
        LogUtils.logFormat(TAG, "getData params:%s, key:%s, 缓存数据:%s", params, Integer.toHexString(key.hashCode()), bean);
        if (bean != null) {
            // Fetching an entry again takes it back out of the recyclable pool.
            bean.setCanRecycle(false);
            return bean.getData();
        }
        R r = newData(context, params, key);
        mData.add(new ReusableBean<>(key, r));
        // Trimming happens only here and after an async load succeeds, so recycle() alone never
        // frees anything.
        destroyRecycled();
        return r;
    }

    /**
     * 标记数据可回收
     */
    public void recycle(Object key) {
        ReusableBean<R> bean = findDataByKey(key);
        if (bean != null) {
            bean.setCanRecycle(true);
        }
    }

    /**
     * 移除数据和资源
     */
    public void remove(Object key) {
        ReusableBean<R> bean = findDataByKey(key);
        LogUtils.logFormat(TAG, "remove %s", bean);
        if (bean != null) {
            mData.remove(bean);
            if (bean.getData() != null) {
                destroy(bean.getData());
            }
        }
    }

    public void getData(Context context, T params, Object key, ReusableCallback<R> callback) {
        // Once destroyed, the callback is never called.
        if (mIsDestroyed) {
            LogUtils.log(TAG, "getValue isDestroyed % return");
            return;
        }

        ReusableBean<R> bean = findDataByKey(key);
        LogUtils.logFormat(TAG, "getData params:%s, key:%s, 缓存数据:%s", params, Integer.toHexString(key.hashCode()), bean);
        if (bean != null) {
            bean.setCanRecycle(false);
            if (bean.getData() != null) {
                if (callback != null) {
                    callback.call(key, bean.getData());
                }
                return;
            }
        } else {
            // A placeholder entry with null data reserves the key while the load runs.
            bean = new ReusableBean<>(key, null);
            mData.add(bean);
        }

        ReusableBean<R> current = bean;
        // A null callback is not stored (addCallback skips it).
        current.addCallback(callback);

        // A load for this key is already running; the callback just added will be served when it
        // completes.
        if (current.isRequesting()) {
            return;
        }

        current.setRequesting(true);
        newData(context, params, key, new Callback2<R>() {
            @Override
            public void call(@Nullable R r) {
                current.setRequesting(false);

                if (!mIsDestroyed) {
                    // Iterates over a copy so a callback that adds to the entry's list does not
                    // disturb this loop.
                    List<ReusableCallback<R>> callbacks = new ArrayList<>(current.getCallbacks());
                    for (int i = 0; i < callbacks.size(); i++) {
                        callbacks.get(i).call(key, r);
                    }
                    callbacks.clear();

                    if (r != null) {
                        // Data is stored after the callbacks run, and only when non-null; a null
                        // result leaves the placeholder, so the next getData for that key loads
                        // again.
                        current.setData(r);
                        destroyRecycled();
                    }
                } else if (r != null) {
                    // Results that arrive after destroy() are freed instead of cached, since the
                    // cache has already been cleared.
                    destroy(r);
                }

                // Drops every queued callback, including any added during dispatch.
                current.clearCallbacks();

            }
        });
    }
}
