/*
 * Base list-row holder that stores the channel and card params and supplies do-nothing defaults
 * for the IViewHolderHandle focus hooks, clicks and voice support, which subclasses override. Each
 * bind ends by refreshing the debug text drawn on the row.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.ui.IViewHolderHandle;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.widget.IDebugMsgLayout;

public class BaseViewHolder<T> extends BaseViewHolderStrictVisibleAble<T> implements IViewHolderHandle {
    protected final NewsCardParams mNewsCardParams;
    protected final MultiChannel mMultiChannel;

    public BaseViewHolder(Context context, @NonNull View itemView, MultiChannel multiChannel, NewsCardParams newsCardParams) {
        super(context, itemView);
        mNewsCardParams = newsCardParams;
        mMultiChannel = multiChannel;
    }

    /**
     * By default the holder never claims focus, refuses focus grants and never reports work as
     * running.
     */
    @Override
    public boolean onInterceptFocus() {
        return false;
    }

    @Override
    public void handleFocusDenied(boolean completely) {
        DebugLogUtil.d(TAG, "handleFocusDenied completely[%s]", completely);
    }

    @Override
    public boolean handleFocusGranted(FnRunnable<Void> runnable) {
        return false;
    }

    @Override
    public boolean isFocusRunning() {
        return false;
    }

    @Override
    public void onBindViewHolder(T newsBean, int position) {
        super.onBindViewHolder(newsBean, position);
        refreshDebugMessage();
    }

    /**
     * Draws the item, channel and position text only when logcat logging is enabled and the row
     * view implements IDebugMsgLayout; otherwise it does nothing.
     */
    protected void refreshDebugMessage(){
        if (DebugLogUtil.isLogcatEnable()){
            if (itemView instanceof IDebugMsgLayout){
                ((IDebugMsgLayout)itemView).setDrawText(UiUtils.getDebugMessage(getItem(), mMultiChannel, getViewHolderPosition()));
            }
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    @Override
    public void onClick(View v) {

    }

    public void setSupportReadTxt(boolean isSupportReadText) {

    }
}
