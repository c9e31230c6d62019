/*
 * Shows a content web page in a screen that can be swiped away. onCreate reads the position id,
 * URL and channel from the launch Intent. initView hands the AdWebView to the WebPlusUIHelper SDK
 * and wires up the back and font-size buttons. The page is then loaded with a text size taken from
 * the saved font scale. clientCallBack reports to the DetailActivityHelper which history index
 * finished loading, and each lifecycle callback is forwarded to both the helper and the web view.
 * initView must run before webView.init, because initView is what assigns webView.
 */
package com.smart.app.jijia.xin.todayVideo.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.smart.app.jijia.xin.todayVideo.R;
import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.FontScaleSetting;
import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.analysis.DetailActivityHelper;
import com.smart.app.jijia.xin.todayVideo.utils.DensityUtils;
import com.smart.system.infostream.WebPlusUIHelper;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;
import com.smart.system.infostream.widget.SwipeBackLayout;
import com.smart.system.webview.WebPlusClientCallBack;
import com.smart.system.webview.view.AdWebView;

public class SmartInfoDetailActivity extends BaseActivity implements FontScaleSetting.OnFontScaleChangedListener, View.OnClickListener {

    /**
     * Tracks page index and first-page state for the whole screen; every lifecycle method and the
     * page callback report to it.
     */
    private DetailActivityHelper helper = new DetailActivityHelper("SmartInfoDetailActivity");
    private FrameLayout contentView;
    private AdWebView webView;
    private DetailActivityIntentParams intentParams;
    /**
     * The URL exactly as received from the Intent, before any font-size parameter is appended;
     * onResume passes this unmodified value to the SDK.
     */
    private String currentUrl;

    private void initView() {
        SwipeBackLayout swipeBackLayout = findViewById(R.id.swipe_back_layout);
        contentView = swipeBackLayout.findViewById(R.id.content);
        if (Build.VERSION.SDK_INT == 26) {
            //安卓版本是8.0，禁止滑动退出。
            swipeBackLayout.setSwipeEnable(false);
        }
        // The web view and btn_back ids come from the webview library's own R class, not the
        // app's.
        webView = findViewById(com.smart.system.webview.R.id.ad_web_view);

        //通过SDK接口的方法，将webView设置给SDK。
        WebPlusUIHelper.getInstance().handleActivityCreated(this, webView);
        findViewById(com.smart.system.webview.R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.action_font_scale).setOnClickListener(this);

        // Must follow the lookup above, since the callback is set on the webView just found.
        bindWebViewCallback();
    }

    private void bindWebViewCallback() {
        webView.setWebPlusClientCallBack(clientCallBack);//【添加对网页的监听】
    }

    /**
     * Only page-finish events are handled; currentIndex is the position in the web view's back
     * history, so 0 is the first loaded page and anything higher means a link was followed.
     */
    private WebPlusClientCallBack clientCallBack = new WebPlusClientCallBack() {

        @Override
        public void onPageFinished(String url, int currentIndex, int progress) {
            super.onPageFinished(url, currentIndex, progress);
            DebugLogUtil.debug("SmartInfoDetailActivity", "onPageFinished url:" + url + ", currentIndex:" + currentIndex + ", progress:" + progress);
            // Stored even for about:blank, so the helper's index always matches the latest
            // finished load.
            helper.setTipsState(currentIndex);

            //忽略 about:blank 页面
            if (!"about:blank".equals(url)) {
                // Index 0 sets both first-page flags and any index above 0 clears them. For
                // example, following one link gives index 1 and clears them; going back to index 0
                // sets them again.
                if (currentIndex == 0) {
                    WebPlusUIHelper.getInstance().setFirstPageHasLoaded(SmartInfoDetailActivity.this);//【通过SDK方法，记录首页加载完成】
                    helper.onVisibilityChanged(true);
                    helper.onFavoriteEnableChanged(true);
                }
                if (currentIndex > 0) {
                    helper.onVisibilityChanged(false);
                    helper.onFavoriteEnableChanged(false);
                }
            }
        }
    };

    /**
     * Bundles the three values under fixed extra keys; renaming a key breaks whatever reads this
     * Intent.
     */
    public static final Intent createIntent(String posId, String url, String channelId) {
        Intent intent = new Intent();
        intent.setClass(MyApplication.getAppContext(), SmartInfoDetailActivity.class);
        intent.putExtra("intent_pos_id", posId);
        intent.putExtra("intent_adwebview_url", url);
        intent.putExtra("intent_channel_id", channelId);
        return intent;
    }

    /**
     * Converts the multiplier to a percentage, e.g. 1.15 becomes 115 after the int cast truncates.
     * It applies even to pages that received the size as a URL parameter, where onCreate had fixed
     * the zoom at 100.
     */
    @Override
    public void onScaleChanged(float scale) {
        //设置网页缩放程度
        webView.setTextZoom((int) (scale * 100));
    }

    @Override
    public void finish() {
        // Runs on every exit path, since btn_back and the default back handling both end in
        // finish().
        helper.onPageLeave();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web history; only when no earlier page remains is the helper told
        // and the screen closed.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            helper.onActivityFinish();
            super.onBackPressed();
        }
    }

    @Override//返回按钮、缩放
    public void onClick(View v) {
        int vid = v.getId();
        // btn_back closes the screen at once instead of stepping back through web history like the
        // back key.
        if (vid == com.smart.system.webview.R.id.btn_back) {
            finishActivity();
        } else if (vid == R.id.action_font_scale) {
            showFontScaleDialog();
        }
    }

    public void onClickBack(View v) {
        finish();
    }

    public void onClickFontScale(View v) {
        FontScaleSetting.showDialog(this, "browser", this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {//onCreate方法中创建界面，从Intent中获取传递过来的参数，并通过AdWebView加载网页。
        super.onCreate(savedInstanceState);
        DensityUtils.setupStatusBar(this, -1, -1, true);
        setContentView(R.layout.sdk_activity_smart_info_detail);

        intentParams = new DetailActivityIntentParams(getIntent());

        initView();

        // A fixed suffix is appended to the incoming position id; the combined id is used for
        // webView.init, its statistics and the helper.
        String webViewPosId = intentParams.getPosId() + "/8010000/1";
        DebugLogUtil.debug("SmartInfoDetailActivity", "webViewPosId:" + webViewPosId + " channelId:" + intentParams.getChannelId() + ", url:" + intentParams.getUrl());
        webView.init(this, webViewPosId, String.valueOf(intentParams.getCp()), 15);
        webView.setStatisticsArgs(webViewPosId, intentParams.getChannelId());

        float fontScale = FontScaleSetting.getScale(this);//读取字号缩放
        String url = intentParams.getUrl();
        currentUrl = url;

        // Pages under this content API prefix that also name the app package get the scale as a
        // query parameter and a fixed 100% zoom, so the size is not applied twice. The parameter
        // is added only if absent and is joined with "&", so such URLs are expected to already
        // carry a query string.
        if (url.startsWith("https://cpu.baidu.com/api/") && url.contains("com.smart.app.jijia.xin.todayVideo") && !url.contains("prefersfontsize")) {
            //透传给百度CPU资讯页的字号参数
            url += "&prefersfontsize=" + FontScaleSetting.cpuSizeOf(fontScale);
            webView.setTextZoom(100);//不通过webView内部去控制字号
        } else {
            //其他页面通过webView控制字号
            webView.setTextZoom((int) (fontScale * 100));
        }
        webView.loadUrl(url);

        // The helper is set up only after loading has started, with the same combined position id.
        helper.initialize(this, contentView, webViewPosId, intentParams);
        helper.setFontScaleListener(this);
    }

    @Override
    public void onDestroy() {
        helper.release();
        // The web view is detached from its parent and emptied before destroy(), and
        // super.onDestroy runs last.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        helper.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the original URL, not the one with the font parameter appended.
        WebPlusUIHelper.getInstance().handleActivityResumed(this, currentUrl);
        helper.onResume();
        webView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        helper.onStop();
    }

    /**
     * Public entry used by onClick for btn_back.
     */
    public void finishActivity() {
        finish();
    }

    /**
     * Public entry used by onClick for the font button; the current screen is the listener that
     * receives the chosen scale.
     */
    public void showFontScaleDialog() {
        FontScaleSetting.showDialog(this, "browser", this);
    }
}
