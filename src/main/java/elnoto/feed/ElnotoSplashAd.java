/*
 * Loads a full-screen splash ad through the SDK and leads to the main screen afterwards.
 * loadSplashAd works out the image size, stores the activity, container, listener and config, arms
 * a timeout on the inherited handler and gives a SplashLoadCallback to the SDK. That callback and
 * its SplashShowListener read these fields and call jumpToMain. onPause and onResume share the
 * forceGoMain and unresponsive flags, so a jump that falls due while the activity is paused waits
 * until it resumes.
 */
package elnoto.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.BaseSplashAd;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;

import ad.config.AdConfigParser;
import density.DensityUtils;
import log.AdLogger;
import ad.stats.AdEventReporter;
import screen.ScreenUtils;

/**
 * 穿山甲开屏广告封装
 */
public class ElnotoSplashAd extends BaseSplashAd {

    private Activity activity;
    ViewGroup splashContainer;
    String fromId;
    AdConfigData adConfig;
    boolean clicked;
    private TTAdNative ttAdNative;
    private boolean forceGoMain = false;
    private boolean unresponsive = false;
    private boolean finishOnJump = true;

    /**
     * loadSplashAd needs this SDK object, and onDestroy sets it to null, so an instance cannot
     * load again once destroyed.
     */
    public ElnotoSplashAd(Context context) {
        ttAdNative = TTAdManagerHolder.get().createAdNative(context);
    }

    /**
     * 加载开屏广告
     */
    public void loadSplashAd(Activity activity, String sourceId, AdConfigData adConfig, ViewGroup parent,
                             JJAdManager.LoadSplashListener listener, boolean finishOnJump, AdPosition adPosition) {
        //加载广告
        int width;
        int height;

        // Sizes from the ad position are in dp and become pixels, while zero or negative falls
        // back to the full screen. For example, width 0 on a screen 1080 pixels wide requests
        // 1080.
        if (adPosition.getWidth() > 0) {
            width = DensityUtils.dpToPx(activity, adPosition.getWidth());
        } else {
            width = ScreenUtils.getScreenWidth(activity);
        }

        if (adPosition.getHeight() > 0) {
            height = DensityUtils.dpToPx(activity, adPosition.getHeight());
        } else {
            height = ScreenUtils.getScreenHeight(activity);
        }

        this.finishOnJump = finishOnJump;
        this.activity = activity;
        this.splashContainer = parent;
        this.splashListener = listener;
        this.fromId = sourceId;
        this.adConfig = adConfig;
        // Asks the SDK for the configured partner position id, with deep links allowed and images
        // of the computed size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adConfig.partnerPosId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();
        AdLogger.e("TTGroSplashAd", "loadSplashAd -> w=" + width + "h=" + height);
        prepareLoad();
        AdEventReporter.reportAdRequestAdapter(activity, this.adConfig, fromId, 3);
        splashListener = listener;
        // MSG_TIMEOUT is the timeout guard; every load outcome (fail, success, show) removes
        // it, so the timeout path runs only when none arrives within sdkSpotTimeout.
        handler.sendEmptyMessageDelayed(MSG_TIMEOUT, AdConfigParser.sdkSpotTimeout);
        // The callback reads the container, config and source id through this instance, so these
        // fields must be set before the load starts.
        ttAdNative.loadSplashAd(adSlot, new SplashLoadCallback(this, activity, listener), AdConfigParser.sdkSpotTimeout);
    }

    @Override
    public void onDestroy() {
        AdLogger.e("TTGroSplashAd", "onDestroy -->");
        unresponsive = false;
        if (splashListener != null) {
            splashListener = null;
        }

        ttAdNative = null;

        if (splashContainer != null) {
            splashContainer.removeAllViews();
            splashContainer = null;
        }
    }

    @Override
    public void onPause() {
        AdLogger.e("TTGroSplashAd", String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        // Nothing in this class sets forceGoMain back to false, so every resume after a pause
        // tries to jump. unresponsive blocks jumpToMain until onResume clears it.
        forceGoMain = true;
        unresponsive = true;
        AdLogger.e("TTGroSplashAd", String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
    }

    @Override
    public void onResume() {
        AdLogger.e("TTGroSplashAd", String.format("onResume --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        unresponsive = false;
        // Example: if the countdown ends while the activity is paused, jumpToMain returns early.
        // On resume, unresponsive is false and forceGoMain is true, so the jump happens here.
        if (forceGoMain) {
            jumpToMain();
        }
        AdLogger.e("TTGroSplashAd", String.format("onPause --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
    }

    @Override
    public void onTimeoutJump() {
        AdLogger.e("TTGroSplashAd", String.format("operateTimeOutJump --> mForceGoMain= %b, mUnresponsive= %b", forceGoMain, unresponsive));
        AdEventReporter.reportAdResponseAdapterCode(activity, adConfig, fromId, false, -101, "timeout_exception", getReportExtra());
    }

    final void jumpToMain() {
        if (unresponsive) {
            AdLogger.e("TTGroSplashAd", "shouldJump Unresponsive state");
            return;
        }
        startMainActivity(activity, splashListener);
        // The splash activity closes after launching main only when finishOnJump was asked for at
        // load time; otherwise it stays in the back stack.
        if (activity != null && finishOnJump) {
            activity.finish();
        }
    }

    /***
     * 统一跳转主页面
     */
    private void startMainActivity(Activity activity, JJAdManager.LoadSplashListener splashListener) {
        AdLogger.e("TTGroSplashAd", "startMainActivity");
        if (splashListener != null && activity != null) {
            Intent mainActivityIntent = splashListener.getSplashCloseIntent();
            // Nothing starts when the listener gives no intent, but jumpToMain may still finish
            // the activity.
            if (mainActivityIntent != null) {
                activity.startActivity(mainActivityIntent);
            }
        }
    }
}
