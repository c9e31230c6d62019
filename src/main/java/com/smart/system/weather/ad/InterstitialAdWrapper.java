/*
 * Loads and shows one interstitial through SDKInterstitialAdWrapper and, when it is exposed, tells
 * an optional listener which ad position was shown.
 */
package com.smart.system.weather.ad;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.smart.sdk.weather.ad.SDKInterstitialAdWrapper;

/**
 * 天气页插屏广告：由 SDKInterstitialAdWrapper 加载展示，曝光时回报广告位
 */
public class InterstitialAdWrapper {

    /**
     * The method does nothing by default, so callers override only the events they need.
     */
    public static class InterstitialAdListenerAdapter {
        public void onADExposure(String posId) {
        }
    }

    /**
     * @param mode 1 插屏广告（SDKInterstitialAdWrapper 类型 0），2 以信息流广告在对话框中展示（类型 1）
     */
    public static void show(Activity activity, final String posId, int mode, String adId,
                            @Nullable final InterstitialAdListenerAdapter listener) {
        SDKInterstitialAdWrapper.loadInterstitialAd(activity, posId, mode - 1, adId,
                new SDKInterstitialAdWrapper.InterstitialAdListenerAdapter() {
                    @Override
                    public void onADExposure() {
                        super.onADExposure();
                        // posId is captured from the call, so the listener gets the position even
                        // though the SDK's callback has no arguments. A null listener simply skips
                        // the report.
                        if (listener != null) {
                            listener.onADExposure(posId);
                        }
                    }
                });
    }
}
