/*
 * Fills the ad bar from a native ad. The mark is set to the ad string resource once, at
 * construction, and fillNativeAdData sets only the source text.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.smart.system.infostream.R;
import com.smart.system.infostream.entity.AdSdkNativeAd;

/**
 * Bar under a native ad: the ad mark, the advertiser and the close button.
 */
public class ComBoxAdView extends AbsComBoxAdView {

    public ComBoxAdView(Context context) {
        this(context, null);
    }

    public ComBoxAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTvAdMark.setText(R.string.smart_info_ad_mark);
    }

    public void fillNativeAdData(AdSdkNativeAd nativeAd) {
        String source = nativeAd.getSource();
        // The source falls back to the title; for example, an empty source with title "X" shows
        // "X".
        mTvSource.setText(TextUtils.isEmpty(source) ? nativeAd.getTitle() : source);
    }
}
