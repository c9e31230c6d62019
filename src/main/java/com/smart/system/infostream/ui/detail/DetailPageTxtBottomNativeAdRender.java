package com.smart.system.infostream.ui.detail;

import android.content.Context;
import android.view.ViewGroup;

import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.INativeAdRender;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.TxtImgAdView;

/**
 * Draws the native ads of the place under an article's text as a text-and-image card.
 */
public class DetailPageTxtBottomNativeAdRender implements INativeAdRender {

    @Override
    public AbsNativeAdView render(Context context, AdSdkNativeAd nativeAd, NewsCardParams newsCardParams) {
        AbsNativeAdView adView = new TxtImgAdView(context);
        adView.setNewsCardParams(newsCardParams);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return adView;
    }
}
