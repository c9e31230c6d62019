package com.smart.system.infostream.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Title of a draw-video page: shows a few lines and the whole text after a tap, and folds again on
 * the next tap.
 */
public class ExpandableTextView extends TextView {
    private static final int COLLAPSED_LINES = 2;
    private boolean mExpanded = false;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            mExpanded = !mExpanded;
            setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }
}
