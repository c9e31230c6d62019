/*
 * A frame layout that hands all of its touch handling to an InfoViewDragHelper: the helper decides
 * whether to take a gesture away from the children and then processes the events. The drag
 * behaviour itself comes from whatever callback is set through setViewDragCallback.
 */
package com.smart.system.infostream.ui.videoDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.widget.InfoViewDragHelper;

public class PullDownEnterFullscreenView extends FrameLayout {
    private final InfoViewDragHelper mViewDragHelper;

    public PullDownEnterFullscreenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The helper is created once per view with a null callback, so setViewDragCallback has to
        // supply the callback later.
        mViewDragHelper = InfoViewDragHelper.create(this, 8, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true here takes the rest of the gesture from the children and routes it to
        // onTouchEvent.
        return mViewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mViewDragHelper.processTouchEvent(event);
    }

    public void setViewDragCallback(InfoViewDragHelper.Callback callback) {
        mViewDragHelper.setCallback(callback);
    }
}
