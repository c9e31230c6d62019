/*
 * Vertical LinearLayout that reads the divider colour, thickness and side padding from attributes.
 * After drawing its children, it paints a divider strip just above each visible child that follows
 * another visible child.
 */
package com.smart.system.uikit.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.R;

/**
 * A vertical group of setting rows with a divider line between visible rows
 * (uikit_set_divider_color/height/padding).
 */
public class SettingGroup extends LinearLayout {

    private final Paint mDividerPaint = new Paint();
    private final float mDividerHeight;
    private final float mDividerPadding;

    public SettingGroup(Context context) {
        this(context, null);
    }

    public SettingGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UikitSettingGroup);
        mDividerPaint.setColor(ta.getColor(R.styleable.UikitSettingGroup_uikit_set_divider_color, 0xFFEEEEEE));
        // The default thickness is half a dp but never under 1 px, e.g. density 3 gives 1.5 px and
        // density 1.5 gives 1 px.
        mDividerHeight = ta.getDimension(R.styleable.UikitSettingGroup_uikit_set_divider_height,
                Math.max(1f, context.getResources().getDisplayMetrics().density / 2f));
        mDividerPadding = ta.getDimension(R.styleable.UikitSettingGroup_uikit_set_divider_padding, 0);
        ta.recycle();
        // Clears the no-draw flag that a ViewGroup has by default.
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // A divider height of zero or below turns the dividers off.
        if (mDividerHeight <= 0) {
            return;
        }
        View previous = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            // Hidden rows are skipped and never become previous, so no divider appears above the
            // first shown row and none doubles up around hidden rows.
            if (previous != null) {
                // The strip ends at the child's top edge and covers whatever lies just above it,
                // e.g. a child at top 300 with height 1.5 gets 298.5 to 300. The padding is taken
                // off both sides.
                float top = child.getTop() - mDividerHeight;
                canvas.drawRect(mDividerPadding, top, getWidth() - mDividerPadding, child.getTop(), mDividerPaint);
            }
            previous = child;
        }
    }
}
