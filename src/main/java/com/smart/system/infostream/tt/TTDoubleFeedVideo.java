/*
 * Builds an SDK feed widget through DPHolder.buildDoubleFeedWidget and mounts its fragment into
 * the container inherited from TTContentWrapper. initDPWidgetFragment runs the superclass setup,
 * builds the widget, then puts the widget's fragment into that container through the support or
 * the platform fragment manager, depending on the activity type. The ad and grid callbacks log
 * each SDK event, hide the error view when a request starts or ends, and send analytics events
 * tagged with the current channel's position id, cp key, SDK channel id and name. Video completion
 * is passed to the host's event callback when one is set, and onDestroy releases the widget.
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
 * The callbacks read the inherited mChannel when each event fires, not when the widget is built,
 * so analytics always report whatever channel the wrapper holds at that moment.
 */
public class TTDoubleFeedVideo extends TTContentWrapper {

    /**
     * Log tag passed to every DebugLogUtil call in this class.
     */
    public static final String TAG = "TTDoubleFeedVideo";

    /**
     * Stays null until initGridWidget runs; onDestroy checks for null, so destroying before the
     * fragment was set up does nothing.
     */
    private IDPWidget mIDPWidget;

    /**
     * Only passes its arguments to the superclass; no widget exists until initDPWidgetFragment is
     * called.
     */
    public TTDoubleFeedVideo(Activity activity, TTNewsCardView ttNewsCardView) {
        super(activity, ttNewsCardView);
    }

    /**
     * Builds the params with DPWidgetGridParams.obtain(), attaches an ad listener and a grid
     * listener, then asks DPHolder for the widget. This must run before the widget's fragment is
     * requested, or mIDPWidget is still null.
     */
    private void initGridWidget() {
        mIDPWidget = DPHolder.getInstance().buildDoubleFeedWidget(DPWidgetGridParams.obtain()
                .adListener(new IDPAdListener() {
                    @Override
                    public void onDPAdRequest(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequest map =  " + map);
                    }

                    @Override
                    public void onDPAdRequestSuccess(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestSuccess map = " + map);
                    }

                    @Override
                    public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdRequestFail map = " + map);
                    }

                    @Override
                    public void onDPAdFillFail(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdFillFail map = " + map);
                    }

                    @Override
                    public void onDPAdShow(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdShow map = " + map);
                        // Ad show, ad play and ad click events, and the grid events below, all
                        // carry the same four channel fields: posId, cpKey, sdkChannel and chName.
                        AnalysisReporter.onEvent(SmartInfoStream.getAppCtx(), "smart_info_tt_news_ad_show",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPAdPlayStart(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);
                        AnalysisReporter.onEvent(SmartInfoStream.getAppCtx(), "smart_info_tt_news_ad_play",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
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
                    public void onDPAdPlayComplete(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdPlayComplete map = " + map);
                    }

                    @Override
                    public void onDPAdClicked(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);
                        AnalysisReporter.onEvent(SmartInfoStream.getAppCtx(), "smart_info_tt_news_ad_click",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }
                }).listener(new IDPGridListener() {
                    // Grid listener for content requests, user actions and video playback in the
                    // feed.
                    @Override
                    public void onDPRequestStart(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPRequestStart");
                        // Hides the error view as a new request starts, so an error shown for an
                        // earlier load does not cover the new content.
                        mErrorView.hideSelf();
                    }

                    @Override
                    public void onDPRequestSuccess(List<Map<String, Object>> list) {
                        // Hides the error view again once results arrive, in case it was shown
                        // while the request was running.
                        mErrorView.hideSelf();

                        // A successful request is reported with ret "1" and reqNum set to the list
                        // size, so a response of 6 items gives ret=1, reqNum=6.
                        AnalysisReporter.onEvent(SmartInfoStream.getAppCtx(), "smart_info_tt_news_req",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "1")
                                        .append("reqNum", CommonUtils.getListSize(list)));

                        DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
                    }

                    @Override
                    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
                        // On failure the error view is hidden too, so this handler never leaves
                        // the error view visible.
                        mErrorView.hideSelf();

                        // Failures use the same event name as successes, but with ret "0" and a
                        // fixed reqNum of "0", whatever error code or message the SDK returned.
                        AnalysisReporter.onEvent(SmartInfoStream.getAppCtx(), "smart_info_tt_news_req",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName())
                                        .append("ret", "0")
                                        .append("reqNum", "0"));

                        // The error code, message and extra map appear only in the debug log, not
                        // in the analytics event.
                        DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);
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
                    public void onDPVideoPlay(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
                        // Counts feed video starts; pause, continue and over events are only
                        // logged.
                        AnalysisReporter.onEvent(SmartInfoStream.getAppCtx(), "smart_info_tt_news_video_play",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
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
                    public void onDPVideoCompletion(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);
                        // The callback is read from the page's widget params on each completion
                        // and may be null, so the host is told only when it has registered one.
                        SmartInfoEventCallback smartInfoEventCallback = mSmartInfoPage.getSmartInfoWidgetParams().getSmartInfoEventCallback();
                        if (smartInfoEventCallback != null) {
                            smartInfoEventCallback.onDPVideoCompletion();
                        }
                    }

                    @Override
                    public void onDPVideoOver(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
                    }

                    @Override
                    public void onDPClickAuthorName(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClickAuthorName map = " + map);
                    }

                    @Override
                    public void onDPGridItemClick(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPGridItemClick map = " + map);
                        // Reports taps on feed items with the same channel fields as the other
                        // events.
                        AnalysisReporter.onEvent(SmartInfoStream.getAppCtx(), "smart_info_tt_news_item_click",
                                DataMap.get().append("posId", mChannel.getPositionId())
                                        .append("cpKey", mChannel.getCpKey())
                                        .append("sdkChannel", mChannel.getSdkChannelId())
                                        .append("chName", mChannel.getName()));
                    }

                    @Override
                    public void onDPRefreshFinish() {
                        DebugLogUtil.d(TAG, "onDPRefreshFinish");
                    }

                    @Override
                    public void onDPClientShow(@Nullable Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onDPClientShow");
                    }

                    // The SDK's report result is ignored.
                    @Override
                    public void onDPReportResult(boolean isSucceed, Map<String, Object> map) {

                    }
                }));
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // The superclass setup runs first, then the widget is built, so mIDPWidget is set before
        // its fragment is taken below.
        super.initDPWidgetFragment(activity);
        initGridWidget();

        // A FragmentActivity gets the support fragment from getFragment(); any other Activity gets
        // getFragment2() through the platform FragmentManager. In both cases, replace takes out
        // whatever fragment was already in the container.
        if (activity instanceof FragmentActivity) {
            ((FragmentActivity)activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment())
                    .commitAllowingStateLoss();
        } else {
            // commitAllowingStateLoss lets the transaction run even after the activity has saved
            // its state, instead of throwing; the trade-off is that the change can be lost if that
            // state is restored.
            activity.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mIDPWidget.getFragment2())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // The null check covers the case where onDestroy is called before initDPWidgetFragment
        // ever built the widget.
        if (mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false means this wrapper never handles the back press, so the caller deals
        // with it.
        return false;
    }
}
