package com.smart.app.jijia.xin.todayVideo.widget;

import android.graphics.drawable.GradientDrawable;

/**
 * A solid colour with the given corner radii (top-left x/y, top-right, bottom-right, bottom-left).
 */
public class RoundedDrawable extends GradientDrawable {
    public RoundedDrawable(int color, float[] radii) {
        setColor(color);
        setCornerRadii(radii);
    }
}
