package com.smart.system.infostream.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * FrameLayout that holds the landscape player of a draw-video page.
 */
public class CustomFrameLayout extends FrameLayout {

    public CustomFrameLayout(Context context) {
        super(context);
    }

    public CustomFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
