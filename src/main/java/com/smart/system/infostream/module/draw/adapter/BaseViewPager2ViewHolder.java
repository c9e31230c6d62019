/*
 * Base ViewPager2 holder that tracks whether its page is the selected one and turns selection
 * changes into hook calls for subclasses. Changes arrive through processPageSelected, which
 * ignores repeats and then calls onPageSelected followed by onUserVisibleChanged. Visibility to
 * the user is simply equal to selection here.
 */
package com.smart.system.infostream.module.draw.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.ui.NewsCardParams;

/**
 * viewPager2Adapter使用
 */
public class BaseViewPager2ViewHolder<T> extends BaseViewHolder<T> {

    protected final NewsCardParams mNewsCardParams;
    protected boolean mPageSelected = false;//当前item是否被选中

    public BaseViewPager2ViewHolder(Context context, @NonNull View itemView, NewsCardParams newsCardParams) {
        super(context, itemView);
        mNewsCardParams = newsCardParams;
        // Stores the holder on its own view, so code holding only the View can reach the holder.
        itemView.setTag(this);
        DebugLogUtil.d(TAG, "new");
    }

    public boolean isPageSelected() {
        return mPageSelected;
    }


    public boolean isVisibleToUser() {
        return isPageSelected();
    }

    protected void onPageSelected(boolean selected, int preSelected, int currentSelected) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "onPageSelected: %d, %s fromPosition[%d]-->toPosition[%d] item:%s"
                    , getViewHolderPosition(), selected, preSelected, currentSelected, getItem());
        }
    }

    protected void onUserVisibleChanged(boolean isVisibleToUser) {
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    protected void refreshDebugMessage() {
    }

    /**
     * @return true表示已消费事件
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Acts only when the state flips, so repeated calls with the same flag fire no hooks. The flag
     * is set before the hooks run so they read the new value.
     */
    public final void processPageSelected(boolean selected, int preSelected, int currentSelected) {
        if (mPageSelected != selected) {
            mPageSelected = selected;
            onPageSelected(selected, preSelected, currentSelected);
            onUserVisibleChanged(selected);
        }
    }
}
