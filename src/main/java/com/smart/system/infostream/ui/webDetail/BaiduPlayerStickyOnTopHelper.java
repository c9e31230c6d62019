package com.smart.system.infostream.ui.webDetail;

import android.text.TextUtils;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.webview.view.AdWebView;

/**
 * On Baidu content pages the video player scrolls away with the article; this pins the page's
 * first video element to the top of the view once the page is loaded.
 */
public class BaiduPlayerStickyOnTopHelper {
    private static final String TAG = "BaiduPlayerStickyOnTopHelper";
    private static final String JS_STICKY_ON_TOP = "(function(){var v=document.querySelector('video');"
            + "if(!v){return false;}var p=v.parentElement||v;p.style.position='sticky';p.style.top='0';"
            + "p.style.zIndex='999';return true;})()";
    private final AdWebView mWebView;

    public BaiduPlayerStickyOnTopHelper(AdWebView webView) {
        mWebView = webView;
    }

    public void setStickyOnTopIfNeed(String action, String url) {
        if (TextUtils.isEmpty(url) || !url.contains("baidu.com")) {
            return;
        }
        DebugLogUtil.d(TAG, "setStickyOnTopIfNeed %s %s", action, url);
        mWebView.evaluateJavascript(JS_STICKY_ON_TOP, value -> DebugLogUtil.d(TAG, "sticky result %s", value));
    }
}
