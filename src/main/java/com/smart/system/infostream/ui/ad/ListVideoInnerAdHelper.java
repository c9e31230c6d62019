package com.smart.system.infostream.ui.ad;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.view.VideoInnerAdViewContainer;
import com.smart.system.infostream.ui.newscard.viewholder.VideoNewsHolder;
import com.smart.system.videoplayer.SmartVideoView;

import java.util.List;

/**
 * Ad inside a list video's player when it is paused (reason 1) or has finished (reason 2): the
 * channel's interstitial ad over the player, with a close button and a play button that removes
 * it.
 */
public class ListVideoInnerAdHelper {
    private static final String TAG = "ListVideoInnerAdHelper";
    private final VideoNewsHolder mHolder;
    private final MultiChannel mMultiChannel;
    @Nullable
    private VideoInnerAdViewContainer mAdPlace;
    @Nullable
    private AdBaseView mAdView;

    public ListVideoInnerAdHelper(VideoNewsHolder holder, MultiChannel multiChannel, NewsCardParams newsCardParams) {
        mHolder = holder;
        mMultiChannel = multiChannel;
    }

    public void loadAdIfNeed(InfoStreamNewsBean newsBean, int reason) {
        String adId = mMultiChannel.getInterstitialADPlaceId();
        if (TextUtils.isEmpty(adId) || newsBean.isAd() || InfoStreamManager.isAppMarketAuditMode() || InfoStreamManager.isAdlessEnabled()) {
            return;
        }
        DebugLogUtil.d(TAG, "loadAdIfNeed reason[%d] adId[%s]", reason, adId);
        SmartVideoView videoView = mHolder.getSmartVideoView();
        float density = videoView.getResources().getDisplayMetrics().density;
        AdPosition adPosition = new AdPosition.Builder()
                .setWidth((int) (videoView.getWidth() * 0.8f / density))
                .setHeight(0)
                .build();
        FeedAdWrapper.loadFeedAd(videoView.getContext(), mMultiChannel.getPositionId(), adId, adPosition, new FeedAdWrapper.AdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
                super.loadAdSuccess(adViews, adDatas);
                AdBaseView adView = CommonUtils2.getOrNull(adViews, 0);
                if (adView != null && mHolder.getItem() == newsBean && !mHolder.isViewRecycled()) {
                    show(videoView, adView);
                }
            }
        });
    }

    private void show(SmartVideoView videoView, AdBaseView adView) {
        removeAdPlace();
        VideoInnerAdViewContainer place = new VideoInnerAdViewContainer(videoView.getContext());
        place.adViewContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        place.btnClose.setOnClickListener(v -> removeAdPlace());
        place.btnStart.setOnClickListener(v -> {
            removeAdPlace();
            videoView.autoPlayIfNeed();
        });
        videoView.addView(place, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdPlace = place;
        mAdView = adView;
    }

    public void removeAdPlace() {
        if (mAdPlace != null) {
            ViewGroup parent = (ViewGroup) mAdPlace.getParent();
            if (parent != null) {
                parent.removeView(mAdPlace);
            }
            mAdPlace = null;
        }
        if (mAdView != null) {
            mAdView.onDestroy();
            mAdView = null;
        }
    }
}
