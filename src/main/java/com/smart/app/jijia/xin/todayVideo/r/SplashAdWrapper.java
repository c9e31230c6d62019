/*
 * Shows a splash ad over a container. show inflates a full-size overlay, starts a spinning icon
 * and a 0–100% text progress, and reports a splash_ad analytics event. It then asks JJAdManager to
 * render the ad into the overlay's inner container. The load, exposure and click callbacks only
 * log and report. Skip, dismiss, close, timeout, error and global timeout all run clearViews and
 * then notifyListener, which nulls the listener after its first call, so the caller hears at most
 * one onClosed per show. destroy runs the same teardown without notifying.
 */
package com.smart.app.jijia.xin.todayVideo.r;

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

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.analysis.DataMap;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.analysis.AnalysisReporter;

/**
 * 原生开屏广告
 *
 */

public class SplashAdWrapper {
    /**
     * Set by show and cleared after its first onClosed, which makes notification one-shot.
     */
    private OnSplashCloseListener listener;// 广告关闭监听器
    /**
     * Held only so clearViews can detach the overlay; nulled afterwards.
     */
    private ViewGroup container;// 广告展示的容器

    // 开屏覆盖视图
    private ViewGroup splashView;

    // 旋转图标
    private ImageView loadingIcon;
    // 文本
    private TextView loadingText;

    /**
     * 取消动画
     */
    private void cancelAnimators() {
        // 清除旋转动画
        if (rotateAnimator != null) {
            // The rotation repeats forever, so it stops only through this cancel; nulling the
            // field makes a repeated call do nothing.
            rotateAnimator.cancel();
            rotateAnimator = null;
        }

        // 清除文本变化动画
        if (progressAnimator != null) {
            // Cancelling before the 6000 ms end stops further text updates.
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }


    /**
     * 通知关闭并清除监听器
     */
    private void notifyListener(String scene) {
        // Nulling right after the call means a second terminal callback, e.g. onAdClose after
        // onADDismissed, finds no listener and does nothing.
        if (listener != null) {
            listener.onClosed(scene);
            listener = null;
        }
    }

    /**
     * Both are set by startAnimations and nulled by cancelAnimators.
     */
    private Animator rotateAnimator;
    private Animator progressAnimator;

    /**
     * Every step checks for null and then nulls its field, so a second call does nothing.
     * Animators are cancelled first, then the overlay is detached, then its children are removed,
     * which also drops the ad views rendered into the inner container.
     */
    private void clearViews() {
        cancelAnimators();

        if (container != null) {
            container.removeView(splashView);
            container = null;
        }

        if (splashView != null) {
            splashView.removeAllViews();
            splashView = null;
        }
    }

    /**
     * Same teardown as the terminal callbacks, but the listener is not called and stays set.
     */
    public void destroy() {
        clearViews();
    }

    /**
     * 展示开屏广告
     *
     * @param activity
     * @param container
     * @param scene
     * @param splashAdId
     * @param listener
     */
    public void show(Activity activity, final ViewGroup container, final String scene, final String splashAdId, OnSplashCloseListener listener) {
        // Each call replaces listener and container, so one wrapper tracks only its latest show.
        this.listener = listener;
        this.container = container;

        // 添加开屏覆盖的视图
        splashView = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.app_splash_layout, null, false);
        // Inner view handed to the SDK as the ad's render target.
        ViewGroup splashContainer = splashView.findViewById(R.id.splash_container_view);
        // MATCH_PARENT in both directions, so the overlay covers the whole container.
        ViewUtils.addView(container, splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), 1000);

        // 启动加载动画
        loadingIcon = splashView.findViewById(R.id.iv_loading_view);
        // Both views must be found before startAnimations, which rotates loadingIcon and writes to
        // loadingText.
        loadingText = splashView.findViewById(R.id.tv_loading_hint_view);
        startAnimations();

        // Copies used by the anonymous SDK callback for logging and reporting.
        String finalScene = scene;
        String finalAdId = splashAdId;
        Activity finalActivity = activity;

        DebugLogUtil.a("SplashAdWrapper", "showAd:" + finalScene + ", adId:" + finalAdId);

        // Every report uses the id splash_ad with the scene and an event name; this one marks the
        // request before any SDK callback.
        DataMap dataMap = DataMap.create();
        dataMap.putString("scene", finalScene);
        dataMap.putString("event", "showSplashAd");
        AnalysisReporter.onEvent(finalActivity, "splash_ad", dataMap);

        // Results come back through the callbacks below, and any terminal outcome removes the
        // overlay.
        JJAdManager.getInstance().showSplashAd(activity, scene, splashContainer, splashAdId,
                new JJAdManager.LoadSplashListener() {
                    @Override
                    public Intent getSplashCloseIntent() {
                        return null;
                    }

                    // Only reports; the overlay and loading animations stay until a terminal
                    // callback.
                    @Override
                    public void onAdLoaded() {
                        DebugLogUtil.a("SplashAdWrapper", "scene:" + finalScene + ", adId:" + finalAdId + ", onAdLoaded");

                        DataMap dataMap = DataMap.create();
                        dataMap.putString("scene", finalScene);
                        dataMap.putString("event", "onAdLoaded");
                        AnalysisReporter.onEvent(finalActivity, "splash_ad", dataMap);
                    }

                    // Terminal: views are cleared before the listener runs, so the caller sees the
                    // container without the overlay.
                    @Override
                    public void onAdSkip() {
                        DebugLogUtil.a("SplashAdWrapper", "scene:" + finalScene + ", adId:" + finalAdId + ", onAdSkip");

                        DataMap dataMap = DataMap.create();
                        dataMap.putString("scene", finalScene);
                        dataMap.putString("event", "onAdSkip");
                        AnalysisReporter.onEvent(finalActivity, "splash_ad", dataMap);

                        clearViews();

                        notifyListener(finalScene);
                    }

                    // This and onAdClick only report; the overlay stays.
                    @Override
                    public void onTTAdClick() {
                        DebugLogUtil.a("SplashAdWrapper", "scene:" + finalScene + ", adId:" + finalAdId + ", onTTAdClick");

                        DataMap dataMap = DataMap.create();
                        dataMap.putString("scene", finalScene);
                        dataMap.putString("event", "onTTAdClick");
                        AnalysisReporter.onEvent(finalActivity, "splash_ad", dataMap);
                    }

                    @Override
                    public void onADDismissed() {
                        DebugLogUtil.a("SplashAdWrapper", "scene:" + finalScene + ", adId:" + finalAdId + ", onADDismissed");

                        DataMap dataMap = DataMap.create();
                        dataMap.putString("scene", finalScene);
                        dataMap.putString("event", "onADDismissed");
                        AnalysisReporter.onEvent(finalActivity, "splash_ad", dataMap);

                        clearViews();
                        notifyListener(finalScene);
                    }

                    @Override
                    public void onADExposure() {
                        DebugLogUtil.a("SplashAdWrapper", "scene:" + finalScene + ", adId:" + finalAdId + ", onADExposure");

                        DataMap dataMap = DataMap.create();
                        dataMap.putString("scene", finalScene);
                        dataMap.putString("event", "onADExposure");
                        AnalysisReporter.onEvent(finalActivity, "splash_ad", dataMap);
                    }

                    @Override
                    public void onAdClick() {
                        DebugLogUtil.a("SplashAdWrapper", "scene:" + finalScene + ", adId:" + finalAdId + ", onAdClick");

                        DataMap dataMap = DataMap.create();
                        dataMap.putString("scene", finalScene);
                        dataMap.putString("event", "onAdClick");
                        AnalysisReporter.onEvent(finalActivity, "splash_ad", dataMap);
                    }

                    @Override
                    public void onAdClose() {

                        DebugLogUtil.a("SplashAdWrapper", "scene:" + finalScene + ", adId:" + finalAdId + ", onAdClose");

                        DataMap dataMap = DataMap.create();
                        dataMap.putString("scene", finalScene);
                        dataMap.putString("event", "onAdClose");
                        AnalysisReporter.onEvent(finalActivity, "splash_ad", dataMap);

                        clearViews();
                        notifyListener(finalScene);
                    }

                    @Override
                    public void onTimeout() {

                        DebugLogUtil.a("SplashAdWrapper", "scene:" + finalScene + ", adId:" + finalAdId + ", onTimeout");

                        DataMap dataMap = DataMap.create();
                        dataMap.putString("scene", finalScene);
                        dataMap.putString("event", "onTimeout");
                        AnalysisReporter.onEvent(finalActivity, "splash_ad", dataMap);

                        clearViews();
                        notifyListener(finalScene);
                    }

                    // The error message goes into the report as err; the code is only logged.
                    @Override
                    public void onError(String code, String error) {
                        DebugLogUtil.a("SplashAdWrapper", "scene:" + finalScene + ", adId:" + finalAdId + ", onError:" + error + ", code:" + code);

                        DataMap dataMap = DataMap.create();
                        dataMap.putString("scene", finalScene);
                        dataMap.putString("event", "onError");
                        dataMap.putString("err", error);
                        AnalysisReporter.onEvent(finalActivity, "splash_ad", dataMap);

                        clearViews();
                        notifyListener(finalScene);
                    }

                    // Like the other terminal paths, it relies on notifyListener's null check to
                    // report closure once.
                    @Override
                    public void onGlobalTimeout() {
                        DebugLogUtil.a("SplashAdWrapper", "scene:" + finalScene + ", adId:" + finalAdId + ", onGlobalTimeout");

                        DataMap dataMap = DataMap.create();
                        dataMap.putString("scene", finalScene);
                        dataMap.putString("event", "onGlobalTimeout");
                        AnalysisReporter.onEvent(finalActivity, "splash_ad", dataMap);

                        clearViews();
                        notifyListener(finalScene);
                    }
                }, false);
    }

    /**
     * 启动加载动画
     */
    private void startAnimations() {
        // 旋转动画
        ObjectAnimator rotationAnimation = (ObjectAnimator) ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360f).setDuration(1000);
        // One full turn every 1000 ms, repeated until cancelAnimators runs.
        rotationAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimation.setInterpolator(new LinearInterpolator());
        rotationAnimation.start();
        rotateAnimator = rotationAnimation;

        // 进度动画
        ValueAnimator progressAnimation = ValueAnimator.ofFloat(0f, 1f);
        // Maps the animated fraction to a whole percent. E.g. at 3000 ms of 6000 the fraction is
        // 0.5 and the text shows 50%, while the int cast turns 0.999 into 99.
        progressAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                loadingText.setText("正在获取精彩内容 " + (int) (progress * 100) + "%");
            }
        });
        progressAnimation.setInterpolator(new LinearInterpolator());
        // setDuration returns the same animator; after 6000 ms the text stays at 100% until a
        // terminal callback clears the views.
        ValueAnimator prgAnimation = progressAnimation.setDuration(6000);
        prgAnimation.start();
        progressAnimator = prgAnimation;
    }

    /**
     * Receives the scene string that was passed to show.
     */
    public interface OnSplashCloseListener {
        void onClosed(String scene);
    }
}
