/*
 * An ImageView that, once setRatio gets two positive numbers, sizes its height from the width it
 * is offered, and clips its drawing to a rounded rectangle once a corner radius is set. The
 * setters request a new layout or redraw; onMeasure and onDraw read the stored fields.
 */
package com.smart.app.jijia.xin.todayVideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image whose height follows its width by a ratio, clipped to rounded corners (in dp).
 */
public class RatioImageView extends AppCompatImageView {
    private int ratioWidth = 0;
    private int ratioHeight = 0;
    /**
     * Already in pixels; 0 means no clipping.
     */
    private float cornerRadiusPx = 0;
    /**
     * Reused on each draw so no Path or RectF is allocated per frame.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    public void setCornerRadius(float radiusDp) {
        // 12 dp at density 3 stores 36 px; the density is read at call time.
        cornerRadiusPx = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratioWidth > 0 && ratioHeight > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer maths rounds down: width 1080 at ratio 16:9 gives 1080 * 9 / 16 = 607 px.
            // The width comes from the spec's size under any mode, so under UNSPECIFIED it may be
            // 0.
            int height = width * ratioHeight / ratioWidth;
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadiusPx > 0) {
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(rect, cornerRadiusPx, cornerRadiusPx, Path.Direction.CW);
            // Clipping before super.onDraw keeps the image's corners outside the path; the rect
            // follows the current size, so a resize needs no extra call.
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
