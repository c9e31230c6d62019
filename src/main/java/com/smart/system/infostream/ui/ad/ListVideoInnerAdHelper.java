/*
 * Shows the channel's interstitial ad as an overlay on a list video's player. loadAdIfNeed reads
 * the channel's interstitial ad id, stops unless isAdAllowed passes, and asks loadAd for an ad
 * sized to the player. onAdLoaded overrides the base class hook: it wraps the ad view in a
 * VideoInnerAdViewContainer and adds it over the SmartVideoView. mAdPlace and mAdView hold the one
 * overlay on screen, and removeAdPlace is the single place that detaches it and destroys its ad
 * view.
 */
package com.smart.system.infostream.ui.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.view.VideoInnerAdViewContainer;
import com.smart.system.infostream.ui.newscard.viewholder.VideoNewsHolder;
import com.smart.system.videoplayer.SmartVideoView;

/**
 * Ad inside a list video's player when it is paused (reason 1) or has finished (reason 2): the
 * channel's interstitial ad over the player, with a close button and a play button that removes
 * it.
 */
public class ListVideoInnerAdHelper extends ListVideoAdHelper {
    private static final String TAG = "ListVideoInnerAdHelper";
    @Nullable
    private VideoInnerAdViewContainer mAdPlace;
    @Nullable
    private AdBaseView mAdView;

    public ListVideoInnerAdHelper(VideoNewsHolder holder, MultiChannel multiChannel, NewsCardParams newsCardParams) {
        super(holder, multiChannel);
    }

    public void loadAdIfNeed(InfoStreamNewsBean newsBean, int reason) {
        String adId = mMultiChannel.getInterstitialADPlaceId();
        if (!isAdAllowed(adId, newsBean)) {
            return;
        }
        DebugLogUtil.d(TAG, "loadAdIfNeed reason[%d] adId[%s]", reason, adId);
        SmartVideoView videoView = mHolder.getSmartVideoView();
        float density = videoView.getResources().getDisplayMetrics().density;
        // The width passed to loadAd is 80% of the player width, converted from pixels to dp and
        // truncated. For example, 1080 px at density 3 gives 1080 * 0.8 / 3 = 288 dp. A player
        // that has not been laid out yet has width 0, which gives 0 dp.
        loadAd(videoView.getContext(), newsBean, adId, (int) (videoView.getWidth() * 0.8f / density));
    }

    @Override
    void onAdLoaded(AdBaseView adView) {
        // The old overlay is cleared first, and its ad view destroyed, so a second loaded ad
        // replaces the first instead of stacking over it.
        removeAdPlace();
        SmartVideoView videoView = mHolder.getSmartVideoView();
        VideoInnerAdViewContainer place = new VideoInnerAdViewContainer(videoView.getContext());
        place.adViewContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        place.btnClose.setOnClickListener(v -> removeAdPlace());
        // The play button both removes the overlay and asks the player to resume, so the ad never
        // stays over a playing video.
        place.btnStart.setOnClickListener(v -> {
            removeAdPlace();
            videoView.autoPlayIfNeed();
        });
        // MATCH_PARENT in both directions makes the overlay cover the whole player, while the ad
        // inside is only as tall as its content.
        videoView.addView(place, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mAdPlace = place;
        mAdView = adView;
    }

    /**
     * Both null checks make repeated calls harmless, so the close button, the play button and a
     * new ad can all call this.
     */
    public void removeAdPlace() {
        if (mAdPlace != null) {
            // The parent is read at removal time; an overlay with no parent is only forgotten.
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
