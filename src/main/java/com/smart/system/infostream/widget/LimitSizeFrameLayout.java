/*
 * Caps how large a FrameLayout may measure. The setters store a width or height limit and request
 * a new layout. onMeasure then narrows both incoming measure specs through limit before
 * FrameLayout measures its children against them.
 */
package com.smart.system.infostream.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * FrameLayout that never measures larger than its maximum width and height (0 means no limit).
 */
public class LimitSizeFrameLayout extends FrameLayout {
    private int mMaxWidth = 0;
    private int mMaxHeight = 0;

    public LimitSizeFrameLayout(Context context) {
        this(context, null);
    }

    public LimitSizeFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        requestLayout();
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(limit(widthMeasureSpec, mMaxWidth), limit(heightMeasureSpec, mMaxHeight));
    }

    /**
     * Returns the spec unchanged when the limit is zero or below. Otherwise the size is clamped
     * and the mode kept, e.g. AT_MOST 500 with max 300 becomes AT_MOST 300, while EXACTLY 200 with
     * max 300 stays EXACTLY 200.
     */
    private static int limit(int measureSpec, int max) {
        if (max <= 0) {
            return measureSpec;
        }
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        // An unspecified spec carries no usable size, so the limit becomes an AT_MOST bound
        // instead of being dropped.
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
    }
}
