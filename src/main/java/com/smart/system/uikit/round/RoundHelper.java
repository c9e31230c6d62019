/*
 * Holds the shape settings for one owning view and turns them into a Path sized to that view at
 * draw time. Settings come from the styleable attributes in the constructor or from the setters,
 * and each setter invalidates the owner. clip and drawBorder both rebuild mPath through buildPath.
 * The owner must call clip before drawing its content, restore if clip returned true, and call
 * drawBorder afterwards.
 */
package com.smart.system.uikit.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.R;

/**
 * Rounded corners (or a circle) and a border for a view, from the SmartUikitRoundWidget attributes
 * or set in code: the owner clips its drawing with {@link #clip} and draws the border with
 * {@link #drawBorder}.
 */
public class RoundHelper {

    /** uikit_shape values. */
    public static final int SHAPE_CIRCLE = 0;
    public static final int SHAPE_RECT = 1;

    private final View mView;
    /** Corner radii in px: top-left, top-right, bottom-left, bottom-right. */
    private final float[] mRadii = new float[4];
    /**
     * Rectangle by default, so a helper built without attributes clips nothing until radii or the
     * circle shape are set.
     */
    private int mShape = SHAPE_RECT;
    private int mBorderColor;
    private float mBorderWidth;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundHelper(View view, Context context, @Nullable AttributeSet attrs) {
        mView = view;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SmartUikitRoundWidget);
            // The shared radius is each corner's default, so a per-corner attribute overrides it
            // only for that corner.
            float radius = ta.getDimension(R.styleable.SmartUikitRoundWidget_uikit_corner_radius, 0);
            mRadii[0] = ta.getDimension(R.styleable.SmartUikitRoundWidget_uikit_corner_top_left_radius, radius);
            mRadii[1] = ta.getDimension(R.styleable.SmartUikitRoundWidget_uikit_corner_top_right_radius, radius);
            mRadii[2] = ta.getDimension(R.styleable.SmartUikitRoundWidget_uikit_corner_bottom_left_radius, radius);
            mRadii[3] = ta.getDimension(R.styleable.SmartUikitRoundWidget_uikit_corner_bottom_right_radius, radius);
            mShape = ta.getInt(R.styleable.SmartUikitRoundWidget_uikit_shape, SHAPE_RECT);
            // A border colour of 0 or a width of 0 or below turns the border off in drawBorder.
            mBorderColor = ta.getColor(R.styleable.SmartUikitRoundWidget_uikit_border_color, 0);
            mBorderWidth = ta.getDimension(R.styleable.SmartUikitRoundWidget_uikit_border_width, 0);
            ta.recycle();
        }
    }

    public void setCornerRadius(float radius) {
        setCornerRadii(radius, radius, radius, radius);
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        mRadii[0] = topLeft;
        mRadii[1] = topRight;
        mRadii[2] = bottomLeft;
        mRadii[3] = bottomRight;
        mView.invalidate();
    }

    public void setShape(int shape) {
        mShape = shape;
        mView.invalidate();
    }

    public void setBorder(int color, float width) {
        mBorderColor = color;
        mBorderWidth = width;
        mView.invalidate();
    }

    /**
     * A rectangle with all four radii at 0 or below needs no clip.
     */
    private boolean isRounded() {
        return mShape == SHAPE_CIRCLE || mRadii[0] > 0 || mRadii[1] > 0 || mRadii[2] > 0 || mRadii[3] > 0;
    }

    private void buildPath(float inset) {
        mPath.reset();
        // The inset pulls the shape in from each edge. For the border it is half the stroke, so a
        // stroke centred on the path stays inside the view; e.g. a width of 4 gives a rect from 2
        // to the view width minus 2.
        mRect.set(inset, inset, mView.getWidth() - inset, mView.getHeight() - inset);
        if (mShape == SHAPE_CIRCLE) {
            // The circle uses the shorter side, so a 200 by 100 view gets a circle of radius 50 at
            // its centre.
            mPath.addCircle(mRect.centerX(), mRect.centerY(), Math.min(mRect.width(), mRect.height()) / 2f, Path.Direction.CW);
        } else {
            // addRoundRect takes x,y radius pairs clockwise from top-left, so the stored order
            // (top-left, top-right, bottom-left, bottom-right) is reordered to put bottom-right
            // before bottom-left.
            mPath.addRoundRect(mRect, new float[]{mRadii[0], mRadii[0], mRadii[1], mRadii[1],
                    mRadii[3], mRadii[3], mRadii[2], mRadii[2]}, Path.Direction.CW);
        }
    }

    /**
     * Clips the canvas to the shape; returns whether it saved the canvas (then restore it).
     */
    public boolean clip(Canvas canvas) {
        // Before the first layout the size is 0, and no clip is applied then.
        if (!isRounded() || mView.getWidth() == 0 || mView.getHeight() == 0) {
            return false;
        }
        buildPath(0);
        // The save is what lets the caller undo the clip with restore before the border is drawn.
        canvas.save();
        canvas.clipPath(mPath);
        return true;
    }

    public void drawBorder(Canvas canvas) {
        if (mBorderWidth <= 0 || mBorderColor == 0) {
            return;
        }
        // The path is rebuilt with the half-stroke inset, so the shape from clip is not reused for
        // the border.
        buildPath(mBorderWidth / 2f);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(mBorderWidth);
        canvas.drawPath(mPath, mBorderPaint);
    }
}
