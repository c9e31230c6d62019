/*
 * Hosts a plain draw video feed from the DPSdk in the news card, with no drama label and no
 * visibility handling. initDPWidgetFragment builds the widget through DPHolder with anonymous feed
 * and ad listeners, then places its fragment in mContentCntr using the support or platform
 * fragment manager according to the activity type. The listeners hide the error view when a
 * request starts or ends, report request, play and ad stats tagged "ttDrawAd", count ad clicks by
 * a composite key, and forward video completion to the host callback. Most other events are only
 * logged.
 */
package com.smart.system.infostream.tt;

import android.app.Activity;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.system.infostream.SmartInfoEventCallback;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.sdks.tt.DPHolder;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.view.TTNewsCardView;
import com.smart.system.infostream.stats.SmartInfoStatsUtils;

import java.util.List;
import java.util.Map;

public class TTDrawVideo extends TTContentWrapper{
    private final static String TAG = "TTDrawVideo";

    private long mLastBackTime = -1;

    /**
     * Null until initDPWidgetFragment has run; onBackPressed and onDestroy check for that.
     */
    private IDPWidget mIDPWidget;

    public TTDrawVideo(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }


    /**
     * Unlike the drama feed, the widget comes from DPHolder rather than DPSdk.factory, the close
     * flag is false, and no content type, channel type or drama detail config is set.
     */
    private void initDrawWidget() {

        mIDPWidget = DPHolder.getInstance().buildDrawWidget(DPWidgetDrawParams.obtain()
                .adOffset(0)
                .hideClose(false, null)
                .listener(new IDPDrawListener() {
            // The error view is hidden as soon as a request starts, and again on success or
            // failure.
            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPRequestStart");

                mErrorView.hideSelf();
            }

            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                mErrorView.hideSelf();
                // The success stat carries the number of items returned; the failure path below
                // reports 0.
                SmartInfoStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));

                DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);

            }

            @Override
            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                SmartInfoStatsUtils.info_tt_news_req(mChannel, false, 0);

                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);

                mErrorView.hideSelf();
            }

            @Override
            public void onDPClickAvatar(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
            }

            @Override
            public void onDPClickLike(boolean isLike, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickLike isLike = " + isLike + ", map = " + map);
            }

            @Override
            public void onDPClickComment(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
            }

            @Override
            public void onDPClickAuthorName(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
            }

            @Override
            public void onDPPageChange(int position) {
                DebugLogUtil.d(TAG, "onDPPageChange: " + position );
            }

            // A null map returns early, so only page changes that carry data get logged.
            @Override
            public void onDPPageChange(int position, Map<String, Object> map) {
                if (map == null) {
                    return;
                }

                DebugLogUtil.d(TAG, "onDPPageChange: " + position  + ", map = " + map);
            }

            @Override
            public void onDPClose() {
                DebugLogUtil.d(TAG, "onDPClose");
            }

            @Override
            public void onDPRefreshFinish() {
                DebugLogUtil.d(TAG, "onDPRefreshFinish");
            }

            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                SmartInfoStatsUtils.info_tt_news_video_play(TAG, mChannel.getCpKey(), mChannel);

            }

            @Override
            public void onDPVideoPause(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
            }

            @Override
            public void onDPVideoContinue(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoContinue map = " + map);
            }

            @Override
            public void onDPVideoOver(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
            }

            @Override
            public void onDPReportResult(boolean isSucceed) {
                DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed);
            }

            @Override
            public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPReportResult isSucceed = " + isSucceed + ", map = " + map);
            }

            @Override
            public void onDPVideoCompletion(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);


                // The event callback is optional; completion is forwarded only when the widget
                // params supply one.
                SmartInfoEventCallback callback = mSmartInfoPage.getSmartInfoWidgetParams().getSmartInfoEventCallback();
                if(callback != null) {
                    callback.onDPVideoCompletion();
                }
            }
        })
        .adListener(new IDPAdListener() {
            // Request, request-success, request-failure and fill-failure events are only logged.
            // Stats come from show, click and play start alone.
            @Override
            public void onDPAdRequest(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
            }

            @Override
            public void onDPAdRequestSuccess(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);

            }

            @Override
            public void onDPAdShow(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdShow map = " + map);

                String adId = getValue(map, "ad_id");
                SmartInfoStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");

            }

            @Override
            public void onDPAdClicked(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                // The key joins four map values, so repeated clicks on the same ad share one
                // count. The count is the stored value plus one (1 stored gives 2), saved with
                // addClickCount before the stat is sent.
                String key = getValue(map, "open_ad_request_id")
                        + getValue(map, "open_ad_tag_id")
                        + getValue(map, "request_id")
                        + getValue(map, "ad_unique_id");

                String adId = getValue(map, "ad_id");
                int clickCount = getClickCount(key) + 1;
                DebugLogUtil.d(TAG,"onDPAdClicked key:%s, clickCount:%d", key, clickCount);
                addClickCount(key, clickCount);
                SmartInfoStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
            }

            @Override
            public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
            }

            @Override
            public void onDPAdPlayStart(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);

                String adId = getValue(map, "ad_id");
                SmartInfoStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
            }

            @Override
            public void onDPAdFillFail(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
            }
        })
        );
    }


    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);

        initDrawWidget();

        // The fragment is fetched inline and not kept in a field, so nothing else in this class
        // refers to it after the commit. commitAllowingStateLoss lets the commit proceed after
        // state has been saved.
        if(activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            activity.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }




    @Override
    public boolean onBackPressed() {
        // Returns true only when a widget exists and canBackPress reports true; with no widget it
        // returns false.
        return (mIDPWidget != null && mIDPWidget.canBackPress());
    }

    @Override
    public void onDestroy() {
        // Releases the SDK widget when one was built; nothing happens if initDPWidgetFragment
        // never ran.
        if(mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

}
