/*
 * Embeds the DP SDK's video grid widget as a fragment inside the card's content container and
 * turns the widget's callbacks into analytics events. initDPWidgetFragment is the entry point: it
 * runs the base setup, builds the widget with a grid listener and an ad listener through DPHolder,
 * then swaps the widget's fragment into mContentCntr using whichever fragment manager the activity
 * offers. The listeners read the inherited mChannel, mErrorView and mSmartInfoPage only when each
 * callback fires, so every event carries the channel's position id, cp key, SDK channel id and
 * name as they are at that moment. onDestroy releases the widget once it has been built.
 */
package com.smart.system.infostream.tt;

import android.app.Activity;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPGridListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.infostream.SmartInfoEventCallback;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.sdks.tt.DPHolder;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.view.TTNewsCardView;
import com.smart.system.commonlib.analysis.AnalysisReporter;

import java.util.List;
import java.util.Map;

/**
 * Hosts the Douyin-style video grid widget from the DP SDK inside the card's content container,
 * and reports clicks, plays, request results and ad events to AnalysisReporter under the current
 * channel's ids.
 */
public class TTGridVideo extends TTContentWrapper {
    public static final String TAG = "TTGridVideo";

    private long mLastBackTime = -1;

    /**
     * Set only by initGridWidget and stays null until initDPWidgetFragment runs, which is why
     * onDestroy checks it before use.
     */
    private IDPWidget mIDPWidget;

    /**
     * Passes both arguments straight to TTContentWrapper; no widget is built here, that waits for
     * initDPWidgetFragment.
     */
    public TTGridVideo(Activity activity, TTNewsCardView activityRootView) {
        super(activity, activityRootView);
    }


    /**
     * Builds the widget and wires both listeners in one chained call on the params object, storing
     * the result in mIDPWidget; attaching the widget's fragment to the layout is left to
     * initDPWidgetFragment.
     */
    private void initGridWidget() {
        mIDPWidget = DPHolder.getInstance().buildGridWidget(DPWidgetGridParams.obtain().listener(new IDPGridListener() {
            @Override
            public void onDPClickAuthorName(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
            }

            @Override
            public void onDPClickAvatar(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickAvatar map = " + map);
            }

            @Override
            public void onDPClickComment(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickComment map = " + map);
            }

            @Override
            public void onDPClickLike(boolean isLike, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClickLike isLike = " + isLike + ", map = " + map);
            }

            @Override
            public void onDPClientShow(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPClientShow");
            }

            // Counted as smart_info_tt_news_item_click, the same event name TTNews sends for a
            // news item, so grid and news clicks are told apart only by the channel fields in the
            // payload.
            @Override
            public void onDPGridItemClick(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
                AnalysisReporter.onEvent(
                        SmartInfoStream.getAppCtx(),
                        "smart_info_tt_news_item_click",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                );
            }

            @Override
            public void onDPRefreshFinish() {
                DebugLogUtil.d(TAG, "onDPRefreshFinish");
            }

            // A failed load goes out under the same smart_info_tt_news_req event as a success,
            // with ret "0" and reqNum "0" passed as strings; the error view is hidden first, as in
            // the start and success callbacks.
            @Override
            public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                mErrorView.hideSelf();
                AnalysisReporter.onEvent(
                        SmartInfoStream.getAppCtx(),
                        "smart_info_tt_news_req",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                                .append("ret", "0")
                                .append("reqNum", "0")
                );
                DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);
            }

            // Hides mErrorView as soon as the widget begins a load.
            @Override
            public void onDPRequestStart(@Nullable Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPRequestStart");
                mErrorView.hideSelf();
            }

            // Pairs with onDPRequestFail under one event name: here ret is "1" and reqNum is
            // CommonUtils.getListSize of the delivered list rather than a fixed string, so success
            // and failure differ in both fields.
            @Override
            public void onDPRequestSuccess(List<Map<String, Object>> list) {
                mErrorView.hideSelf();
                AnalysisReporter.onEvent(
                        SmartInfoStream.getAppCtx(),
                        "smart_info_tt_news_req",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                                .append("ret", "1")
                                .append("reqNum", CommonUtils.getListSize(list))
                );
                DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
            }

            @Override
            public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {

            }

            // The one callback that reaches beyond analytics: it asks mSmartInfoPage's widget
            // params for the host's SmartInfoEventCallback and forwards completion to it; the null
            // check means a completion is dropped when no callback was registered.
            @Override
            public void onDPVideoCompletion(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                SmartInfoEventCallback eventCallback = mSmartInfoPage.getSmartInfoWidgetParams().getSmartInfoEventCallback();
                if (eventCallback != null) {
                    eventCallback.onDPVideoCompletion();
                }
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
            public void onDPVideoPause(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoPause map = " + map);
            }

            // Each play start is reported as smart_info_tt_news_video_play, while pause, continue
            // and over are only logged, so the analytics record starts but not how far a video
            // ran.
            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                AnalysisReporter.onEvent(
                        SmartInfoStream.getAppCtx(),
                        "smart_info_tt_news_video_play",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                );
            }
        }).adListener(new IDPAdListener() {
            // Of the ad callbacks, only clicks, play starts and shows produce analytics events;
            // fill failures, requests and their results are written to the debug log and nothing
            // more.
            @Override
            public void onDPAdClicked(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                AnalysisReporter.onEvent(
                        SmartInfoStream.getAppCtx(),
                        "smart_info_tt_news_ad_click",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                );
            }

            @Override
            public void onDPAdFillFail(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
            }

            @Override
            public void onDPAdPlayComplete(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdPlayComplete map = " + map);
            }

            @Override
            public void onDPAdPlayContinue(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdPlayContinue map = " + map);
            }

            @Override
            public void onDPAdPlayPause(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdPlayPause map = " + map);
            }

            @Override
            public void onDPAdPlayStart(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                AnalysisReporter.onEvent(
                        SmartInfoStream.getAppCtx(),
                        "smart_info_tt_news_ad_play",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                );
            }

            @Override
            public void onDPAdRequest(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
            }

            @Override
            public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
            }

            @Override
            public void onDPAdRequestSuccess(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
            }

            // Ad impressions go to smart_info_tt_news_ad_show, kept apart from
            // smart_info_tt_news_ad_play in onDPAdPlayStart, so an ad that is shown but never
            // played is still counted here.
            @Override
            public void onDPAdShow(Map<String, Object> map) {
                DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                AnalysisReporter.onEvent(
                        SmartInfoStream.getAppCtx(),
                        "smart_info_tt_news_ad_show",
                        DataMap.get()
                                .append("posId", mChannel.getPositionId())
                                .append("cpKey", mChannel.getCpKey())
                                .append("sdkChannel", mChannel.getSdkChannelId())
                                .append("chName", mChannel.getName())
                );
            }
        }));
    }

    /**
     * Order matters: the base setup runs first, then initGridWidget fills mIDPWidget; the replace
     * call below dereferences mIDPWidget, so building the widget after the transaction would throw
     * a NullPointerException.
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        initGridWidget();
        // A FragmentActivity gets the widget's getFragment() through the support FragmentManager,
        // any other Activity gets getFragment2() through the platform manager, since each manager
        // only hosts its own fragment type. replace drops whatever fragment already sits in
        // mContentCntr, and commitAllowingStateLoss lets the commit go through even after the
        // activity has saved its state, at the cost of the change being lost if that saved state
        // is restored.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            activity.getFragmentManager().beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Releases the widget through its destroy method; the null check covers the case where
     * initDPWidgetFragment was never called. The fragment transaction itself is not undone here.
     */
    @Override
    public void onDestroy() {
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    /**
     * Always returns false without consulting the widget.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
