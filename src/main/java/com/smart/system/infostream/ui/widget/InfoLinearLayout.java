package com.smart.system.infostream.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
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
        if (mDrawText != null) {
            if (mPaint == null) {
                mPaint = newDebugPaint(getResources().getDisplayMetrics().density);
            }
            canvas.drawText(mDrawText.toString(), getPaddingLeft(), mPaint.getTextSize(), mPaint);
        }
    }

    static Paint newDebugPaint(float density) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setTextSize(10 * density);
        return paint;
    }
}
