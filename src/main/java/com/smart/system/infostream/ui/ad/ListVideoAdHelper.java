package com.smart.system.infostream.ui.ad;

import android.content.Context;
import android.text.TextUtils;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.newscard.viewholder.VideoNewsHolder;

import java.util.List;

/**
 * What the ads of a list video share: whether a news item may have one, and the loading of one feed
 * ad that is handed on only while the holder still shows that item.
 */
abstract class ListVideoAdHelper {
    final VideoNewsHolder mHolder;
    final MultiChannel mMultiChannel;

    ListVideoAdHelper(VideoNewsHolder holder, MultiChannel multiChannel) {
        mHolder = holder;
        mMultiChannel = multiChannel;
    }

    /**
     * No ad without an ad id, on an ad item, in app market audit mode or with ads turned off.
     */
    static boolean isAdAllowed(String adId, InfoStreamNewsBean newsBean) {
        return !TextUtils.isEmpty(adId) && !newsBean.isAd() && !InfoStreamManager.isAppMarketAuditMode() && !InfoStreamManager.isAdlessEnabled();
    }

    /**
     * Loads the ad of adId, widthDp wide; its first view goes to onAdLoaded if the holder still shows
     * newsBean.
     */
    void loadAd(Context context, InfoStreamNewsBean newsBean, String adId, int widthDp) {
        AdPosition adPosition = new AdPosition.Builder()
                .setWidth(widthDp)
                .setHeight(0)
                .build();
        FeedAdWrapper.loadFeedAd(context, mMultiChannel.getPositionId(), adId, adPosition, new FeedAdWrapper.AdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
                super.loadAdSuccess(adViews, adDatas);
                AdBaseView adView = CommonUtils2.getOrNull(adViews, 0);
                if (adView != null && mHolder.getItem() == newsBean && !mHolder.isViewRecycled()) {
                    onAdLoaded(adView);
                }
            }
        });
    }

    abstract void onAdLoaded(AdBaseView adView);
}
