/*
 * Handles the events of a splash ad on screen, reaching the owning ElnotoSplashAd and the listener
 * through the SplashLoadCallback that created it. Showing cancels the timeout, reports exposure
 * and updates the stored show time and the per-ad show count. A click is reported and marks the
 * owner as clicked. A close leads to the main screen, then reports and notifies the listener.
 */
package elnoto.feed;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.smart.system.advertisement.BaseSplashAd;

import log.AdLogger;
import ad.stats.AdEventReporter;
import storage.AdCountStorage;

class SplashShowListener implements CSJSplashAd.SplashAdListener {

    final SplashLoadCallback splashLoadCallback;

    SplashShowListener(SplashLoadCallback splashLoadCallback) {
        this.splashLoadCallback = splashLoadCallback;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
        AdLogger.e("TTGroSplashAd", "onAdShow");
        // The timeout is removed again on show, so it cannot fire while the ad is visible.
        splashLoadCallback.elnotoAd.handler.removeMessages(BaseSplashAd.MSG_TIMEOUT);
        AdEventReporter.markShowBeginTime();
        AdEventReporter.reportAdExposureSimple(splashLoadCallback.activity, splashLoadCallback.elnotoAd.adConfig, splashLoadCallback.elnotoAd.fromId);
        splashLoadCallback.listener.onADExposure();
        //开屏展示次数处理
        AdCountStorage.getInstance(splashLoadCallback.activity.getApplicationContext()).setLastShowTime(System.currentTimeMillis());
        // The count is read and written under the same adId, so a stored 4 becomes 5. The last
        // show time uses wall-clock milliseconds.
        AdCountStorage.getInstance(splashLoadCallback.activity.getApplicationContext()).setShowCount(AdCountStorage.getInstance(splashLoadCallback.activity.getApplicationContext()).getShowCount(splashLoadCallback.elnotoAd.adConfig.adId) + 1, splashLoadCallback.elnotoAd.adConfig.adId);
    }

    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
        AdLogger.e("TTGroSplashAd", "onAdClicked");
        AdEventReporter.reportAdClickSimple(splashLoadCallback.activity, splashLoadCallback.elnotoAd.adConfig, splashLoadCallback.elnotoAd.fromId);
        splashLoadCallback.listener.onTTAdClick();
        // The clicked flag is set after the listener call, on the same owner whose fields the load
        // callback reads.
        splashLoadCallback.elnotoAd.clicked = true;
    }

    public void handleSkip() {
        AdLogger.e("TTGroSplashAd", "onAdSkip");
        // The jump runs first. If unresponsive blocks it, the report and the listener call still
        // happen, and the jump waits for onResume.
        splashLoadCallback.elnotoAd.jumpToMain();
        AdEventReporter.reportSplashSkip(splashLoadCallback.activity, splashLoadCallback.elnotoAd.adConfig, splashLoadCallback.elnotoAd.fromId, 2);
        splashLoadCallback.listener.onAdSkip();
    }

    public void handleTimeOver() {
        AdLogger.e("TTGroSplashAd", "onAdTimeOver");
        // Same order as handleSkip; only the reported close type and the listener method differ.
        splashLoadCallback.elnotoAd.jumpToMain();
        AdEventReporter.reportSplashSkip(splashLoadCallback.activity, splashLoadCallback.elnotoAd.adConfig, splashLoadCallback.elnotoAd.fromId, 1);
        splashLoadCallback.listener.onADDismissed();
    }

    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
        // Any close type other than 1 or 2 does nothing here, so no jump, report or listener call
        // follows.
        if (i == 1) { // 点击跳过
            handleSkip();
        } else if (i == 2) {// 倒计时结束
            handleTimeOver();
        }
    }
}
