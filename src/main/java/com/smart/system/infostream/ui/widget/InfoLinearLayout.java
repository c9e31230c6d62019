package com.smart.system.infostream.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * LinearLayout of a news card that can draw a debug text over its content.
 */
public class InfoLinearLayout extends LinearLayout implements IDebugMsgLayout {
    @Nullable
    private CharSequence mDrawText;
    private Paint mPaint;

    public InfoLinearLayout(Context context) {
        this(context, null);
    }

    public InfoLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setDrawText(CharSequence text) {
        mDrawText = text;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        mPaint = drawDebugText(this, canvas, mDrawText, mPaint);
    }

    /**
     * Draws the debug text, when there is one, at the top left of the view; returns the paint for
     * the next draw (made on the first one).
     */
    static Paint drawDebugText(View view, Canvas canvas, @Nullable CharSequence text, @Nullable Paint paint) {
        if (text == null) {
            return paint;
        }
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            paint.setTextSize(10 * view.getResources().getDisplayMetrics().density);
        }
        canvas.drawText(text.toString(), view.getPaddingLeft(), paint.getTextSize(), paint);
        return paint;
    }
}
