/*
 * Keeps a visible-to-user flag on a list item holder. Outside code sets it through
 * setUserVisibleHint, and subclasses hear about it through onUserVisibleChanged; detach and
 * recycle clear it without a callback.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.debug.DebugLogUtil;

public class BaseViewHolderStrictVisibleAble<T> extends com.smart.system.commonlib.widget.BaseViewHolder<T> {
    private boolean mIsVisibleToUser = false;

    public BaseViewHolderStrictVisibleAble(Context context, @NonNull View itemView) {
        super(context, itemView);
        // Lets code that holds only the item view get back to this holder.
        itemView.setTag(this);
    }

    public final boolean isVisibleToUser() {
        return mIsVisibleToUser;
    }

    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        DebugLogUtil.d(TAG, "onUserVisibleChanged %s", isVisibleToUser);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();

        // Reset silently, so after the view is reattached a hint of true fires the callback again.
        mIsVisibleToUser = false;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();

        mIsVisibleToUser = false;
    }

    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Repeated hints are dropped: the sequence true, true, false calls onUserVisibleChanged
        // twice, not three times.
        if (isVisibleToUser != mIsVisibleToUser) {
            mIsVisibleToUser = isVisibleToUser;
            onUserVisibleChanged(isVisibleToUser);
        }
    }
}
