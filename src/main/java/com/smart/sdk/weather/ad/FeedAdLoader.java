package com.smart.sdk.weather.ad;

import android.app.Activity;

import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;

import java.util.List;

import density.DensityUtils;

/**
 * Feed ads for the weather screens through JJAdManager: a preload into the ad cache, then the
 * request that takes the ads (widths in px, turned into the dp the ad layer takes).
 */
public class FeedAdLoader {

    /**
     * What a feed request of the weather screens hears; override what is needed.
     */
    public static class FeedAdCallback {
        public void onAdLoaded(AdBaseView adView) {
        }

        public void onFeedAdsLoaded(List<AdBaseView> adViewList) {
        }
    }

    private static AdPosition position(Activity activity, int widthPx, int heightPx) {
        return new AdPosition.Builder()
                .setWidth(DensityUtils.pxToDp(activity, widthPx))
                .setHeight(DensityUtils.pxToDp(activity, heightPx))
                .build();
    }

    /**
     * Loads the slot's ads into the ad cache; done hears whether the preload succeeded.
     */
    public static void prepareFeedAd(Activity activity, String posId, int widthPx, String adId, final FnRunnable<Boolean> done) {
        JJAdManager.getInstance().preLoadFeedAd(activity, posId, adId, 1, new JJAdManager.PreLoadAdEventListener() {
            @Override
            public void preLoadedAd(boolean success) {
                FnRunnable.invoke(done, success);
            }
        }, position(activity, widthPx, 0));
    }

    /**
     * Requests the slot's feed ads; the callback hears the first view and the whole list (null
     * when the slot has none).
     */
    public static void requestFeedAd(Activity activity, String posId, int widthPx, int heightPx, String adId, final FeedAdCallback callback) {
        JJAdManager.getInstance().getFeedAd(activity, posId, adId, new JJAdManager.ADUnifiedListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> views) {
                if (callback == null) {
                    return;
                }
                if (views != null && !views.isEmpty()) {
                    callback.onAdLoaded(views.get(0));
                }
                callback.onFeedAdsLoaded(views);
            }

            @Override
            public void removeView(AdBaseView view) {
                view.removeAdView();
            }
        }, position(activity, widthPx, heightPx));
    }
}
