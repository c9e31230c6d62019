/*
 * A frame layout that inflates the image-preview control bar and hands its close button, ad
 * container and index text to the caller. Its close animation slides the bottom bar down and the
 * close button up together over 300 ms, then fades the given snapshot view out over the next 300
 * ms. It calls the end action only after the whole set has finished, so the caller hears of the
 * dismissal about 600 ms after the start.
 */
package com.smart.system.infostream.ui.webNativeDetail.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.Callback2;
import com.smart.system.infostream.databinding.SmartInfoImageviewerControlViewBinding;

/**
 * @Description: WEB内置详情页图片预览控制栏
 */
public class ImageViewerControlView extends FrameLayout {
    /**
     * Inflated once in the constructor with this view as the parent; every accessor and the
     * animation read their child views from it.
     */
    private SmartInfoImageviewerControlViewBinding mBinding;

    public ImageViewerControlView(@NonNull Context context) {
        super(context);
        mBinding = SmartInfoImageviewerControlViewBinding.inflate(LayoutInflater.from(context), this);
    }

    public @NonNull FrameLayout getAdViewContainer() {
        return mBinding.adViewContainer;
    }

    public @NonNull View getBtnClose() {
        return mBinding.btnClose;
    }

    public void setIndexText(@NonNull String text) {
        mBinding.tvIndex.setText(text);
    }

    /**
     * Distances come from measured sizes read at call time, so this must run after layout; before
     * measurement both heights are 0 and neither bar moves.
     */
    public void startCloseAnimation(@NonNull View snapshot, Callback2<Void> endAction) {
        // BOTTOM向下动画
        LinearLayout bottomArea = mBinding.bottomArea;
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(bottomArea,
                "translationY",
                0f,
                bottomArea.getMeasuredHeight()).setDuration(300);

        // Moves the button by its own height plus its top margin, so it fully leaves the top edge;
        // e.g. a 40 px button with a 24 px margin goes to -64 px.
        float toTranslationY = -(mBinding.btnClose.getMeasuredHeight() +
                ((MarginLayoutParams)mBinding.btnClose.getLayoutParams()).topMargin);
        // TOP向上动画
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(mBinding.btnClose,
                "translationY",
                0 ,
                toTranslationY).setDuration(300);

        // 延迟淡出动画
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(snapshot,
                "alpha",
                1 ,
                0).setDuration(300);
        // The delay equals the slide duration, so the snapshot starts fading only once both bars
        // are out of view.
        anim3.setStartDelay(300);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(anim1, anim2, anim3);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // AnimatorSet also reports end after a cancel, so the end action runs whether the
                // set completes or is cancelled.
                Callback2.call(endAction, null);
            }
        });
        set.start();
    }
}
