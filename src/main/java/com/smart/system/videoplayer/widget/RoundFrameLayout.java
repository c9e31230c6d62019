/*
 * Gives the player module its own name for the uikit CustomFrameLayout and adds nothing to it.
 * Each of its three constructors passes its arguments straight to the matching super constructor,
 * so the class works both from XML and from code.
 */
package com.smart.system.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.uikit.widget.CustomFrameLayout;

/**
 * The player module's name for the rounded frame: the uikit {@link CustomFrameLayout}.
 */
public class RoundFrameLayout extends CustomFrameLayout {

    public RoundFrameLayout(@NonNull Context context) {
        super(context);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
