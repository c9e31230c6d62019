/*
 * Draws a divider after each child of a RecyclerView and reserves room for it. Vertical lists get
 * it along each child's bottom edge and horizontal lists along the right edge. getItemOffsets
 * reserves a band whose size is fixedSize when positive, otherwise the divider's intrinsic height
 * or width, and onDraw paints the divider inside that band, shifted by any running translation.
 * The divider is set only through setDrawable. Until then nothing is drawn, and without a positive
 * fixedSize no room is reserved.
 */
package com.smart.app.jijia.xin.todayVideo.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.smart.app.jijia.xin.todayVideo.R;

public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    /**
     * Shrinks the divider across the list: left and right in vertical mode, top and bottom in
     * horizontal mode.
     */
    private final int[] insets = new int[2];
    /**
     * Scratch rectangle reused for every child on every frame, so drawing allocates nothing.
     */
    private final Rect bounds = new Rect();
    private int orientation;
    /**
     * When positive, replaces the drawable's intrinsic size both for the reserved offset and for
     * the drawn thickness.
     */
    private final int fixedSize;
    public static final Boolean falseTag = Boolean.FALSE;

    public SimpleItemDecoration(Context context, int orientation, int fixedSize, int[] insetValue) {
        this.fixedSize = fixedSize;
        // insetValue needs at least two elements; its values are copied, so later changes to the
        // caller's array have no effect.
        insets[0] = insetValue[0];
        insets[1] = insetValue[1];

        // Checks the value through setOrientation, so an invalid orientation throws at
        // construction instead of at draw time.
        setOrientation(orientation);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager there are no decorated bounds to measure, and without a
        // drawable there is nothing to paint.
        if (parent.getLayoutManager() == null || divider == null) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int left;
        final int right;
        // With clipToPadding the divider spans only the padded content width and is clipped out of
        // the padding; otherwise it spans the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = 0;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            // The tag is compared by identity with Boolean.FALSE; an autoboxed false is that same
            // instance, so it also suppresses the divider.
            Object isGone = child.getTag(R.id.tag_gone);

            // children tagged with Boolean.FALSE get no divider
            if ((child.getVisibility() != View.GONE && isGone != falseTag)) {
                parent.getDecoratedBoundsWithMargins(child, bounds);

                // Example: fixedSize 2, bounds.bottom 100 and translationY 3.4 give bottom 103 and
                // top 101, so the divider moves with an animating child.
                final int bottom = bounds.bottom + Math.round(child.getTranslationY());
                final int top = fixedSize > 0 ? (bottom - fixedSize) : (bottom - divider.getIntrinsicHeight());
                divider.setBounds(left + insets[0], top, right - insets[1], bottom);
                divider.draw(canvas);
            }
        }
        // Pairs with save() so the clip does not affect later drawing on this canvas.
        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);

                // The vertical case turned sideways: the divider ends at the child's decorated
                // right edge plus its rounded X translation.
                final int right = bounds.right + Math.round(child.getTranslationX());
                final int left = fixedSize > 0 ? (right - fixedSize) : (right - divider.getIntrinsicWidth());
                divider.setBounds(left, top + insets[0], right, bottom - insets[1]);
                divider.draw(canvas);
            }
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int intrinsicWidth = 0;
        int intrinsicHeight = 0;
        if (divider != null) {
            intrinsicHeight = divider.getIntrinsicHeight();
            intrinsicWidth = divider.getIntrinsicWidth();
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            // Room is added only after each child, the last one included.
            outRect.set(0, 0, 0, fixedSize > 0 ? fixedSize : intrinsicHeight);
        } else {
            outRect.set(0, 0, fixedSize > 0 ? fixedSize : intrinsicWidth, 0);
        }
    }

    public void setDrawable(@NonNull Drawable drawable) {
        // Rejects null at runtime too, because the annotation alone does not stop a null argument.
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        this.divider = drawable;
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        this.orientation = orientation;
    }


}
