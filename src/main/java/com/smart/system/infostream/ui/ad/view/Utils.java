/*
 * Helpers for ad views: two self-repeating attention animators, a small pulse and a vertical
 * shake, that restart after a 3000 ms pause, and an image loader built on Glide. fillImage loads a
 * URL into an ImageView and picks CENTER_CROP or CENTER_INSIDE from the image's height-to-width
 * ratio. When the image is not center-cropped and a second view is given, it also fills that view
 * with a blurred copy of the same URL. The crop decision comes from shouldSetCenterCrop, called
 * once in the request listener and once in the view target, each time on the loaded drawable.
 */
package com.smart.system.infostream.ui.ad.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.util.GlideUtils;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.glide.BlurTransformation;

public class Utils {
    /**
     * The pulse scales both axes from 1.0 to 1.02 over 300 ms. Repeat count 3 with REVERSE plays
     * four passes (grow, shrink, grow, shrink), so the view ends at normal size. The caller must
     * call start().
     */
    static Animator buildScaleAnim(View adView) {
        ObjectAnimator scaleSet = ObjectAnimator.ofPropertyValuesHolder(adView,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.02f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.02f))
                .setDuration(300);
        scaleSet.setRepeatCount(3);
        scaleSet.setRepeatMode(ValueAnimator.REVERSE);
        // Each time the animator ends, this listener sets a 3000 ms start delay and starts it
        // again, so the cycle repeats. Only the first run starts without that delay, unless the
        // caller sets one.
        scaleSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                scaleSet.setStartDelay(3000);
                scaleSet.start();
            }
        });
        return scaleSet;
    }


    /**
     * The shake moves the view 0, up by y, down by y, then back to 0 over 500 ms. Repeat count 1
     * in the default RESTART mode plays the path twice, then the listener restarts it after 3000
     * ms.
     */
    static Animator buildVerticalShakeAnim(View adView) {
        // The 5 dp amplitude is converted to pixels so the shake has the same physical size on
        // screens of any density.
        float y = ViewUtils.dp2px(adView.getContext(), 5);
        ObjectAnimator animator = ObjectAnimator.ofFloat(adView, "translationY", 0, -y, y, 0);
        animator.setDuration(500);
        animator.setRepeatCount(1);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animator.setStartDelay(3000);
                animator.start();
            }
        });
        return animator;
    }


    /**
     * Nothing happens when the URL is null or empty or imageView is null. centerCropRange holds
     * {minimum, maximum} height/width ratio. A null range, or one not of length 2, means the image
     * is always shown with CENTER_INSIDE.
     */
    public static void fillImage(String logTag, @Nullable String imageUrl, @Nullable ImageView imageView, @Nullable ImageView imageViewBlur, @Nullable float[] centerCropRange) {
        if (!TextUtils.isEmpty(imageUrl) && imageView != null) {
            GlideUtils.with(SmartInfoStream.getAppCtx())
                    .load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            DebugLogUtil.d(logTag, "fillAdData onLoadFailed");
                            // Returning false lets Glide continue its normal failure handling on
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            DebugLogUtil.d(logTag, "fillAdData onResourceReady resource:%s", resource);
                            // The blurred copy is requested only when a blur view exists and the
                            // image will be shown CENTER_INSIDE. A center-cropped image fills
                            // imageView, so imageViewBlur is left untouched.
                            if (imageViewBlur != null) {
                                boolean shouldSetCenterCrop = shouldSetCenterCrop(logTag, resource, centerCropRange);
                                DebugLogUtil.d(logTag, "fillAdData onResourceReady shouldSetCenterCrop:%s ", shouldSetCenterCrop);
                                if (!shouldSetCenterCrop) {
                                    // This is a second, independent request for the same URL, run
                                    // through BlurTransformation and delivered to a plain target
                                    // that sets imageViewBlur.
                                    GlideUtils.with(SmartInfoStream.getAppCtx())
                                            .load(imageUrl)
                                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 16)))
                                            .into(new SimpleTarget<Drawable>() {
                                                @Override
                                                public void onResourceReady(@NonNull Drawable blurredResource, @Nullable Transition<? super Drawable> transition) {
                                                    DebugLogUtil.d(logTag, "fillAdData onResourceReady 加载高斯模糊图片成功 %s", blurredResource);
                                                    imageViewBlur.setImageDrawable(blurredResource);
                                                }
                                            });
                                }
                            }
                            // Returning false lets Glide still hand the drawable to the
                            // ImageViewTarget below.
                            return false;
                        }
                    })
                    .into(new ImageViewTarget<Drawable>(imageView) {
                        @Override
                        protected void setResource(@Nullable Drawable resource) {
                            // A null resource is ignored, so imageView keeps whatever drawable it
                            // already had.
                            if (resource != null) {
                                boolean shouldSetCenterCrop = shouldSetCenterCrop(logTag, resource, centerCropRange);
                                DebugLogUtil.d(logTag, "fillAdData setResource shouldSetCenterCrop:%s ", shouldSetCenterCrop);
                                //从原图中截取中间部分显示
                                view.setScaleType(shouldSetCenterCrop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.CENTER_INSIDE);
                                imageView.setImageDrawable(resource);
                            }
                        }
                    });
        }
    }


    /**
     * The ratio is height divided by width, and both bounds are inclusive. Example: a 1080×720
     * image gives 720/1080 ≈ 0.6667; with range {0.5, 0.75} this returns true. A drawable without
     * intrinsic size reports -1 for both sides, so the ratio is 1.0. A zero width gives Infinity
     * or NaN, which fails the comparisons and yields false.
     */
    private static boolean shouldSetCenterCrop(String logTag, Drawable resource, @Nullable float[] centerCropRange) {
        if (resource == null) {
            return false;
        }
        int imageWidth = resource.getIntrinsicWidth();
        int imageHeight = resource.getIntrinsicHeight();
        float ratio = (float) imageHeight / (float) imageWidth;
        DebugLogUtil.d(logTag, "shouldSetCenterCrop imageWidth:%d, imageHeight:%d, 高宽比:%.4f", imageWidth, imageHeight, ratio);
        return centerCropRange != null && centerCropRange.length == 2
                && ratio >= centerCropRange[0] //最小高宽比
                && ratio <= centerCropRange[1]; //最大高宽比
    }
}
