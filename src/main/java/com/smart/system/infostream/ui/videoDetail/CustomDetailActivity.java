/*
 * Shows one video at the top of a scrolling list of related news, plays it in a single reused
 * player view, and lets the user switch to other videos from that list. onCreate builds a
 * synthetic channel from the intent parameters, sets up the list, the player and the portrait
 * full-screen view, then starts the base video and requests the first page of related news.
 * Picking a video in the list calls startVideo, rebuilds AdapterData around it and restarts the
 * related-news paging. mCurPlayingVideoNews and mAdapterData are the shared state that the paging
 * callbacks, the scroll listeners and the lifecycle hooks all read. A bottom floating ad loads
 * after an optional delay, slides up once its size settles, and can either push the list up by its
 * height or hide and show as the user drags.
 */
package com.smart.system.infostream.ui.videoDetail;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.UrlUtils;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.bean.Result;
import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.commonlib.module.ad.BannerAdWrapper;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.commonlib.module.console.ConsoleLog;
import com.smart.system.commonlib.module.tts.TextToSpeechControlManager;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.commonlib.util.GlideUtils;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.widget.EndlessRecyclerOnScrollListener;
import com.smart.system.commonlib.widget.OnRvItemEventListener;
import com.smart.system.commonlib.widget.OnRvItemEventListenerAdapter;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.SmartInfoWidgetParams;
import com.smart.system.infostream.activity.BaseActivity;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.InfoConfigModel;
import com.smart.system.infostream.data.config.FullscreenVideoConfigBean;
import com.smart.system.infostream.databinding.SmartInfoActivityCustomDetailContentBinding;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamConfigBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.macroreplace.MacroReplaceBean;
import com.smart.system.infostream.newscard.AdSdkViewCache;
import com.smart.system.infostream.newscard.presenter.MonitorReportManager;
import com.smart.system.infostream.newscard.view.RecyclerViewDecoration;
import com.smart.system.infostream.newscard.view.SmartInfoRecyclerView;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.stats.SmartInfoStatsUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.NewsFeedbackHelper;
import com.smart.system.infostream.ui.NewsJumpParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.newscard.VideoUrlBean;
import com.smart.system.infostream.ui.webDetail.DetailActivityHelper;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;
import com.smart.system.infostream.ui.widget.DetailPageButtonGroup;
import com.smart.system.infostream.widget.InfoViewDragHelper;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;
import com.smart.system.infostream.widget.ViewUtils;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.videoplayer.videoplayer.player.DataSource;
import com.smart.system.videoplayer.videoplayer.player.PlayerBehaviorAnalysis;
import com.smart.system.videoplayer.videoplayer.util.Utils;
import com.smart.system.webview.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Can be launched through the static start method, which builds the custom-detail scheme URI and
 * intent extras that CustomDetailActivityIntentParams reads back in onCreate.
 */
public class CustomDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Appended to both the channel id and the position id so that stats and ad requests from this
     * page stay apart from those of the list page that opened it.
     */
    private static final String POS_ID_SUFFIX = "_custom_detail";

    protected SmartInfoActivityCustomDetailContentBinding mBinding;
    private DetailActivityHelper mDetailActivityHelper;
    protected CustomDetailActivityIntentParams mIntentParams;
    /**
     * Set in onPause only when the player was in state 1, 2 or 3, and cleared by onResume after it
     * resumes the player, so a page that was never playing stays paused.
     */
    private boolean mCanPlayWhenResume;
    /**
     * The single player instance for the whole page; startVideo only swaps its data source, and
     * handleToggleStickyOnTop only moves it between the top container and the list's player view
     * holder.
     */
    private DetailPageVideoView mVideoView;
    private CustomDetailAdapter mItemAdapter;
    /**
     * Holds the base news, the related news pages, the paging flags and the set of already played
     * news; a fresh instance replaces it whenever a list video is chosen.
     */
    private AdapterData mAdapterData;
    /**
     * The news whose video was last started; loadMore compares its callback's news against it to
     * drop responses for a video that is no longer current.
     */
    private InfoStreamNewsBean mCurPlayingVideoNews;
    private NewsCardParams mNewsCardParams;
    private CustomDetailPresenter mPresenter;
    @NonNull
    private MultiChannel mMultiChannel;
    @NonNull
    private ChannelBean mChannelBean;
    /**
     * True while the player sits in videoPlayerContainer above the list, false while it is hosted
     * inside the list's player view holder and scrolls with it.
     */
    private boolean mVideoPlayerStickyOnTop;
    /**
     * Bound to the main looper, so the delayed float-ad load and the error-page hide run on the UI
     * thread; onDestroy clears every pending message on it.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Puts the ad into bottomAdContainer below the screen edge and slides it up only after its
     * layout has stayed unchanged for 1.5 seconds.
     */
    private void addViewBottomFloatAd(View adView) {
        if (adView == null) {
            return;
        }
        DebugLogUtil.d(TAG, "addViewBottomFloatAd adView:" + adView);
        final ViewGroup vg = mBinding.bottomAdContainer;
        // Detaches the ad from any previous parent first, because addView throws if the view still
        // has one.
        ViewUtils.removeFromParent(adView);
        vg.removeAllViews();
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p.gravity = Gravity.CENTER;
        // Measures with AT_MOST bounds of the content view so the starting offset can be taken
        // from a real height before the first layout pass.
        adView.measure(View.MeasureSpec.makeMeasureSpec(mBinding.contentView.getMeasuredWidth(), View.MeasureSpec.AT_MOST)
                    , View.MeasureSpec.makeMeasureSpec(mBinding.contentView.getMeasuredHeight(), View.MeasureSpec.AT_MOST));
        View.OnLayoutChangeListener[] layoutListener = new View.OnLayoutChangeListener[1]; // 数组持有，便于在匿名类中引用
        // Starting offset is the measured height but at least 120dp, so the container starts fully
        // out of view even if the ad measures too small; with a measured height of 80px on a
        // density of 3, 120dp is 360px and the offset is 360. Kept in a one-element array so the
        // listener and the runnable can both change it.
        final int[] ty = new int[]{Math.max(adView.getMeasuredHeight(), DeviceUtils.dp2px(this, 120))};
        vg.addView(adView, p);
        vg.setVisibility(View.VISIBLE);
        vg.setTranslationY(ty[0]);

        DebugLogUtil.d(TAG, "addViewBottomFloatAd h:" + adView.getMeasuredHeight() + ", ty:" + ty[0]);
        // Slide-in step: it drops the temporary layout listener so later size changes no longer
        // push the ad back down, then animates translationY to 0 over 500ms.
        final Runnable rAnim = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.d(TAG, "addViewBottomFloatAd  withStartAction ty:" + ty[0]);
                vg.removeOnLayoutChangeListener(layoutListener[0]);
                ViewPropertyAnimator vpa = vg.animate().translationY(0).setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(500);
                // In auto hide and show mode the ad floats over the list, so no end action is set
                // and the list margin stays as it is.
                if (mIntentParams.isFloatAdAutoHideAndShow()) {
                    vpa.withEndAction(null);
                } else {
                    vpa.withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // Otherwise, once the ad is in place, the list's bottom margin follows
                            // the container height from now on so the last items are not covered.
                            vg.addOnLayoutChangeListener(mBottomFloatAdSizeChangedListener);
                            updateRecyclerViewBottomMargin(vg.getMeasuredHeight());
                        }
                    });
                }
                vpa.start();
            }
        };
        // Each layout change keeps the offset at the largest height seen and restarts the 1.5
        // second wait; if the ad grows from 360 to 400px the container moves to 400 and the slide
        // waits again.
        vg.addOnLayoutChangeListener(layoutListener[0] = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int vH = bottom - top;
                DebugLogUtil.d(TAG, "addViewBottomFloatAd  onLayoutChange h:" + vH + ", ty:" + ty[0]);
                ty[0] = Math.max(vH, ty[0]);
                vg.setTranslationY(ty[0]);

                vg.removeCallbacks(rAnim);
                vg.postDelayed(rAnim, 1500);
            }
        });
        // Starts the wait even if no layout change ever arrives, so the slide-in still happens.
        vg.postDelayed(rAnim, 1500);
    }

    /**
     * Handles player control events; only the two event names below have an effect, and extra is
     * not read.
     */
    private void handleCustomEvent(String eventType, Map extra) {
        if ("click_next_play".equals(eventType)) {
            handlePlayNextVideo();
        } else if ("click_sticky_on_top".equals(eventType)){
            handleToggleStickyOnTop();
        }
    }

    /**
     * Only the first child is given onDestroy, since the float-ad code always holds at most one
     * view in its container; every child is still removed.
     */
    private void destroyAdBaseView(ViewGroup vg) {
        if (vg != null && vg.getChildCount() > 0) {
            View childAt = vg.getChildAt(0);
            if (childAt instanceof AdBaseView) {
                ((AdBaseView)childAt).onDestroy();
            }
            vg.removeAllViews();
        }
    }

    /**
     * Also removes the size listener and sets the list's bottom margin back to 0, so the list
     * fills the space the ad used.
     */
    private void destroyBottomFloatAd() {
        ViewGroup vg = mBinding.bottomAdContainer;
        destroyAdBaseView(vg);
        vg.removeOnLayoutChangeListener(mBottomFloatAdSizeChangedListener);
        updateRecyclerViewBottomMargin(0);
    }

    private void hideErrorPage() {
        mBinding.errorPage.hideSelf();
    }

    /**
     * 处理底部浮动广告自动隐藏
     */
    private void handleBottomFloatAdAutoHide() {
        DebugLogUtil.d(TAG, "handleBottomFloatAdAutoHide:");
        if (mIntentParams.isFloatAdAutoHideAndShow()) {
            ViewGroup vg = mBinding.bottomAdContainer;
            if (vg.getChildCount() > 0 && vg.getTranslationY() == 0) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(vg, "translationY", vg.getTranslationY(), vg.getTranslationY() + vg.getHeight());
                anim.setDuration(200);
                anim.start();
            }
        }
    }

    /**
     * 处理底部浮动广告自动显示
     */
    private void handleBottomFloatAdAutoShow() {
        DebugLogUtil.d(TAG, "handleBottomFloatAdAutoShow:");
        if (mIntentParams.isFloatAdAutoHideAndShow()) {
            ViewGroup vg = mBinding.bottomAdContainer;
            if (vg.getChildCount() > 0 && vg.getTranslationY() == vg.getHeight()) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(vg, "translationY", vg.getTranslationY(), 0);
                anim.setDuration(200);
                anim.start();
            }
        }
    }

    /**
     * Clears the playing mark on the current item and redraws it before choosing the next one, so
     * at most one row shows as playing.
     */
    /**
     * Sets the page's own layout; a host app's page overrides it to use its layout, and then takes
     * the detail content in addCustomContentView.
     */
    protected void setContentView() {
    }

    /**
     * Puts the detail content (the swipe-back root) into the page; by default it is the whole page.
     */
    protected void addCustomContentView(View customSwipeLayout) {
        setContentView(customSwipeLayout);
    }

    /**
     * Called when the next video of the related list starts playing.
     */
    protected void onPlayNextVideo(InfoStreamNewsBean newsBean) {
        DebugLogUtil.d(TAG, "onPlayNextVideo %s", newsBean.getTitle());
    }

    private void handlePlayNextVideo() {
        if (mCurPlayingVideoNews != null) {
            mCurPlayingVideoNews.setPlayingVideo(false);
            mItemAdapter.notifyItemChanged(mCurPlayingVideoNews);
        }
        // The choice is made by AdapterData; when it returns null nothing starts and the player
        // keeps its current state.
        InfoStreamNewsBean nextVideoNews = mAdapterData.findNextVideoNews();
        String nextVideoTitle = null;
        if (nextVideoNews != null) {
            nextVideoTitle = nextVideoNews.getTitle();
        }
        DebugLogUtil.d(TAG, "playNextVideo nextVideoNews:" + nextVideoNews);
        if (nextVideoNews != null) {
            startVideo(nextVideoNews, nextVideoNews.getVThumbUrl(), "next");
            onPlayNextVideo(nextVideoNews);
            mItemAdapter.notifyItemChanged(nextVideoNews);
            // Recording the video as played lets the next findNextVideoNews call move on past it.
            mAdapterData.addAlreadyPlayedNews(nextVideoNews);
        }
    }

    /**
     * Items the adapter has not handled itself are either opened on another page or played in this
     * page's player; the click report and the first-click stats run in every case.
     */
    private void handleRvItemClick(boolean handled, View view, NewsCardItem newsCardItem, int position, int type) {
        DebugLogUtil.d(TAG, "handleRvItemClick position:" + position + ", " + newsCardItem);
        int pageDepth = mIntentParams.getPageDepth();
        if (newsCardItem instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
            if (!handled) {
                // Items whose news type is not 1 leave this page through the shared click handler,
                // one page deeper than now.
                if (newsBean.getNewsType() != 1) {
                    InfoNewsUtils.handleNewsClick(getActivity(), view, newsBean, null,null,null, NewsJumpParams.obtain()
                        .setFrom("custom_detail")
                            .setFirstCpSrc(mIntentParams.getFirstCpSrc())
                            .setPageDepth(pageDepth + 1)
                            .setInfoChannelId(mIntentParams.getChannelId()));
                } else if (InfoNewsUtils.isBaiduNews(newsBean) && (newsBean.isAd() || newsBean.getNewsType() != 1)) {
                    InfoNewsUtils.handleNewsClick(getActivity(), view, newsBean, null,null,null, NewsJumpParams.obtain()
                            .setFrom("custom_detail")
                            .setFirstCpSrc(mIntentParams.getFirstCpSrc())
                            .setPageDepth(pageDepth + 1)
                            .setInfoChannelId(mIntentParams.getChannelId()));
                } else {
                    removeInterstitialAd();
                    String vId = InfoNewsUtils.getYilanVideoId(newsBean);
                    String vPlayUrl = newsBean.getVideoUrl();
                    DebugLogUtil.d(TAG, "vId:" + vId + ", vPlayUrl:" + vPlayUrl);
                    // Plays the chosen video in place, scrolls back to the top where the player
                    // sits, and then rebuilds the list around the new video.
                    startVideo(newsBean, newsBean.getVThumbUrl(), "listClick");
                    mBinding.recyclerView.smoothScrollToPosition(0);
                    // A new AdapterData starts paging again from its first page, so the busy guard
                    // in loadBaseRelatedNews checks this instance's flag and not that of the old
                    // request.
                    mAdapterData = new AdapterData(newsBean);
                    mItemAdapter.setData(mAdapterData);
                    loadBaseRelatedNews(newsBean);
                }
            }

            MonitorReportManager.reportClick(newsBean, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                    .setReferPage("detail")
                    .setPosition(String.valueOf(position)));
        }

        // The count lives on the item, so the stats call below runs once per item no matter how
        // often it is clicked.
        newsCardItem.addClickCount();
        if (newsCardItem.getClickCount() == 1) {
            SmartInfoStatsUtils.info_custom_detail_item_click("custom_detail", mIntentParams.getBaseNews(), newsCardItem, mChannelBean.getPositionId(), mChannelBean.getId()
                    , newsCardItem.getClickCount(), mIntentParams.getFrom(), pageDepth, mIntentParams.getFirstCpSrc());
        }
    }

    /**
     * Flips the mode and moves the player view; when it pins, the view is added at index 0 so any
     * other views in videoPlayerContainer stay drawn above it.
     */
    private void handleToggleStickyOnTop() {
        mVideoPlayerStickyOnTop = !mVideoPlayerStickyOnTop;
        if (mVideoPlayerStickyOnTop) {
            // Skips the move if the player is already in the container, because removing and
            // re-adding it would break its surface.
            if (mBinding.videoPlayerContainer.indexOfChild(mVideoView) == -1) {
                ViewUtils.removeFromParent(mVideoView);
                mBinding.videoPlayerContainer.addView(mVideoView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            mVideoView.getVodControlView().setStickyOnTopSelected(true);
        } else {
            // When it unpins, the list's player view holder takes the view back, so it scrolls
            // with the first row again.
            mItemAdapter.getVideoPlayerViewHolder().addVideoPlayerView(mVideoView);
            mVideoView.getVodControlView().setStickyOnTopSelected(false);
        }
    }

    /**
     * The bottom ad id passed in the intent wins; the full-screen video config is used only when
     * the intent value is empty.
     */
    private void initPortraitPlayerView() {
        FullscreenVideoConfigBean fullscreenVideoConfigBean = InfoStreamManager.getConfig().getFullscreenVideoConfigBean();
        String bottomAdId;
        if (!TextUtils.isEmpty(mIntentParams.getFullBottomAdId())) {
            bottomAdId = mIntentParams.getFullBottomAdId();
        } else {
            bottomAdId = fullscreenVideoConfigBean.getBottomAdId();
        }

        mBinding.portraitPlayerView.setVideoView(mVideoView)
                .setDetailActivity(this)
                .setBottomAdId(bottomAdId)
                .setIntentBarrageAdId(mIntentParams.getBarrageAdId());
        // A vertical drag on the content area opens the portrait full-screen player, and each drag
        // phase is passed through to it.
        mBinding.contentView.setViewDragCallback(new InfoViewDragHelper.Callback() {

            @Override
            public boolean canDrag() {
                // Dragging is allowed only when the config turns it on and the list is at its top
                // (it cannot scroll up), so normal list scrolling is not taken over.
                return InfoConfigModel.getConfigBean().isSwipeToggleFullScreenEnabled()
                        && !mBinding.recyclerView.canScrollVertically(-1);
            }

            @Override
            public void onDragStart() {
                mBinding.portraitPlayerView.processDragEnterStart(mCurPlayingVideoNews);
            }

            @Override
            public void onDragEnd(float deltaX, float deltaY, @Nullable Runnable onCompletedRunnable) {
                mBinding.portraitPlayerView.processDragEnterEnd(deltaX, deltaY, onCompletedRunnable);
            }

            @Override
            public void onDragging(float eventDeltaX, float eventDeltaY) {
                super.onDragging(eventDeltaX, eventDeltaY);
                mBinding.portraitPlayerView.processEnterDragging(eventDeltaX, eventDeltaY);
            }
        });
    }

    private void initRecyclerView() {
        // Order matters: the adapter built here must exist before initVideoPlayerView, which
        // reaches its player view holder.
        VideoDetailLinearLayoutManager layoutManager = new VideoDetailLinearLayoutManager(this);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.addItemDecoration(new RecyclerViewDecoration(this));
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        Resources resources = getResources();
        // Padding is the card's start/end dimension on both sides and 10dp at top and bottom.
        int marginH = ViewUtils.dip2px(this, 10);
        int margin = getResources().getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);
        mNewsCardParams = NewsCardParams.obtain()
                .setImageCornerRadius(10)
                .setAdSdkViewCache(new AdSdkViewCache(30))
                .setSmartInfoWidgetParams(SmartInfoWidgetParams.obtain()
                        .setListPageVoiceEnabled(false)
                        )
                .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                .setTitleTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_title_textSize))
                .setTitleTextColor(resources.getColor(R.color.smart_info_detail_related_news_title_textColor))
                .setPropertyTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                .setPropertyTextColor(resources.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                .setNewsLayoutPadding(new Rect(margin, marginH, margin, marginH));
        mItemAdapter = new CustomDetailAdapter(this, mMultiChannel, mBinding.recyclerView, mNewsCardParams);
        // Stable ids are turned on only when the config asks for them, and this must happen before
        // setAdapter.
        if (InfoStreamManager.getConfig().isRvStableIds()) {
            mItemAdapter.setHasStableIds(true);
        }
        mItemAdapter.setOnRvItemEventListener(mOnRvItemEventListener);
        // The title row gets the bottom ad id from the intent.
        mItemAdapter.getTitleViewHolder().setAdId(mIntentParams.getvBottomAdId());
        mBinding.recyclerView.setAdapter(mItemAdapter);
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of vertical scroll since the listener was added; scrolling up lowers it
            // again.
            private int scrollY = 0;
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                scrollY += dy;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // When the player scrolls with the list, it is paused once scrolling stops with
                // more than half of it scrolled out; with a 600px player, 301px of scroll pauses
                // it and 300px does not.
                if (!mVideoPlayerStickyOnTop) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        DebugLogUtil.d(TAG, "onScrollStateChanged scrollY:" + scrollY);
                        int vH = mVideoView.getMeasuredHeight();
                        if (vH > 0 && scrollY > vH * 0.5f) {
                            mVideoView.pause();
                        }
                    }
                }
            }
        });
        // Near the end of the list, the next related page is requested only while the last
        // response said there is more.
        mBinding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mBinding.recyclerView) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore mAdapterData:%s", mAdapterData);
                if (mAdapterData.isRelatedNewsHasMore()) {
                    loadMore(mCurPlayingVideoNews);
                }
            }
        });
        // Dragging the list hides the floating ad, and the fling that follows shows it again; both
        // steps do nothing unless auto hide and show is enabled.
        mBinding.recyclerView.addTouchListener(new SmartInfoRecyclerView.OnTouchListener() {
            @Override
            public void onTouchMove(int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    handleBottomFloatAdAutoHide();
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    handleBottomFloatAdAutoShow();
                }
            }
        });
    }

    /**
     * Must run after initRecyclerView; the config picks the starting place of the player, pinned
     * above the list or inside its first row.
     */
    private void initVideoPlayerView() {
        mVideoView = new DetailPageVideoView(getActivity());
        mVideoView.setMidRollAdId(mIntentParams.getvMiddleAdId());
        if (InfoStreamManager.getConfig().isVideoDetailPlayerSticky()) {
            // 放置吸顶
            mBinding.videoPlayerContainer.addView(mVideoView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mVideoView.getVodControlView().setStickyOnTopSelected(true);
            mVideoPlayerStickyOnTop = true;
        } else {
            // 放置列表项
            mItemAdapter.getVideoPlayerViewHolder().addVideoPlayerView(mVideoView);
            mVideoView.getVodControlView().setStickyOnTopSelected(false);
            mVideoPlayerStickyOnTop = false;
        }

        // Sends monitor reports as the play state changes: a start report for each move into
        // playing that does not come from paused, and an end report on playback completed or on a
        // drop to idle from playing or paused.
        mVideoView.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(DataSource dataSource, int previousPlayState, int newPlayState) {
                InfoStreamNewsBean newsBean = (InfoStreamNewsBean) dataSource.getTag();
                PlayerBehaviorAnalysis analysis = dataSource.getPlayerBehaviorAnalysis();
                DebugLogUtil.d(TAG, "onPlayStateChanged %s --> %s", Utils.playState2str(previousPlayState), Utils.playState2str(newPlayState));
                // Coming from paused into playing is left out, so resuming from a pause is not
                // counted as a new start.
                if (newPlayState == BaseVideoView.STATE_PLAYING && previousPlayState != BaseVideoView.STATE_PAUSED) {
                    if (newsBean != null) {
                        DebugLogUtil.d(TAG, "onPlayStateChanged[\u5f00\u59cb\u64ad\u653e] title:%s, %s --> %s", newsBean.getTitle(), Utils.playState2str(previousPlayState), Utils.playState2str(newPlayState));
                        // 增加视频播放总次数
                        MonitorReportManager.reportVStart(newsBean, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis()));
                    }
                }
                // Playback completed reports full play: 100 percent, the play duration set to the
                // total duration, and end reason 0.
                if (newPlayState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
                    // The ended video's layer offers the next related video.
                    mVideoView.getCompleteView().setNextVideoInfo(mAdapterData.findNextVideoNews());
                    if (newsBean != null) {
                        DebugLogUtil.d(TAG, "onPlayStateChanged[\u64ad\u653e\u5b8c\u6210] title:%s, %s", newsBean.getTitle(), analysis);
                        // 播放结束，增加视频有效播放次数
                        MonitorReportManager.reportVEnd(newsBean, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                                .setVideoMaxPlayPercent(100) // 视频最大播放进度100
                                .setVideoPlayDuration(analysis.getTotalDuration()) // 播放时长 = 视频时长
                                .setVideoRealPlayDuration(analysis.getRealPlayDuration())
                                .setAutoPlayVideo("VideoPlayLog")
                                .setVideoEndReason("0")); // 视频结束原因 播放完成
                    }
                }

                // A drop to idle from playing or paused reports end reason 1 with the furthest
                // position reached, worked out as a percentage of the total duration by UiUtils.
                if (newPlayState == BaseVideoView.STATE_IDLE && (previousPlayState == BaseVideoView.STATE_PLAYING || previousPlayState == BaseVideoView.STATE_PAUSED)) {
                    if (newsBean != null) {
                        DebugLogUtil.d(TAG, "onPlayStateChanged[\u7ec8\u6b62\u64ad\u653e] title:%s, %s", newsBean.getTitle(), analysis);
                        // 播放结束，增加视频有效播放次数
                        // 最大播放比例，这个需要自己算
                        MonitorReportManager.reportVEnd(newsBean, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                                .setVideoMaxPlayPercent(UiUtils.getMaxPlayPercent(analysis.getTotalDuration(),analysis.getMaxPlayDuration()))
                                .setVideoRealPlayDuration(analysis.getRealPlayDuration())
                                .setVideoPlayDuration(analysis.getCurrentPlayDuration())
                                .setAutoPlayVideo("VideoPlayLog")
                                .setVideoEndReason("1"));
                    }
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }
        });

        // Player control events such as next video and pin on top are routed to handleCustomEvent.
        mVideoView.setOnCustomEventListener((eventType, extra) -> {
            handleCustomEvent(eventType, extra);
        });
    }

    /**
     * Loads the first related page for newsBean and shows the list's loading page while it waits;
     * at most one related request runs at a time per AdapterData.
     */
    @MainThread
    private void loadBaseRelatedNews(final InfoStreamNewsBean newsBean) {
        DebugLogUtil.d(TAG, "getBaseRelatedNews mAdapterData:%s", mAdapterData);
        if (mAdapterData.isRequestingRelation()) {
            return;
        }
        // Marked busy before the request so that onLoadMore and repeated clicks return early until
        // the callback clears it.
        mAdapterData.setIsRequestingRelation(true);
        NewsCardPagerErrorView errorView = mItemAdapter.getErrorPageViewHolder().getErrorView();
        errorView.showLoadingPage();
        // Hides the load-more footer while the first page is loading.
        mItemAdapter.getLoadMoreUIHandler().onLoadingMoreEndWithAutoDismiss(null, false);
        mPresenter.getRelationFromSer(mIntentParams, mChannelBean, newsBean, mAdapterData.getRelatedNewsPage(),
                new Callback2<Result<RelatedDataBean>>() {
                    // Retry calls this method again with the same news, so it reuses the same busy
                    // guard and the same page number.
                    private void retryLoad(InfoStreamNewsBean fsvNewsBean, View v) {
                        loadBaseRelatedNews(fsvNewsBean);
                    }

                    @Override
                    public void call(Result<RelatedDataBean> configResult) {
                        // The flag is cleared before the context check so that a late callback
                        // never leaves the data stuck in the busy state.
                        mAdapterData.setIsRequestingRelation(false);
                        if (!CommonUtils2.isContextUsable(getActivity())) {
                            return;
                        }
                        RelatedDataBean relatedDataBean = configResult.getData();
                        // A null body or any code other than SUCCESS shows the error page with a
                        // retry button; the page number does not move.
                        if (relatedDataBean == null || configResult.getError() != InfoCode.SUCCESS) {
                            errorView.showLoadErrorPage(v -> retryLoad(newsBean, v));
                            return;
                        }
                        mAdapterData.setRelatedNewsHasMore(relatedDataBean.hasMore());
                        // Moves the page number on only after a good response, so the next request
                        // asks for the following page.
                        mAdapterData.addRelatedNewsPage();//请求完增加页码
                        if (!relatedDataBean.hasMore()) {
                            String loadEndTip = getResources().getString(R.string.smart_info_load_end);
                            mItemAdapter.getLoadMoreUIHandler().onLoadingMoreEndWithAutoDismiss(loadEndTip, false);
                        }
                        errorView.hideLoadingPage();
                        if (!CommonUtils2.isCollectionEmpty(relatedDataBean.getData())) {
                            mAdapterData.addRelationNews(relatedDataBean.getData());
                            // The whole adapter data is set again, since this is the first page
                            // for the current AdapterData.
                            mItemAdapter.setData(mAdapterData);
                        }
                    }
                });
    }

    /**
     * Chooses the ad SDK by floatAdType: "feed" needs a native id and "banner" needs a banner id;
     * any other pairing loads nothing.
     */
    private void loadBottomFloatAd(final String posId, @Nullable final String floatAdType, @Nullable final String floatAdNativeId, @Nullable final String floatBannerId) {
        if (!TextUtils.isEmpty(floatAdNativeId) && "feed".equals(floatAdType)) {
            DebugLogUtil.d(TAG, "loadBottomFloatAd [\u4ece\u5e7f\u544aSDK\u83b7\u53d6feed]<START>  feedAdId:" + floatAdNativeId);
            // Requests the ad at full screen width, with the pixel width turned into dp, and a
            // height of 0.
            int width = DeviceUtils.px2dp(getActivity(), DataCache.getScreenWidth(getActivity()));
            FeedAdWrapper.AdListener adListener = new FeedAdWrapper.AdListener() {
                @Override
                public void loadAdSuccess(List<AdBaseView> adBaseViewList, List<AdBaseData> adBaseDataList) {
                    super.loadAdSuccess(adBaseViewList, adBaseDataList);
                    DebugLogUtil.d(TAG, "loadBottomFloatAd [\u4ece\u5e7f\u544aSDK\u83b7\u53d6feed]<END>  adViews:" + adBaseViewList);
                    AdBaseView adBaseView = CommonUtils2.getOrNull(adBaseViewList, 0);
                    // Only the first returned view is used, and only while the activity is alive;
                    // any earlier float ad is destroyed first so there is never more than one.
                    if (isAlive() && adBaseView != null) {
                        destroyBottomFloatAd();
                        addViewBottomFloatAd(adBaseView);
                        // Marks the ad as shown and records one exposure stat for this ad id.
                        adBaseView.setShowedOnScreen(true);
                        InfoStreamStatisticsPolicy.custom_detail_float_ad_exposure(getApplicationContext(), mChannelBean.getPositionId(), mChannelBean.getId(), floatAdNativeId);
                    } else if (adBaseView != null) {
                        adBaseView.onDestroy();
                    }
                }

                // When the SDK asks to remove the ad, the container is cleared and the list margin
                // goes back to 0.
                @Override
                public void removeView(AdBaseView adBaseView) {
                    super.removeView(adBaseView);
                    destroyBottomFloatAd();
                }
            };
            AdPosition position = new AdPosition.Builder().setWidth(width).setHeight(0).build();
            FeedAdWrapper.loadFeedAd(getActivity(), posId, floatAdNativeId, position, adListener);
        } else if (!TextUtils.isEmpty(floatBannerId) && "banner".equals(floatAdType)) {
            DebugLogUtil.d(TAG, "loadBottomFloatAd [\u4ece\u5e7f\u544aSDK\u83b7\u53d6banner]<START>  bannerAdId:" + floatBannerId);
            int width = DeviceUtils.px2dp(getActivity(), DataCache.getScreenWidth(getActivity()));
            BannerAdWrapper.BannerAdListenerAdapter adListener = new BannerAdWrapper.BannerAdListenerAdapter() {
                // Dismissing or closing the banner removes it the same way the feed removeView
                // path does.
                @Override
                public void onADDismissed() {
                    destroyBottomFloatAd();
                }

                @Override
                public void onAdClose() {
                    destroyBottomFloatAd();
                }

                @Override
                public void onAdLoaded(AdBaseView adView) {
                    DebugLogUtil.d(TAG, "loadBottomFloatAd [\u4ece\u5e7f\u544aSDK\u83b7\u53d6banner]<END> onAdLoaded adView:" + adView);
                    if (isAlive() && adView != null) {
                        destroyBottomFloatAd();
                        addViewBottomFloatAd(adView);
                        adView.setShowedOnScreen(true);
                        InfoStreamStatisticsPolicy.custom_detail_float_ad_exposure(getApplicationContext(), mChannelBean.getPositionId(), mChannelBean.getId(), floatBannerId);
                    }
                }

                @Override
                public void onError() {
                    super.onError();
                    DebugLogUtil.d(TAG, "loadBottomFloatAd [\u4ece\u5e7f\u544aSDK\u83b7\u53d6banner]<END>  onError adView:");
                }
            };
            AdPosition position = new AdPosition.Builder().setWidth(width).setHeight(0).build();
            BannerAdWrapper.loadBannerAd(getActivity(), posId, floatBannerId, position, adListener);
        }
    }

    /**
     * Loads the next related page for newsBean and appends it; it uses the same busy flag as
     * loadBaseRelatedNews.
     */
    private void loadMore(final InfoStreamNewsBean newsBean) {
        DebugLogUtil.d(TAG, "loadMore %s", mAdapterData);
        if (mAdapterData.isRequestingRelation()) {
            return;
        }
        mAdapterData.setIsRequestingRelation(true);
        // Shows the footer's loading state while the request is running.
        mItemAdapter.getLoadMoreUIHandler().onLoadingMoreStart("\u6b63\u5728\u83b7\u53d6\u66f4\u591a\u5185\u5bb9...");
        mPresenter.getRelationFromSer(mIntentParams, mChannelBean, newsBean, mAdapterData.getRelatedNewsPage(),
                new Callback2<Result<RelatedDataBean>>() {
                    @Override
                    public void call(Result<RelatedDataBean> configResult) {
                        mAdapterData.setIsRequestingRelation(false);
                        if (!CommonUtils2.isContextUsable(getActivity())) {
                            return;
                        }
                        // Drops the response if another video was started meanwhile, since its
                        // page belongs to an older list.
                        if (newsBean != mCurPlayingVideoNews) {
                            return;
                        }
                        RelatedDataBean relatedDataBean = configResult.getData();
                        if (relatedDataBean == null || configResult.getError() != InfoCode.SUCCESS) {
                            // On failure the page number stays the same and the footer is left as
                            // it is, so the next onLoadMore tries the same page again.
                            return;
                        }
                        mAdapterData.setRelatedNewsHasMore(relatedDataBean.hasMore());
                        mAdapterData.addRelatedNewsPage();//请求完增加页码
                        if (!CommonUtils2.isCollectionEmpty(relatedDataBean.getData())) {
                            mAdapterData.addRelationNews(relatedDataBean.getData());
                            // Only the new rows are added to the adapter, not the whole data set,
                            // so the rows already shown stay where they are.
                            mItemAdapter.addData(relatedDataBean.getData());
                        }
                        if (relatedDataBean.hasMore()) {
                            mItemAdapter.getLoadMoreUIHandler().onLoadingMoreEnd("\u52a0\u8f7d\u5b8c\u6210");
                        } else {
                            String loadEndTip = getResources().getString(R.string.smart_info_load_end);
                            mItemAdapter.getLoadMoreUIHandler().onLoadingMoreEndWithAutoDismiss(loadEndTip, false);
                        }
                    }
                });
    }

    private void removeInterstitialAd() {
    }

    /**
     * Builds the custom-detail scheme URI for newsBean and launches this page; returns false when
     * the news cannot open here.
     */
    public static boolean start(Context context, String posId, String cpKey, InfoStreamNewsBean newsBean, boolean showKeyboard, boolean focusComment, @Nullable Bundle obtion, boolean onlyVideo, NewsJumpParams newsJumpParams) {
        String customIntent = null;
        // Jijia news must carry its own custom intent that starts with the custom-detail scheme
        // prefix; any other value means no launch.
        if (InfoNewsUtils.isJijiaNews(newsBean)) {
            String customDetailSchemeUri = InfoNewsUtils.getNewsApiCustomIntent(newsBean);
            if (customDetailSchemeUri == null ||
                    !customDetailSchemeUri.startsWith("smartapp://smartinfo/customdetail")) {
                return false;
            }
            customIntent = customDetailSchemeUri;
        } else if (InfoNewsUtils.isBaiduNews(newsBean)){
            InfoStreamConfigBean.BaiduNewsConfigBean baiduNewsConfigBean = InfoStreamManager.getConfig().getBaiduNewsConfigBean();
            DebugLogUtil.d("CustomDetailActivity", "start %s", baiduNewsConfigBean);
            List<Pair<String, String>> param = new ArrayList<>();
            param.add(new Pair<>("video_id", newsBean.getId()));
            param.add(new Pair<>("float_ad_id", baiduNewsConfigBean.getFloatAdId()));
            param.add(new Pair<>("list_ad_id", baiduNewsConfigBean.getListAdId()));
            param.add(new Pair<>("list_ad_pos", JsonUtils.toJson(baiduNewsConfigBean.getListAdPos())));
            param.add(new Pair<>("v_bottom_ad_id", baiduNewsConfigBean.getvBottomAdId()));
            param.add(new Pair<>("v_middle_ad_id", baiduNewsConfigBean.getvMiddleAdId()));
            param.add(new Pair<>("size", String.valueOf(baiduNewsConfigBean.getSize())));
            param.add(new Pair<>("float_banner_ad_id", baiduNewsConfigBean.getFloatBannerAdId()));
            param.add(new Pair<>("float_ad_type", baiduNewsConfigBean.getFloatAdType()));
            param.add(new Pair<>("float_ad_delay", String.valueOf(baiduNewsConfigBean.getFloatAdDelay())));
            param.add(new Pair<>("ad_auto_hide_show", String.valueOf(baiduNewsConfigBean.isFloatAdAutoHideAndShow())));
            // Parameters are URL-encoded as UTF-8 so that values such as the JSON list of ad
            // positions survive inside the URI.
            String customDetailSchemeUri = "smartapp://smartinfo/customdetail?" + UrlUtils.encodeParams(param, "UTF-8");
            customIntent = customDetailSchemeUri;
        }
        DebugLogUtil.d("CustomDetailActivity", "start customIntent:%s", customIntent);
        // News that is neither Jijia nor Baidu leaves customIntent null and is not launched.
        if (customIntent == null) {
            return false;
        }
        Uri uri = Uri.parse(customIntent);
        Intent intent = new Intent();
        intent.setData(uri);
        intent.setAction("com.smart.system.infostream.ACTION_NEWS_CUSTOM_DETAIL");
        // Limited to this app's package, so only this app's activity can take the action.
        intent.setPackage(context.getPackageName());
        intent.putExtra("intent_pos_id", posId);
        intent.putExtra("onlyVideo", onlyVideo);
        // Channel id, page depth, first cp source and from are passed on only when jump parameters
        // are given.
        if (newsJumpParams != null) {
            intent.putExtra("intent_channel_id", newsJumpParams.getInfoChannelId());
            intent.putExtra("pageDepth", newsJumpParams.getPageDepth());
            intent.putExtra("firstCpSrc", newsJumpParams.getFirstCpSrc());
            intent.putExtra("from", newsJumpParams.getFrom());
        }
        DetailActivityIntentParams.putExtra(intent, newsBean);
        // The extra bundle is merged last, so its keys override any extra of the same name set
        // above.
        if (obtion != null) {
            intent.putExtras(obtion);
        }
        return CommonUtils2.startActivityForResult(context, intent, 1);
    }

    /**
     * Swaps the reused player over to newsBean: it reports stay time for the previous video,
     * points the player at the resolved URL and starts it.
     */
    private void startVideo(@NonNull InfoStreamNewsBean newsBean, @Nullable String thumbUrl, String playedFrom) {
        InfoStreamNewsBean lastPlayingVideoNews = mCurPlayingVideoNews;
        DetailPageVideoView lastVideoView = mVideoView;
        // The stay time built up since the last reset is booked to the video that was playing,
        // then the counter starts again for the new one.
        MonitorReportManager.reportDetailStayDuration(lastPlayingVideoNews, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                .setNewsDetailStayDuration(getSubtotalStayDuration()));
        resetSubtotalStayDuration();
        mCurPlayingVideoNews = newsBean;
        // Every started video adds one to the page depth, including the first one started from
        // onCreate.
        mIntentParams.setPageDepth(mIntentParams.getPageDepth() + 1);
        mItemAdapter.getTitleViewHolder().refreshNewsBean(newsBean);
        // The playback URL comes from InfoNewsUtils, which may give a redirected or accelerated
        // address instead of the news' own URL.
        VideoUrlBean videoUrlBean = InfoNewsUtils.getRealVideoUrl(newsBean);
        DebugLogUtil.d(TAG, "\u5b9e\u9645\u64ad\u653e\u5730\u5740 %s", videoUrlBean);
        if (!TextUtils.isEmpty(thumbUrl)) {
            GlideUtils.with(SmartInfoStream.getAppCtx())
                    .load(thumbUrl)
                    .into(lastVideoView.getPrepareView().getThumb());
        }
        // Releases the current playback before giving the player its new data source, so one view
        // plays many videos in turn.
        lastVideoView.release();
        DataSource mPlayingDataSource = DataSource.obtain()
                .setUrl(videoUrlBean.getVideoUrlSource())
                .setTag(newsBean);
        CustomArrayMap extras = new CustomArrayMap();
        extras.put("cpSrc", newsBean.getCpSrc());
        lastVideoView.setDataSource(mPlayingDataSource.setExtras(extras));
        lastVideoView.start();
        lastVideoView.getTitleView().setTitle(newsBean.getTitle());
        // Marks the bean as playing so the list can draw its row that way; handlePlayNextVideo
        // clears the mark again.
        newsBean.setPlayingVideo(true);

        if (DebugLogUtil.isLogcatEnable()) {
            ConsoleLog.printf("\u3010\u4e00\u89c8\u52a0\u901f\u3011\u64ad\u653e:%s, \u662f\u5426\u91cd\u5b9a\u5411\u5730\u5740\u3010%s\u3011, \u64ad\u653e\u5730\u5740:%s", newsBean.getTitle(), videoUrlBean.isRedirect(), videoUrlBean.getVideoUrlSource());
        }

        InfoStreamStatisticsPolicy.custom_detail_v_play_start(getApplicationContext(), mChannelBean.getPositionId(), mChannelBean.getId(), playedFrom);
        // A report URL is fetched only when one is returned, with a fixed extra query parameter
        // added; the result is only logged.
        if (!TextUtils.isEmpty(videoUrlBean.getReportUrl())) {
            // 加速服务返回非空上报地址时进行上报
            String reportUrl = videoUrlBean.getReportUrl() + "&fake=1";
            NetworkRequests.fetch(reportUrl, new Callback2<Boolean>() {
                @Override
                public void call(Boolean isReportSuccess) {
                    if (DebugLogUtil.isLogcatEnable()) {
                        String log = String.format("\u3010\u4e00\u89c8\u52a0\u901f\u3011\u64ad\u653e:%s, \u4e0a\u62a5\u94fe\u63a5:%s, \u8bf7\u6c42\u7ed3\u679c:\u3010%s\u3011", newsBean.getTitle(), reportUrl, isReportSuccess);
                        DebugLogUtil.d(TAG, log);
                        ConsoleLog.print(log);
                    }
                }
            });
        }
    }

    /**
     * Changes the layout only when the list's params support margins and the value really differs,
     * so repeated size events do not trigger extra relayouts.
     */
    private void updateRecyclerViewBottomMargin(int margin) {
        ViewGroup.LayoutParams layoutParams = mBinding.recyclerView.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)layoutParams;
            if (margin != mlp.bottomMargin) {
                mlp.bottomMargin = margin;
                mBinding.recyclerView.setLayoutParams(mlp);
            }
        }
    }

    /**
     * List events from the adapter: dislike feedback, strict exposure, item clicks and normal
     * exposure.
     */
    private OnRvItemEventListener mOnRvItemEventListener = new OnRvItemEventListenerAdapter() {
        @Override
        public void onCustomEvent(String eventType, View view, Object data, int position, int subPosition, Map<String, Object> extra) {
            super.onCustomEvent(eventType, view, data, position, subPosition, extra);
            // After a dislike, the row is removed only once the feedback helper's callback runs.
            if ("mis_like".equals(eventType)) {
                if (data instanceof NewsCardItem) {
                    NewsCardItem removeItem = (NewsCardItem) data;
                    NewsFeedbackHelper.showDialogIfNeed(getActivity(), removeItem, new Callback2<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            mItemAdapter.removeItem(removeItem);
                        }
                    });
                }

            } else if ("exposure".equals(eventType)) {
                if (data instanceof NewsCardItem) {
                    NewsCardItem newsCardItem = (NewsCardItem) data;
                    // Strict exposures are counted on the item; the stats event goes out only on
                    // the first one, while the monitor exposure report below runs every time.
                    newsCardItem.addStrictExpCount();
                    if (newsCardItem.getStrictExpCount() == 1) {
                        SmartInfoStatsUtils.info_related_strict_exp("custom_detail", mIntentParams.getBaseNews(), newsCardItem, mChannelBean.getPositionId(), mChannelBean.getId()
                                , newsCardItem.getStrictExpCount(),  mIntentParams.getFrom(), mIntentParams.getPageDepth(), mIntentParams.getFirstCpSrc());
                    }

                    if (data instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) data;
                        DebugLogUtil.d(TAG, "StrictExp \u7b2c%d\u6b21\u66dd\u5149: [%s] %s", newsBean.getStrictExpCount(), newsBean.getId(), newsBean.getTitle());
                        MacroReplaceBean macroReplaceBean = MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                                .setReferPage("detail")
                                .setPosition(String.valueOf(position));
                        MonitorReportManager.reportExposure(newsBean, macroReplaceBean);
                    }
                }
            }
        }

        @Override
        public void onItemClick(View view, Object data, int position, int subPosition, Map<String, Object> extra) {
            super.onItemClick(view, data, position, subPosition, extra);
            if (data instanceof NewsCardItem) {
                NewsCardItem newsCardItem = (NewsCardItem) data;
                // The adapter flags in extra whether it already handled the click; a missing flag
                // counts as not handled.
                boolean handled = CommonUtils2.getTypedValue(extra, "click_has_handled", Boolean.class, Boolean.FALSE);
                handleRvItemClick(handled, view, newsCardItem, position, subPosition);
            }
        }

        @Override
        public void onItemExposure(View view, Object data, int position, int subPosition, Map<String, Object> extra) {
            super.onItemExposure(view, data, position, subPosition, extra);
            if (data instanceof NewsCardItem) {
                NewsCardItem newsCardItem = (NewsCardItem) data;
                DebugLogUtil.d(TAG, "handleRvItemExposure " + newsCardItem);
                newsCardItem.addExpCount();
                // Like the click stats, the exposure stats event goes out only the first time the
                // item is seen.
                if (newsCardItem.getExpCount() == 1) {
                    SmartInfoStatsUtils.info_custom_detail_item_exp("custom_detail", mIntentParams.getBaseNews(), newsCardItem, mChannelBean.getPositionId(), mChannelBean.getId()
                            , newsCardItem.getExpCount(), mIntentParams.getFrom(), mIntentParams.getPageDepth(), mIntentParams.getFirstCpSrc());
                }
            }
        }
    };

    /**
     * Posted with a delay from onCreate, so it checks that the activity is still alive before
     * loading the ad.
     */
    private Runnable mRunnableLoadFloatAd = new Runnable() {
        @Override
        public void run() {
            if (isAlive()) {
                loadBottomFloatAd(mIntentParams.getPosId(), mIntentParams.getFloatAdType()
                        , mIntentParams.getFloatAdId(), mIntentParams.getFloatBannerAdId()); // 加载底部浮动广告位
            }
        }
    };

    /**
     * Added only after the slide-in when auto hide and show is off; it keeps the list's bottom
     * margin equal to the ad container's height.
     */
    private View.OnLayoutChangeListener mBottomFloatAdSizeChangedListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int vH = bottom - top;
            DebugLogUtil.d(TAG, "mVgBottomFloatAd onLayoutChange  onLayoutChange vH:" + vH);
            updateRecyclerViewBottomMargin(vH);
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The portrait player gets the first chance at the back key; the activity handles it only if
     * the player does not.
     */
    @Override
    public void onBackPressed() {
        if (mBinding.portraitPlayerView.onBackPressed()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnBack) {
            finish();
        } else if (v == mBinding.buttonGroup.getBtnFullScreen()) {
            // Logs the full-screen button click and opens the portrait player for the video
            // playing now.
            SmartInfoStatsUtils.detail_full_btn_click(mCurPlayingVideoNews);
            mBinding.portraitPlayerView.processClickEnter(mCurPlayingVideoNews);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar immersionBar = ImmersionBar.with(getActivity());
        immersionBar.statusBarDarkFont(true);
        immersionBar.navigationBarColorInt(0);
        immersionBar.statusBarColorInt(-1);
        immersionBar.init();

        mBinding = SmartInfoActivityCustomDetailContentBinding.inflate(getLayoutInflater());
        setContentView();
        addCustomContentView(mBinding.getRoot());
        UiUtils.settingSwipeBackLayout(mBinding.swipeBackLayout);
        // Gives llContent an expected index of 1 through a common-lib view tag.
        mBinding.llContent.setTag(R.id.commonlib_view_tag_expected_index, 1);
        mBinding.setClickListener(this);

        mIntentParams = new CustomDetailActivityIntentParams(getIntent());
        LogUtils.info(TAG, "onCreate  :" + mIntentParams);
        mPresenter = new CustomDetailPresenter(this);
        // The full-page loading view is shown for a fixed one second and then hidden, whatever the
        // state of the related-news request.
        mBinding.errorPage.showLoadingPage();
        mMainHandler.postDelayed(() -> hideErrorPage(), 1000);

        InfoStreamNewsBean newsBean = mIntentParams.getBaseNews();
        // A channel is built on the spot from the intent, with the suffix added to its id and
        // position id, and is used for ad requests and stats.
        mChannelBean = new ChannelBean();
        mChannelBean.setId(mIntentParams.getChannelId() + POS_ID_SUFFIX);
        mChannelBean.setName("custom_detail");
        mChannelBean.setPositionId(mIntentParams.getPosId() + POS_ID_SUFFIX);
        mChannelBean.setListADPlaceId(mIntentParams.getListAdId());
        mChannelBean.setSdkChannelId(newsBean.getCpChannelId());
        // Baidu news uses a fixed cp key and access type 1; other news takes its cp key from the
        // intent with access type 0.
        if (InfoNewsUtils.isBaiduNews(newsBean)) {
            mChannelBean.setCpKey("baidu-yuansheng");  // 写死百度对应的cpkey
            mChannelBean.setAccessType(1);
        } else {
            mChannelBean.setCpKey(mIntentParams.getCpKey());
            mChannelBean.setAccessType(0);
        }
        mMultiChannel = new MultiChannel(mChannelBean, true);
        // The list, then the player, then the portrait view must be set up in this order, since
        // each uses what the one before it built.
        initRecyclerView();
        initVideoPlayerView();
        initPortraitPlayerView();
        mAdapterData = new AdapterData(newsBean);
        mItemAdapter.setData(mAdapterData);
        // Starts the base video with the thumbnail from the intent, then requests the first
        // related page for the same news.
        startVideo(newsBean, mIntentParams.getVideoThumbUrl(), "default");
        loadBaseRelatedNews(mAdapterData.getNewsBean());
        // The float-ad delay is in seconds; a delay of 3 posts the load after 3000ms, and 0 or
        // less loads it at once.
        if (mIntentParams.getFloatAdDelay() > 0) {
            mMainHandler.postDelayed(mRunnableLoadFloatAd, mIntentParams.getFloatAdDelay() * 1000L);
        } else {
            mRunnableLoadFloatAd.run();
        }

        mDetailActivityHelper = new DetailActivityHelper(TAG);
        mDetailActivityHelper.onCreate(this, mBinding.rootView, mBinding.buttonGroup, mIntentParams, false, mIntentParams.getBaseNews() != null);
        mBinding.buttonGroup.getBtnFullScreen().setOnClickListener(this);
        SmartInfoStatsUtils.info_enter_detail(mIntentParams.getFrom(), "custom_detail",
                mIntentParams.getCp(), mIntentParams.getCpKey(), mIntentParams.getCpSrc());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDetailActivityHelper.onDestroy();
        // Also removes the delayed hide of the error page and any other message still waiting on
        // the handler.
        mMainHandler.removeCallbacks(mRunnableLoadFloatAd);
        mMainHandler.removeCallbacksAndMessages(null);
        mBinding.portraitPlayerView.destroy();
        mVideoView.release();
        destroyAdBaseView(mBinding.bottomAdContainer);
        removeInterstitialAd();
        mNewsCardParams.getAdSdkViewCache().destroy();
        // Tells the ad manager to let go of every ad id this page may have loaded: list, bottom,
        // float feed, float banner and mid-roll.
        JJAdManager.getInstance().onDestroy(CommonUtils2.asList(new String[]{mIntentParams.getListAdId()
                , mIntentParams.getvBottomAdId(), mIntentParams.getFloatAdId(), mIntentParams.getFloatBannerAdId(), mIntentParams.getvMiddleAdId()}));

        // Books the last stretch of stay time to the video that was playing when the page closed.
        MonitorReportManager.reportDetailStayDuration(mCurPlayingVideoNews, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                .setNewsDetailStayDuration(getSubtotalStayDuration()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLogUtil.d(TAG, "onPause");
        mDetailActivityHelper.onPause();
        mBinding.recyclerView.onPause();
        mBinding.portraitPlayerView.setLifecycleStateChanged(Lifecycle.Event.ON_PAUSE);
        // While preparing or prepared the player is released, and while playing it is paused;
        // both set the flag so onResume can start it again.
        if (mCurPlayingVideoNews != null) {
            int playState = mVideoView.getCurrentPlayState();
            if (playState == BaseVideoView.STATE_PREPARING || playState == BaseVideoView.STATE_PREPARED) {
                mVideoView.release();
                mCanPlayWhenResume = true;
            } else if (playState == BaseVideoView.STATE_PLAYING) {
                mVideoView.pause();
                mCanPlayWhenResume = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLogUtil.d(TAG, "onResume mCanPlayWhenResume:" + mCanPlayWhenResume);
        mDetailActivityHelper.onResume();
        mBinding.recyclerView.onResume();
        mBinding.portraitPlayerView.setLifecycleStateChanged(Lifecycle.Event.ON_RESUME);
        // Resumes only if onPause set the flag, and then clears it so a later resume does not
        // restart a video the user had paused.
        if (mCanPlayWhenResume) {
            if (mCurPlayingVideoNews != null) {
                removeInterstitialAd();
                mVideoView.getCurrentPlayState();
                mVideoView.resume();
            }
            mCanPlayWhenResume = false;
        }
        // Binds text to speech to the content view on every resume.
        TextToSpeechControlManager.getInstance().bindContentView(this, mBinding.contentView, 100);
    }

    public void setSwipeEnable(boolean enable) {
        // Swipe back is never changed on API level 26; on other levels the value is passed to the
        // swipe-back layout.
        if (Build.VERSION.SDK_INT != 26) {
            mBinding.swipeBackLayout.setSwipeEnable(enable);
        }
    }
}
