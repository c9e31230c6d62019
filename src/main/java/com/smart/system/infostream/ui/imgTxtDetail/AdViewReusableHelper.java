package com.smart.system.infostream.ui.imgTxtDetail;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.commonlib.recycler.ReusableDataHelper;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.ad.ReqAdParams;
import com.smart.system.infostream.ui.ad.ResponseAdObject;

import java.util.List;

/**
 * Loads the ads of a page's ad places from the ad layer and keeps them per place, so a place that
 * scrolls back into view shows the same ad.
 */
public class AdViewReusableHelper extends ReusableDataHelper<ReqAdParams, ResponseAdObject> {

    public AdViewReusableHelper(int maxCount) {
        super(maxCount);
        TAG = "AdViewReusableHelper";
    }

    @Override
    protected void destroy(@NonNull ResponseAdObject data) {
        data.destroy();
    }

    @Override
    protected void newData(Context context, ReqAdParams params, Object key, Callback2<ResponseAdObject> callback) {
        DebugLogUtil.d(TAG, "newData %s", params);
        AdPosition adPosition = new AdPosition.Builder()
                .setWidth(params.getWidthDp())
                .setHeight(params.getHeightDp())
                .build();
        FeedAdWrapper.loadFeedAd(context, params.getPosId(), params.getAdId(), adPosition, new FeedAdWrapper.AdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViewList, List<AdBaseData> adDataList) {
                super.loadAdSuccess(adViewList, adDataList);
                AdBaseView adView = adViewList != null && !adViewList.isEmpty() ? adViewList.get(0) : null;
                AdBaseData adData = adDataList != null && !adDataList.isEmpty() ? adDataList.get(0) : null;
                ResponseAdObject result = null;
                if (adView != null) {
                    result = new ResponseAdObject(adView);
                } else if (adData != null) {
                    result = new ResponseAdObject(new AdSdkNativeAd(adData));
                }
                Callback2.call(callback, result);
            }
        });
    }
}
