/*
 * Hosts the short-drama draw feed from the DPSdk inside the news card. initDPWidgetFragment builds
 * an IDPWidget wired to three listener fields. It places the widget's fragment in mContentCntr
 * through the support or platform fragment manager, depending on the activity type, and adds a
 * tappable label at the card's top right that opens DramaHistoryActivity. show and hide pass
 * visibility on to whichever fragment was created. The listeners turn SDK request, playback and ad
 * events into stats calls, hide the error view, and forward completion and reward events to the
 * page's SmartInfoEventCallback.
 */
package com.smart.system.infostream.tt;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPDramaDetailConfig;
import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDramaListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.system.infostream.SmartInfoEventCallback;
import com.smart.system.infostream.activity.DramaHistoryActivity;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.newscard.view.TTNewsCardView;
import com.smart.system.infostream.stats.SmartInfoStatsUtils;
import com.smart.system.infostream.widget.ViewUtils;

import java.util.List;
import java.util.Map;

public class TTDrawDrama extends TTContentWrapper{
    private final static String TAG = "TTDrawDrama";

    private long mLastBackTime = -1;

    /**
     * Set only by initDrawWidget, so it stays null until initDPWidgetFragment runs; onBackPressed
     * and onDestroy both check for that.
     */
    private IDPWidget mIDPWidget;
    /**
     * initDPWidgetFragment assigns only one of these two: the support fragment for a
     * FragmentActivity, the platform fragment otherwise. show and hide skip whichever one is null.
     */
    private Fragment mFragment1;
    private android.app.Fragment mFragment2;


    public TTDrawDrama(Activity activity, TTNewsCardView newsCardView) {
        super(activity, newsCardView);
    }


    /**
     * Builds the draw widget and records an "enter" tab stat with index 1. The content type starts
     * at 5 and becomes 4 only when the channel's SDK id equals "only_drama". Because equals is
     * called on the literal, a null id simply keeps 5.
     */
    private void initDrawWidget(){
        DebugLogUtil.d(TAG, "initDrawWidget");

        int contentType = 5;
        if ("only_drama".equals(mChannel.getSdkChannelId())) {
            contentType = 4;
        }

        // The drama detail config carries mDramaListener and mDramaAdListener, so events inside an
        // opened drama reach those. Feed-level events go to mDrawListener and mDrawAdListener
        // given at the end of the builder chain.
        mIDPWidget = DPSdk.factory().createDraw(
                DPWidgetDrawParams.obtain()
                        .adOffset(0)
                        .drawContentType(contentType)
                        .drawChannelType(5)
                        .hideChannelName(false)
                        .hideDramaInfo(false)
                        .hideDramaEnter(false)
                        .dramaFree(1)
                        .topDramaId(-1)
                        .dramaDetailConfig(DPDramaDetailConfig.obtain("common")
                                .freeSet(-1)
                                .lockSet(-1)
                                .listener(mDramaListener)
                                .adListener(mDramaAdListener))
                        .hideClose(true, null)
                        .listener(mDrawListener)
                        .adListener(mDrawAdListener));

        SmartInfoStatsUtils.drama_tab_changed("enter", 1);
    }

    @Override
    public void hide() {
        // The superclass hides first, then the visibility hint goes false on whichever fragment
        // exists. A call before initDPWidgetFragment finds both fragments null and changes nothing
        // here.
        super.hide();

        DebugLogUtil.d(TAG, "hide");

        if(mFragment1 != null) {
            mFragment1.setUserVisibleHint(false);
        }
        if(mFragment2 != null) {
            mFragment2.setUserVisibleHint(false);
        }
    }

    @Override
    public void initDPWidgetFragment(Activity activity) {
        // initDrawWidget must run before the fragment is fetched, because mIDPWidget is null until
        // it returns.
        super.initDPWidgetFragment(activity);

        initDrawWidget();

        // A FragmentActivity gets getFragment through its support manager; any other Activity gets
        // getFragment2 through the platform manager. replace swaps out whatever already sits in
        // mContentCntr. commitAllowingStateLoss lets the commit go through even after the
        // activity's state has been saved, though the change can then be lost if that state is
        // restored.
        if(activity instanceof FragmentActivity) {
            mFragment1 = mIDPWidget.getFragment();

            ((FragmentActivity) activity).getSupportFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mFragment1)
                    .commitAllowingStateLoss();
        } else {
            mFragment2 = mIDPWidget.getFragment2();
            activity.getFragmentManager()
                    .beginTransaction()
                    .replace(mContentCntr.getId(), mFragment2)
                    .commitAllowingStateLoss();
        }

        // Builds the label that sits over the feed: red background, white 15sp text, then restyled
        // through setGradientDrawable with a 1dp size and three colours, and given 5dp horizontal
        // and 2dp vertical padding.
        TextView tv = new TextView(activity);
        tv.setText("在追");
        tv.setBackgroundColor(Color.RED);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(15);
        com.smart.system.commonlib.ViewUtils.setGradientDrawable(tv, ViewUtils.dip2px(activity, 1), 0x33ffffff, 0x00000000, 0xffffffff);
        int hpaddingpx = ViewUtils.dip2px(activity, 5);
        int vpaddingpx = ViewUtils.dip2px(activity, 2);
        tv.setPadding(hpaddingpx, vpaddingpx, hpaddingpx, vpaddingpx);

        // The label wraps its content and is pinned to the parent's right edge, 10dp from the top
        // and 16dp from the right.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        rlp.topMargin = ViewUtils.dip2px(activity, 10);
        rlp.rightMargin = ViewUtils.dip2px(activity, 16);
        mNewsCardView.addView(tv, rlp);

        // A tap opens the drama history screen from mActivity and records a history-entry stat for
        // the current channel.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DramaHistoryActivity.start(mActivity);
                SmartInfoStatsUtils.drama_enter_history(mChannel);
            }
        });
    }




    @Override
    public boolean onBackPressed() {
        // Returns true only when a widget exists and reports that it cannot handle back itself.
        // For example, canBackPress returning false gives true, and with no widget the result is
        // false.
        boolean handleBackPress = (mIDPWidget != null && !mIDPWidget.canBackPress());

        DebugLogUtil.d(TAG, "onBackPressed handleBackPress[%s]", handleBackPress);

        return handleBackPress;
    }


    @Override
    public void onDestroy() {
        // Releases the SDK widget when one was built; nothing happens if initDPWidgetFragment
        // never ran.
        if(mIDPWidget != null) {
            mIDPWidget.destroy();
        }
    }


    @Override
    public void show(boolean isForeground) {
        super.show(isForeground);

        DebugLogUtil.d(TAG, "show foreground:" + isForeground);

        // The hint goes true only for a foreground show. A background show leaves it as it was, so
        // a fragment hidden earlier stays hidden.
        if(isForeground) {

            if(mFragment1 != null) {
                mFragment1.setUserVisibleHint(true);
            }

            if(mFragment2 != null) {
                mFragment2.setUserVisibleHint(true);
            }
        }
    }


    /**
     * Feed listener. Both request outcomes hide mErrorView; the success stat carries the list size
     * and the failure stat a count of 0.
     */
    private IDPDrawListener mDrawListener = new IDPDrawListener() {

        @Override
        public void onDPPageStateChanged(DPPageState dpPageState) {
            DebugLogUtil.d(TAG, "onDPPageStateChanged  dpPageState = " + dpPageState);
        }

        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            SmartInfoStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));

            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);

            mErrorView.hideSelf();
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
            SmartInfoStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);

            mErrorView.hideSelf();
        }


        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            SmartInfoStatsUtils.info_tt_news_video_play(TAG, mChannel.getCpKey(), mChannel);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);

            // The event callback is optional, so completion is forwarded only when the widget
            // params supply one.
            SmartInfoEventCallback callback = mSmartInfoPage.getSmartInfoWidgetParams().getSmartInfoEventCallback();
            if(callback != null) {
                callback.onDPVideoCompletion();
            }
        }

        @Override
        public void onChannelTabChange(int index) {
            super.onChannelTabChange(index);
            DebugLogUtil.d(TAG, "onChannelTabChange  i:" + index);

            // Records the new tab index, so switching to tab 2 logs ("change", 2), alongside the
            // ("enter", 1) logged when the widget was built.
            SmartInfoStatsUtils.drama_tab_changed("change", index);
        }
    };


    /**
     * Ad events in the feed, each reported in stats with the tag "ttDrawAd".
     */
    private IDPAdListener mDrawAdListener = new IDPAdListener() {

        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);

            String adId = getValue(map, "ad_id");
            SmartInfoStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDrawAd");
        }

        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);

            // Clicks are counted per key built by concatenating four map values, so repeated
            // clicks on the same ad share one count. The new count is the stored value plus one:
            // with 2 stored, 3 is saved by addClickCount and then reported.
            String key = getValue(map, "open_ad_request_id")
                    + getValue(map, "open_ad_tag_id")
                    + getValue(map, "request_id")
                    + getValue(map, "ad_unique_id");

            String adId = getValue(map, "ad_id");
            int clickCount = getClickCount(key) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            SmartInfoStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDrawAd", clickCount);
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);

            String adId = getValue(map, "ad_id");
            SmartInfoStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDrawAd");
        }

    };



    /**
     * Ad events inside an opened drama, tagged "ttDramaAd". The click key ends with the expiry
     * timestamp value rather than the unique ad id the feed listener uses, so the two listeners
     * build their keys from different fields.
     */
    private IDPAdListener mDramaAdListener = new IDPAdListener() {

        @Override
        public void onDPAdShow(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdShow map = " + map);

            String adId = getValue(map, "ad_id");
            SmartInfoStatsUtils.info_tt_news_ad_show(mChannel, adId, "ttDramaAd");
        }

        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdClicked map = " + map);

            String key = getValue(map, "open_ad_request_id")
                    + getValue(map, "open_ad_tag_id")
                    + getValue(map, "request_id")
                    + getValue(map, "open_ad_expireTimestamp");

            String adId = getValue(map, "ad_id");
            int clickCount = getClickCount(key) + 1;
            DebugLogUtil.d(TAG, "onDPAdClicked key:%s, clickCount:%d", key, clickCount);
            addClickCount(key, clickCount);
            SmartInfoStatsUtils.info_tt_news_ad_click(mChannel, adId, "ttDramaAd", clickCount);
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPAdPlayStart map = " + map);

            String adId = getValue(map, "ad_id");
            SmartInfoStatsUtils.info_tt_news_ad_play(mChannel, adId, "ttDramaAd");
        }

        @Override
        public void onSkippedVideo(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onSkippedVideo map = " + map);
        }

        @Override
        public void onRewardVerify(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onRewardVerify map = " + map);

            // A verified reward is passed to the host as onDramaRewardVerify, and only when an
            // event callback is configured.
            SmartInfoEventCallback callback = mSmartInfoPage.getSmartInfoWidgetParams().getSmartInfoEventCallback();
            if(callback != null) {
                callback.onDramaRewardVerify();
            }
        }
    };




    /**
     * Drama detail listener. It handles requests, play and completion the same way as the feed
     * listener, except that it never touches mErrorView on request results.
     */
    private IDPDramaListener mDramaListener = new IDPDramaListener() {
        @Override
        public void onDPRequestSuccess(List<Map<String, Object>> list) {
            SmartInfoStatsUtils.info_tt_news_req(mChannel, true, CommonUtils.getListSize(list));
            DebugLogUtil.d(TAG, "onDPRequestSuccess  list = " + list);
        }

        @Override
        public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
            SmartInfoStatsUtils.info_tt_news_req(mChannel, false, 0);
            DebugLogUtil.d(TAG, "onDPRequestFail  code = " + code + ", msg = " + msg + ", map = " + map);
        }

        @Override
        public void onDPVideoPlay(Map<String, Object> map) {
            DebugLogUtil.d(TAG, "onDPVideoPlay map = " + map);
            SmartInfoStatsUtils.info_tt_news_video_play(TAG, mChannel.getCpKey(), mChannel);
        }

        @Override
        public void onDPVideoOver(Map<String, Object> map) {
            super.onDPVideoOver(map);
            DebugLogUtil.d(TAG, "onDPVideoOver map = " + map);
        }

        @Override
        public void onDPVideoCompletion(Map<String, Object> map) {
            super.onDPVideoCompletion(map);
            DebugLogUtil.d(TAG, "onDPVideoCompletion map = " + map);

            // As in the feed listener, completion reaches the host only if the widget params hold
            // a callback.
            SmartInfoEventCallback callback = mSmartInfoPage.getSmartInfoWidgetParams().getSmartInfoEventCallback();
            if(callback != null) {
                callback.onDPVideoCompletion();
            }
        }
    };
}
