/*
 * Fills the title area of a video detail page with the title, formatted play count and quote, and
 * shows one ad beneath them. refreshNewsBean sets the texts and then forces an ad request.
 * refreshAdIfNeed asks FeedAdWrapper for an ad with mAdId. On success it puts either self-rendered
 * data in an ImgTxtAdView4 or an SDK-supplied view into adViewContainer. mAdObject,
 * mIsRefreshingAd and the container's children are shared state. releaseAdIfNeed empties the
 * container and destroys the old ad before a new one is added, and also when the ad is closed or
 * removed. setAdId must come before refreshNewsBean, or no ad is requested.
 */
package com.smart.system.infostream.ui.videoDetail.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.commonlib.recycler.DataHolder;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.SmartInfoWidgetParams;
import com.smart.system.infostream.baiducpu.FeedParseHelper;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoVideoDetailVhTitleBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.ad.ResponseAdObject;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.ad.view.ImgTxtAdView4;
import com.smart.system.webview.common.util.DeviceUtils;

import java.util.List;

public class TitleAreaViewHolder extends BaseViewHolder<DataHolder<Void>>{

    private SmartInfoVideoDetailVhTitleBinding mBinding;
    /**
     * Blocks overlapping requests; set just before loadFeedAd and cleared when loadAdSuccess
     * arrives.
     */
    private boolean mIsRefreshingAd = false;
    /**
     * Starts false, so the first click on the title or its area expands it.
     */
    private boolean mIsTitleExpanded = false;
    private MultiChannel mMultiChannel;
    /**
     * The ad now shown in adViewContainer; null before any load succeeds and again after
     * releaseAdIfNeed.
     */
    @Nullable
    private ResponseAdObject mAdObject;
    /**
     * Ad slot id from setAdId; when null or empty, refreshAdIfNeed returns without requesting.
     */
    @Nullable
    private String mAdId;

    public TitleAreaViewHolder(Context context, MultiChannel multiChannel, @NonNull SmartInfoVideoDetailVhTitleBinding binding) {
        super(context, binding.getRoot());
        mMultiChannel = multiChannel;
        mBinding = binding;
        mBinding.tvTitle.setOnClickListener(this);
        mBinding.titleArea.setOnClickListener(this);
    }

    /**
     * 刷新广告
     */
    private void refreshAdIfNeed(boolean forceRefresh) {
        if (TextUtils.isEmpty(mAdId)) { //广告Id为空,将不刷新广告
            return;
        }

        if (mAdObject != null && forceRefresh == false) { //已经刷新,无需刷新
            return;
        }

        // A request already in flight wins: a second call returns here even when forceRefresh is
        // true.
        if (mIsRefreshingAd) {
            DebugLogUtil.d(TAG, "refreshAdIfNeed 正在刷新广告... return");
            return;
        }

        mIsRefreshingAd = true;
        //开启新的广告请求
        DebugLogUtil.d(TAG, "refreshAdIfNeed [从广告SDK获取]<START> adId:%s", mAdId);
        // The screen width, run through px2dp, is passed as the ad width; the height is passed as
        // 0.
        int widthPx = DeviceUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
        // Start of the latency measurement that is later stored on the native ad as its request
        // time.
        long startTime = SystemClock.elapsedRealtime();

        FeedAdWrapper.loadFeedAd(getContext(), "video_detail_title_ad", mAdId, new AdPosition.Builder().setWidth(widthPx).setHeight(0).build(), new FeedAdWrapper.AdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDataList) {
                super.loadAdSuccess(adViews, adDataList);
                long reqElapsed = SystemClock.elapsedRealtime() - startTime;

                mIsRefreshingAd = false;
                DebugLogUtil.d(TAG, "refreshAdIfNeed [从广告SDK获取]<END> data:" + adDataList + ", adViews:" + adViews);
                // Only the first entry of each list is used; both are null-checked below, and data
                // takes priority over a ready-made view.
                AdBaseData adBaseData = CommonUtils.getListIndex(adDataList, 0);
                AdBaseView adView = CommonUtils.getListIndex(adViews, 0);

                // If the context is no longer usable, nothing is rendered; mIsRefreshingAd is
                // already cleared, so a later call can request again.
                if(!CommonUtils2.isContextUsable(getContext())) {
                    return;
                }

                if (adBaseData != null) {   //自渲染
                    // Drops any previous ad first so the container never holds two ads.
                    releaseAdIfNeed();

                    AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(adBaseData);
                    mAdObject = new ResponseAdObject(adSdkNativeAd);
                    adSdkNativeAd.setShowedOnScreen(true);
                    adSdkNativeAd.setReqElapsedTime(reqElapsed);

                    DebugLogUtil.d(TAG, "refreshAdIfNeed [从广告SDK获取]<END> nativeAd:" + adSdkNativeAd);

                    ImgTxtAdView4 itView = new ImgTxtAdView4(getContext());
                    Resources resources = getContext().getResources();

                    int paddingTopOrBottom = ViewUtils.dp2px(getContext(), 10);
                    int paddingStartOrEnd = resources.getDimensionPixelSize(R.dimen.smart_info_card_item_paddingStartOrEnd);

                    // Card styling: title and property text use the detail page's sizes and
                    // colors. Padding is 10dp top and bottom, with the card's start/end dimension
                    // at the sides.
                    NewsCardParams newsCardParams = NewsCardParams.obtain()
                            .setImageCornerRadius(10)
                            .setSmartInfoWidgetParams(SmartInfoWidgetParams.obtain().setListPageVoiceEnabled(false))
                            .setTitleMaxLines(InfoStreamManager.getConfig().getRelatedTextMaxLines())
                            .setTitleTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_video_detail_title_textSize))
                            .setTitleTextColor(resources.getColor(R.color.smart_info_detail_related_news_title_textColor))
                            .setPropertyTextSize(resources.getDimensionPixelSize(R.dimen.smart_info_detail_related_news_properties_textSize))
                            .setPropertyTextColor(resources.getColor(R.color.smart_info_detail_related_news_properties_textColor))
                            .setNewsLayoutPadding(new Rect(paddingStartOrEnd, paddingTopOrBottom, paddingStartOrEnd, paddingTopOrBottom));
                    itView.setNewsCardParams(newsCardParams);
                    itView.fillAdData(adSdkNativeAd);
                    // Closing the ad through its remove control tears it down via releaseAdIfNeed;
                    // clicks need no extra handling here.
                    itView.setAdViewEventListener(new AbsNativeAdView.AdViewEventListener() {
                        @Override
                        public void onClickRemoved() {
                            releaseAdIfNeed();
                        }

                        @Override
                        public void onAdClick() {
                        }
                    });

                    // Added full width with wrap-content height (-1 and -2 are MATCH_PARENT and
                    // WRAP_CONTENT).
                    mBinding.adViewContainer.addView(itView, new ViewGroup.LayoutParams(-1, -2));
                    // Exposure is reported once the view is in the container, with the channel's
                    // position id, channel id and the ad id.
                    InfoStreamStatisticsPolicy.custom_detail_v_bottom_ad_exposure(getContext(), mMultiChannel.getPositionId(), mMultiChannel.getId(), mAdId);

                    // With logcat enabled, debug text about the ad is drawn over the container.
                    if (DebugLogUtil.isLogcatEnable()) {
                        NewsCardItemAd cardItemAd = new NewsCardItemAd();
                        cardItemAd.setNativeAd(adSdkNativeAd);
                        cardItemAd.setRenderType(2);
                        mBinding.adViewContainer.setDrawText(UiUtils.getDebugMessage(cardItemAd, null, 0));
                    }
                } else if (adView != null) { //内置三方渲染
                    releaseAdIfNeed();

                    // The SDK's own view is added as is; wrapping it in mAdObject lets
                    // releaseAdIfNeed destroy it later.
                    mAdObject = new ResponseAdObject(adView);
                    mBinding.adViewContainer.addView(adView, new ViewGroup.LayoutParams(-1, -2));
                    adView.setShowedOnScreen(true);
                    InfoStreamStatisticsPolicy.custom_detail_v_bottom_ad_exposure(getContext(), mMultiChannel.getPositionId(), mMultiChannel.getId(), mAdId);
                }
            }

            @Override
            public void removeView(AdBaseView adView) {
                // When the SDK removes its view, the local container and mAdObject are released
                // too.
                super.removeView(adView);
                releaseAdIfNeed();
            }
        });
    }

    /**
     * Empties the container, then destroys and forgets mAdObject. With no ad shown, it only
     * empties the container.
     */
    private void releaseAdIfNeed() {
        ViewUtils.removeAllViews(mBinding.adViewContainer);

        if (mAdObject != null) {
            mAdObject.destroy();
            mAdObject = null;
        }
    }

    /**
     * Collapsed hides play count and quote, limits the title to one line and sets the open
     * button's X rotation to 0. Expanded shows the play count, shows the quote only when it has
     * text, allows three lines and flips the button 180 degrees.
     */
    private void toggleTitleExpandOrCollapse() {
        mIsTitleExpanded = !mIsTitleExpanded;

        if (!mIsTitleExpanded) { //收起
            mBinding.tvPlayCount.setVisibility(View.GONE);
            mBinding.tvQuote.setVisibility(View.GONE);
            mBinding.tvTitle.setMaxLines(1);
            mBinding.btnOpen.setRotationX(0);
        } else { //展开
            mBinding.tvPlayCount.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mBinding.tvQuote.getText())) {
                mBinding.tvQuote.setVisibility(View.VISIBLE);
            }
            mBinding.tvTitle.setMaxLines(3);
            mBinding.btnOpen.setRotationX(180);
        }
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; only the title and the title area toggle, and other views pass
        // through.
        super.onClick(v);

        if (v == mBinding.tvTitle || v == mBinding.titleArea) {
            toggleTitleExpandOrCollapse();
        }
    }

    @Override
    public void onBindViewHolder(DataHolder<Void> entity, int positionInAdapter) {
        super.onBindViewHolder(entity, positionInAdapter);
    }

    /**
     * Always forces an ad request, so a new bean replaces the old ad. The call still returns early
     * when no ad id is set or a request is pending.
     */
    public void refreshNewsBean(InfoStreamNewsBean newsBean) {
        mBinding.tvTitle.setText(newsBean.getTitle());
        mBinding.tvPlayCount.setText(FeedParseHelper.getFormatPlayCounts(newsBean.getPlayCounts()));
        mBinding.tvQuote.setText(newsBean.getQuote());

        refreshAdIfNeed(true);
    }

    /**
     * Returns this for chaining; call before refreshNewsBean so the forced refresh has an id to
     * load.
     */
    public TitleAreaViewHolder setAdId(String adId) {
        mAdId = adId;
        return this;
    }
}
