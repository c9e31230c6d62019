/*
 * Shows a full-screen splash ad over a container the caller supplies. showAd inflates a wrapper
 * layout and attaches it, starts a spinning icon and a six-second percentage text, then asks
 * JJAdManager to fill the inner ad view. Every ad event is logged and sent to StatsAgent. Terminal
 * events (skip, close, error, timeout, dismissed, global timeout) also detach the wrapper, stop
 * the animations and call the SplashAdCallback. Cleanup and notification both null their fields,
 * so repeated terminal events remove the view once and call back at most once. Each instance
 * serves one showAd at a time, since a second call overwrites the shared fields.
 */
package com.smart.app.jijia.xin.todayVideo.ad;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.analysis.AnalysisReporter;

//开屏广告封装类
public class SplashAdWrapper {
    /**
     * The inflated wrapper that holds the ad view and the loading indicator; null once removed.
     */
    private ViewGroup adContainer;
    /**
     * The caller's container; cleared on removal so removeView runs only once.
     */
    private ViewGroup parentContainer;
    private ImageView loadingIcon;
    private TextView loadingText;
    private Animator rotateAnimator;
    private Animator progressAnimator;
    /**
     * Cleared after the first notification, so onAdFinished fires at most once per showAd.
     */
    private SplashAdCallback callback;

    /**
     * Removes the wrapper without calling the callback, so onAdFinished never fires for a splash
     * closed this way.
     */
    public void dismiss() {
        removeAdView();
    }

    /**
     * Receives the same scene string that was passed to showAd.
     */
    public interface SplashAdCallback{
        void onAdFinished(String scene);
    }

    public void showAd(Activity activity, ViewGroup container, String scene, String adId, SplashAdCallback callback) {
        this.callback = callback;
        this.parentContainer = container;
        // Inflated with a null root and attached below with explicit MATCH_PARENT params, so it
        // covers the whole container whatever the layout's root declares.
        adContainer = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_splash_ad_wrapper, null, false);
        ViewGroup adView = adContainer.findViewById(R.id.fl_ad_view);//【添加开屏广告】
        parentContainer.addView(adContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingIcon = adContainer.findViewById(R.id.iv_loading_icon);
        loadingText = adContainer.findViewById(R.id.tv_loading_text);
        // The loading animation starts before the ad request and keeps running until removeAdView
        // cancels it.
        startLoadingAnimation();

        DebugLogUtil.debug("SplashAdWrapper", "showAd:" + scene + ", adId:" + adId);
        AnalysisReporter.onEvent(activity, "splash_ad", DataMap.get().append("scene", scene).append("event", "showSplashAd"));
        // The listener's scene and adId are captured from the arguments; the trailing false is
        // passed through unchanged.
        JJAdManager.getInstance().showSplashAd(activity, scene, adView, adId, new JJAdManager.LoadSplashListener() {
            @Override
            public void onADExposure() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onADExposure");
                AnalysisReporter.onEvent(activity, "splash_ad", DataMap.get().append("scene", scene).append("event", "onADExposure"));
            }

            @Override
            public void onAdLoaded() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onAdLoaded");
                AnalysisReporter.onEvent(activity, "splash_ad", DataMap.get().append("scene", scene).append("event", "onAdLoaded"));
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onAdClick");
                AnalysisReporter.onEvent(activity, "splash_ad", DataMap.get().append("scene", scene).append("event", "onAdClick"));
            }

            @Override
            public void onAdSkip() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onAdSkip");
                AnalysisReporter.onEvent(activity, "splash_ad", DataMap.get().append("scene", scene).append("event", "onAdSkip"));
                // The view is removed before notifying, so the container is already clear when the
                // caller continues.
                removeAdView();
                notifyCallback(scene);
            }

            @Override
            public void onAdClose() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onAdClose");
                AnalysisReporter.onEvent(activity, "splash_ad", DataMap.get().append("scene", scene).append("event", "onAdClose"));
                removeAdView();
                notifyCallback(scene);
            }

            @Override
            public void onError(String code, String error) {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onError:" + error + ", code:" + code);
                // Only the error text goes to the stats event; the code appears only in the debug
                // log.
                AnalysisReporter.onEvent(activity, "splash_ad", DataMap.get().append("scene", scene).append("event", "onError").append("err", error));
                removeAdView();
                notifyCallback(scene);
            }

            @Override
            public void onTimeout() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onTimeout");
                AnalysisReporter.onEvent(activity, "splash_ad", DataMap.get().append("scene", scene).append("event", "onTimeout"));
                removeAdView();
                notifyCallback(scene);
            }

            @Override
            public void onTTAdClick() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onTTAdClick");
                AnalysisReporter.onEvent(activity, "splash_ad", DataMap.get().append("scene", scene).append("event", "onTTAdClick"));
            }

            @Override
            public void onADDismissed() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onADDismissed");
                AnalysisReporter.onEvent(activity, "splash_ad", DataMap.get().append("scene", scene).append("event", "onADDismissed"));
                removeAdView();
                notifyCallback(scene);
            }

            @Override
            public void onGlobalTimeout() {
                DebugLogUtil.debug("SplashAdWrapper", "scene:" + scene + ", adId:" + adId + ", onGlobalTimeout");
                AnalysisReporter.onEvent(activity, "splash_ad", DataMap.get().append("scene", scene).append("event", "onGlobalTimeout"));
                removeAdView();
                notifyCallback(scene);
            }

            // Returns null, so no close Intent is supplied to the ad manager.
            @Override
            public Intent getSplashCloseIntent() {
                return null;
            }
        }, false);
    }

    /**
     * Can be called repeatedly: after the first call both fields are null and only the animator
     * checks run. removeAllViews also drops the ad view inside the wrapper.
     */
    private void removeAdView() {
        cancelAnimators();
        if (parentContainer != null) {
            parentContainer.removeView(adContainer);
            parentContainer = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
    }

    /**
     * The callback reference is dropped after use, so later terminal events from the same ad do
     * nothing here.
     */
    private void notifyCallback(String scene) {
        if (callback != null){
            callback.onAdFinished(scene);
            callback = null;
        }
    }

    private void startLoadingAnimation(){
        // One full turn per 1000 ms, repeated without end and with a linear interpolator, so the
        // icon spins at a constant speed until cancelled.
        ObjectAnimator animator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360f).setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        rotateAnimator = animator;

        // The fraction over 6000 ms is mapped to 0–100, e.g. at 3000 ms it shows 50%. The text is
        // not tied to real load progress, and it stays at 100% if the ad is still loading, since
        // this animator does not repeat.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = animation.getAnimatedFraction();
                int intValue = (int) (animatedValue * 100);
                loadingText.setText("正在获取精彩内容 " + intValue + "%");
            }
        });
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(6*1000);
        valueAnimator.start();
        progressAnimator = valueAnimator;
    }

    /**
     * Each animator is cancelled and then cleared; the null checks make repeat calls harmless.
     */
    private void cancelAnimators(){
        if (rotateAnimator != null){
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (progressAnimator != null){
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }
}
