/*
 * Builds one equal-width TextView per label and maps the touch x to a label index. setSelectIndex
 * colours the selected label. onTouchEvent calls it, and then the listener, only when the index
 * under the finger changes, so dragging across one label fires once.
 */
package com.smart.system.infostream.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.infostream.R;

/**
 * Row of the font size levels ("小", "标准", "大", "超大"): a tap, or a drag across the row, selects
 * the level under the finger and tells the listener when the selection changes.
 */
public class DraggableRadioGroup extends LinearLayout {
    /**
     * The order here is the index reported to the listener: 0 is small, up to 3 for extra large.
     */
    private static final int[] LABELS = {R.string.smart_info_font_small, R.string.smart_info_font_standard,
            R.string.smart_info_font_large, R.string.smart_info_font_extra_large};
    /**
     * -1 means nothing is selected, so the first touch always counts as a change.
     */
    private int mSelectIndex = -1;
    @Nullable
    private OnSelectChangedListener mOnSelectChangedListener;

    public DraggableRadioGroup(Context context) {
        this(context, null);
    }

    public DraggableRadioGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (int label : LABELS) {
            TextView tv = new TextView(context);
            tv.setText(label);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, pad, 0, pad);
            // Width 0 with weight 1 gives each label an equal share of the row, which the index
            // formula in onTouchEvent relies on.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnSelectChangedListener(@Nullable OnSelectChangedListener listener) {
        mOnSelectChangedListener = listener;
    }

    /**
     * Selects the level without telling the listener.
     */
    public void setSelectIndex(int index) {
        // An index outside 0..3 clears the selection of every label.
        mSelectIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            boolean selected = i == index;
            tv.setSelected(selected);
            tv.setTextColor(getResources().getColor(selected ? R.color.smart_info_tab_text_select : R.color.smart_info_tab_text));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int count = getChildCount();
            // Splits the width into equal cells: with width 400 and 4 labels, x = 250 gives 250 *
            // 4 / 400 = 2, the third label. The max guards against a zero width before layout.
            int index = (int) (event.getX() * count / Math.max(1, getWidth()));
            // Clamps positions dragged past either edge to the first or last label.
            index = Math.max(0, Math.min(count - 1, index));
            if (index != mSelectIndex) {
                setSelectIndex(index);
                if (mOnSelectChangedListener != null) {
                    mOnSelectChangedListener.onChanged(index);
                }
            }
            // Returning true for DOWN keeps the MOVE and UP events of the gesture coming to this
            // view.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSelectChangedListener {
        void onChanged(int selectIndex);
    }
}
