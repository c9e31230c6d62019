package com.smart.system.infostream.ui.ad;

import android.content.Context;

import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;

/**
 * Picks and makes the view that draws a native ad in one kind of place (list, detail title, ...).
 */
public interface INativeAdRender {
    AbsNativeAdView render(Context context, AdSdkNativeAd nativeAd, NewsCardParams newsCardParams);
}
