/*
 * Receives the SDK's load and render results for a single splash request. Both failure callbacks
 * report the SDK error code and message, pass them to listener.onError and cancel the pending
 * timeout. A successful render places the splash view in the loader's container, reports success,
 * notifies onAdLoaded and attaches a SplashEventListener. Load success does nothing, so the ad is
 * shown only after rendering finishes.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.smart.system.advertisement.BaseSplashAd;
import com.smart.system.advertisement.JJAdManager;
import ad.stats.AdEventReporter;
import log.AdLogger;

class SplashLoadCallback implements TTAdNative.CSJSplashAdListener {

    final SplashAdLoader adLoader;
    final Activity activity;
    final JJAdManager.LoadSplashListener listener;

    SplashLoadCallback(SplashAdLoader adLoader, Activity activity, JJAdManager.LoadSplashListener listener) {
        this.adLoader = adLoader;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        AdLogger.e(SplashAdLoader.TAG, String.format("onError -> code= %d, msg= %s", error.getCode(), error.getMsg()));
        AdEventReporter.reportAdResponseAdapterCode(activity, adLoader.adConfig, adLoader.sceneId, false, error.getCode(), error.getMsg(), adLoader.getReportExtra());

        listener.onError("" + error.getCode(), error.getMsg());
        adLoader.handler.removeMessages(BaseSplashAd.MSG_TIMEOUT);

    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        AdLogger.e(SplashAdLoader.TAG, "onSplashAdLoad ->");
        // Cancelled before any checks, so the timer cannot fire while the result is being handled,
        // including the failure branches below.
        adLoader.handler.removeMessages(BaseSplashAd.MSG_TIMEOUT);

        // A null ad is reported as a failure with code 0.
        if (ad == null) {
            AdEventReporter.reportAdResponseAdapterCode(
                    activity, adLoader.adConfig, adLoader.sceneId, false, 0, "no data", adLoader.getReportExtra());
            listener.onError("无广告", "wuguanggao");
            return;
        }

        View view = ad.getSplashView();
        // All three conditions are required; any single failure falls to the else branch, which
        // reports code -101 "other".
        if (view != null && adLoader.splashContainer != null && !activity.isFinishing()) {
            AdEventReporter.reportAdResponseAdapterCode(activity, adLoader.adConfig, adLoader.sceneId, true, 0, "success", adLoader.getReportExtra());

            // Clears earlier content so the container holds only this splash view.
            adLoader.splashContainer.removeAllViews();
            ad.showSplashView(adLoader.splashContainer);

            listener.onAdLoaded();


            //设置SplashView的交互监听器
            ad.setSplashAdListener(new SplashEventListener(this));
        } else {
            AdLogger.e(SplashAdLoader.TAG, String.format("onError -view = null && splashContainer = null && activity.isFinishing()"));
            AdEventReporter.reportAdResponseAdapterCode(activity, adLoader.adConfig, adLoader.sceneId, false, -101, "other", adLoader.getReportExtra());

            listener.onError("-101", "onError -view = null && splashContainer = null && activity.isFinishing()");
        }
    }


    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {

    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        AdLogger.e(SplashAdLoader.TAG, String.format("onError -> code= %d, msg= %s", error.getCode(), error.getMsg()));
        AdEventReporter.reportAdResponseAdapterCode(activity, adLoader.adConfig, adLoader.sceneId, false, error.getCode(), error.getMsg(), adLoader.getReportExtra());

        listener.onError("" + error.getCode(), error.getMsg());
        adLoader.handler.removeMessages(BaseSplashAd.MSG_TIMEOUT);
    }
}
