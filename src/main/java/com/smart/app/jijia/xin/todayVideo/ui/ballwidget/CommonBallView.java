/*
 * Ball view that shows either a Lottie animation or a Glide-loaded image, chosen by fillBall,
 * where a non-blank animation URL takes priority. lastAnimUrl and lastImageUrl let refresh skip
 * reloading an unchanged source. Animation playback follows the base class's visibility:
 * setUserVisible starts or cancels it, and fillBall starts it at once if the ball is already
 * visible. Only clicks on the watermark image reach the listener.
 */
package com.smart.app.jijia.xin.todayVideo.ui.ballwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import anet.channel.util.StringUtils;

import com.airbnb.lottie.LottieListener;
import com.bumptech.glide.Glide;
import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.databinding.FloatBallViewBinding;
import com.smart.system.commonlib.util.LogUtils;

public class CommonBallView extends BaseBallView implements View.OnClickListener {
    private FloatBallViewBinding binding;

    private String lastImageUrl;
    private String lastAnimUrl;

    public CommonBallView(@NonNull Context context, BallBean ballBean) {
        super(context, ballBean);
        // Inflates the layout straight into this view.
        binding = FloatBallViewBinding.inflate(LayoutInflater.from(context), this);
        binding.imageWatermark.setOnClickListener(this);
        // Animation load failures go to animationErrorListener, which only logs them.
        binding.animationView.setFailureListener(animationErrorListener);
        fillBall(ballBean);
    }


    private boolean isViewVisible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    @Override
    public void refresh() {
        super.refresh();
        fillBall(getBallBean());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.imageWatermark) {
            if (onBallViewListener != null) {
                onBallViewListener.onBallClick();
            }
        }
    }

    /**
     * If both URLs are blank, nothing changes and the previous content stays on screen.
     */
    public void fillBall(BallBean ballBean) {
        String animUrl = ballBean.getAnimUrl();
        String imageUrl = ballBean.getImageUrl();
        if (StringUtils.isNotBlank(animUrl)) {
            if (animUrl.equals(lastAnimUrl)) {
                DebugLogUtil.log(tag, "fillBall 相同 mAnimUrl");
                return;
            }
            lastAnimUrl = animUrl;
            // Clearing the other URL means that switching back to an image later reloads it even
            // if its URL is unchanged.
            lastImageUrl = null;
            binding.animationView.setVisibility(View.VISIBLE);
            // 设置动画图片链接
            binding.animationView.setAnimationFromUrl(animUrl);
            binding.image.setVisibility(View.GONE);
            // When the ball is not yet visible, playback waits for setUserVisible(true).
            if (this.isVisibleToUser()) {
                binding.animationView.playAnimation();
            }
        } else if (StringUtils.isNotBlank(imageUrl)) {
            // The image path resets lastAnimUrl, so switching back to the same animation URL
            // later reloads it.
            if (imageUrl.equals(lastImageUrl)) {
                DebugLogUtil.log(tag, "fillBall 相同 mImageUrl");
                return;
            }
            lastImageUrl = imageUrl;
            lastAnimUrl = null;
            binding.image.setVisibility(View.VISIBLE);
            binding.animationView.setVisibility(View.GONE);
            Glide.with(getContext())
                    .load(imageUrl)
                    .into(binding.image);
        }
    }

    @Override
    public void setBtnCloseVisible(boolean visible) {
        // Hiding the watermark also removes the only click target that reaches the listener.
        binding.imageWatermark.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 当界面可见性发生变化的时候回调
     */
    @Override
    public void setUserVisible(boolean visible) {
        super.setUserVisible(visible);
        // Skipped in image mode, where the animation view is GONE.
        if (isViewVisible(binding.animationView)) {
            if (visible) {
                binding.animationView.playAnimation();
            } else {
                binding.animationView.cancelAnimation();
            }
        }

    }

    /**
     * Field initializers run before the constructor body, so this is already set when
     * setFailureListener uses it.
     */
    private LottieListener<Throwable> animationErrorListener = new LottieListener<Throwable>() {
        @Override
        public void onResult(Throwable throwable) {
            LogUtils.error(tag, "animationView.onResult", throwable);
        }
    };
}
