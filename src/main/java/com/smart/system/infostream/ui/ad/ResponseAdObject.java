package com.smart.system.infostream.ui.ad;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.infostream.entity.AdSdkNativeAd;

/**
 * A loaded ad: either a ready ad view from the ad layer or native ad data to draw.
 */
public class ResponseAdObject {
    @Nullable
    private final AdBaseView mAdView;
    @Nullable
    private final AdSdkNativeAd mNativeAd;

    public ResponseAdObject(@Nullable AdBaseView adView) {
        mAdView = adView;
        mNativeAd = null;
    }

    public ResponseAdObject(@Nullable AdSdkNativeAd nativeAd) {
        mAdView = null;
        mNativeAd = nativeAd;
    }

    @Nullable
    public AdBaseView getAdView() {
        return mAdView;
    }

    @Nullable
    public AdSdkNativeAd getNativeAd() {
        return mNativeAd;
    }

    public void destroy() {
        if (mAdView != null) {
            mAdView.onDestroy();
        }
    }
}
