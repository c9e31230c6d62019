/*
 * Loads one splash ad through the TTAdNative SDK into a caller-supplied container and then opens
 * the caller's next screen. loadSplashAd stores the activity, container, listener, scene id and
 * config in fields that SplashLoadCallback and SplashEventListener read back later, arms
 * MSG_TIMEOUT on the inherited handler and starts the SDK request. Lifecycle calls gate
 * navigation: onPause sets unresponsive and forceGoMain, so a jump requested while paused is
 * dropped, and onResume clears unresponsive and repeats the jump. onTimeout also sets
 * unresponsive, which blocks jumps until onResume or onDestroy clears it.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseSplashAd;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import ad.config.AdConfigParser;
import ad.stats.AdEventReporter;
import density.DensityUtils;
import screen.ScreenUtils;
import log.AdLogger;

public class SplashAdLoader extends BaseSplashAd {
    /**
     * Log tag shared by this loader and both SDK callback classes.
     */
    static final String TAG = "b";
    ViewGroup splashContainer;
    /**
     * Set true by SplashEventListener on a click and reset at the start of each load.
     */
    boolean adClicked = false;

    private Activity activity;

    String sceneId;
    AdConfigData adConfig;

    /**
     * Set by onPause so that the following onResume performs the jump to the main screen.
     */
    private boolean forceGoMain = false;
    /**
     * While true, skipToMain returns without navigating.
     */
    private boolean unresponsive = false;
    /**
     * Default true; loadSplashAd overwrites it with the caller's choice on every load.
     */
    private boolean finishOnJump = true;
    private TTAdNative adNative;

    public SplashAdLoader(Context context) {
        adNative = TTAdManagerHolder.get().createAdNative(context);

    }

    /**
     * Called when the ad closes and from onResume. While unresponsive it does nothing; otherwise
     * it starts the listener's close intent and finishes the splash activity only if finishOnJump
     * is set.
     */
    final void skipToMain() {
        if (unresponsive) {
            AdLogger.e(TAG, "shouldJump Unresponsive state");
            return;
        }

        startMainActivity(activity, splashListener);
        if (activity != null) {
            if (finishOnJump) {
                activity.finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        AdLogger.e(TAG, "onDestroy -->");
        unresponsive = false;
        if (splashListener != null) {
            splashListener = null;
        }
        adNative = null;

        if (splashContainer != null) {
            splashContainer.removeAllViews();
            splashContainer = null;
        }
    }

    @Override
    public void onPause() {
        AdLogger.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        forceGoMain = true;
        unresponsive = true;
        AdLogger.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", true, true));
    }

    @Override
    public void onResume() {
        AdLogger.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        // Must be cleared before skipToMain, or the unresponsive check would make the resumed jump
        // return early.
        unresponsive = false;

        if (forceGoMain) {
            skipToMain();
        }

        AdLogger.e(TAG, String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
    }

    @Override
    public void onTimeout() {
        // Blocks later jumps from the close callback and records a timeout with code -101.
        unresponsive = true;
        AdEventReporter.reportAdResponseAdapterCode(activity, adConfig, sceneId, false, -101, "timeout_exception", getReportExtra());
    }

    public void loadSplashAd(Activity activity, String sceneId, AdConfigData adConfig, ViewGroup containerView,
                             JJAdManager.LoadSplashListener listener, boolean finishOnJump, AdPosition adPosition) {

        // 未指定宽高时使用屏幕宽高
        float width = adPosition.getWidth() > 0 ? adPosition.getWidth() : DensityUtils.pxToDp(activity, ScreenUtils.getScreenWidth(activity));
        float height = adPosition.getHeight() > 0 ? adPosition.getHeight() : DensityUtils.pxToDp(activity, ScreenUtils.getScreenHeight(activity));
        int imgWidth = adPosition.getWidth() > 0 ? DensityUtils.dpToPx(activity, adPosition.getWidth()) : ScreenUtils.getScreenWidth(activity);
        int imgHeight = adPosition.getHeight() > 0 ? DensityUtils.dpToPx(activity, adPosition.getHeight()) : ScreenUtils.getScreenHeight(activity);


        // These fields must be set before the SDK call, because both callback classes read them
        // through this loader.
        this.finishOnJump = finishOnJump;
        this.adClicked = false;
        this.activity = activity;
        this.splashContainer = containerView;
        this.splashListener = listener;
        this.sceneId = sceneId;
        this.adConfig = adConfig;


        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.partnerPosId)
                .setSupportDeepLink(true) // 期望deeplink唤起
                .setExpressViewAcceptedSize(width, height)
                .setImageAcceptedSize(imgWidth, imgHeight)
                .build();

        AdLogger.e(TAG, "loadSplashAd -> w=" + imgWidth + "h=" + imgHeight);


        prepareLoad();
        AdEventReporter.reportAdRequestAdapter(activity, adConfig, sceneId, 3);

        this.splashListener = listener;
        // This timer runs alongside the SDK's own 3000 ms load timeout. Every callback path
        // removes MSG_TIMEOUT, so it only fires when none of them arrives in time.
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, AdConfigParser.sdkSpotTimeout);

        // The SDK timeout is 3000 ms; the callback gets the listener directly, so loader fields
        // are not needed to report results.
        adNative.loadSplashAd(adSlot, new SplashLoadCallback(this, activity, listener), 3000);


    }

    /**
     * Navigates only when both listener and activity exist and the listener returns a non-null
     * intent; otherwise nothing happens.
     */
    private void startMainActivity(Activity activity, JJAdManager.LoadSplashListener listener) {
        AdLogger.e(TAG, "startMainActivity");
        if (listener != null && activity != null) {
            Intent intent = listener.getSplashCloseIntent();
            if (intent != null) {
                activity.startActivity(intent);
            }
        }
    }
}
