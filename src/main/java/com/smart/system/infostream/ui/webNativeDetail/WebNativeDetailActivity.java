/*
 * Shows a news article in a web view that sits as the header row of a RecyclerView, followed by
 * related-news items fetched page by page, with a title ad, a full-screen image viewer, voice
 * reading and stats reporting. onCreate parses the intent, builds a fixed channel, creates the
 * adapter in initView, then loadBaseData starts the page load, the title ad and the first
 * related-news page. Scrolling drives both loadMore and the read-percent estimate.
 * mActivityPageData holds the list items and the paging flags. mReadPercent and the stay time are
 * reported on every pause and on destroy. The static start builds the launching intent.
 */
package com.smart.system.infostream.ui.webNativeDetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.bean.Result;
import com.smart.system.commonlib.module.console.ConsoleLog;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.recycler.DataHolder;
import com.smart.system.commonlib.recycler.ReusableCallback;
import com.smart.system.commonlib.widget.EndlessRecyclerOnScrollListener;
import com.smart.system.commonlib.widget.OnRvItemEventListenerAdapter;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.R;
import com.smart.system.infostream.activity.BaseActivity;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.SmartInfoActivityWebNativeDetailBinding;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.macroreplace.MacroReplaceBean;
import com.smart.system.infostream.network.Constants;
import com.smart.system.infostream.network.Service;
import com.smart.system.infostream.newscard.presenter.MonitorReportManager;
import com.smart.system.infostream.newscard.view.RecyclerViewDecoration;
import com.smart.system.infostream.stats.SmartInfoStatsUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsFeedbackHelper;
import com.smart.system.infostream.ui.NewsJumpParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.ad.ReqAdParams;
import com.smart.system.infostream.ui.ad.ResponseAdObject;
import com.smart.system.infostream.ui.videoDetail.RelatedDataBean;
import com.smart.system.infostream.ui.webDetail.DetailActivityHelper;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;
import com.smart.system.infostream.ui.webNativeDetail.view.SmartInfoCustomWebView;
import com.smart.system.infostream.ui.webNativeDetail.view.WebViewCallbackAdapter;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

import java.util.List;
import java.util.Map;

public class WebNativeDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Main-looper handler for every delayed task here (read-percent runs and error-page hiding);
     * onDestroy clears it so none of them run after teardown.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    protected SmartInfoActivityWebNativeDetailBinding mBinding;
    protected WebNativeDetailActivityIntentParams mIntentParams;// Intent参数
    private ChannelBean mChannelBean;
    private MultiChannel mMultiChannel;
    private ActivityPageData mActivityPageData;// 页面数据
    /**
     * Only rises between resets: it is raised with Math.max, set back to 10 when the web view
     * reports expand state -1, and no longer recalculated once it reaches 100.
     */
    private int mReadPercent = 10;// 阅读百分比[1-100]，首次进入文章默认10
    /**
     * Running sum of the dy values from onScrolled, not an offset read back from the RecyclerView;
     * it is the numerator of the read ratio in the fully expanded state.
     */
    private int mRecyclerViewScrollY = 0;
    private WebNativeDetailPresenter mPresenter;
    private WebNativeAdapter mAdapter;
    private DetailActivityHelper mDetailActivityHelper;
    private WebNativeVoiceHelper mWebDetailVoiceHelper;// 语音阅读相关
    @Nullable
    private ImageViewerHelper mImageViewerHelper;// 全屏看图
    /**
     * One shared instance is posted from the scroll listener, the expand-text click and the
     * in-layout retries, so one reference covers every pending read-percent run.
     */
    private Runnable mRunnableCalculateArticleReadPercent = new Runnable() {
        @Override
        public void run() {
            DebugLogUtil.d(TAG, "calculateArticleReadPercent run");
            calculateArticleReadPercent();
        }
    };
    /**
     * Each web view callback passes the web view's current URL to the voice helper, whose IfNeed
     * method decides whether the text to read must be reloaded.
     */
    private WebViewCallbackAdapter mWebPlusClientCallBack =  new WebViewCallbackAdapter() {

        @Override
        public void onWebViewPageFinished(WebView view, String url) {
            super.onWebViewPageFinished(view, url);
            DebugLogUtil.d(TAG, "onPageFinished url:%s", url);
            // Finishing the blank page does not trigger a refresh of the voice text.
            if(!"about:blank".equals(url)){
                mWebDetailVoiceHelper.refreshTextContentIfNeed("onPageFinished", getSmartInfoCustomWebView().getWebView().getUrl());
            }
        }

        @Override
        public void onWebViewProgressChanged(WebView view, int newProgress) {
            super.onWebViewProgressChanged(view, newProgress);
            DebugLogUtil.d(TAG, "onProgressChanged 加载进度：%d", newProgress);
            // Refresh attempts start once progress reaches 70, before the page is fully loaded,
            // and repeat for every later progress step.
            if(newProgress >= 70){
                mWebDetailVoiceHelper.refreshTextContentIfNeed("onProgressChanged"+newProgress, view.getUrl());
            }
        }

        @Override
        public void onWebViewReceivedTitle(WebView view, String title) {
            super.onWebViewReceivedTitle(view, title);
            DebugLogUtil.d(TAG, "onReceivedTitle 网页标题：%s", title);
            mWebDetailVoiceHelper.refreshTextContentIfNeed("onReceivedTitle", view.getUrl());
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed first because the status bar setup, the channel, the adapter and the helpers all
        // read these params.
        mIntentParams = new WebNativeDetailActivityIntentParams(getIntent());

        com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(getActivity());
        immersionBar.statusBarDarkFont(true);
        immersionBar.navigationBarColorInt(Color.WHITE);
        immersionBar.statusBarColorInt(Color.WHITE);
        immersionBar.init();

        this.mBinding = SmartInfoActivityWebNativeDetailBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);
        //统一做SwipeBackLayout相关设置
        UiUtils.settingSwipeBackLayout(mBinding.swipeBackLayout);
        mPresenter = new WebNativeDetailPresenter(this);
        this.mBinding.setClickListener(this);
        // Page data is seeded from the intent params; it owns the list items, the ad definitions
        // and the related-news paging state.
        mActivityPageData = new ActivityPageData(this.mIntentParams);

        InfoStreamNewsBean baseNews = mIntentParams.getBaseNews();
        // A fixed channel with id, name and position id "web_native_detail" tags every
        // related-item stat and request from this page; only the cp fields and the SDK channel id
        // come from the intent.
        mChannelBean = new ChannelBean();
        mChannelBean.setId("web_native_detail");
        mChannelBean.setName("web_native_detail");
        mChannelBean.setPositionId("web_native_detail");
        mChannelBean.setCpKey(mIntentParams.getCpKey());
        mChannelBean.setCpId(mIntentParams.getCp());
        mChannelBean.setAccessType(0);
        mChannelBean.setSdkChannelId(baseNews.getCpChannelId());
        mMultiChannel = new MultiChannel(mChannelBean, true);
        // initView creates mAdapter, so it must run before the detail helper, loadBaseData and the
        // voice helper, which all reach into the adapter.
        initView();
        mDetailActivityHelper = new DetailActivityHelper(TAG);
        // Note: mIntentParams.getBaseNews()有可能为空
        mDetailActivityHelper.onCreate(this, mBinding.rootView, mBinding.buttonGroup, mIntentParams, false, false);
        loadBaseData();
        SmartInfoStatsUtils.info_enter_detail(mIntentParams.getFrom(), "web_native_detail", mIntentParams.getCp(), mIntentParams.getCpKey(), mIntentParams.getCpSrc());
        if (DebugLogUtil.isLogcatEnable()) {
            mBinding.btnDebug.setVisibility(View.VISIBLE);
        }
        // Built after initView because it needs the adapter's web view; the base news URL is
        // passed as the page it reads.
        mWebDetailVoiceHelper = new WebNativeVoiceHelper(this, mBinding.contentView, mAdapter.getSmartInfoCustomWebView(), mBinding.buttonGroup.getBtnVoice(), mIntentParams.getBaseNews().getClickUrl());
        mWebDetailVoiceHelper.onCreate();
    }

    /**
     * Reaches the web view through the adapter's header holder, so it is valid only after
     * initView.
     */
    SmartInfoCustomWebView getSmartInfoCustomWebView(){
        return mAdapter.getWebViewHolder().getWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //上报停留时间
        handleReportStayTime();

        mAdapter.onDestroy();
        // Drops pending read-percent runs and error-page hide tasks so they cannot touch views
        // after destroy.
        mHandler.removeCallbacksAndMessages(null);
        mDetailActivityHelper.onDestroy();
        mWebDetailVoiceHelper.onDestroy();
        if (DebugLogUtil.isLogcatEnable()) {
            ConsoleLog.release(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDetailActivityHelper.onPause();
        mBinding.recyclerView.onPause();
        mWebDetailVoiceHelper.onPause();
        // 文章详情停留性能数据统计
        MonitorReportManager.reportDetailStayDuration(mIntentParams.getBaseNews()
                , MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                        .setReadPercent(mReadPercent)
                        .setNewsDetailStayDuration(getSubtotalStayDuration()));
        resetSubtotalStayDuration();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDetailActivityHelper.onResume();
        mBinding.recyclerView.onResume();
        mWebDetailVoiceHelper.onResume();
    }

    @Override
    public void onBackPressed() {
        // An open image viewer gets the back press first; if it consumes it, the helper reference
        // is dropped and the activity stays open.
        if(mImageViewerHelper != null){
            if(mImageViewerHelper.onBackPressed()){
                mImageViewerHelper = null;
                return;
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if(v == mBinding.btnBack){
            finish();
        }else if(v == mBinding.btnDebug){
            // The debug button is only made visible when logcat logging is enabled, so this branch
            // is reachable only then.
            ViewUtils.printViewsTree("dev_user", mBinding.recyclerView);
        }
    }

    /**
     * Estimates how much of the article has been read, from the web view's expand state. Fully
     * expanded (-2): scrolled distance over web view height, e.g. scrollY 1500 over height 4000
     * gives 37. Otherwise: container height over content height, e.g. 1200 over 4000 gives 30. The
     * result is capped at 100 and never lowers the current value.
     */
    private void calculateArticleReadPercent() {
        if (mReadPercent != 100) {// 详情阅读率有100%了就不用再计算了
            int expandState = mAdapter.getWebViewExpandState();
            // -1 时阅读率重置为默认值, -2 为完全展开状态
            if (expandState == -1) {
                mReadPercent = 10;
            } else if (expandState == -2) {
                // 完全展开后，webview高度跟contentHeight是一样的
                int wvHeight = mAdapter.getSmartInfoCustomWebView().getMeasuredHeight();
                int webViewCollapsedHeight = mAdapter.getWebViewCollapsedHeight();
                boolean isInLayout = mBinding.recyclerView.isInLayout();
                DebugLogUtil.d(TAG, "calculateArticleReadPercent 完全展开状态 mReadPercent[%d], wvHeight[%d], webViewCollapsedHeight[%d], isInLayout[%s], mRecyclerViewScrollY[%d]"
                        , mReadPercent, wvHeight, webViewCollapsedHeight, isInLayout, mRecyclerViewScrollY);
                // During a RecyclerView layout pass the measured heights may not be final, so the
                // same runnable is retried 500 ms later.
                if(isInLayout){
                    CommonUtils2.postDelayedSafely(mHandler, mRunnableCalculateArticleReadPercent, 500L);
                }else if (wvHeight > webViewCollapsedHeight && wvHeight > 0 && mRecyclerViewScrollY > 0) {
                    mReadPercent = Math.max(Math.min(100, (int) (mRecyclerViewScrollY / (float) wvHeight * 100)), mReadPercent);
                    DebugLogUtil.d(TAG, "calculateArticleReadPercent 完全展开状态 mReadPercent[%d]", mReadPercent);
                }
            } else {
                SmartInfoCustomWebView webView = mAdapter.getSmartInfoCustomWebView();
                int wvCntrHt = webView.getMeasuredHeight();
                // 未完全展开模式
                int wvContentHt = webView.getWebViewContentHeight();
                boolean isInLayout = mBinding.recyclerView.isInLayout();
                DebugLogUtil.d(TAG, "calculateArticleReadPercent 未完全展开状态 mReadPercent[%d], wvCntrHt[%d], wvContentHt[%d], isInLayout[%s], mRecyclerViewScrollY[%d]"
                        , mReadPercent, wvCntrHt, wvContentHt, isInLayout, mRecyclerViewScrollY);

                if(isInLayout){
                    CommonUtils2.postDelayedSafely(mHandler, mRunnableCalculateArticleReadPercent, 500L);
                }else if (wvCntrHt > 0 && wvContentHt > 0 && wvContentHt > wvCntrHt) {// contentHeight要大于容器的高度
                    mReadPercent = Math.max(Math.min(100, (int) (wvCntrHt / (float) wvContentHt * 100)), mReadPercent);
                    DebugLogUtil.d(TAG, "calculateArticleReadPercent 未完全展开状态 mReadPercent[%d]", mReadPercent);
                }
            }
        }
    }

    /**
     * 停留时长上报
     */
    private void handleReportStayTime() {
        // Sends report type 12 with the news id and the total stay time as a string; the outcome
        // is only logged to the debug console.
        long stayTime = getLengthOfStay();
        DebugLogUtil.d(TAG, "handleReportStayTime %d", stayTime);
        NetworkRequests.enqueue(
                Service.INSTANCE.report(12, null, mIntentParams.getNewsId(), String.valueOf(stayTime), Constants.getBaseQuery()),
                new ReqResult<JsonResult>() {
                    @Override
                    public void onError(Error error) {
                        if (DebugLogUtil.isLogcatEnable()) {
                            ConsoleLog.log("[上报停留时间%d] 失败%s", stayTime, error.message);
                        }
                    }

                    @Override
                    public void onSuccess(JsonResult result) {
                        if (result.code == 0) {
                            if (DebugLogUtil.isLogcatEnable()) {
                                ConsoleLog.log("[上报停留时间%d] 成功", stayTime);
                            }
                        } else {
                            // A response with a non-zero code is sent to onError, so server-side
                            // and network failures are logged the same way.
                            onError(InfoCode.createError(result.code));
                        }
                    }
                });
    }

    private void initView() {
        WebNativeLinearLayoutManager layoutManager = new WebNativeLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(layoutManager);//RecyclerView加载
        mBinding.recyclerView.addItemDecoration(new RecyclerViewDecoration(this));

        // With no item animator, inserted or removed rows do not animate, which keeps the
        // scroll-based read estimate from reading positions mid-animation.
        mBinding.recyclerView.setItemAnimator(null);// 关闭条目动画
        // The adapter owns the web view header holder, the related error page holder, the
        // load-more footer and the ad view helper used below.
        mAdapter = new WebNativeAdapter(this, mBinding.recyclerView, mMultiChannel, mIntentParams);

        SmartInfoCustomWebView wvHeader = mAdapter.getWebViewHolder().getWebView();
        wvHeader.setWebViewCallback(mWebPlusClientCallBack);

        //网页字体大小调节
        int textZoom = FontScaleSetting.getInstance().getWebDetailHtmlTextZoom();
        DebugLogUtil.d(TAG, "onCreate webDetailHtmlTextZoom:%d", textZoom);
        // The text zoom is only set when it differs from 100, so the web view keeps its own
        // default otherwise.
        if (textZoom != 100) {// 如果不是默认值
            wvHeader.setTextZoom(textZoom);
        }
        // Image taps inside the web page open the full-screen viewer with the tapped URL and the
        // page's image list.
        mAdapter.getWebViewHolder().getWebView().setViewCallback(new SmartInfoCustomWebView.ViewCallback() {
            @Override
            public void openImageUrl(String url, List<String> imageList) {
                showImageViewer(url, imageList);
            }
        });
        mBinding.recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mBinding.recyclerView) {
            @Override
            protected void onLoadMore() {
                DebugLogUtil.d(TAG, "onLoadMore mAdapterData:%s", mActivityPageData);
                // Paging is skipped once the server reports no more pages; loadMore also ignores
                // calls while a request is in flight.
                if (mActivityPageData.isRelatedNewsHasMore()) {
                    loadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds each scroll delta and schedules a read-percent run 200 ms later.
                mRecyclerViewScrollY += dy;
                CommonUtils2.postDelayedSafely(mHandler, mRunnableCalculateArticleReadPercent, 200);
            }
        });
        mAdapter.setOnRvItemEventListener(new OnRvItemEventListenerAdapter() {

            @Override
            public void onCustomEvent(String customEventTag, View view, Object data, int position, int type, Map<String, Object> params) {
                // "exposure" is the strict exposure: the count rises on every event, but the
                // related strict-exposure stat is sent only on the first, while the monitor
                // exposure report is sent every time for news beans.
                if ("exposure".equals(customEventTag)) {// 列表条目曝光
                    if (data instanceof NewsCardItem) {
                        NewsCardItem newsCardItem = (NewsCardItem) data;
                        newsCardItem.addStrictExpCount();
                        if (newsCardItem.getStrictExpCount() == 1) {
                            // 相关推荐-严格曝光
                            SmartInfoStatsUtils.info_related_strict_exp("web_native_detail", mIntentParams.getBaseNews()
                                    , newsCardItem, mChannelBean.getPositionId(), mChannelBean.getId(), newsCardItem.getStrictExpCount(), mIntentParams.getFrom(), mIntentParams.getPageDepth(), mIntentParams.getFirstCpSrc());
                        }
                        if (data instanceof InfoStreamNewsBean) {
                            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) data;
                            DebugLogUtil.d(TAG, "StrictExp 第%d次曝光: [%s] %s", newsBean.getStrictExpCount(), newsBean.getId(), newsBean.getTitle());
                            MonitorReportManager.reportExposure(newsBean, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis()).setReferPage("detail").setPosition(String.valueOf(position)));
                        }
                    }
                } else if ("mis_like".equals(customEventTag)) {// 不感兴趣
                    // "mis_like" shows the feedback dialog if needed; the item is removed only
                    // when the dialog's callback fires.
                    if (data instanceof NewsCardItem) {
                        final NewsCardItem newsCardItemFinal = (NewsCardItem) data;
                        NewsFeedbackHelper.showDialogIfNeed(getActivity(), newsCardItemFinal, new Callback2<Void>() {
                            @Override
                            public void call(Void value) {
                                mAdapter.removeItem(newsCardItemFinal);
                            }
                        });
                    }
                }
            }

            @Override
            public void onItemExposure(View view, Object data, int position, int type, Map<String, Object> params) {
                super.onItemExposure(view, data, position, type, params);
                // The normal exposure stat is likewise sent only when the item's exposure count
                // reaches 1.
                if (data instanceof NewsCardItem) {
                    NewsCardItem newsCardItem = (NewsCardItem) data;
                    newsCardItem.addExpCount();
                    if (newsCardItem.getExpCount() == 1) {
                        SmartInfoStatsUtils.info_custom_detail_item_exp("web_native_detail", mIntentParams.getBaseNews(), newsCardItem
                                , mChannelBean.getPositionId(), mChannelBean.getId(), newsCardItem.getExpCount(), mIntentParams.getFrom(), mIntentParams.getPageDepth(), mIntentParams.getFirstCpSrc());
                    }
                }
            }

            @Override
            public void onItemClick(View view, Object data, int position, int type, Map<String, Object> params) {
                super.onItemClick(view, data, position, type, params);
                // The click stat fires only on the first click, but navigation and the monitor
                // click report happen on every click, opening the next page at depth plus one.
                if (data instanceof NewsCardItem) {
                    NewsCardItem newsCardItem = (NewsCardItem) data;
                    newsCardItem.addClickCount();
                    if (newsCardItem.getClickCount() == 1) {
                        SmartInfoStatsUtils.info_custom_detail_item_click("web_native_detail", mIntentParams.getBaseNews(), newsCardItem
                                , mChannelBean.getPositionId(), mChannelBean.getId(), newsCardItem.getClickCount(), mIntentParams.getFrom(), mIntentParams.getPageDepth(), mIntentParams.getFirstCpSrc());
                    }
                    if (data instanceof InfoStreamNewsBean) {
                        InfoStreamNewsBean news = (InfoStreamNewsBean) data;
                        InfoNewsUtils.handleNewsClick(getActivity(), view, news, null, null, null, NewsJumpParams.obtain()
                                .setFrom("web_native_detail")
                                .setFirstCpSrc(mIntentParams.getFirstCpSrc())
                                .setPageDepth(mIntentParams.getPageDepth() + 1)
                                .setInfoChannelId(mIntentParams.getChannelId()));
                        MonitorReportManager.reportClick(news, MacroReplaceBean.obtain(TimeUtils.currentTimeMillis()).setReferPage("detail").setPosition(String.valueOf(position)));
                    }
                } else if (data instanceof DataHolder){
                    DataHolder dataHolder = (DataHolder)data;
                    // 类型3: 展开正文
                    if(dataHolder.getType() == 3){
                        mAdapter.handleExpandTextClick();
                        CommonUtils2.postDelayedSafely(mHandler, mRunnableCalculateArticleReadPercent, 500L);
                    }
                }
            }
        });
    }


    /*************************************
     * 数据加载 START
     *************************************/


    /**
     * 加载基础的数据
     */
    private void loadBaseData() {
        DebugLogUtil.d(TAG, "loadBaseData 开始加载基础数据...");
        // The full-page error view shows loading until one of the two hide paths below runs.
        mBinding.errorPage.showLoadingPage();

        SmartInfoCustomWebView webView = mAdapter.getWebViewHolder().getWebView();
        InfoStreamNewsBean baseNews = mIntentParams.getBaseNews();
        // Without a base news item nothing is loaded into the web view, but the list and the
        // related request still run.
        if(baseNews != null) {
            webView.loadUrl(baseNews.getClickUrl());
        }

        // 标题位置广告
        loadTitlePositionAd(null);

        // 加载热门推荐和更多推荐的错误提示条目
        mActivityPageData.add(mActivityPageData.getRelatedErrorPage());
        mAdapter.setData(mActivityPageData.getData());

        // A one-element array lets the timer lambda and the callback share a mutable flag.
        // Whichever comes first hides the page: a response at 300 ms cancels the timer and hides
        // the page at 800 ms; a response at 2 s finds the flag already set by the 1 s timer and
        // does nothing.
        final boolean[] dismiss = {false};
        Runnable runnableDismiss = () -> markDismissedAndHideErrorPage(dismiss);
        mHandler.postDelayed(runnableDismiss, 1000L);
        // 相关推荐请求
        loadBaseRelatedNews(true, new Callback2<Void>() {
            @Override
            public void call(Void v) {
                DebugLogUtil.d(TAG, "相关推荐请求完成 dismiss %s", dismiss[0]);
                if (!dismiss[0]) {// 错误页还没有被延时任务隐藏
                    mHandler.removeCallbacks(runnableDismiss);
                    mHandler.postDelayed(() -> hideErrorPage(), 500L);
                }
            }

            private void hideErrorPage() {
                mBinding.errorPage.hideSelf();
            }
        });
    }

    /**
     * Sets the shared flag before hiding so a later related-news callback skips its own hide.
     */
    private void markDismissedAndHideErrorPage(@NonNull boolean[] dismiss) {
        dismiss[0] = true;
        mBinding.errorPage.hideSelf();
    }

    /**
     * 加载基础的相关新闻数据
     */
    private void loadBaseRelatedNews(boolean showLoadingPage, @Nullable Callback2<Void> endAction) {
        DebugLogUtil.d(TAG, "loadBaseRelatedNews showLoadingPage[%s]", showLoadingPage);
        InfoStreamNewsBean baseNews = mIntentParams.getBaseNews();
        if(baseNews == null){
            Callback2.call(endAction, null);
            return;
        }
        NewsCardPagerErrorView errorView = mAdapter.getErrorPageViewHolder().getErrorView();
        if (showLoadingPage) {
            errorView.showLoadingPage();
        }

        // 初始"相关推荐"加载时, 这个时候用error page挡着LoadMoreUIHandler
        // 所以这里, 需要先隐藏"加载更多"
        mAdapter.getLoadMoreUIHandler().onLoadingMoreEndWithAutoDismiss(null, false);
        mPresenter.getRelatedNewsFromServer(mIntentParams, mChannelBean, baseNews, 0, new Callback2<Result<RelatedDataBean>>() {
            @Override
            public void call(Result<RelatedDataBean> result) {
                final RelatedDataBean relatedDataBean = result.getData();
                // Success needs both non-null data and a SUCCESS code; anything else shows an
                // in-list retry.
                if (relatedDataBean != null && result.getError() == InfoCode.SUCCESS) {
                    errorView.hideSelf();
                    //删除之前加入的类型为mActivityPageData.getRelatedErrorPage()
                    mActivityPageData.remove(mActivityPageData.getRelatedErrorPage());
                    // 保存相关推荐的更多分页数据
                    mActivityPageData.setRelatedNewsHasMore(relatedDataBean.hasMore());
                    // 相关推荐增加1页，下次请求时增加page参数（第一页page=0，第二页开始page=1，以此类推）
                    mActivityPageData.addRelatedNewsPage();
                    if (!CommonUtils2.isCollectionEmpty(relatedDataBean.getData())) {

                        // 相关推荐前加入类型6的条目
                        mActivityPageData.add(new DataHolder(null, 6));

                        mActivityPageData.addAll(relatedDataBean.getData());
                        // setData replaces the adapter's whole list with the page data, header and
                        // ad items included.
                        mAdapter.setData(mActivityPageData.getData());
                    }

                    if (!relatedDataBean.hasMore()) {
                        mAdapter.getLoadMoreUIHandler().onLoadingMoreEndWithAutoDismiss(getResources().getString(R.string.smart_info_load_end), false);
                    }
                } else {
                    // The retry reloads with a loading state and no endAction, so the full-page
                    // error handling in loadBaseData is not repeated.
                    errorView.showLoadErrorPage(view -> retryLoadRelatedNews(view));
                }
                Callback2.call(endAction, null);
            }

            private void retryLoadRelatedNews(View view) {
                loadBaseRelatedNews(true, null);
            }
        });
    }

    /**
     * 加载正文部份的广告
     */
    private void loadContentBottomPositionAd(@Nullable Callback2<Boolean> cb) {
        // Calls back true when no bottom ad is defined, otherwise whether the ad response was
        // non-null.
        NewsCardItemAd textBottomAd = mActivityPageData.getTxtBottomAd();
        if (textBottomAd != null) {// 加载正文底部广告
            mAdapter.getAdViewReusableHelper().getData(
                    this,
                    new ReqAdParams().setAdId(textBottomAd.getAdId()).setPosId(textBottomAd.getAdPosId()).setWidthDp(ViewUtils.px2dp(this, DataCache.getScreenWidth(this))),
                    textBottomAd.getObjectKey(),
                    new ReusableCallback<ResponseAdObject>() {
                        @Override
                        public boolean call(Object requestKey, ResponseAdObject responseAdObject) {
                            DebugLogUtil.d(TAG, "loadContentBottomPositionAd 正文底部广告请求完成 %s", responseAdObject);
                            Callback2.call(cb, responseAdObject != null);
                            // The ReusableCallback's own return value is kept after notifying cb.
                            return super.call(requestKey, responseAdObject);
                        }
                    });
        } else {
            Callback2.call(cb, true);
        }
    }

    /**
     * 加载更多推荐
     */
    private void loadMore() {
        DebugLogUtil.d(TAG, "loadMore %s", mActivityPageData);

        InfoStreamNewsBean baseNews = mIntentParams.getBaseNews();
        if (baseNews == null) {
            return;
        }
        if (mActivityPageData.isRelatedNewsRequesting()) {
            return;
        }
        mActivityPageData.setIsRelatedNewsRequesting(true);
        mAdapter.getLoadMoreUIHandler().onLoadingMoreStart("正在获取更多内容...");

        mPresenter.getRelatedNewsFromServer(mIntentParams, mChannelBean, baseNews, mActivityPageData.getRelatedNewsPage(), new Callback2<Result<RelatedDataBean>>() {
            @Override
            public void call(Result<RelatedDataBean> result) {
                mActivityPageData.setIsRelatedNewsRequesting(false);
                if (!CommonUtils2.isContextUsable(getActivity())) {
                    return;
                }
                RelatedDataBean relatedDataBean = result.getData();
                if (relatedDataBean != null && result.getError() == InfoCode.SUCCESS) {
                    // 保存相关推荐的更多分页数据
                    mActivityPageData.setRelatedNewsHasMore(relatedDataBean.hasMore());
                    // 相关推荐增加1页，下次请求时增加page参数（第一页page=0，第二页开始page=1，以此类推）
                    mActivityPageData.addRelatedNewsPage();

                    List<NewsCardItem> itemList = relatedDataBean.getData();
                    if (!CommonUtils2.isCollectionEmpty(itemList)) {
                        // New items are appended both to the page data and to the adapter, without
                        // resetting the existing rows.
                        mActivityPageData.addAll(itemList);
                        mAdapter.addData(itemList);
                    }

                    // The footer shows success while more pages remain and the end text once the
                    // server reports none.
                    if (relatedDataBean.hasMore()) {
                        mAdapter.getLoadMoreUIHandler().onLoadingMoreEnd("加载完成");
                    } else {
                        mAdapter.getLoadMoreUIHandler().onLoadingMoreEndWithAutoDismiss(getResources().getString(R.string.smart_info_load_end), false);
                    }
                } else {
                    mAdapter.getLoadMoreUIHandler().onLoadingMoreEnd("加载失败");
                }
            }
        });
    }

    /**
     * 标题位广告加载
     */
    private void loadTitlePositionAd(@Nullable Callback2<Boolean> cb) {
        // Same flow as the bottom ad: true when no title ad is defined, otherwise whether an ad
        // came back; the elapsed time is measured only for the log.
        NewsCardItemAd titleAd = mActivityPageData.getTitleAd();

        final long startTime = SystemClock.elapsedRealtime();
        DebugLogUtil.d(TAG, "loadTitlePositionAd <start> 标题位置广告请求完成 %s", titleAd);
        if (titleAd != null) {// 加载标题部份广告
            mAdapter.getAdViewReusableHelper().getData(
                    this,
                    new ReqAdParams().setAdId(titleAd.getAdId()).setPosId(titleAd.getAdPosId()).setWidthDp(ViewUtils.px2dp(this, DataCache.getScreenWidth(this))),
                    titleAd.getObjectKey(),
                    new ReusableCallback<ResponseAdObject>() {
                        @Override
                        public boolean call(Object requestKey, ResponseAdObject responseAdObject) {
                            final long elapsedTime = SystemClock.elapsedRealtime() - startTime;
                            DebugLogUtil.d(TAG, "loadTitlePositionAd <start> 标题位置广告请求完成, 耗时:%d %s", elapsedTime, responseAdObject);
                            Callback2.call(cb, responseAdObject != null);
                            return super.call(requestKey, responseAdObject);
                        }
                    });
        } else {
            Callback2.call(cb, true);
        }
    }
    /*************************************
     * 数据加载 END
     *************************************/

    public static boolean start(Context context, String intentPosId, String from, InfoStreamNewsBean newsBean, String cpSrc,
                                @Nullable Bundle intentExtras, @Nullable NewsJumpParams newsJumpParams) {

        String mCustomIntent = InfoNewsUtils.getNewsApiCustomIntent(newsBean);
        String TAG = "CustomImgTextDetailActivity";
        LogUtils.logObject(TAG, "start", newsBean);
        if( TextUtils.isEmpty(mCustomIntent)){
            return false;
        }
        if (mCustomIntent.startsWith("smartapp://smartinfo/webnativedetail")) {
            Uri uri = Uri.parse(mCustomIntent);
            Intent intent = new Intent();
            intent.setData(uri);
            intent.setAction("com.smart.system.infostream.ACTION_NEWS_WEB_NATIVE_DETAIL");
            intent.setPackage(context.getPackageName());
            intent.putExtra("intent_pos_id", intentPosId);

            if(newsJumpParams != null){
                intent.putExtra("intent_channel_id", newsJumpParams.getInfoChannelId());
                intent.putExtra("pageDepth", newsJumpParams.getPageDepth());
                intent.putExtra("firstCpSrc", newsJumpParams.getFirstCpSrc());
                intent.putExtra("from", newsJumpParams.getFrom());
            }
            DetailActivityIntentParams.putExtra(intent, newsBean);// 在这里传入News
            // intentExtras are added last, so their keys replace any extras set above with the
            // same names.
            if(intentExtras != null){
                intent.putExtras(intentExtras);
            }
            // Started with request code 1; the result of the start call is returned to the caller.
            return CommonUtils2.startActivityForResult(context, intent, 1);
        }
        return false;
    }

    /**
     * 显示看图模式
     */
    private void showImageViewer(String imageUrl, List<String> imageList) {
        // Swipe-back is turned off while the viewer is open so swipes reach the viewer; it is
        // turned back on and the helper is dropped in the dismiss callback, or when back closes
        // the viewer.
        UiUtils.setSwipeEnable(mBinding.swipeBackLayout, false);
        this.mImageViewerHelper = new ImageViewerHelper(getActivity(), mAdapter.getWebViewHolder().getWebView(), mBinding.contentView, imageUrl, imageList, mIntentParams.getImageViewerAdId());
        //显示
        this.mImageViewerHelper.show(mIntentParams.getBaseNews(), new Callback2<Void>() {
            @Override
            public void call(Void value) {
                //消失后恢复SwipeBackLayout交互
                UiUtils.setSwipeEnable(mBinding.swipeBackLayout, true);
                mImageViewerHelper = null;
            }
        });
    }
}
