/*
 * Loads barrage ads over the full-screen video on a main-thread handler. start posts loadAd, and
 * each run of loadAd posts the next one an interval later, so a single chain of loads runs while
 * started. Pause removes the pending load; resume posts one after a full interval if still
 * started. A run that finds the helper stopped, paused, without an ad id, or in audit or ad-free
 * mode returns without posting, and the chain ends until a resume or a new start. A loaded ad goes
 * onto the lane only if the helper is still started.
 */
package com.smart.system.infostream.ui.videoDetail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.config.FullscreenVideoConfigBean;
import com.smart.system.infostream.ui.ad.LaneView;

import java.util.List;

/**
 * Runs barrage ads over the full-screen video: while started (and the page resumed) it loads an ad
 * of the page's barrage ad id every interval and lets it run across a lane.
 */
public class BarrageAdHelper {
    private static final String TAG = "BarrageAdHelper";
    /**
     * 15 000 ms between ad loads.
     */
    private static final long INTERVAL = 15 * 1000L;
    private final Context mContext;
    private final LaneView mLaneView;
    private final FullscreenVideoConfigBean mConfigBean;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private String mIntentBarrageAdId;
    private boolean mStarted = false;
    /**
     * True at first, so start can load before any lifecycle event arrives.
     */
    private boolean mResumed = true;
    /**
     * In the shown code this and the layout style are only read by start's log.
     */
    private boolean mLandscapeScreenMode = false;
    private int mLayoutStyle = 0;
    private final Runnable mLoadRunnable = this::loadAd;

    public BarrageAdHelper(Context context, LaneView laneView, FullscreenVideoConfigBean configBean) {
        mContext = context;
        mLaneView = laneView;
        mConfigBean = configBean;
    }

    public void setIntentBarrageAdId(@Nullable String intentBarrageAdId) {
        mIntentBarrageAdId = intentBarrageAdId;
    }

    public void setLandscapeScreenMode(boolean landscapeScreenMode) {
        mLandscapeScreenMode = landscapeScreenMode;
    }

    public void setLaneNum(int laneNum) {
        mLaneView.setLaneNum(laneNum);
    }

    public void setLaneViewPadding(int left, int top, int right, int bottom) {
        mLaneView.setPadding(left, top, right, bottom);
    }

    public void setLayoutStyle(int layoutStyle) {
        mLayoutStyle = layoutStyle;
    }

    public void setLifecycleStateChanged(Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            mResumed = false;
            // Removing the pending load ends the chain; a run already queued would return anyway
            // because mResumed is false.
            mHandler.removeCallbacks(mLoadRunnable);
        } else if (event == Lifecycle.Event.ON_RESUME) {
            mResumed = true;
            if (mStarted) {
                // After a resume the first load waits a full interval rather than running at once.
                mHandler.postDelayed(mLoadRunnable, INTERVAL);
            }
        }
    }

    public void start(String from) {
        DebugLogUtil.d(TAG, "start from[%s], adId[%s], landscape[%s], style[%d]", from, mIntentBarrageAdId, mLandscapeScreenMode, mLayoutStyle);
        // A second start is ignored, so no second chain begins.
        if (mStarted) {
            return;
        }
        mStarted = true;
        // Pending loads are removed before posting so only one load is waiting.
        mHandler.removeCallbacks(mLoadRunnable);
        mHandler.post(mLoadRunnable);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mLoadRunnable);
    }

    /**
     * Stops and clears the barrages on screen.
     */
    public void reset() {
        stop();
        // Besides stopping, removes the barrages already on the lane.
        mLaneView.removeAllViews();
    }

    public void destroy() {
        reset();
    }

    private void loadAd() {
        String adId = mIntentBarrageAdId;
        // Returning here posts no next load, so the chain stops until a resume or a fresh start.
        if (!mStarted || !mResumed || TextUtils.isEmpty(adId)
                || InfoStreamManager.isAppMarketAuditMode() || InfoStreamManager.isAdlessEnabled()) {
            return;
        }
        // Requests a width of 200 and a height of 0.
        AdPosition adPosition = new AdPosition.Builder().setWidth(200).setHeight(0).build();
        FeedAdWrapper.loadFeedAd(mContext, "barrageAd", adId, adPosition, new FeedAdWrapper.AdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
                super.loadAdSuccess(adViews, adDatas);
                AdBaseView adView = CommonUtils2.getOrNull(adViews, 0);
                // An ad that arrives after stop is destroyed instead of shown; only mStarted is
                // checked, not mResumed.
                if (adView != null && mStarted) {
                    mLaneView.addItem(adView);
                } else if (adView != null) {
                    adView.onDestroy();
                }
            }
        });
        // The next load is posted as soon as this request is sent, not when it returns, so loads
        // run every 15 s whatever the response time.
        mHandler.postDelayed(mLoadRunnable, INTERVAL);
    }
}
