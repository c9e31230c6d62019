/*
 * Card that shows the Baidu CPU content feed, a CpuAdView, above a full-size
 * NewsCardPagerErrorView used for loading and error pages. Nothing loads at construction: the
 * first resume builds the CPU view and requests data, and later resumes and pauses are forwarded
 * to it. The view's listener reports ad and content impressions and clicks to the stats layer,
 * hides the loading page on impression, and switches to a network or load error page with a retry
 * listener on failure. After each build, any WebViews inside the CPU view have their text zoom
 * fixed at 100.
 */
package com.smart.system.infostream.newscard.view;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.SmartInfoEventCallback;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.baiducpu.CpuManager;
import com.smart.system.infostream.baiducpu.CpuNativeDataLoader;
import com.smart.system.infostream.baiducpu.CpuUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.stats.SmartInfoStatsUtils;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

import java.util.ArrayList;
import java.util.Map;

public class BaiduH5CardView extends AbsNewsCardView {
    /**
     * This static field hides the inherited per-instance TAG, so logs in this class use this fixed
     * string.
     */
    private static final String TAG = "CpuCardViewVideo";
    // 默认的百度频道ID
    private static final int CHANNEL_ID = 1085;
    /**
     * Stays null until the first resume calls fetchCPUVideo.
     */
    private CpuAdView mCpuView;
    private final NewsCardPagerErrorView mErrorView;

    private boolean isDarkMode = false;

    public BaiduH5CardView(Context context, MultiChannel multiChannel, NewsCardParams newsCardParams) {
        super(context, multiChannel, newsCardParams);

        // The error view is added first and fills the card; the CPU view is later inserted beneath
        // it.
        mErrorView = new NewsCardPagerErrorView(context);
        mErrorView.setBackgroundColor(Color.WHITE);
        this.addView(mErrorView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));


    }


    private void fetchCPUVideo() {
        // 默认显示加载动画，曝光回调或超时后隐藏
        mErrorView.showLoadingPage();
        // The hide is scheduled 2000 ms out; loadDataError cancels it so it cannot act after the
        // error page is shown.
        postDelayed(mPendingHideLoading, 2000);


        // The landing-page font size follows the app's font-scale level, and the custom user id
        // comes from CpuNativeDataLoader.
        CPUWebAdRequestParam requestParam = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuUtils.toCpuLpFontSize(FontScaleSetting.getInstance().getFontScaleLevel(SmartInfoStream.getAppCtx())))
                .setLpDarkMode(false)
                .addExtra("locknews", CpuUtils.getLockNewsValue())//设置锁屏
                .setCustomUserId(CpuNativeDataLoader.getUserId(getContext())) // 自定义用户ID
                .build();
        // CHANNEL_ID is passed as the fallback value when the first channel's SDK channel id is
        // parsed.
        int bdChannelId = CommonUtils.parseInt(getMultiChannel().getFirstChannel().getSdkChannelId(), CHANNEL_ID);
        mCpuView = new CpuAdView(getContext(),
                CpuManager.getInstance().getBdCpuAppSid(),
                bdChannelId,
                requestParam,
                new CpuAdView.CpuAdViewInternalStatusListener() {
                    @Override
                    public void loadDataError(String message) {
                        DebugLogUtil.d(TAG, "loadDataError message:" + message);
                        // The network check decides which page appears: with no network the
                        // network error page, otherwise the load error page; both retry through
                        // mErrorPageClickListener.
                        boolean isNetConnectToArp = NetWorkUtils.isNetworkAvailable(getContext());
                        DebugLogUtil.d(TAG, "loadDataError message:" + message + ", netEnable:" + isNetConnectToArp);
                        removeCallbacks(mPendingHideLoading);

                        if (!isNetConnectToArp) {
                            mErrorView.showNetErrorPage(mErrorPageClickListener);
                        } else {
                            mErrorView.showLoadErrorPage(mErrorPageClickListener);
                        }
                    }

                    @Override
                    public void onAdImpression(String adId) {
                        DebugLogUtil.d(TAG, "onAdImpression " + adId + ", isCardResume:" + isCardResume());
                        // The impression is flagged by whether the card was resumed when it
                        // arrived; ad callbacks pass type "1" and content callbacks pass "2".
                        boolean isExt = isCardResume();
                        SmartInfoStatsUtils.info_exp(mMultiChannel, null, null, null,
                                null, null, null, null,
                                null, "1", isExt, 1, false, null, null);

                        // The first impression ends the loading page, whether or not the timed
                        // hide has fired.
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onExitLp() {
                        DebugLogUtil.d(TAG, "onExitLp ");
                    }

                    @Override
                    public void onAdClick() {
                        DebugLogUtil.d(TAG, "onAdClick");
                        mMultiChannel.getFirstChannel();
                        SmartInfoStatsUtils.info_click(mMultiChannel, null, null, null,
                                null, null, null, null,
                                null, "1", 1);
                    }

                    @Override
                    public void onContentClick() {
                        DebugLogUtil.d(TAG, "onContentClick");
                        SmartInfoStatsUtils.info_click(mMultiChannel, null, null, null,
                                null, null, null, null,
                                null, "2", 1);
                    }

                    @Override
                    public void onContentImpression(String contentId) {
                        DebugLogUtil.d(TAG, "onContentImpression " + contentId + ", isCardResume:" + isCardResume());
                        boolean isExt = isCardResume();
                        mMultiChannel.getFirstChannel();
                        SmartInfoStatsUtils.info_exp(mMultiChannel, null, null, null,
                                null, null, null, null,
                                null, "2", isExt, 1, false, null, null);
                        mErrorView.hideLoadingPage();
                    }

                    @Override
                    public void onLpContentStatus(Map<String, Object> map) {
                        DebugLogUtil.d(TAG, "onLpContentStatus " + map);

                        // The landing-page status map is forwarded to the host's event callback
                        // only when one is set.
                        SmartInfoEventCallback callback = mNewsCardParams.getSmartInfoWidgetParams().getSmartInfoEventCallback();
                        if (callback != null) {
                            callback.onLpContentStatus(map);
                        }
                    }
                });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Index 0 puts the CPU view below the error view, so loading and error pages are drawn
        // over it.
        addView(mCpuView, 0, layoutParams);

        mCpuView.requestData();

        ArrayList<WebView> webViewList = new ArrayList<>();
        // Only the WebViews present in the view tree right after requestData are found.
        findCpuWebView(mCpuView, webViewList);
        setWebViewTextZoom(webViewList);
    }

    /**
     * Retry: requests again if the view exists, shows loading, and schedules a hide after 4000 ms.
     */
    private View.OnClickListener mErrorPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCpuView != null) {
                mCpuView.requestData();
            }
            mErrorView.showLoadingPage();
            postDelayed(mPendingHideLoading, 4000);
        }
    };
    /**
     * A single shared runnable, so removeCallbacks cancels any pending hide, whether it came from
     * the first load or a retry.
     */
    private Runnable mPendingHideLoading = new Runnable() {
        @Override
        public void run() {
            mErrorView.hideLoadingPage();
        }
    };

    /**
     * Depth-first collection. A WebView is matched before the ViewGroup check, so its own children
     * are not searched.
     */
    private void findCpuWebView(View cpuView, ArrayList<WebView> list) {
        if (cpuView instanceof WebView) {
            WebView wv = (WebView) cpuView;
            list.add(wv);
        } else if (cpuView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) cpuView;
            for (int i = 0; i < vg.getChildCount(); i++) {
                findCpuWebView(vg.getChildAt(i), list);
            }
        }
    }

    private void setWebViewTextZoom(ArrayList<WebView> list) {
        for (WebView wv : list) {
            DebugLogUtil.d(TAG, "setWebViewTextZoom wv:" + wv + ", " + wv.getSettings().getTextZoom());
            // Forces every found WebView to 100 percent text zoom; the previous value is logged
            // first.
            wv.getSettings().setTextZoom(100);
        }
    }

    /**
     * Releases the CPU view, then calls super.destroy so the card is marked destroyed and the
     * destroy event is reported.
     */
    @Override
    public void destroy() {
        // Cancelled first so a pending hide does not touch the error view after destroy.
        removeCallbacks(mPendingHideLoading);
        if (mCpuView != null) {
            mCpuView.onDestroy();
        }
        super.destroy();
    }

    @Override
    public boolean onBackPressed(boolean isDoubleClicked) {
        boolean ret = false;
        if (mCpuView != null) {
            ret = mCpuView.onKeyBackDown(KeyEvent.KEYCODE_BACK, null);
        }
        DebugLogUtil.d(TAG, "onBackPress ret:" + ret);
        return ret;
    }

    @Override
    protected void onPauseV2() {
        // super runs first, so the pause event is reported and the lifecycle manager notified
        // before the CPU view pauses.
        super.onPauseV2();
        DebugLogUtil.d(TAG, "hide -->");
        if (mCpuView != null) {
            mCpuView.onPause();
        }
    }

    @Override
    protected void onResumeV2() {
        super.onResumeV2();
        // The first resume builds and loads the feed instead of resuming. Because resume() only
        // fires on a real transition and the view then exists, fetchCPUVideo runs once.
        if (mCpuView != null) {
            mCpuView.onResume();
        } else {
            fetchCPUVideo();
        }
    }


}
