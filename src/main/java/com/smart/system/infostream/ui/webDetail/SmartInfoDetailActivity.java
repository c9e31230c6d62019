/*
 * Shows the web page for one news item. It reads launch parameters through
 * DetailActivityIntentParams, sets up an AdWebView and loads the item's click URL, closing at once
 * when there is none. A WebPlusClientCallBack forwards page events to WebDetailVoiceHelper, which
 * extracts text to read aloud, and to BaiduPlayerStickyOnTopHelper. The same callback switches
 * favouriting in DetailActivityHelper on or off depending on whether the first page is shown.
 * Lifecycle calls are relayed to the web view and the helpers, and on destroy the time spent on
 * the page is reported for the news bean.
 */
package com.smart.system.infostream.ui.webDetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.module.tts.TextToSpeechControlManager;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.R;
import com.smart.system.infostream.WebPlusUIHelper;
import com.smart.system.infostream.activity.BaseActivity;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.SmartInfoActivityDetailBinding;
import com.smart.system.infostream.macroreplace.MacroReplaceBean;
import com.smart.system.infostream.newscard.presenter.MonitorReportManager;
import com.smart.system.infostream.stats.SmartInfoStatsUtils;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.webview.WebPlusClientCallBack;
import com.smart.system.webview.view.AdWebView;
import com.smart.system.webview.view.IWebView;

public class SmartInfoDetailActivity extends BaseActivity implements View.OnClickListener, FontScaleSetting.OnFontScaleChangedListener {
    protected SmartInfoActivityDetailBinding mBinding;

    public static final String ADWEBVIEW_LOCATION_1 = "1";
    private static final int FROM = 8010000;

    public static final int RESULT_CODE = 1001;

    protected DetailActivityIntentParams mIntentParams;
    private WebDetailVoiceHelper mWebDetailVoiceHelper;
    private DetailActivityHelper mDetailActivityHelper;
    private BaiduPlayerStickyOnTopHelper mBaiduPlayerStickyOnTopHelper;
    /**
     * The helpers this callback calls are assigned in onCreate after the callback is registered,
     * which is why loadUrl stays the last step of onCreate.
     */
    private WebPlusClientCallBack mWebPlusClientCallBack = new WebPlusClientCallBack(){
        @Override
        public void onPageFinished(String url, int stack, int LoadCount) {
            super.onPageFinished(url, stack, LoadCount);
            DebugLogUtil.d(TAG, "onPageFinished url:" + url + ", currentIndex:" + stack + ", progress:" + LoadCount);
            // about:blank is skipped so the helpers never run against an empty placeholder page.
            if (!"about:blank".equals(url)) {
                mWebDetailVoiceHelper.refreshTextContentIfNeed("onPageFinished", mWebView.getUrl());
                mBaiduPlayerStickyOnTopHelper.setStickyOnTopIfNeed("onPageFinished", mWebView.getUrl());
                // stack counts history entries above the first page. At 0 the first-load flag is
                // set and favouriting is enabled; on any deeper page favouriting is disabled.
                if(stack == 0) {
                    WebPlusUIHelper.getInstance().setFirstPageHasLoaded(SmartInfoDetailActivity.this);
                    mDetailActivityHelper.handleFavoriteEnableChanged(true);
                }
                if(stack > 0) {
                    mDetailActivityHelper.handleFavoriteEnableChanged(false);
                }

            }

        }

        @Override
        public void onProgressChanged(IWebView webview, int progress) {
            super.onProgressChanged(webview, progress);
            DebugLogUtil.d(TAG, "onProgressChanged 加载进度：%d", progress);
            // From 70 percent progress on, every update retries text extraction and the sticky
            // check. The voice helper ignores repeats while a parse is pending or is already done
            // for this URL.
            if(progress >= 70) {
                mWebDetailVoiceHelper.refreshTextContentIfNeed("onProgressChanged" + progress, webview.getUrl());
                mBaiduPlayerStickyOnTopHelper.setStickyOnTopIfNeed("onProgressChanged" + progress, webview.getUrl());
            }

        }

        @Override
        public void onReceivedTitle(IWebView webview, String title) {
            super.onReceivedTitle(webview, title);
            DebugLogUtil.d(TAG, "onReceivedTitle 网页标题：%s", title);
            mWebDetailVoiceHelper.refreshTextContentIfNeed("onReceivedTitle", webview.getUrl());
            mBaiduPlayerStickyOnTopHelper.setStickyOnTopIfNeed("onReceivedTitle", webview.getUrl());

        }
    };
    private AdWebView mWebView;

    @Override
    public void onBackPressed() {
        // Back walks the web history first and leaves the activity only from the first page.
        if(mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The layout's back button closes the activity directly without walking the web history.
        if (v == mBinding.btnBack) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏
        ImmersionBar barConfig = ImmersionBar.with(getActivity());
        barConfig.statusBarDarkFont(true);
        // An int color of -1 is opaque white, which is paired with dark status bar icons.
        barConfig.navigationBarColorInt(-1);
        barConfig.statusBarColorInt(-1);
        barConfig.init();
        mBinding = SmartInfoActivityDetailBinding.inflate(getLayoutInflater());
        mBinding.setClickListener(this);
        setContentView(mBinding.getRoot());
        UiUtils.settingSwipeBackLayout(mBinding.swipeBackLayout);
        Intent intent = getIntent();

        // The params are parsed before anything reads the URL, pos id, channel or cp.
        mIntentParams = new DetailActivityIntentParams(intent);

        String url = mIntentParams.getUrl();

        mWebView = findViewById(R.id.ad_web_view);
        mWebView.setWebPlusClientCallBack(mWebPlusClientCallBack);
        // For example, pos id "abc" gives "abc/8010000/1", and an absent pos id gives "/8010000/1"
        // because getPosId returns an empty string.
        String posId = mIntentParams.getPosId() + "/" + FROM + "/" + ADWEBVIEW_LOCATION_1;
        DebugLogUtil.d(TAG, "webViewPosId:" + posId + " channelId:" + mIntentParams.getChannelId() + ", url:" + mIntentParams.getUrl());
        mWebView.init(this, posId, String.valueOf(mIntentParams.getCp()), 15);
        mWebView.setStatisticsArgs(posId, mIntentParams.getChannelId());
        // Pages under this prefix get their font size through a URL parameter, so the zoom is
        // pinned at 100 to avoid scaling twice. Other pages get the configured zoom only when it
        // differs from 100.
        if(url != null && url.startsWith("https://cpu.baidu.com/api/")) {
            url = UiUtils.resetBaiduClickUrlPrefersfontsize(url, FontScaleSetting.getInstance().getWebDetailBaiduFontScale());
            mWebView.setTextZoom(100);
        } else {
            int fontScale = FontScaleSetting.getInstance().getWebDetailHtmlTextZoom();
            DebugLogUtil.d(TAG,"onCreate fontScale:%d", fontScale);
            if(fontScale != 100) {
                mWebView.setTextZoom(fontScale);
            }
        }
        // The helper receives the possibly rewritten url, so its speech request id is derived from
        // the URL that is actually loaded.
        mWebDetailVoiceHelper = new WebDetailVoiceHelper(mWebView, mBinding.buttonGroup.getBtnVoice(), url);
        mWebDetailVoiceHelper.onCreate();

        mDetailActivityHelper = new DetailActivityHelper(TAG);
        mDetailActivityHelper.setOnFontScaleChangedListener(this);
        mDetailActivityHelper.onCreate(this, mBinding.rootView, mBinding.buttonGroup, mIntentParams,
                FontScaleSetting.getInstance().isSupportFontScaleSetting(), false);
        mBaiduPlayerStickyOnTopHelper = new BaiduPlayerStickyOnTopHelper(mWebView);
        SmartInfoStatsUtils.info_enter_detail(mIntentParams.getFrom(), "web_detail",
                mIntentParams.getCp(), mIntentParams.getCpKey(), mIntentParams.getCpSrc());


        // Loading last means all helpers exist before page callbacks arrive. Without a URL the
        // activity closes instead.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is detached from its parent, cleared and destroyed before super.onDestroy.
        // The helpers are shut down afterwards.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }

            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
        mWebDetailVoiceHelper.onDestroy();
        mDetailActivityHelper.onDestroy();
        // Reports the time spent on this page for the launched news bean, stamped with the current
        // time.
        MonitorReportManager.reportDetailStayDuration(mIntentParams.getBaseNews(), MacroReplaceBean.obtain(TimeUtils.currentTimeMillis()).setNewsDetailStayDuration(getSubtotalStayDuration()));
    }

    @Override
    public void onFontScaleChanged(float fontScale) {
        // The scale is turned into a percent zoom, so a scale of 1.5 becomes 150. The cast drops
        // any fraction.
        mWebView.setTextZoom((int)(fontScale * 100));
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
        mWebDetailVoiceHelper.onPause();
        mDetailActivityHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
        mWebDetailVoiceHelper.onResume();
        mDetailActivityHelper.onResume();
        // Re-attaches the shared text-to-speech control to this page's root view on every resume.
        TextToSpeechControlManager.getInstance().attach(this, mBinding.rootView, 100);
    }
}
