/*
 * An AppCompatImageView that hands its shape attributes and corner setters to a RoundHelper and
 * wraps its own drawing in the helper's clip.
 */
package com.smart.system.uikit.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView with rounded corners or a circle shape and an optional border
 * (SmartUikitRoundWidget attributes).
 */
public class RoundImageView extends AppCompatImageView {

    private final RoundHelper mRoundHelper;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRoundHelper = new RoundHelper(this, context, attrs);
    }

    public void setCornerRadius(float radius) {
        mRoundHelper.setCornerRadius(radius);
    }

    /**
     * Radii in px: top-left, top-right, bottom-left, bottom-right.
     */
    public void setCornerRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        mRoundHelper.setCornerRadii(topLeft, topRight, bottomLeft, bottomRight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn inside the clipped canvas. The canvas is restored before the border
        // is drawn, so the border is not limited by the clip.
        boolean saved = mRoundHelper.clip(canvas);
        super.onDraw(canvas);
        if (saved) {
            canvas.restore();
        }
        mRoundHelper.drawBorder(canvas);
    }
}
