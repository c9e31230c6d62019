/*
 * Exposes the uikit RoundImageView under the widget package's name with no changes. Its three
 * constructors only forward to the matching parent constructors, so XML inflation and creation in
 * code both keep working.
 */
package com.smart.system.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The player module's name for the rounded image: the uikit
 * {@link com.smart.system.uikit.round.RoundImageView}.
 */
public class RoundImageView extends com.smart.system.uikit.round.RoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
