package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.infostream.R;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;

/**
 * Bar under a native ad: the ad mark, the advertiser and the close button.
 */
public class ComBoxAdView extends LinearLayout {
    private final TextView mTvAdMark;
    private final TextView mTvSource;
    private final View mBtnMisLike;

    public ComBoxAdView(Context context) {
        this(context, null);
    }

    public ComBoxAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.smart_info_combox_ad_style2, this, true);
        mTvAdMark = findViewById(R.id.comBoxAdMark);
        mTvSource = findViewById(R.id.comBoxAdSource);
        mBtnMisLike = findViewById(R.id.comBoxBtnClose);
        mTvAdMark.setText(R.string.smart_info_ad_mark);
    }

    public View getBtnMisLike() {
        return mBtnMisLike;
    }

    public void refreshNewsCardParams(NewsCardParams params) {
        if (params != null && params.getPropertyTextColor() != null) {
            mTvAdMark.setTextColor(params.getPropertyTextColor());
            mTvSource.setTextColor(params.getPropertyTextColor());
        }
    }

    public void fillNativeAdData(AdSdkNativeAd nativeAd) {
        String source = nativeAd.getSource();
        mTvSource.setText(TextUtils.isEmpty(source) ? nativeAd.getTitle() : source);
    }
}
