/*
 * A WebView that sets itself up in every constructor and forwards page events to one optional
 * WebPlusClientCallBack. The chrome client records each progress value, and the page client resets
 * it when a load starts. The finished event therefore carries the last progress of that load
 * together with the page's back-history index. init and setStatisticsArgs only store labels for
 * the debug log, apart from the lock-screen switch, and nothing is reported until a callback is
 * set.
 */
package com.smart.system.webview.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.smart.system.webview.AdWebViewSdk;
import com.smart.system.webview.WebPlusClientCallBack;

/**
 * The module's web view: an Android WebView set up for article pages (JavaScript, DOM storage,
 * pages fitted to the width), which reports load progress, titles and finished pages (with their
 * place in the back history) to its {@link WebPlusClientCallBack}.
 */
public class AdWebView extends WebView implements IWebView {

    private static final String TAG = "AdWebView";

    @Nullable
    private WebPlusClientCallBack mClientCallBack;
    private String mFrom;
    private String mStatisticsPosId;
    private String mChannelId;
    /**
     * Last progress of the current load, 0 right after a page starts; read when the page finishes.
     */
    private int mProgress;

    public AdWebView(Context context) {
        super(context);
        setup();
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public AdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setup() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Compatibility mode lets an https page load some http content instead of blocking all of
        // it.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Reset here so a finish with no progress update in between reports 0 rather than
                // the previous page's value.
                mProgress = 0;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                log("onPageFinished pos:" + mStatisticsPosId + ", channel:" + mChannelId + ", from:" + mFrom + ", url:" + url);
                if (mClientCallBack != null) {
                    // The callback is checked for null on every event, so it can be set or cleared
                    // at any time.
                    mClientCallBack.onPageFinished(url, getCurrentIndex(), mProgress);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgress = newProgress;
                if (mClientCallBack != null) {
                    mClientCallBack.onProgressChanged(AdWebView.this, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (mClientCallBack != null) {
                    mClientCallBack.onReceivedTitle(AdWebView.this, title);
                }
            }
        });
    }

    /**
     * Ties the view to its page: the source it shows pages for (logged with the position id and
     * the caller's load timeout). A config asking for it lets the activity show over the lock
     * screen.
     */
    public void init(@Nullable Activity activity, String posId, String from, int loadTimeoutSeconds) {
        mFrom = from;
        // setShowWhenLocked exists on Activity only from API 27, so older systems skip it even
        // when the config asks for it.
        if (activity != null && AdWebViewSdk.getConfig().isShowWhenLocked() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            activity.setShowWhenLocked(true);
        }
        // posId and the timeout are only logged here; nothing else uses them.
        log("init posId:" + posId + ", from:" + from + ", timeout:" + loadTimeoutSeconds);
    }

    public void setStatisticsArgs(String posId, String channelId) {
        // Both values are used only in the onPageFinished log line.
        mStatisticsPosId = posId;
        mChannelId = channelId;
    }

    public void setWebPlusClientCallBack(@Nullable WebPlusClientCallBack clientCallBack) {
        mClientCallBack = clientCallBack;
    }

    /**
     * Text size of the pages in percent (100 is normal).
     */
    public void setTextZoom(int textZoom) {
        // 120 makes text 20% larger and 80 makes it 20% smaller.
        getSettings().setTextZoom(textZoom);
    }

    private int getCurrentIndex() {
        WebBackForwardList list = copyBackForwardList();
        // The index is -1 when the history is empty, so it is clamped to 0; a null list also gives
        // 0.
        return list != null ? Math.max(0, list.getCurrentIndex()) : 0;
    }

    private static void log(String msg) {
        Log.d(TAG, msg);
    }
}
