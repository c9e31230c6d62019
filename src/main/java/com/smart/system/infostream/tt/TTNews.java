/*
 * Embeds the DP SDK's single-tab news widget as a fragment in the card's content container and
 * forwards its callbacks into analytics. initDPWidgetFragment runs the base setup, builds the
 * widget for the SDK channel id taken from the inherited mChannel, then places the widget's
 * fragment into mContentCntr with the support or platform fragment manager depending on the
 * activity type. The news and ad listeners report item clicks, request results, video plays and ad
 * clicks, plays and shows under the same event names TTGridVideo uses, tagging each with the
 * channel's position id, cp key, SDK channel id and name read when the callback fires. onDestroy
 * destroys the widget if one was built.
 */
package com.smart.system.infostream.tt;

import android.app.Activity;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.IDPNewsListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.sdks.tt.DPHolder;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.view.TTNewsCardView;
import com.smart.system.commonlib.analysis.AnalysisReporter;

import java.util.List;
import java.util.Map;

/**
 * CSJ内容，主要指新闻
 */
public class TTNews extends TTContentWrapper {
    private static final String TAG = "CsjNewsContent";
    /**
     * Assigned only in initNewsWidget, so it is null until initDPWidgetFragment has run; onDestroy
     * relies on that null check.
     */
    private IDPWidget mIDPWidget;

    /**
     * Hands both arguments to TTContentWrapper; building the news widget is deferred to
     * initDPWidgetFragment.
     */
    public TTNews(Activity activity, TTNewsCardView activityRootView) {
        super(activity, activityRootView);
    }

    /**
     * mChannel is read with two different timings: channelCategory takes its SDK channel id once,
     * when the widget is built, while the listeners call mChannel's getters each time an event
     * fires. mChannel must therefore be non-null by the time this runs, or the chained call throws
     * before any widget is stored.
     */
    private void initNewsWidget() {
        mIDPWidget = DPHolder.getInstance().buildNewsOneTabWidget(DPWidgetNewsParams.obtain()
                .showRefreshAnim(true)
                .channelCategory(mChannel.getSdkChannelId())
                .listener(new IDPNewsListener() {
                    @Override
                    public void onDPNewsDetailEnter(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPNewsDetailEnter map = " + map);
                    }

                    @Override
                    public void onDPNewsDetailExit(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPNewsDetailExit map = " + map);
                    }

                    @Override
                    public void onDPNewsFavor(@Nullable Map<String, Object> map, @Nullable IDPNativeData nativeData) {
                        DebugLogUtil.d(TAG, "onDPNewsFavor data = " + nativeData);
                    }

                    // Reported as smart_info_tt_news_item_click, the same event TTGridVideo sends
                    // for a grid item, so only the channel fields in the payload separate news
                    // clicks from grid clicks.
                    @Override
                    public void onDPNewsItemClick(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPNewsItemClick map = " + map);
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
                    public void onDPNewsLike(@Nullable Map<String, Object> map, @Nullable IDPNativeData nativeData) {
                        DebugLogUtil.d(TAG, "onDPNewsLike data = " + nativeData);
                    }

                    @Override
                    public void onDPNewsScrollTop(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPNewsScrollTop");
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    // Failure shares the smart_info_tt_news_req event with success and is marked
                    // by ret "0" and reqNum "0", both strings; the error view is hidden here just
                    // as on start and success.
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

                    // Hides mErrorView as soon as the widget reports that a load has begun.
                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        mErrorView.hideSelf();
                    }

                    // Success is marked by ret "1", and reqNum is CommonUtils.getListSize of the
                    // delivered item list instead of a fixed value, so one event name covers both
                    // outcomes and the two fields tell them apart.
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

                    // Only play starts become smart_info_tt_news_video_play events; continue,
                    // pause and over are written to the debug log alone.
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
                    // As in the grid content, only ad clicks, play starts and shows are sent to
                    // AnalysisReporter; requests, fill failures and request results are only
                    // logged.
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

                    // An ad play start is counted as smart_info_tt_news_ad_play, separate from the
                    // impression counted in onDPAdShow, so shows and plays can be compared per
                    // channel.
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
                        DebugLogUtil.d(TAG, "onDPAdRequest map = " + map);
                    }

                    @Override
                    public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                        // Only the code and the map are logged here; the message string msg is
                        // dropped.
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map + ", i:" + code);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                    }

                    // Each ad impression is sent as smart_info_tt_news_ad_show with the same four
                    // channel fields as every other event in this class.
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
     * The base setup must come first and initNewsWidget second: the transaction below calls
     * mIDPWidget.getFragment() or getFragment2(), which would throw a NullPointerException if the
     * widget had not been built yet.
     */
    @Override
    public void initDPWidgetFragment(Activity activity) {
        super.initDPWidgetFragment(activity);
        initNewsWidget();
        // A FragmentActivity hosts the widget's getFragment() through its support FragmentManager;
        // any other Activity falls back to the platform FragmentManager with getFragment2(), since
        // each manager accepts only its own fragment type. replace removes any fragment already in
        // mContentCntr, and commitAllowingStateLoss avoids an IllegalStateException when the
        // activity has already saved its state, at the cost of the change being lost if that state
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
     * Destroys the widget only if initDPWidgetFragment built one; the fragment placed in
     * mContentCntr is not removed here.
     */
    @Override
    public void onDestroy() {
        if (mIDPWidget != null) mIDPWidget.destroy();
    }

    /**
     * Always returns false and never forwards the back press to the news widget.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
