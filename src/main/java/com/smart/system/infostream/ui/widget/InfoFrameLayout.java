/*
 * Gives a FrameLayout the same debug overlay as InfoLinearLayout. setDrawText stores the text and
 * redraws, and the drawing is done by InfoLinearLayout.drawDebugText.
 */
package com.smart.system.infostream.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * FrameLayout of a card (ads mostly) that can draw a debug text over its content.
 */
public class InfoFrameLayout extends FrameLayout implements IDebugMsgLayout {
    @Nullable
    private CharSequence mDrawText;
    private Paint mPaint;

    public InfoFrameLayout(Context context) {
        this(context, null);
    }

    public InfoFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDrawText(CharSequence text) {
        mDrawText = text;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the text appears on top of them; the paint created on the
        // first draw is kept for later draws.
        super.dispatchDraw(canvas);
        mPaint = InfoLinearLayout.drawDebugText(this, canvas, mDrawText, mPaint);
    }
}
