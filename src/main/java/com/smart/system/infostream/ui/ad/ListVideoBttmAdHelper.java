package com.smart.system.infostream.ui.ad;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamConfigBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.newscard.viewholder.VideoNewsHolder;

/**
 * Ad under a playing list video: some seconds after the video really starts (the config's first
 * show delay) the channel's video bottom ad is loaded into the card's bottom container; pausing,
 * finishing or leaving the video removes it.
 */
public class ListVideoBttmAdHelper extends ListVideoAdHelper {
    private static final String TAG = "ListVideoBttmAdHelper";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private AdBaseView mAdView;
    @Nullable
    private Runnable mPendingLoad;

    public ListVideoBttmAdHelper(VideoNewsHolder holder, MultiChannel multiChannel, NewsCardParams newsCardParams) {
        super(holder, multiChannel);
    }

    public void loadAdIfNeed(InfoStreamNewsBean newsBean, int position) {
        String adId = mMultiChannel.getVideoBottomAdId();
        if (!isAdAllowed(adId, newsBean)) {
            return;
        }
        InfoStreamConfigBean.ListVBottomAd cfg = InfoStreamManager.getConfig().getVBottomAdCfg();
        long delay = cfg != null ? cfg.getAdFirstShowDelay() : 0;
        DebugLogUtil.d(TAG, "loadAdIfNeed pos[%d] adId[%s] delay[%d]", position, adId, delay);
        cancelPending();
        mPendingLoad = () -> load(newsBean, adId);
        mHandler.postDelayed(mPendingLoad, delay);
    }

    private void load(InfoStreamNewsBean newsBean, String adId) {
        mPendingLoad = null;
        FrameLayout container = mHolder.getBttmAdContainer();
        float density = container.getResources().getDisplayMetrics().density;
        loadAd(container.getContext(), newsBean, adId, (int) (container.getResources().getDisplayMetrics().widthPixels / density));
    }

    @Override
    void onAdLoaded(AdBaseView adView) {
        removeAdView(false, false, null);
        mAdView = adView;
        mHolder.getBttmAdContainer().addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void cancelPending() {
        if (mPendingLoad != null) {
            mHandler.removeCallbacks(mPendingLoad);
            mPendingLoad = null;
        }
    }

    /**
     * Removes the ad (and any ad still waiting to load), then runs the end action.
     *
     * @param animate      the caller would like the removal animated; the ad is removed at once
     * @param keepPending  keep an ad that is still waiting for its delay
     */
    public void removeAdView(boolean animate, boolean keepPending, @Nullable Runnable endAction) {
        if (!keepPending) {
            cancelPending();
        }
        mHolder.getBttmAdContainer().removeAllViews();
        if (mAdView != null) {
            mAdView.onDestroy();
            mAdView = null;
        }
        if (endAction != null) {
            endAction.run();
        }
    }
}
