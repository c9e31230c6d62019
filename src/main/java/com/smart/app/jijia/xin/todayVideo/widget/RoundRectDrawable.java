package com.smart.app.jijia.xin.todayVideo.widget;

import android.graphics.drawable.GradientDrawable;

/**
 * A solid colour with one corner radius in pixels.
 */
public class RoundRectDrawable extends GradientDrawable {
    public RoundRectDrawable(int color, float radius) {
        setColor(color);
        setCornerRadius(radius);
    }
}
