/*
 * Passes rounding and the border to RoundHelper, which gets its settings in the constructor. In
 * dispatchDraw the canvas is clipped before the children draw and restored after them. The border
 * is then drawn over the children without the clip.
 */
package com.smart.system.uikit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.uikit.round.RoundHelper;

/**
 * A FrameLayout that clips its children to rounded corners (SmartUikitRoundWidget attributes or
 * {@link #setCornerRadius}/{@link #setCornerRadii}) and may draw a border.
 */
public class CustomFrameLayout extends FrameLayout {

    private final RoundHelper mRoundHelper;

    public CustomFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRoundHelper = new RoundHelper(this, context, attrs);
        setWillNotDraw(false);
    }

    public void setCornerRadius(float radius) {
        mRoundHelper.setCornerRadius(radius);
    }

    /**
     * Radii in px: top-left, top-right, bottom-left, bottom-right.
     */
    public void setCornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        mRoundHelper.setCornerRadii(topLeft, topRight, bottomLeft, bottomRight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        boolean saved = mRoundHelper.clip(canvas);
        super.dispatchDraw(canvas);
        // Restores only when clip reports it saved the canvas, which keeps saves and restores
        // paired; a restore with nothing saved throws.
        if (saved) {
            canvas.restore();
        }
        // Runs after the restore, so the border is not cut by the rounded clip and sits on top of
        // the children.
        mRoundHelper.drawBorder(canvas);
    }
}
