/*
 * Builds the shared row under ad cards by inflating one layout into itself, horizontal and
 * vertically centred. It keeps the ad mark, source and close button views for subclasses to fill.
 * refreshNewsCardParams can recolour the texts.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.NewsCardParams;

/**
 * Common part of the bars under ad cards: the ad mark, the advertiser and the close button, coloured
 * by the card parameters.
 */
public abstract class AbsComBoxAdView extends LinearLayout {
    protected final TextView mTvAdMark;
    protected final TextView mTvSource;
    private final View mBtnMisLike;

    public AbsComBoxAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        // The layout must contain the three ids looked up below, or those fields are null.
        LayoutInflater.from(context).inflate(R.layout.smart_info_combox_ad_style2, this, true);
        mTvAdMark = findViewById(R.id.comBoxAdMark);
        mTvSource = findViewById(R.id.comBoxAdSource);
        mBtnMisLike = findViewById(R.id.comBoxBtnClose);
    }

    /**
     * The close button is exposed so the owning ad view can attach its own click handling.
     */
    public View getBtnMisLike() {
        return mBtnMisLike;
    }

    public void refreshNewsCardParams(NewsCardParams params) {
        // Null params or no property colour leave the layout's colours; otherwise the mark and the
        // source get the same colour.
        if (params != null && params.getPropertyTextColor() != null) {
            mTvAdMark.setTextColor(params.getPropertyTextColor());
            mTvSource.setTextColor(params.getPropertyTextColor());
        }
    }
}
