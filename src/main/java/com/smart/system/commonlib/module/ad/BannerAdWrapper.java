package com.smart.system.commonlib.module.ad;

import android.app.Activity;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.LogUtils;

import java.util.List;

/**
 * Loads a banner ad slot through JJAdManager; a banner is the first rendered view the slot gives.
 */
public class BannerAdWrapper {

    private static final String TAG = "BannerAdWrapper";

    /**
     * The banner's events; every method does nothing until overridden.
     */
    public static class BannerAdListenerAdapter {
        public void onAdLoaded(AdBaseView adView) {
        }

        public void onError() {
            LogUtils.d(TAG, "onError");
        }

        /**
         * The banner was taken away by the ad layer (e.g. the user closed it).
         */
        public void onAdClose() {
        }

        public void onADDismissed() {
        }
    }

    public static void loadBannerAd(Activity activity, String posId, String adId, AdPosition position, final BannerAdListenerAdapter listener) {
        LogUtils.d(TAG, "loadBannerAd posId[%s] adId[%s] %s", posId, adId, position);
        JJAdManager.getInstance().getFeedAd(activity, posId, adId, new JJAdManager.ADUnifiedListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> views) {
                AdBaseView view = CommonUtils2.getOrNull(views, 0);
                if (view != null) {
                    listener.onAdLoaded(view);
                } else {
                    listener.onError();
                }
            }

            @Override
            public void removeView(AdBaseView view) {
                CommonUtils2.removeFromParent(view);
                listener.onAdClose();
            }
        }, position);
    }
}
