/*
 * Builds a full-screen overlay from the minors-mode layout, adds it to the given container, and
 * reports the user's single choice as a scene code through OnMinorsChoiceListener. show inflates
 * the binding and styles firstText. It shows secondText only when strictModeEnable is true. It
 * pins firstTextLayout to the bottom with a slide-up animation, delayed by 3000 ms when
 * hasSplashAd is true. Every handler checks one shared ValueHolder flag, so the first tap removes
 * the overlay and fires onChoice once, and later events are ignored.
 */
package com.smart.app.jijia.xin.todayVideo.minors;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.databinding.AppDialogMinorsModeSetBinding;
import com.smart.app.jijia.xin.todayVideo.ui.BaseClickListener;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.util.ValueHolder;

/**
 * Holds no fields; all state lives in locals captured by the listeners that show creates, so each
 * call builds an independent overlay.
 */
public class MinorsModeDialog {
    /**
     * viewGroup hosts the overlay, and its postDelayed schedules the delayed reveal. listener may
     * be null, in which case taps only remove the overlay. The lint suppression covers the raw
     * OnTouchListener, which never calls performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void show(@NonNull Activity activity, boolean strictModeEnable,
                             @Nullable OnMinorsChoiceListener listener, ViewGroup viewGroup, boolean hasSplashAd) {
        final AppDialogMinorsModeSetBinding binding = AppDialogMinorsModeSetBinding.inflate(LayoutInflater.from(activity));
        ViewUtils.setGradientDrawable(binding.firstText, 25, -1, 1, Color.BLACK);
        // When secondText is GONE it cannot be tapped, so scene 3 can only occur with
        // strictModeEnable true.
        if (strictModeEnable) {
            ViewUtils.setGradientDrawable(binding.secondText, 25, -1, 1, Color.BLACK);
            binding.secondText.setVisibility(View.VISIBLE);
        } else {
            binding.secondText.setVisibility(View.GONE);
        }

        // Full width and content height, aligned to the parent's bottom edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        binding.firstTextLayout.setLayoutParams(layoutParams);
        // With a splash ad, the panel's reveal and animation wait 3000 ms. The overlay itself is
        // still added at once below, so a touch during that wait already dismisses with scene 4.
        if (hasSplashAd) {
            viewGroup.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.firstTextLayout.setVisibility(View.VISIBLE);
                    binding.minorsDialog.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.app_anim_down_2_up));
                }
            }, 3000);
        } else {
            binding.firstTextLayout.setVisibility(View.VISIBLE);
            binding.minorsDialog.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.app_anim_down_2_up));
        }
        // Fills the container; every handler below removes this same view.
        viewGroup.addView(binding.minorsDialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Shared first-tap flag, created fresh on each show call. Only the first handler to fire
        // removes the overlay and notifies, which also absorbs a repeated click arriving before
        // removal takes effect.
        final ValueHolder<Boolean> clicked = new ValueHolder(false);
        // Runs on the first MotionEvent that reaches the overlay itself. Returning false leaves
        // the event unconsumed, so later events of that gesture are not delivered here.
        binding.minorsDialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (clicked.get()) {
                    return false;
                } else {
                    clicked.set(true);
                }
                viewGroup.removeView(binding.minorsDialog);

                if (listener != null) {
                    listener.onChoice(4);//4 代表点击屏幕其它区域
                }

                return false;
            }
        });

        // The empty click listener makes the panel clickable, so taps on its blank area are
        // consumed there and never reach the overlay's touch listener; without it, such taps would
        // dismiss with scene 4.
        binding.firstTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Scene 2; checks the flag, removes the overlay, then notifies, in the same order as the
        // other handlers.
        binding.firstText.setOnClickListener(new BaseClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (clicked.get()) {
                    return;
                } else {
                    clicked.set(true);
                }

                viewGroup.removeView(binding.minorsDialog);
                if (listener != null) {
                    listener.onChoice(2);
                }
            }
        });
        // Scene 1 comes from secondText1, not from secondText.
        binding.secondText1.setOnClickListener(new BaseClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (clicked.get()) {
                    return;
                } else {
                    clicked.set(true);
                }

                viewGroup.removeView(binding.minorsDialog);
                if (listener != null) {
                    listener.onChoice(1);
                }
            }
        });
        // Scene 3, reachable only when strictModeEnable made secondText visible.
        binding.secondText.setOnClickListener(new BaseClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (clicked.get()) {
                    return;
                } else {
                    clicked.set(true);
                }

                viewGroup.removeView(binding.minorsDialog);
                if (listener != null) {
                    listener.onChoice(3);
                }
            }
        });

        // Scene 5.
        binding.icon.setOnClickListener(new BaseClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (clicked.get()) {
                    return;
                } else {
                    clicked.set(true);
                }

                viewGroup.removeView(binding.minorsDialog);
                if (listener != null) {
                    listener.onChoice(5);
                }
            }
        });
    }

    /**
     * Called at most once per shown overlay, after the overlay has already been removed from
     * viewGroup.
     */
    public interface OnMinorsChoiceListener {
        /**
         * 用户的选择
         *
         * @param scene 用户选择场景,
         *              场景1,点击了secondRow;
         *              场景2,点击了firstText;
         *              场景3,点击了secondText;
         *              场景4,代表点击屏幕其它区域;
         *              场景5,点击了iconView;
         */
        void onChoice(int scene);
    }
}
