package com.smart.system.infostream.search.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

/**
 * Thin bar at the top of the search result page: while a search runs it creeps towards a given
 * percentage, and it fills and hides when the search ends.
 */
public class SearchProgressBar extends ProgressBar {
    @Nullable
    private ValueAnimator mAnimator;

    public SearchProgressBar(Context context) {
        this(context, null);
    }

    public SearchProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        setVisibility(View.GONE);
    }

    /**
     * Shows the bar and moves it from 0 to the given percentage within the duration.
     */
    public void start(long duration, int toProgress) {
        stopAnimator();
        setProgress(0);
        setVisibility(View.VISIBLE);
        mAnimator = ValueAnimator.ofInt(0, toProgress);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(animation -> setProgress((Integer) animation.getAnimatedValue()));
        mAnimator.start();
    }

    /**
     * Moves the bar to full within the duration, then hides it when asked.
     */
    public void end(long duration, boolean hide) {
        stopAnimator();
        mAnimator = ValueAnimator.ofInt(getProgress(), 100);
        mAnimator.setDuration(duration);
        mAnimator.addUpdateListener(animation -> {
            setProgress((Integer) animation.getAnimatedValue());
            if (hide && animation.getAnimatedFraction() >= 1f) {
                setVisibility(View.GONE);
            }
        });
        mAnimator.start();
    }

    /**
     * Stops the bar; hides it when asked.
     */
    public void cancel(boolean hide) {
        stopAnimator();
        if (hide) {
            setVisibility(View.GONE);
        }
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
