/*
 * Static helpers for Android views: conversion between dp, sp and px, setters and child add/remove
 * calls that tolerate null views, rounded or gradient backgrounds built from GradientDrawable,
 * status and navigation bar colouring, and a debug dump of a view tree. The only shared state is a
 * status bar height that is cached after its first lookup with a context. dp2px supplies the
 * corner radius for the int-radius background builders. addView calls removeFromParent first, so a
 * view is detached from its old parent before it is added.
 */
package com.smart.system.commonlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.smart.system.commonlib.util.LogUtils;

import java.lang.reflect.Field;

public class ViewUtils {

    /**
     * 如果 group中不包含view，才添加
     *
     * @param group 父布局
     * @param view  子布局
     */
    public static void addViewIfNotContains(ViewGroup group, View view, int index) {
        // Does nothing when either argument is null. indexOfChild returns -1 only when view is not
        // a direct child, so a view that is already present keeps its position and index is
        // ignored.
        if (group != null && view != null) {
            int indexOfChild = group.indexOfChild(view);
            if (indexOfChild == -1) {
                group.addView(view, index);
            }
        }
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel: for example, 10 dp at density 2.75
     * gives 27.5 + 0.5 = 28 px.
     */
    public static int dp2px(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    /**
     * Builds a linear gradient from colors, with one corner radius given in dp. The stroke is
     * added only when its width is positive and its colour is not -1; as an ARGB int, -1 is opaque
     * white, and here it means no stroke.
     */
    @Deprecated
    public static Drawable getGradientDrawable(Context context, int cornerRadius,
                                               @ColorInt int[] colors,
                                               int strokeWidth, @ColorInt int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(colors);
        if (strokeWidth > 0 && strokeColor != -1) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }
        gradientDrawable.setCornerRadius(ViewUtils.dp2px(context, cornerRadius));
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }

    /**
     * Status bar height in pixels. It stays 0 until getStatusBarHeight runs with a non-null
     * context; after that, the 25 dp fallback keeps it positive, and it is never recomputed.
     */
    private static int mStatusBarHeight;

    /**
     * Returns the cached value once it is set. With a null context and nothing cached, it returns
     * 0 and caches nothing.
     */
    public static int getStatusBarHeight(@Nullable Context context) {
        if (mStatusBarHeight > 0) {
            return mStatusBarHeight;
        }
        if (context == null) {
            return mStatusBarHeight;
        }
        int result = 0;
        // Looks up the framework dimen by name first. The reflective read of the internal R$dimen
        // class runs only when that id is not found, and any failure there is printed and leaves
        // result at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                field.setAccessible(true);
                int id = Integer.parseInt(field.get(o).toString());
                result = context.getResources().getDimensionPixelSize(id);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        mStatusBarHeight = result;
        // Falls back to 25 dp when both lookups fail, for example 75 px at density 3. This keeps
        // the cached value positive, so later calls return it directly.
        if (mStatusBarHeight <= 0) {
            mStatusBarHeight = dp2px(context, 25);
        }
        return mStatusBarHeight;
    }

    /**
     * 判断 child是否是father的子布局
     *
     * @param father 父布局
     * @param child  子布局
     * @return 是否是子布局
     */
    public static boolean isChildView(ViewGroup father, View child) {
        if (father != null && child != null) {
            int indexOfChild = father.indexOfChild(child);
            return indexOfChild != -1;
        }
        return false;
    }

    /**
     * The sign of px picks the sign of the 0.5 offset, so the result rounds half away from zero:
     * -5 px at density 2 gives -2.5 - 0.5 = -3, and 5 px gives 3.
     */
    public static int px2dp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + (px >= 0 ? 0.5f : -0.5f));
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp(sp)
     */
    public static int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font size setting, so the result can differ from
        // px2dp. Adding 0.5 before truncating rounds the value: 44 px at scaledDensity 3 gives
        // 14.67 + 0.5, which becomes 15.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Only a ViewGroup parent can remove the view. A view with no parent, or with a parent that is
     * not a ViewGroup, is left where it is.
     */
    public static void removeFromParent(@Nullable View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void setBackground(@Nullable View view, Drawable background) {
        if (view != null) {
            view.setBackground(background);
        }
    }

    /**
     * A colour of -1, which is opaque white as an ARGB int, counts as no colour and leaves the
     * current background unchanged.
     */
    public static void setBackgroundColor(@Nullable View view, @ColorInt int color) {
        if (view != null && color != -1) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * Applies the gradient from getGradientDrawable. view must not be null, because its context is
     * read before setBackground checks for null.
     */
    @Deprecated
    public static void setGradientDrawable(@NonNull View view, int cornerRadius,
                                           @ColorInt int[] colors,
                                           int strokeWidth, @ColorInt int strokeColor) {
        Drawable background = ViewUtils.getGradientDrawable(view.getContext(), cornerRadius, colors, strokeWidth, strokeColor);
        ViewUtils.setBackground(view, background);
    }

    /**
     * Passes a transparent fill to the overload below, which gives an outline-only shape.
     */
    @Deprecated
    public static void setGradientDrawable(View view, float[] radii,
                                           int strokeWidth, @ColorInt int strokeColor) {
        setGradientDrawable(view, radii, Color.TRANSPARENT, strokeWidth, strokeColor);
    }

    /**
     * Unlike the int-radius overloads, radii are used as given and are not converted from dp.
     * GradientDrawable expects eight values: an x and a y radius for each corner. view is used
     * without a null check.
     */
    @Deprecated
    public static void setGradientDrawable(View view, float[] radii,
                                           @ColorInt int backgroundColor,
                                           int strokeWidth, @ColorInt int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        if (strokeWidth > 0 && strokeColor != -1) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }
        gradientDrawable.setCornerRadii(radii);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        view.setBackground(gradientDrawable);
    }

    /**
     * Passes a transparent fill to the overload below, which gives an outline-only shape with one
     * radius in dp.
     */
    @Deprecated
    public static void setGradientDrawable(View view, int cornerRadius,
                                           int strokeWidth, @ColorInt int strokeColor) {
        setGradientDrawable(view, cornerRadius, Color.TRANSPARENT, strokeWidth, strokeColor);
    }

    /**
     * The radius goes through dp2px. The stroke follows the same rule as the other builders:
     * positive width and a colour other than -1. view is used without a null check.
     */
    @Deprecated
    public static void setGradientDrawable(View view, int cornerRadius,
                                           @ColorInt int backgroundColor,
                                           int strokeWidth, @ColorInt int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(backgroundColor);
        if (strokeWidth > 0 && strokeColor != -1) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }
        gradientDrawable.setCornerRadius(ViewUtils.dp2px(view.getContext(), cornerRadius));
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        view.setBackground(gradientDrawable);
    }

    /**
     * Does nothing below API 21, since window bar colours need it. On API 23 and up, darkModeState
     * sets or clears the light-status-bar flag, which switches the status bar icons to dark; below
     * API 23 that flag does not exist.
     */
    public static void setStatusBarColor(Activity activity, int statusColor, int navColor, boolean darkModeState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The decor view's current flags are read and then changed, so other system UI flags
            // that are already set are kept.
            if (Build.VERSION.SDK_INT >= 23) {
                View decorView = activity.getWindow().getDecorView();
                if (decorView != null) {
                    int uiVisibility = decorView.getSystemUiVisibility();
                    if (darkModeState) {
                        uiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        uiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                    decorView.setSystemUiVisibility(uiVisibility);
                }
            } else if (statusColor == -1) {
                // semi-transparent black
                statusColor = 0x4C000000;
            }
            // The translucent flags are cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added
            // because the window applies the bar colours set below only when it draws the bar
            // backgrounds itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
            window.setNavigationBarColor(navColor);
        }
    }

    /**
     * This setter and the three after it do nothing for a null view, so callers can skip their own
     * null checks.
     */
    public static void setText(@Nullable TextView view, @Nullable CharSequence value) {
        if (view != null) {
            view.setText(value);
        }
    }

    public static void setTextColor(@Nullable TextView view, int color) {
        if (view != null) {
            view.setTextColor(color);
        }
    }

    public static void setTextSize(@Nullable TextView view, int unit, float size) {
        if (view != null) {
            view.setTextSize(unit, size);
        }
    }

    public static void setVisibility(@Nullable View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 根据手机的分辨率从 sp(sp) 的单位 转成为 px(像素)
     */
    public static int sp2px(Context context, float spValue) {
        // The inverse of px2sp, again using scaledDensity: 14 sp at scaledDensity 3 gives 42 +
        // 0.5, which truncates to 42 px.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Moves the view into parent at index (clamped to the child count), taking it from any
     * previous parent first.
     */
    public static void addView(@Nullable ViewGroup parent, @Nullable View child, ViewGroup.LayoutParams params, int index) {
        if (parent == null || child == null) {
            return;
        }
        // Removing the child first lets a view that already has a parent, even this same parent,
        // be moved. ViewGroup.addView throws for a view that still has a parent.
        removeFromParent(child);
        // Clamps index to the range -1 to childCount, where -1 means append: with 3 children,
        // index 10 becomes 3 and index -5 becomes -1. The count is read after the removal, so a
        // child moved within the same parent sees one fewer child.
        int at = Math.max(-1, Math.min(index, parent.getChildCount()));
        parent.addView(child, at, params);
    }

    public static void removeAllViews(@Nullable ViewGroup group) {
        if (group != null) {
            group.removeAllViews();
        }
    }

    /**
     * Logs the view and its descendants, one line each, indented by depth.
     */
    public static void printViewsTree(String tag, @Nullable View view) {
        // Outside DEBUG nothing is walked or logged.
        if (LogUtils.DEBUG) {
            printViewsTree(tag, view, 0);
        }
    }

    private static void printViewsTree(String tag, @Nullable View view, int depth) {
        if (view == null) {
            return;
        }
        // Each level adds two spaces of indent. Each line gives the class's simple name, the id,
        // the laid-out size (0x0 before layout) and the visibility constant.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            sb.append("  ");
        }
        sb.append(view.getClass().getSimpleName()).append(" id=").append(view.getId())
                .append(" ").append(view.getWidth()).append('x').append(view.getHeight())
                .append(" visibility=").append(view.getVisibility());
        LogUtils.log(tag, sb.toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, so each parent is logged before its children.
            for (int i = 0; i < group.getChildCount(); i++) {
                printViewsTree(tag, group.getChildAt(i), depth + 1);
            }
        }
    }
}
