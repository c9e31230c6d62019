/*
 * Speaker icon that pulses its alpha while a broadcast plays and returns to full opacity when
 * stopped or removed from the window.
 */
package com.smart.system.weather.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * 播报按钮上的喇叭：播报时闪动，停止时复原
 */
public class HornView extends AppCompatImageView {
    @Nullable
    private ObjectAnimator animator;

    public HornView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        // Built once and reused: alpha goes from 1 to 0.3 and back every 800 ms, repeating until
        // cancelled.
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.3f, 1f);
            animator.setDuration(800);
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        // Keeps a second call from restarting the pulse midway.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
        }
        // cancel leaves alpha wherever the pulse was, so it is reset to 1 here, even when no
        // animator was ever made.
        setAlpha(1f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator so it does not keep running for a view no longer shown.
        stopAnim();
        super.onDetachedFromWindow();
    }
}
