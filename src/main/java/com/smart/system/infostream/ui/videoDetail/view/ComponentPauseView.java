package com.smart.system.infostream.ui.videoDetail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.videoplayer.videocontroller.component.BaseControlComponent;
import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

import java.util.List;
import java.util.Map;

/**
 * Shown over the video detail player while it is paused: a play button, and the mid-roll ad of the
 * page when one is set and ads are allowed.
 */
public class ComponentPauseView extends BaseControlComponent implements View.OnClickListener {
    private static final String TAG = "ComponentPauseView";
    private final FrameLayout mAdContainer;
    private final ImageView mBtnPlay;
    @Nullable
    private ControlWrapper mControlWrapper;
    @Nullable
    private String mAdId;
    @Nullable
    private AdBaseView mAdView;

    public ComponentPauseView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        mAdContainer = new FrameLayout(context);
        addView(mAdContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mBtnPlay = new ImageView(context);
        mBtnPlay.setImageResource(R.drawable.smart_info_ic_play);
        mBtnPlay.setOnClickListener(this);
        addView(mBtnPlay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setMidRollAdId(String adId) {
        mAdId = adId;
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnPlay && mControlWrapper != null) {
            mControlWrapper.togglePlay();
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == BaseVideoView.STATE_PAUSED) {
            setVisibility(VISIBLE);
            setBackgroundColor(0x66000000);
            loadAdIfNeed();
        } else {
            setVisibility(GONE);
            releaseAd();
        }
    }

    private void loadAdIfNeed() {
        if (TextUtils.isEmpty(mAdId) || InfoStreamManager.isAppMarketAuditMode() || InfoStreamManager.isAdlessEnabled()
                || mControlWrapper == null) {
            return;
        }
        int maxAdHeight = (int) (mControlWrapper.getVideoView().getMeasuredHeight() * 0.7f);
        int maxAdWidth = (int) (maxAdHeight * 16F / 9F);
        float density = getResources().getDisplayMetrics().density;
        AdPosition adPosition = new AdPosition.Builder()
                .setWidth((int) (maxAdWidth / density))
                .setHeight((int) (maxAdHeight / density))
                .build();
        FeedAdWrapper.loadFeedAd(getContext(), "rollAd_pause", mAdId, adPosition, new FeedAdWrapper.AdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
                super.loadAdSuccess(adViews, adDatas);
                AdBaseView adView = CommonUtils2.getOrNull(adViews, 0);
                DebugLogUtil.d(TAG, "loadAdSuccess %s, visible[%s]", adView, getVisibility() == VISIBLE);
                if (adViews != null) {
                    for (int i = 1; i < adViews.size(); i++) {
                        AdBaseView extra = adViews.get(i);
                        if (extra != null) {
                            extra.onDestroy();
                        }
                    }
                }
                if (adView != null && getVisibility() == VISIBLE) {
                    releaseAd();
                    mAdView = adView;
                    mAdContainer.addView(adView, new LayoutParams(maxAdWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mAdContainer.setBackgroundColor(Color.BLACK);
                } else if (adView != null) {
                    adView.onDestroy();
                }
            }
        });
    }

    private void releaseAd() {
        mAdContainer.removeAllViews();
        mAdContainer.setBackground(null);
        if (mAdView != null) {
            mAdView.onDestroy();
            mAdView = null;
        }
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onControlComponentMessage(String action, Map<String, Object> extras) {
    }
}
