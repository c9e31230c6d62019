/*
 * Handles the display events of a splash ad that is already on screen, reaching the loader's
 * config, scene id and handler through the SplashLoadCallback that attached it. Showing cancels
 * the pending timeout, reports exposure and bumps a stored per-ad show count. A click reports and
 * flags the loader. Closing jumps to the main screen, then reports the skip and notifies the
 * listener.
 */
package com.smart.system.advertisement.TTADPackage;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.smart.system.advertisement.BaseSplashAd;
import storage.AdCountStorage;
import ad.stats.AdEventReporter;
import log.AdLogger;

class SplashEventListener implements CSJSplashAd.SplashAdListener {

    final SplashLoadCallback callback;

    SplashEventListener(SplashLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        AdLogger.e(SplashAdLoader.TAG, "onAdShow");
        callback.adLoader.handler.removeMessages(BaseSplashAd.MSG_TIMEOUT);
        AdEventReporter.markShowBeginTime();
        AdEventReporter.reportAdExposureSimple(callback.activity, callback.adLoader.adConfig, callback.adLoader.sceneId);
        callback.listener.onADExposure();

        // Read-modify-write of the stored show count for this adId: a stored 4 becomes 5.
        int times = AdCountStorage.getInstance(callback.activity.getApplicationContext()).getShowCount(callback.adLoader.adConfig.adId) + 1;
        AdCountStorage.getInstance(callback.activity.getApplicationContext()).setShowCount(times, callback.adLoader.adConfig.adId);
    }


    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        AdLogger.e(SplashAdLoader.TAG, "onAdClicked");
        AdEventReporter.reportAdClickSimple(callback.activity, callback.adLoader.adConfig, callback.adLoader.sceneId);
        callback.listener.onTTAdClick();

        callback.adLoader.adClicked = true;
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeCode) {
        AdLogger.e(SplashAdLoader.TAG, "onAdSkip");
        // Runs before reporting; if the activity is paused the jump is dropped here and happens on
        // the next onResume instead.
        callback.adLoader.skipToMain();
        AdEventReporter.reportSplashSkip(callback.activity, callback.adLoader.adConfig, callback.adLoader.sceneId, closeCode);

        callback.listener.onAdSkip();
    }

}
