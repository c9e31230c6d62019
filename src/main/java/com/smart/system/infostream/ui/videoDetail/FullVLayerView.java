package com.smart.system.infostream.ui.videoDetail;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.config.FullscreenVideoConfigBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.videoDetail.view.ComponentBarrageAdView;

import java.util.List;

/**
 * Full-screen vertical layer of the video detail page: takes the page's player while showing,
 * runs the barrage ads over it and shows the bottom ad under it; the close button hands the player
 * back.
 */
public class FullVLayerView extends FrameLayout {
    private static final String TAG = "FullVLayerView";
    private final String mBottomAdId;
    private final FrameLayout mVideoContainer;
    private final FrameLayout mBottomAdContainer;
    private final ImageView mBtnClose;
    private final ComponentBarrageAdView mBarrageAdView;
    @Nullable
    private DetailPageVideoView mVideoView;
    @Nullable
    private ViewGroup mOriginParent;
    private int mOriginIndex;
    @Nullable
    private ViewGroup.LayoutParams mOriginLayoutParams;
    @Nullable
    private AdBaseView mBottomAdView;
    private boolean mShowing = false;

    public FullVLayerView(@NonNull Activity activity, String bottomAdId, FullscreenVideoConfigBean configBean) {
        super(activity);
        mBottomAdId = bottomAdId;
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        setClickable(true);
        mVideoContainer = new FrameLayout(activity);
        addView(mVideoContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBottomAdContainer = new FrameLayout(activity);
        addView(mBottomAdContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mBtnClose = new ImageView(activity);
        mBtnClose.setImageResource(R.drawable.smart_info_ic_back);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mBtnClose.setPadding(pad, pad, pad, pad);
        addView(mBtnClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        mBarrageAdView = new ComponentBarrageAdView(activity, configBean);
    }

    public void setIntentBarrageAdId(String barrageAdId) {
        mBarrageAdView.setIntentBarrageAdId(barrageAdId);
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        mBtnClose.setOnClickListener(listener);
    }

    public boolean isShowing() {
        return mShowing;
    }

    /**
     * The layer moves without animation, so no enter or exit is ever in progress.
     */
    public boolean isEnterOrExitAnimRunning() {
        return false;
    }

    public void handleEnter(InfoStreamNewsBean newsBean, DetailPageVideoView videoView) {
        DebugLogUtil.d(TAG, "handleEnter %s", newsBean == null ? null : newsBean.getTitle());
        mVideoView = videoView;
        ViewGroup parent = (ViewGroup) videoView.getParent();
        mOriginParent = parent;
        if (parent != null) {
            mOriginIndex = parent.indexOfChild(videoView);
            mOriginLayoutParams = videoView.getLayoutParams();
            parent.removeView(videoView);
        }
        mVideoContainer.addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.addControlComponent(false, mBarrageAdView);
        mBarrageAdView.start("enter");
        setVisibility(VISIBLE);
        mShowing = true;
        loadBottomAdIfNeed();
    }

    public void handleExit() {
        DebugLogUtil.d(TAG, "handleExit");
        mShowing = false;
        setVisibility(GONE);
        mBarrageAdView.stop();
        releaseBottomAd();
        DetailPageVideoView videoView = mVideoView;
        if (videoView != null) {
            videoView.removeControlComponents(mBarrageAdView);
            mVideoContainer.removeView(videoView);
            if (mOriginParent != null) {
                mOriginParent.addView(videoView, Math.min(mOriginIndex, mOriginParent.getChildCount()), mOriginLayoutParams);
            }
        }
        mVideoView = null;
        mOriginParent = null;
    }

    public void toggleFullScreen(Activity activity) {
        if (mVideoView == null) {
            return;
        }
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        } else {
            mVideoView.startFullScreen();
        }
    }

    public void setLifecycleStateChanged(Lifecycle.Event event) {
        mBarrageAdView.setLifecycleStateChanged(event);
    }

    public void destroy() {
        mBarrageAdView.reset();
        releaseBottomAd();
    }

    private void loadBottomAdIfNeed() {
        if (TextUtils.isEmpty(mBottomAdId) || InfoStreamManager.isAppMarketAuditMode() || InfoStreamManager.isAdlessEnabled()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        AdPosition adPosition = new AdPosition.Builder()
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels / density))
                .setHeight(0)
                .build();
        FeedAdWrapper.loadFeedAd(getContext(), "fullv_bottom", mBottomAdId, adPosition, new FeedAdWrapper.AdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
                super.loadAdSuccess(adViews, adDatas);
                AdBaseView adView = CommonUtils2.getOrNull(adViews, 0);
                if (adView != null && mShowing) {
                    releaseBottomAd();
                    mBottomAdView = adView;
                    mBottomAdContainer.addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                } else if (adView != null) {
                    adView.onDestroy();
                }
            }
        });
    }

    private void releaseBottomAd() {
        mBottomAdContainer.removeAllViews();
        if (mBottomAdView != null) {
            mBottomAdView.onDestroy();
            mBottomAdView = null;
        }
    }
}
