/*
 * Wraps a feed ad from the bytedance ad SDK as the library's native ad data. bind copies the ad's
 * texts, icon, image URLs and view into the base class and asks AdConfigHelper.matchStyle for a
 * layout that the ad's image mode can fill. registerViewForInteraction then gives the host's views
 * to the SDK, whose show and click callbacks report the event, raise the manager's exposure total
 * and tell the host's listener. onDestory releases the SDK ad before the base class cleans up.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdConfigHelper;
import com.smart.system.commonlib.CommonUtils2;

import java.util.List;

import ad.stats.AdEventReporter;
import log.AdLogger;

/**
 * A Pangle feed ad as a native ad: its texts and pictures, laid out in one of the slot's styles,
 * with exposure and click counted through the SDK once the host registers its views.
 */
public class TTFeedAdData extends AdBaseData<TTFeedAd> {

    private static final String TAG = "TTFeedAdData";

    /**
     * Takes the ad's content and chooses its style.
     *
     * @return false when the ad fits none of the slot's styles (it is then dropped).
     */
    public boolean bind(Context context, TTFeedAd ad, AdConfigData config, String fromId, JJAdManager.LoadListener listener) {
        setPartnerAd(ad);
        setmAdConfigData(config);
        setFromID(fromId);
        setTitle(ad.getTitle());
        setDesc(ad.getDescription());
        setBrandName(ad.getSource());
        setSource(ad.getSource());
        setIconUrl(ad.getIconUrl());
        List<String> images = ad.getImageUrls();
        setMultiPicUrls(images);
        setAdImageUrl(CommonUtils2.getOrNull(images, 0));
        setVideoView(ad.getAdView());
        List<String> candidates;
        String defaultStyle;
        // The three-image layout needs group mode and at least three URLs; a group ad with only
        // two images skips the small-image branch too and falls to the last branch, which offers
        // "1", "6", "3", "2" with "1" as default.
        if (ad.getImageMode() == TTFeedAd.IMAGE_MODE_GROUP_IMG && CommonUtils2.sizeOfList(images) >= 3) {
            // Candidates go best first; by AdStyleTypes these are threeImage, rightImage and
            // leftImage.
            candidates = CommonUtils2.asList(new String[]{"4", "3", "2"});
            defaultStyle = "4";
        } else if (ad.getImageMode() == TTFeedAd.IMAGE_MODE_SMALL_IMG) {
            candidates = CommonUtils2.asList(new String[]{"3", "2"});
            defaultStyle = "3";
        } else {
            candidates = CommonUtils2.asList(new String[]{"1", "6", "3", "2"});
            defaultStyle = "1";
        }
        // Example: a group ad with three images on a slot listing "4" with weight 30 and "2" with
        // weight 70 fits both, total 100; a random pick of 25 is below 30 and gives "4", while a
        // pick of 60 gives "2". A slot listing only "1" fits none and yields "-1".
        setNativeAdStyleResult(AdConfigHelper.matchStyle(config.getAdStyle(), candidates, defaultStyle, config.getAnimPercent()));
        AdLogger.e(TAG, "bind " + getTitle() + ", style=" + getAdStyleType());
        // Besides a fitting style, the ad also needs a non-empty title to be kept.
        return !TextUtils.isEmpty(getTitle()) && getAdStyleType() != -1;
    }

    @Override
    public void registerViewForInteraction(final Activity activity, View adView, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener interactionListener, JJAdNativeBaseViewBinder binder) {
        super.registerViewForInteraction(activity, adView, clickViews, creativeViews, interactionListener, binder);
        TTFeedAd ad = getPartnerAd();
        // Without a partner ad or a ViewGroup root only the base registration runs, and the SDK
        // callbacks below are never set up, so this class reports no exposure or click for these
        // views.
        if (ad == null || !(adView instanceof ViewGroup)) {
            return;
        }
        ad.registerViewForInteraction((ViewGroup) adView, clickViews, creativeViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                // Clicks on ordinary click views and on creative views are reported the same way.
                onClicked(activity, interactionListener);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                onClicked(activity, interactionListener);
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                AdLogger.e(TAG, "onAdShow " + getTitle());
                // Order on each show: report exposure, raise the manager's running exposure count,
                // pass the new total to the manager callback when one is set, then tell the host's
                // listener.
                AdEventReporter.reportAdExposureWithStyle(activity, getmAdConfigData(), getFromID(), TTFeedAdData.this);
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                if (JJAdManager.getInstance().getCallBack() != null) {
                    JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
                }
                if (interactionListener != null) {
                    interactionListener.onAdExposure();
                }
            }
        });
    }

    private void onClicked(Activity activity, AdInteractionListener interactionListener) {
        AdLogger.e(TAG, "onAdClicked " + getTitle());
        AdEventReporter.reportAdClick(activity, getmAdConfigData(), getFromID(), this);
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    @Override
    public void onDestory() {
        TTFeedAd ad = getPartnerAd();
        if (ad != null) {
            // With no partner ad only the base cleanup runs.
            ad.destroy();
        }
        super.onDestory();
    }
}
