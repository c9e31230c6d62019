/*
 * Fills the ad bar from a feed item on each bind. Both the mark text and the source text have
 * fallbacks.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.smart.system.infostream.R;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

/**
 * Bar under an ad card: the ad mark, the advertiser and a close button.
 */
public class ComBoxAdViewStyle2 extends AbsComBoxAdView {

    public ComBoxAdViewStyle2(Context context) {
        this(context, null);
    }

    public ComBoxAdViewStyle2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void onBindViewHolder(InfoStreamNewsBean newsBean, int position) {
        String adText = newsBean.getAdText();
        // An empty or null ad text shows the standard ad mark string.
        mTvAdMark.setText(TextUtils.isEmpty(adText) ? getResources().getString(R.string.smart_info_ad_mark) : adText);
        // The app name wins when it is non-empty; otherwise the author is shown, which may itself
        // be empty.
        String source = !TextUtils.isEmpty(newsBean.getAppName()) ? newsBean.getAppName() : newsBean.getAuthor();
        mTvSource.setText(source);
    }
}
