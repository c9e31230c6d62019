/*
 * A fluent builder: each setter stores one value and returns the same builder, and build makes a
 * new rectangle GradientDrawable from the stored values. applyTo and into set the result as a
 * view's background. Solid color and gradient colors clear each other, so the last one chosen
 * fills the shape.
 */
package com.smart.system.commonlib.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds a GradientDrawable step by step (solid or gradient fill, stroke, corner radius; sizes in
 * px) and sets it as a view's background. A radius of Integer.MAX_VALUE gives pill-shaped ends.
 */
public class DrawableCreater {

    private final Context context;
    /**
     * Nullable so build can tell "no solid color" apart from color 0, which is transparent.
     */
    private Integer solidColor;
    private int[] colors;
    /**
     * Used only when gradient colors are set; defaults to top to bottom.
     */
    private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    private int strokeWidth;
    private int strokeColor;
    private float cornerRadius;

    private DrawableCreater(Context context) {
        this.context = context;
    }

    public static DrawableCreater with(Context context) {
        return new DrawableCreater(context);
    }

    public static DrawableCreater create(Context context) {
        return new DrawableCreater(context);
    }

    public DrawableCreater solidColor(int color) {
        this.solidColor = color;
        // Clearing colors lets a solid color override an earlier gradient; setColors does the
        // reverse.
        this.colors = null;
        return this;
    }

    public DrawableCreater setSolidColor(int color) {
        return solidColor(color);
    }

    public DrawableCreater setColor(int color) {
        return solidColor(color);
    }

    /**
     * Keeps the array reference itself, so changes to that array before build show up in the
     * drawable.
     */
    public DrawableCreater setColors(int[] colors) {
        this.colors = colors;
        this.solidColor = null;
        return this;
    }

    public DrawableCreater setGradientColors(int[] colors) {
        return setColors(colors);
    }

    public DrawableCreater setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
        return this;
    }

    public DrawableCreater setGradientOrientation(GradientDrawable.Orientation orientation) {
        return setOrientation(orientation);
    }

    public DrawableCreater strokeWidth(int width) {
        this.strokeWidth = width;
        return this;
    }

    public DrawableCreater setStrokeWidth(int width) {
        return strokeWidth(width);
    }

    public DrawableCreater strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public DrawableCreater setStrokeColor(int color) {
        return strokeColor(color);
    }

    public DrawableCreater cornerRadius(float radius) {
        this.cornerRadius = radius;
        return this;
    }

    public DrawableCreater setCornerRadius(float radius) {
        return cornerRadius(radius);
    }

    public DrawableCreater setRadius(float radius) {
        return cornerRadius(radius);
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // At most one of colors and solidColor is non-null after any setter. With neither set, the
        // drawable has no fill.
        if (colors != null) {
            drawable.setOrientation(orientation);
            drawable.setColors(colors);
        } else if (solidColor != null) {
            drawable.setColor(solidColor);
        }
        // A stroke is drawn only with a positive width; strokeColor defaults to 0, which is
        // transparent.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        // A zero or negative radius leaves square corners.
        if (cornerRadius > 0) {
            drawable.setCornerRadius(cornerRadius);
        }
        return drawable;
    }

    /**
     * Sets the built drawable as the view's background; a null view is skipped.
     */
    public void applyTo(View view) {
        if (view != null) {
            // Each call builds a new drawable, so views styled from one builder don't share a
            // drawable instance.
            view.setBackground(build());
        }
    }

    public void into(View view) {
        applyTo(view);
    }
}
