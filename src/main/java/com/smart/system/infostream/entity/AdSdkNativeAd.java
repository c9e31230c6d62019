package com.smart.system.infostream.entity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;

import java.util.List;

/**
 * A native (self-rendered) ad of the ad layer as the feed draws it: the ad data, the view drawn
 * for it once, and when it was requested.
 */
public class AdSdkNativeAd {
    private static final String TAG = "AdSdkNativeAd";

    private final AdBaseData<?> mAdData;
    @Nullable
    private AbsNativeAdView mNativeAdView;
    private long mReqElapsedTime;

    public AdSdkNativeAd(AdBaseData<?> adData) {
        mAdData = adData;
    }

    public String getTitle() {
        return mAdData.getTitle();
    }

    public String getAdImageUrl() {
        return mAdData.getAdImageUrl();
    }

    /**
     * The ad's source (the network or brand that shows it).
     */
    public String getSource() {
        return mAdData.getSource();
    }

    public View getVideoView() {
        return mAdData.getVideoView();
    }

    public int getAdStyleType() {
        return mAdData.getAdStyleType();
    }

    /**
     * Whether a tap downloads an app, so the card shows the download box.
     */
    public boolean isAppDownload() {
        return mAdData.isNeedDownloadApp();
    }

    public void setShowedOnScreen(boolean showedOnScreen) {
        mAdData.setShowedOnScreen(showedOnScreen);
    }

    /**
     * The layout the ad network wants the ad drawn inside; null when it has none, so the card
     * draws the ad in itself.
     */
    @Nullable
    public ViewGroup getThirdParteAdContainer(Context context) {
        return null;
    }

    /**
     * The ad data carries no ad logo of its own (resource, bitmap or URL): these give null, and
     * the card hands its logo area to the ad SDK.
     */
    @Nullable
    public Integer getAdLogoResId() {
        return null;
    }

    @Nullable
    public Bitmap getAdLogo() {
        return null;
    }

    @Nullable
    public String getAdLogoUrl() {
        return null;
    }

    public void registerViewForInteraction(Activity activity, View adView, List<View> creativeViews, List<View> clickViews,
                                           JJAdNativeBaseViewBinder binder) {
        mAdData.registerViewForInteraction(activity, adView, clickViews, creativeViews, new AdBaseData.AdInteractionListener() {
            @Override
            public void onAdExposure() {
                DebugLogUtil.d(TAG, "onAdExposure %s", getTitle());
                mAdData.setShowedOnScreen(true);
            }

            @Override
            public void onAdClick() {
                DebugLogUtil.d(TAG, "onAdClick %s", getTitle());
            }

            @Override
            public void onADStatusChanged() {
                DebugLogUtil.d(TAG, "onADStatusChanged %s", getTitle());
            }
        }, binder);
    }

    /**
     * The view drawn for this ad, kept so a recycled card shows the same view again.
     */
    @Nullable
    public AbsNativeAdView getNativeAdView() {
        return mNativeAdView;
    }

    public void setNativeAdView(@Nullable AbsNativeAdView nativeAdView) {
        mNativeAdView = nativeAdView;
    }

    /**
     * How long the ad request took, in ms.
     */
    public void setReqElapsedTime(long reqElapsedTime) {
        mReqElapsedTime = reqElapsedTime;
    }

    @Override
    public String toString() {
        return "AdSdkNativeAd{title=" + getTitle() + ", source=" + getSource() + ", reqElapsedTime=" + mReqElapsedTime + '}';
    }
}
