package com.smart.system.infostream.newscard.view;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.tt.TTContentWrapper;
import com.smart.system.infostream.tt.TTDrawDrama;
import com.smart.system.infostream.tt.TTGridVideo;
import com.smart.system.infostream.tt.TTNews;
import com.smart.system.infostream.ui.NewsCardParams;

/**
 * Card of a Pangle content (DP) channel: news, drama or small-video widget, built on the first
 * resume and shown and hidden with the card.
 */
public class TTNewsCardView extends AbsNewsCardView {
    private final TTContentWrapper mContentWrapper;
    private boolean mWidgetCreated = false;

    public TTNewsCardView(Context context, @NonNull MultiChannel multiChannel, @NonNull NewsCardParams newsCardParams) {
        super(context, multiChannel, newsCardParams);
        Activity activity = (Activity) context;
        if (multiChannel.isTTNewsContentChannel()) {
            mContentWrapper = new TTNews(activity, this);
        } else if (multiChannel.isTTDramaChannel()) {
            mContentWrapper = new TTDrawDrama(activity, this);
        } else {
            mContentWrapper = new TTGridVideo(activity, this);
        }
    }

    @Override
    protected void onResumeV2() {
        super.onResumeV2();
        if (!mWidgetCreated) {
            mWidgetCreated = true;
            mContentWrapper.initDPWidgetFragment((Activity) getContext());
        }
        mContentWrapper.show(true);
    }

    @Override
    protected void onPauseV2() {
        super.onPauseV2();
        mContentWrapper.hide();
    }

    @Override
    public boolean onBackPressed(boolean isDoubleClicked) {
        return mContentWrapper.onBackPressed();
    }

    @Override
    public void destroy() {
        super.destroy();
        mContentWrapper.onDestroy();
    }
}
