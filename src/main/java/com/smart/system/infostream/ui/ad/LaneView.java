/*
 * Cycles new items through the lanes, stacking lanes from the top padding, and animates each
 * across the full width at one fixed duration, so wider views make items move faster.
 */
package com.smart.system.infostream.ui.ad;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Area of barrage lanes: each item added runs from the right edge to the left over one lane, lanes
 * taken in turn; an item is removed when it has left the view.
 */
public class LaneView extends FrameLayout {
    private static final long RUN_DURATION = 8000;
    private int mLaneNum = 3;
    private int mNextLane = 0;

    public LaneView(@NonNull Context context) {
        super(context);
        setClipChildren(true);
    }

    public void setLaneNum(int laneNum) {
        mLaneNum = Math.max(1, laneNum);
    }

    public void addItem(View item) {
        // E.g. 300 px and 3 lanes give tops 0, 100 and 200; before layout the height is 0 and
        // lanes collapse to 1 px apart.
        int laneHeight = Math.max(1, (getHeight() - getPaddingTop() - getPaddingBottom()) / mLaneNum);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = getPaddingTop() + laneHeight * mNextLane;
        mNextLane = (mNextLane + 1) % mLaneNum;
        addView(item, lp);
        // Puts the item past the right edge before its first frame.
        item.setTranslationX(getWidth());
        // Posted so the item has been measured: ending at minus its width takes it fully off the
        // left edge.
        item.post(() -> {
            ObjectAnimator anim = ObjectAnimator.ofFloat(item, View.TRANSLATION_X, getWidth(), -item.getWidth());
            anim.setDuration(RUN_DURATION);
            anim.setInterpolator(new LinearInterpolator());
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    removeView(item);
                }
            });
            anim.start();
        });
    }
}
