/*
 * Base RecyclerView holder that caches the item and position from the last bind and tracks attach
 * and recycle state in flags. Those flags change only when outside code calls the bind, attach,
 * detach and recycled hooks below. Click, exposure and custom events are forwarded, with the
 * cached item, position and view type, to an optional listener. A subclass overrides the hooks and
 * fires events through the protected notify methods.
 */
package com.smart.system.commonlib.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.util.LogUtils;

import java.util.Map;

/**
 * 基础的ViewHolder绑定类
 *
 * @param <T> item类型
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected String TAG;
    protected Context mContext;
    protected T mItem;
    protected int mPosition;

    protected OnRvItemEventListener mOnRvItemEventListener; // 设置列表的各类事件回调
    private boolean mIsViewAttachedToWindow;
    private boolean mIsViewRecycled;
    private BaseMultiItemAdapter mAdapter;

    public BaseViewHolder(Context context, @NonNull View itemView) {
        super(itemView);
        // The identity hash in hex separates log lines from different holders of the same
        // subclass, for example "FooHolder-1a2b3c".
        TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
        LogUtils.log(TAG, "itemView:" + itemView);
        this.mContext = context;
    }

    public BaseMultiItemAdapter getAdapter() {
        return mAdapter;
    }

    final public Context getContext() {
        return mContext;
    }

    final public T getItem() {
        return mItem;
    }

    /**
     * Returns the position passed to the last onBindViewHolder call, not a live adapter position.
     * It can be out of date after inserts or removes that happened without a rebind.
     */
    final public int getViewHolderPosition() {
        return mPosition;
    }

    /**
     * Only GONE counts as hidden; an INVISIBLE item view reports false.
     */
    public final boolean isHidden() {
        return itemView.getVisibility() == View.GONE;
    }

    final public boolean isViewAttachedToWindow() {
        return mIsViewAttachedToWindow;
    }

    final public boolean isViewRecycled() {
        return mIsViewRecycled;
    }

    /**
     * 发送自定义事件
     *
     * @param event  自定义类型的事件
     * @param extras（用于传递业务参数，用来收集信息）
     */
    final protected void notifyCustomEvent(String event, Map<String, Object> extras) {
        // Without a listener the event is dropped silently; extras may be null, as notifyItemClick
        // passes from onClick.
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onCustomEvent(event, itemView, getItem(), mPosition, getItemViewType(), extras);
        }
    }

    /**
     * 发送item点击事件
     *
     * @param extras（用于传递业务参数，用来收集信息）
     */
    final protected void notifyItemClick(Map<String, Object> extras) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(itemView, getItem(), mPosition, getItemViewType(), extras);
        }
    }

    /**
     * 发送item 曝光事件
     *
     * @param extras（用于传递业务参数，用来收集信息）
     */
    final protected void notifyItemExposure(Map<String, Object> extras) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(itemView, getItem(), mPosition, getItemViewType(), extras);
        }
    }

    /**
     * 绑定数据
     */
    public void onBindViewHolder(T item, int position) {
        // Subclasses that override this must call super, or getItem and getViewHolderPosition keep
        // returning the previous bind's values.
        mItem = item;
        mPosition = position;
        // Rebinding a reused holder clears the recycled flag that onViewRecycled set.
        mIsViewRecycled = false;
        LogUtils.logFormat(TAG, "onBindViewHolder position:%d, mIsViewAttachedToWindow[%s], itemView:%s r[%d,%d], %s", position, mIsViewAttachedToWindow, itemView, itemView.getTop(), itemView.getBottom(), item);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the item view itself are reported, with null extras; clicks routed here
        // from child views are ignored.
        if (v == itemView) {
            notifyItemClick(null);
        }
    }

    /**
     * Empty lifecycle hooks for subclasses to override; nothing in this class calls them.
     */
    public void onDestroy() {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    /**
     * 绑定到ViewHolder 的View 显示在窗口上时回调
     */
    public void onViewAttachedToWindow() {
        LogUtils.logFormat(TAG, "onViewAttachedToWindow position:%d", mPosition);
        mIsViewAttachedToWindow = true;
    }

    /**
     * 绑定到ViewHolder 的View 从窗口移除时回调
     */
    public void onViewDetachedFromWindow() {
        LogUtils.logFormat(TAG, "onViewDetachedFromWindow position:%d", mPosition);
        mIsViewAttachedToWindow = false;
    }

    /**
     * 绑定到ViewHolder 的View被回收时调用
     */
    public void onViewRecycled() {
        LogUtils.log(TAG, "onViewRecycled " + mItem + ", position:" + mPosition);
        // Stays true until the next onBindViewHolder.
        mIsViewRecycled = true;
    }

    /**
     * 设置adapter
     */
    public void setAdapter(BaseMultiItemAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * 设置列表交互事件回调
     */
    public void setOnRvItemEventListener(OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }
}
