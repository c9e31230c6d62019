package com.smart.system.infostream.newscard.cache;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.infostream.entity.AdSdkNativeAd;

/**
 * Receives the ad loaded for a list slot; each method returns whether the ad was shown.
 */
public interface WaitingAdCallBackEntry {
    boolean onLoadSuccess(AdBaseView adView);

    boolean onLoadSuccess(AdSdkNativeAd nativeAd);
}
