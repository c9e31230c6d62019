package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.smart.system.infostream.ui.NewsCardParams;

/**
 * Common part of the app information bars of download ads: keeps the card parameters and the
 * listener of the bar's links.
 */
public abstract class AbsComBoxDownload extends LinearLayout implements IComBoxDownload {
    @Nullable
    protected NewsCardParams mNewsCardParams;
    @Nullable
    protected OnComboxDownClickListener mOnComBoxDownloadClickListener;

    public AbsComBoxDownload(Context context) {
        super(context);
    }

    public AbsComBoxDownload(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refreshNewsCardParams(NewsCardParams params) {
        mNewsCardParams = params;
    }

    @Override
    public void setOnComBoxDownloadClickListener(OnComboxDownClickListener listener) {
        mOnComBoxDownloadClickListener = listener;
    }
}
