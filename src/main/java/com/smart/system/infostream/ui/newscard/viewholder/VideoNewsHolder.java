/*
 * Shows a list video card that plays inline when the item has a video URL and either app-market
 * audit mode is on or the channel allows direct play. Otherwise taps and the start button are sent
 * on as an ordinary item click. The base holder's focus hooks decide which card plays:
 * onInterceptFocus claims focus for direct-play items and handleFocusGranted starts autoplay.
 * handleFocusDenied, onPause and onViewRecycled release the player. Registered as the player's
 * event listener in onBindViewHolder, it drives a bottom ad helper and an inner ad helper, and it
 * reports statistics, monitor start/end events and an optional global completion callback.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.infostream.OnVideoEventListener;
import com.smart.system.infostream.R;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.db.DbUtils;
import com.smart.system.infostream.databinding.SmartInfoNewsVideoBinding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.macroreplace.MacroReplaceBean;
import com.smart.system.infostream.newscard.ClickableTipsUtils;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.newscard.FullscreenTipsUtils;
import com.smart.system.infostream.newscard.presenter.MonitorReportManager;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.stats.SmartInfoStatsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.OnCustomClickListener;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.ad.ListVideoBttmAdHelper;
import com.smart.system.infostream.ui.ad.ListVideoInnerAdHelper;
import com.smart.system.infostream.ui.newscard.GlideAgent;
import com.smart.system.videoplayer.OnSmartVideoEventListener;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartDataSource;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.Locale;
import java.util.Map;

/**
 * 视频卡片
 */
public class VideoNewsHolder extends BaseNewsViewHolder implements OnSmartVideoEventListener {
    private SmartInfoNewsVideoBinding mBinding;
    /**
     * Computed once from hashCode(), so every bind uses the same key for the clickable-tips
     * bookkeeping in onClickStart.
     */
    private final int mViewHolderId;
    private ListVideoBttmAdHelper mListVideoBttmAdHelper;
    private ListVideoInnerAdHelper mListVideoInnerAdHelper;
    private final int mPaddingStartOrEnd;
    private final int mPaddingTopOrBottom;

    public VideoNewsHolder(Context context, @NonNull SmartInfoNewsVideoBinding binding, MultiChannel channel, NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), channel, newsCardParams);
        mBinding = binding;
        mViewHolderId = hashCode();
        mPaddingStartOrEnd = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mPaddingTopOrBottom = context.getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingTopOrBottom);
        mListVideoBttmAdHelper = new ListVideoBttmAdHelper(this, channel, newsCardParams);
        mListVideoInnerAdHelper = new ListVideoInnerAdHelper(this, channel, newsCardParams);
        // Gives the thumbnail a default colour, so the area is not blank before the image loads or
        // after a recycle clears it.
        mBinding.videoPlayer.getThumbImageView().setBackgroundColor(context.getResources().getColor(R.color.smart_info_card_item_image_def_color));

        if(newsCardParams != null) {
            Rect newsLayoutPadding = newsCardParams.getNewsLayoutPadding();
            if(newsLayoutPadding != null) {
                mBinding.getRoot().setPadding(newsLayoutPadding.left, newsLayoutPadding.top, newsLayoutPadding.right, newsLayoutPadding.bottom);
            }
        }
    }

    @Override
    public boolean onInterceptFocus() {//可直接播放时拦截焦点
        if(canPlayDirectly()) {
            return true;
        }
        return super.onInterceptFocus();
    }

    /**
     * True only when an item is bound, its video URL is non-empty, and audit mode or a direct-play
     * channel is active. For example, a non-audit build on a channel without direct play returns
     * false even when a URL is present.
     */
    private boolean canPlayDirectly() {
        InfoStreamNewsBean item = getItem();
        return (item != null && !TextUtils.isEmpty(item.getVideoUrl()) && (SmartInfoStream.isAppMarketAuditMode() || mMultiChannel.isDirPlayChannel()));
    }

    @Override
    public void handleFocusDenied(boolean innerFocus) {
        super.handleFocusDenied(innerFocus);
        DebugLogUtil.d(TAG, "handleFocusDenied completely[%s]", innerFocus);
        // The player is released whenever focus is lost. Only inner focus loss also removes the
        // bottom ad view.
        SmartAbsVideoView.releaseVideo(mBinding.videoPlayer);
        if (innerFocus) {
            mListVideoBttmAdHelper.removeAdView(false, false, null);
        }
    }

    @Override
    public boolean handleFocusGranted(FnRunnable<Void> fn) {
        // Direct-play cards take their own path: the inner ad placeholder is removed before
        // autoplay and true is returned without calling the base. Other cards fall back to the
        // base behaviour.
        boolean directPlay = canPlayDirectly();
        DebugLogUtil.d(TAG, "==handleFocusGranted== mSmartVideoView.getState(): %s, mDirectPlay[%s], isSupportReadText[%s]",
                mBinding.videoPlayer.getState(), directPlay, getSmartInfoWidgetParams().isListPageVoiceEnabled());
        if (directPlay) {
            mListVideoInnerAdHelper.removeAdPlace();
            mBinding.videoPlayer.autoPlayIfNeed();
            return true;
        }
        return super.handleFocusGranted(fn);
    }

    @Override
    public boolean isFocusRunning() {
        // Running if the base says so. Otherwise only while this card's player is the global
        // current player and its state is not 6.
        boolean fender = super.isFocusRunning();
        if (fender) {
            return true;
        }
        SmartAbsVideoView currentSmartAbsVideoView = SmartAbsVideoView.getCurrentSmartAbsVideoView();
        return !(currentSmartAbsVideoView == null
                || mBinding.videoPlayer != currentSmartAbsVideoView
                || currentSmartAbsVideoView.getState() == 6);
    }

    @Override
    public boolean backPress(Object ojb) {
        return false;
    }

    @Override
    public void onCustomEvent(Object obj, String eventId, Map<String, Object> args) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBindViewHolder(InfoStreamNewsBean item, int position) {
        super.onBindViewHolder(item, position);

        String vUrl = item.getVideoUrl();
        boolean isAd = item.isAd();

        // Same rule as canPlayDirectly, but it reads the item passed to this bind instead of
        // getItem().
        boolean canDirectlyPlay = !TextUtils.isEmpty(vUrl) && (SmartInfoStream.isAppMarketAuditMode() || mMultiChannel.isDirPlayChannel());
        // Fullscreen needs a non-zero style, a directly playable video and a non-ad item. Relation
        // needs a non-ad item with a click URL.
        boolean supportFullscreen = mNewsCardParams.getWidgetParams().getVFullScreenStyle() != 0 && canDirectlyPlay && !isAd;
        boolean supportRelation = !isAd && !TextUtils.isEmpty(item.getClickUrl());

        // In audit mode a directly playable card has no item click listener, so tapping it does
        // not open the item. All other cases route taps through OnCustomClickListener.
        if(SmartInfoStream.isAppMarketAuditMode() && canDirectlyPlay) {
            itemView.setOnClickListener(null);
        } else {
            itemView.setOnClickListener(new OnCustomClickListener(this));
        }

        //审核态下点击标题不允许跳转
        if(SmartInfoStream.isAppMarketAuditMode()) {
            mBinding.tvTitle.setOnClickListener(null);
        }

        mBinding.videoPlayer.setSupportFullscreen(supportFullscreen);
        // Only with style 2 does the fullscreen button route to this holder's onClick, which
        // reports the click and marks the item read.
        if (mNewsCardParams.getWidgetParams().getVFullScreenStyle() == 2) {
            mBinding.videoPlayer.getFullscreenButton().setOnClickListener(this);
        }

        // A fresh data source is set on every bind. The item is tagged on the player, and this
        // holder becomes its listener, so later player callbacks act on the current item.
        SmartDataSource dataSource = new SmartDataSource(vUrl, item.getTitle(), false, item.getvDuration()).setSupportRelation(supportRelation);
        mBinding.videoPlayer.setUp(dataSource);
        mBinding.videoPlayer.setTag(item);
        mBinding.videoPlayer.setOnSmartVideoEventListener(this);

        String videoImgPath = item.getVThumbUrl();
        if (!TextUtils.isEmpty(videoImgPath)) {
            GlideAgent.load(getContext(), videoImgPath, mBinding.videoPlayer.getThumbImageView(), 1);
        }

        // Both branches set both views, so a recycled holder never keeps the previous item's ad
        // logo or comment-box visibility.
        if(isAd) {
            mBinding.adLogo.setVisibility(View.VISIBLE);//显示小尾巴(广告标识)
            mComBoxViewStub.setVisibility(View.GONE);
        } else {
            mBinding.adLogo.setVisibility(View.GONE);
            mComBoxViewStub.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onClickStart(Object sender, boolean listVideoItem) {//列表项上的播放按钮点击回调
        InfoStreamNewsBean item = getItem();
        // When the player reports a list video item, only the monitor start report below runs.
        if (!listVideoItem) {
            boolean canDirectlyPlay = canPlayDirectly();
            DebugLogUtil.d(TAG, "onClickStart canPlayDirectly[%s]", canDirectlyPlay);
            // Cards that cannot play inline hand the tap to the item click and return true without
            // reporting a start.
            if (!canDirectlyPlay) {
                itemView.performClick();
                DebugLogUtil.d(TAG, "onClickStart title:%s", item.getTitle());
                return true;
            }

            SmartInfoStatsUtils.smart_info_video_direct_play(mMultiChannel, item.getCpChannelId(), item.getCpId());

            // History is written only when the config supports it and the item is not an ad.
            if (SmartInfoStream.getSmartInfoConfig().isSupportHistoryList() && !item.isAd()) {
                DbUtils.insertOrUpdateHistory(item);
            }

            ClickableTipsUtils.getInstance().handleClick(mViewHolderId, false);
            //直接播放时,按需显示全屏提示气泡
            if(mNewsCardParams.getWidgetParams().getVFullScreenStyle() == 2 && FullscreenTipsUtils.getInstance().allowShowInVideoPlayer()) {
                mBinding.videoPlayer.showFullscreenTips(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBinding.videoPlayer.removeFullscreenTips();
                        //记录全屏提示的点击时间
                        FullscreenTipsUtils.getInstance().setClickDateInVideoPlayer(false, true);
                    }
                });
            }

            setNewsReadState(getItem(), true);
        }
        // Reached on every path except the non-playable redirect above, stamped with the current
        // time.
        MonitorReportManager.reportVStart(item, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis()));
        return false;
    }



    @Override
    public void onControlPanelVisibilityChanged(Object ojb, boolean visibility) {
        // Sends the exposure statistic only when the panel becomes visible, a channel is set and
        // the fullscreen style is 2.
        if(visibility && mMultiChannel != null && mNewsCardParams.getWidgetParams().getVFullScreenStyle() == 2) {
            InfoStreamStatisticsPolicy.list_full_btn_exp(2, mMultiChannel.getPositionId(), mMultiChannel.getId());
        }
    }

    @Override
    public void onProgressChanged(Object sender, int progress, long position, long duration) {

    }

    @Override
    public void onVideoPlayerPaused(Object sender) {
        DebugLogUtil.d(TAG, "onVideoPlayerPaused");
        InfoStreamNewsBean infoStreamNewsBean = getItem();

        // Pausing drops the bottom ad and asks the inner ad helper to load with reason 1.
        // Auto-completion does the same with reason 2.
        mListVideoBttmAdHelper.removeAdView(true, false, null);
        mListVideoInnerAdHelper.loadAdIfNeed(getItem(), 1);

        // The trace type is "1" for ad items and "2" for everything else. The same rule recurs in
        // the completion and reset callbacks.
        String traceType = "2";
        if(infoStreamNewsBean.isAd()) {
            traceType = "1";
        }
        SmartInfoStatsUtils.smart_info_video_paused(mMultiChannel, infoStreamNewsBean.getCpKey(), traceType);
    }

    @Override
    public void onVideoPlayerRealStart(Object sender) {
        DebugLogUtil.d(TAG, "onVideoPlayerRealStart %s, pos[%d]", getItem().getTitle(), mPosition);
        // The bottom ad is loaded only once playback has really started, at the holder's current
        // position.
        mListVideoBttmAdHelper.loadAdIfNeed(getItem(), mPosition);
    }

    @Override
    public void onVideoPlayerAutoComplete(Object sender, boolean isFullScreen, long duration, long dataSourcesDuration) {
        DebugLogUtil.d(TAG, String.format(Locale.getDefault(), "onVideoPlayerAutoComplete fullscreen:%s, duration:%d", isFullScreen, duration));

        mListVideoBttmAdHelper.removeAdView(true, false, null);
        mListVideoInnerAdHelper.loadAdIfNeed(getItem(), 2);

        InfoStreamNewsBean item = getItem();
        String traceType = "2";
        if(item.isAd()) {
            traceType = "1";
        }

        // Both the playing and the completion statistics are sent. The played duration is the full
        // duration passed in by the player.
        SmartInfoStatsUtils.smart_info_video_playing(mMultiChannel, item.getCpId(), item.getCpKey(), isFullScreen, duration, traceType);
        SmartInfoStatsUtils.smart_info_video_complete(mMultiChannel, item.getCpKey(), traceType);
        // The item id is the item object's identity hash in hex, for example 255 becomes "ff", so
        // it is unique per object instance rather than per news item.
        notifyVideoPlayComplete(Integer.toHexString(System.identityHashCode(item)), duration, mBinding.videoPlayer.getRealPlayDuration());
        // Completion always reports a maximum play percent of 100 and end reason "0", while a
        // reset reports the computed percent and end reason "1".
        MonitorReportManager.reportVEnd(item, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis()).setVideoPlayDuration(duration).setVideoMaxPlayPercent(100).
                setVideoRealPlayDuration(dataSourcesDuration).setAutoPlayVideo("VideoPlayLog").setVideoEndReason("0"));
    }

    @Override
    public void onVideoPlayerReset(Object sender, int currentVideoViewState, boolean isFullScreen, long currentProgress, long realDuration, long dataSourcesDuration, long maxProgress) {
        // A reset removes both the bottom ad and the inner ad placeholder. It reports the current
        // progress as the played duration and derives the maximum percent from the total duration
        // and the furthest position reached.
        mListVideoBttmAdHelper.removeAdView(true, false, null);
        mListVideoInnerAdHelper.removeAdPlace();
        InfoStreamNewsBean item = getItem();

        String traceType = "2";
        if(item.isAd()) {
            traceType = "1";
        }
        SmartInfoStatsUtils.smart_info_video_playing(mMultiChannel, item.getCpId(), item.getCpKey(), isFullScreen, currentProgress, traceType);
        notifyVideoPlayComplete(Integer.toHexString(System.identityHashCode(item)), currentProgress, mBinding.videoPlayer.getRealPlayDuration());
        DebugLogUtil.d(TAG, "onVideoPlayerReset title:%s, 播放位置:%d, 总时长:%d, 实际播放时长:%d, 最大播放位置:%d", item.getTitle(), currentProgress, realDuration, dataSourcesDuration, maxProgress);
        MonitorReportManager.reportVEnd(item, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis()).setVideoMaxPlayPercent(UiUtils.getMaxPlayPercent(realDuration, maxProgress)).setVideoRealPlayDuration(dataSourcesDuration).setVideoPlayDuration(currentProgress)
                .setAutoPlayVideo("VideoPlayLog").setVideoEndReason("1"));
    }

    private void notifyVideoPlayComplete(String itemId, long duration, long realPlayDuration) {
        // The global listener is optional; without one the notification is skipped.
        OnVideoEventListener onVideoEventListener = SmartInfoStream.getInfoGlobalSettings().getOnVideoEventListener();
        if (onVideoEventListener != null) {
            onVideoEventListener.onVideoPlayComplete(itemId, duration, realPlayDuration);
        }
    }

    @Override
    public boolean onClickRelation(Object sender) {
        DebugLogUtil.d(TAG, "onClickRelation Position[%d]", mPosition);

        // A relation click is reported as an ordinary item click tagged with click_area
        // "relation", then false is returned.
        CustomArrayMap customArgs = new CustomArrayMap();
        customArgs.put("click_area", "relation");
        notifyItemClick(customArgs);

        return false;
    }

    @Override
    public void onPlayerWindowChanged(Object sender, int newScreenType) {

    }

    @Override
    public void onSlowPlayStatusChanged(Object sender, boolean slow) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause stops playback when the host pauses, so the card does not keep
        // playing in the background.
        SmartAbsVideoView.releaseVideo(mBinding.videoPlayer);
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first. The fullscreen branch then adds its own click report
        // and read state.
        super.onClick(v);
        // fullscreen
        if (mBinding.videoPlayer.getFullscreenButton() == v) {
            DebugLogUtil.d(TAG, "onClick 点击 [全屏]");
            CustomArrayMap customArgs = new CustomArrayMap();
            customArgs.put("click_area", "FullscreenBtn");
            notifyItemClick(customArgs);
            //设置该新闻已读
            setNewsReadState(getItem(), true);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // The player is released before the thumbnail is cleared, so a recycled holder holds no
        // live playback before it is rebound.
        SmartAbsVideoView.releaseVideo(mBinding.videoPlayer);
        mBinding.videoPlayer.getThumbImageView().setImageDrawable(null);
        GlideAgent.clear(getContext(), mBinding.videoPlayer.getThumbImageView());
    }

    /**
     * Exposes the bottom ad frame to callers outside this holder.
     */
    public FrameLayout getBttmAdContainer() {
        return mBinding.bottomAdCntr;
    }

    public SmartVideoView getSmartVideoView() {
        return mBinding.videoPlayer;
    }
}
