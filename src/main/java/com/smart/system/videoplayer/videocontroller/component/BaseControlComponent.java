package com.smart.system.videoplayer.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.videoplayer.controller.IControlComponent;

/**
 * A control component that is itself a full-size FrameLayout. Its expected index orders it among
 * the controller's views: a higher one is drawn above a lower one (components without one count as
 * 0).
 */
public abstract class BaseControlComponent extends FrameLayout implements IControlComponent {

    private int mViewExpectedIndex;

    public BaseControlComponent(@NonNull Context context) {
        super(context);
    }

    public BaseControlComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseControlComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set before the component is added to the controller.
     */
    public void setViewExpectedIndex(int viewExpectedIndex) {
        mViewExpectedIndex = viewExpectedIndex;
    }

    public int getViewExpectedIndex() {
        return mViewExpectedIndex;
    }

    @Nullable
    @Override
    public View getView() {
        return this;
    }
}
