/*
 * Loads an interstitial ad for a page and reports its lifecycle to an optional caller listener.
 * loadInterstitialAd drops requests with an empty page id or with ads disabled, then picks a path
 * by adType. Type 0 asks JJAdManager for a native interstitial and forwards each callback after
 * logging it. Type 1 fetches a feed ad through FeedAdLoader and wraps it in a dialog. That path
 * reports exposure when the dialog shows, close when the user closes it or the ad removes its
 * view, and error when no ad is usable. The listener may be null on every path, so each relay
 * checks it first.
 */
package com.smart.sdk.weather.ad;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.sdk.weather.LogUtils;
import com.smart.sdk.weather.k.AdUtils;
import density.DensityUtils;
import screen.ScreenUtils;
import com.smart.sdk.weather.widget.DialogHelper;
import com.smart.sdk.weathere.R;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;

import java.util.List;

/**
 * 插屏广告
 */
public class SDKInterstitialAdWrapper {

    /**
     * Gives all six callbacks empty bodies, so callers override only the events they care about.
     */
    public static class InterstitialAdListenerAdapter implements JJAdManager.AdEventListener {
        @Override
        public void onAdLoaded(AdBaseView adView) {

        }

        public void onADExposure() {

        }


        @Override
        public void onError() {

        }

        @Override
        public void onADDismissed() {

        }

        @Override
        public void onAdClose() {

        }

        @Override
        public void onAdClick() {

        }


    }

    /**
     * adLocationId and pageId pass unchanged to the chosen loader; here pageId is only checked for
     * emptiness, and an early return sends no callback to the listener.
     */
    public static void loadInterstitialAd(final Activity activity, final String adLocationId, int adType, final String pageId, @Nullable final InterstitialAdListenerAdapter listener) {
        LogUtils.d("SDKInterstitialAdWrapper", "getInterstitialAd adId:" + pageId + "adType=" + adType);
        if (TextUtils.isEmpty(pageId) || AdUtils.isAdDisabled(activity)) {
            return;
        }
        // 0 selects the native interstitial and 1 the feed-ad dialog; any other value does nothing
        // and sends no callback.
        if (adType == 0) {
            loadJJInterstitialAd(activity, adLocationId, pageId, listener);
        } else if (adType == 1) {
            showFeedAdDialog(activity, adLocationId, pageId, listener);
        }
    }


    private static void loadJJInterstitialAd(final Activity activity, final String adLocationId, final String pageId, @Nullable final InterstitialAdListenerAdapter listener) {
        // Each event is logged with pageId before it is forwarded to the caller's listener.
        JJAdManager.getInstance().getInterstitialAd(activity, adLocationId, pageId, new JJAdManager.AdEventListener() {
            @Override
            public void onAdLoaded(AdBaseView adView) {
                LogUtils.d("SDKInterstitialAdWrapper", "getInterstitialAd onAdLoaded:" + pageId);

                if (listener != null) {
                    listener.onAdLoaded(adView);
                }
            }

            public void onADExposure() {
                LogUtils.d("SDKInterstitialAdWrapper", "getInterstitialAd onADExposure:" + pageId);
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onAdClick() {
                LogUtils.d("SDKInterstitialAdWrapper", "getInterstitialAd onAdClick:" + pageId);
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                LogUtils.d("SDKInterstitialAdWrapper", "getInterstitialAd onAdClose:" + pageId);
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onError() {
                LogUtils.d("SDKInterstitialAdWrapper", "getInterstitialAd onError:" + pageId);
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onADDismissed() {
                LogUtils.d("SDKInterstitialAdWrapper", "getInterstitialAd onADDismissed:" + pageId);
                if (listener != null) {
                    listener.onADDismissed();
                }
            }
        });
    }


    private static void showFeedAdDialog(final Activity activity, final String adLocationId, final String adId, @Nullable final InterstitialAdListenerAdapter listener) {
        // Screen width minus a 30dp margin on each side; if dp2px(30) gives 90px on a 1080px
        // screen, the width is 1080 − 180 = 900px.
        final int adWidth = ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 30) * 2;

        // The request is made once preparation calls back, whatever Boolean it passes.
        FeedAdLoader.prepareFeedAd(activity, adLocationId, adWidth, adId, new FnRunnable<Boolean>() {
            @Override
            public void call(@Nullable Boolean t) {
                // The width is recomputed with the same formula, so it equals adWidth.
                FeedAdLoader.requestFeedAd(activity, adLocationId, ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 30) * 2, 0, adId, new FeedAdLoader.FeedAdCallback() {
                    @Override
                    public void onAdLoaded(AdBaseView adView) {
                        super.onAdLoaded(adView);
                    }

                    @Override
                    public void onFeedAdsLoaded(List<AdBaseView> adViewList) {
                        super.onFeedAdsLoaded(adViewList);
                        // A dialog is built only when at least one ad arrived and the activity is
                        // still alive; otherwise, including the destroyed-activity case, the
                        // listener gets onError.
                        if (adViewList != null && adViewList.size() > 0 && !activity.isDestroyed()) {
                            final Dialog alertDialog;
                            View useFeedDialogView = activity.getLayoutInflater().inflate(R.layout.intertital_ad_use_feed_dialog, null);
                            ((ViewGroup) useFeedDialogView.findViewById(R.id.ad_container)).addView(adViewList.get(0));
                            DialogHelper.Builder builder = new DialogHelper.Builder(activity);
                            builder.setView(useFeedDialogView);
                            alertDialog = builder.create();
                            // When the ad removes its own view, the dialog closes and onAdClose is
                            // reported, the same as the close button.
                            adViewList.get(0).setFeedViewOperateListener(new AdBaseView.FeedViewOperateListener() {
                                @Override
                                public void onRemoveView() {
                                    // isShowing keeps a second close path from dismissing a dialog
                                    // that is already gone.
                                    if (alertDialog != null && alertDialog.isShowing()) {
                                        alertDialog.dismiss();
                                    }
                                    if (listener != null) {
                                        listener.onAdClose();
                                    }
                                }
                            });
                            useFeedDialogView.findViewById(R.id.close)
                                    .setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (alertDialog != null && alertDialog.isShowing()) {
                                                alertDialog.dismiss();
                                            }
                                            if (listener != null) {
                                                listener.onAdClose();
                                            }
                                        }
                                    });
                            // Exposure is reported here, right after the dialog is shown, and not
                            // from an ad SDK callback.
                            alertDialog.show();
                            if (listener != null) {
                                listener.onADExposure();
                            }


                        } else if (listener != null) {
                            listener.onError();
                        }


                    }
                });
            }
        });
    }

}
