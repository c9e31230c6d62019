/*
 * A player control component shown when playback completes, offering close, replay and next-video
 * buttons and an ad loaded for the end screen. onPlayStateChanged is the main switch: the
 * completed state makes the view visible, requests an ad through FeedAdWrapper and shows the next
 * title, while any other state hides the view and releases the ad. Chainable setters configure the
 * ad slot id, the height share, the orientation and which buttons appear. Ad views go into
 * adViewContainer inside adLayer, and releaseAdIfNeed clears them and destroys the held
 * ResponseAdObject.
 */
package com.smart.system.infostream.ui.videoDetail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.SmartInfoVpComponentCompleteViewBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.OnCustomEventListener;
import com.smart.system.infostream.ui.ad.ResponseAdObject;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.RollAdView;
import com.smart.system.videoplayer.videocontroller.component.BaseControlComponent;
import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.webview.common.util.DeviceUtils;

import java.util.List;
import java.util.Map;

public class ComponentCompleteView extends BaseControlComponent implements View.OnClickListener {
    static final String TAG = "ComponentCompleteView";

    private ControlWrapper mControlWrapper;
    private SmartInfoVpComponentCompleteViewBinding mBinding;
    private String mAdId;
    @Nullable
    private ResponseAdObject mAdObject;

    public ComponentCompleteView(@NonNull Context context) {
        super(context);
        // Starts hidden; only onPlayStateChanged with the completed state reveals it.
        setVisibility(GONE);
        // Inflating with this as parent attaches the layout's views directly to this component.
        mBinding = SmartInfoVpComponentCompleteViewBinding.inflate(LayoutInflater.from(context), this);
        DrawableCreater creater = DrawableCreater.with(context);
        // Gives the close button a dark translucent background with rounded corners.
        creater.setColor(0x99000000);
        creater.setCornerRadius(12);
        creater.applyTo(mBinding.btnClose);
        mBinding.btnClose.setOnClickListener(this);
        mBinding.btnReplay.setOnClickListener(this);
        mBinding.btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Close only removes the ad and leaves the view shown. Replay restarts through the wrapper
        // and broadcasts click_replay to the other components. Next is forwarded through
        // OnCustomEventListener.send with whatever listener was set.
        if (v == mBinding.btnClose) {
            releaseAdIfNeed();
        } else if (v == mBinding.btnReplay) {
            mControlWrapper.replay(true);
            mControlWrapper.sendMessage("click_replay", null);
        } else if (v == mBinding.btnNext) {
            OnCustomEventListener.send(mOnCustomEventListener, "click_next_play", null);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        DebugLogUtil.d(TAG, "onPlayStateChanged: %d", playState);
        // Only STATE_PLAYBACK_COMPLETED shows this view and loads an ad; every other state hides
        // it and releases any ad that is showing.
        switch (playState) {
            case BaseVideoView.STATE_PLAYBACK_COMPLETED:
                setVisibility(VISIBLE);
                refreshAdIfNeed();
                refreshNextInfo();
                break;
            default:
                setVisibility(GONE);
                releaseAdIfNeed();
                break;
        }
    }

    /**
     * Gate for the end-screen ad; when false, refreshAdIfNeed returns before requesting anything.
     */
    private boolean mSupportMidRollAd = true;

    public ComponentCompleteView setSupportMidRollAd(boolean supportMidRollAd) {
        mSupportMidRollAd = supportMidRollAd;
        return this;
    }

    /**
     * Checks, in order, that an ad slot id is set, that neither audit mode nor ad-free mode is on,
     * that mid-roll ads are allowed and that a wrapper is attached. It returns with a log at the
     * first check that fails.
     */
    private void refreshAdIfNeed() {
        final String adId = mAdId;
        if (TextUtils.isEmpty(adId)) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed 没有广告位");
            return;
        }
        if (InfoStreamManager.isAppMarketAuditMode() || InfoStreamManager.isAdlessEnabled()) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed 审核模式or免广告");
            return;
        }
        if (!mSupportMidRollAd) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed 不支持广告");
            return;
        }

        ControlWrapper controlWrapper = mControlWrapper;
        if (controlWrapper == null) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed mControlWrapper is null");
            return;
        }

        // Worked example: a video view measured at 600 px tall with the default 0.9 share gives a
        // max height of 540 px and a 16:9 width of 960 px. Both sizes are converted to dp for the
        // ad request.
        final int maxAdHeight = (int) (mControlWrapper.getVideoView().getMeasuredHeight() * mAdHeightPercent);
        final int maxAdWidth = (int) (maxAdHeight * 16F / 9F);
        final AdPosition adPosition = new AdPosition.Builder()
                .setWidth(DeviceUtils.px2dp(getContext(), maxAdWidth))
                .setHeight(DeviceUtils.px2dp(getContext(), maxAdHeight))
                .build();
        final Context context = getContext();
        // The alias tag records the orientation: 1 gives "port" and any other value gives "land".
        final String aliasTag = "rollAd_complete_" + (mScreenOrientation == 1 ? "port" : "land");
        FeedAdWrapper.loadFeedAd(context, aliasTag, adId, adPosition, new FeedAdWrapper.AdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
                super.loadAdSuccess(adViews, adDatas);
                AdBaseView _adView = CommonUtils2.getOrNull(adViews, 0);
                AdBaseData _adData = CommonUtils2.getOrNull(adDatas, 0);
                DebugLogUtil.d(TAG, "refreshAdIfNeed [从广告SDK获取]<END> [w:%d, h:%d] adViews:%s, adData:%s", maxAdWidth, maxAdHeight, _adView, _adData);
                // The load finishes asynchronously, so the callback first rechecks that the
                // context can still be used.
                if (!CommonUtils2.isContextUsable(getContext())) {
                    return;
                }
                // If playback has left the completed state in the meantime, for example after a
                // replay, the ad is dropped and any view that arrived is destroyed rather than
                // shown.
                if (controlWrapper.getPlayState() != BaseVideoView.STATE_PLAYBACK_COMPLETED) {
                    if (_adView != null) {
                        _adView.onDestroy();
                    }
                    return;
                }

                // With logcat logging on and neither a view nor data returned, a placeholder from
                // createDebugAdView fills the slot so the layout can be checked.
                if (DebugLogUtil.isLogcatEnable() && _adView == null && _adData == null) {
                    _adView = FeedAdWrapper.createDebugAdView(context, "播放暂停广告", maxAdWidth, maxAdHeight);
                }

                // A ready-made view takes precedence over raw data. It is inserted at index 0,
                // behind the container's other children, wrapped to its own size and shown on a
                // white layer with the close button visible.
                if (_adView != null) {
                    AdBaseView finalAdView = _adView;
                    _adView.setShowedOnScreen(true);
                    mAdObject = new ResponseAdObject(finalAdView);
                    mBinding.adViewContainer.addView(_adView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mBinding.adLayer.setMaxWidth(maxAdWidth);
                    mBinding.adLayer.setMaxHeight(maxAdHeight);
                    mBinding.adLayer.setBackgroundColor(Color.WHITE);
                    mBinding.adLayer.setVisibility(VISIBLE);
                    mBinding.btnClose.setVisibility(VISIBLE);
                } else if (_adData != null) {
                    AdSdkNativeAd mAdData = new AdSdkNativeAd(_adData);
                    mAdObject = new ResponseAdObject(mAdData);

                    mAdData.setShowedOnScreen(true);
                    RollAdView rollAdView = new RollAdView(getContext());
                    rollAdView.setNewsCardParams(NewsCardParams.obtain());
                    rollAdView.fillAdData(mAdData);
                    rollAdView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
                        @Override
                        public void onClickRemoved() {
                            releaseAdIfNeed();
                        }

                        @Override
                        public void onAdClick() {

                        }
                    });
                    mBinding.adViewContainer.addView(rollAdView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mBinding.adLayer.setMaxWidth(maxAdWidth);
                    mBinding.adLayer.setMaxHeight(maxAdHeight);
                    mBinding.adLayer.setBackground(null);
                    mBinding.adLayer.setVisibility(VISIBLE);
                    mBinding.btnClose.setVisibility(GONE);

                    // Only this data path starts a count-down; the ready-made view path starts
                    // none.
                    rollAdView.startCountDown();
                }
            }

            // When the SDK removes its view, the whole ad layer is cleared as well.
            @Override
            public void removeView(AdBaseView adBaseView) {
                super.removeView(adBaseView);
                releaseAdIfNeed();
            }
        });
    }

    /**
     * Hides the layer and empties the container on every call, but destroys and clears mAdObject
     * only when one is held, so repeated calls do no further harm. Returns this so it can be
     * chained.
     */
    public ComponentCompleteView releaseAdIfNeed() {
        mBinding.adLayer.setVisibility(GONE);
        ViewUtils.removeAllViews(mBinding.adViewContainer);
        if (mAdObject != null) {
            mAdObject.destroy();
            mAdObject = null;
        }
        return this;
    }

    @Nullable
    private OnCustomEventListener mOnCustomEventListener;

    public void setOnCustomEventListener(@Nullable OnCustomEventListener listener) {
        mOnCustomEventListener = listener;
    }

    /**
     * Share of the video view's measured height used as the ad's maximum height; the width follows
     * at 16:9.
     */
    private float mAdHeightPercent = 0.9F;

    public ComponentCompleteView setAdHeightPercent(float percent) {
        mAdHeightPercent = percent;
        return this;
    }

    private boolean mStopFullScreenEnable = false;

    /**
     * Refreshes at once so the change applies without waiting for the next player-state event.
     */
    public ComponentCompleteView setStopFullScreenEnable(boolean enable) {
        mStopFullScreenEnable = enable;
        refreshStopFullScreenButton();
        return this;
    }

    private boolean mSupportNextEnable = true;

    /**
     * Refreshes at once, which reads the wrapper's play state when a next bean is set.
     */
    public ComponentCompleteView setBtnNextEnable(boolean enable) {
        mSupportNextEnable = enable;
        refreshNextInfo();
        return this;
    }

    private void refreshNextInfo() {
        // This expects the wrapper to be attached, since it is read without a null check. The
        // next-video entry appears only while the play state is STATE_PLAYBACK_COMPLETED.
        if (mSupportNextEnable && mNextNewsBean != null && mControlWrapper.getPlayState() == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
            mBinding.btnNext.setVisibility(VISIBLE);
            mBinding.tvNextVTitle.setVisibility(VISIBLE);
            mBinding.tvNextVTitle.setText(mNextNewsBean.getTitle());
        } else {
            mBinding.btnNext.setVisibility(GONE);
            mBinding.tvNextVTitle.setVisibility(GONE);
        }
    }

    private void refreshStopFullScreenButton() {
        // The button is shown only when the feature is on, the wrapper is attached and the player
        // state is PLAYER_FULL_SCREEN.
        if (mStopFullScreenEnable && mControlWrapper != null && mControlWrapper.getPlayerState() == BaseVideoView.PLAYER_FULL_SCREEN) {
            mBinding.stopFullscreen.setVisibility(VISIBLE);
        } else {
            mBinding.stopFullscreen.setVisibility(GONE);
        }
    }


    /**
     * Only used for the ad alias tag, where 1 means portrait and any other value means landscape.
     */
    private int mScreenOrientation = 1;

    public ComponentCompleteView setScreenOrientation(int screenOrientation) {
        mScreenOrientation = screenOrientation;
        return this;
    }

    private InfoStreamNewsBean mNextNewsBean;

    public void setMidRollAdId(String adId) {
        mAdId = adId;
    }

    /**
     * Takes effect immediately; with a non-null bean and next enabled, attach must already have
     * run, because refreshNextInfo reads the wrapper.
     */
    public void setNextVideoInfo(InfoStreamNewsBean infoStreamNewsBean) {
        mNextNewsBean = infoStreamNewsBean;
        refreshNextInfo();
    }

    //----- BaseControlComponent --------------------------------------
    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    /**
     * Any player-state change, such as entering or leaving full screen, re-evaluates the
     * stop-fullscreen button.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        refreshStopFullScreenButton();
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
