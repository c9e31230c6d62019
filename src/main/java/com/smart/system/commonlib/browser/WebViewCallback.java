package com.smart.system.commonlib.browser;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * What a page embedding a web view hears about it: links that leave the page, loading, errors,
 * progress and title.
 */
public interface WebViewCallback {

    /**
     * A link asks for another app; true when the callback handled it.
     */
    boolean onWebViewActivityStart(WebView view, String intentUrl, String mimetype);

    void onWebViewPageStarted(WebView view, String url, Bitmap favicon);

    void onWebViewPageFinished(WebView view, String url);

    void onWebViewReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

    void onWebViewProgressChanged(WebView view, int newProgress);

    void onWebViewReceivedTitle(WebView view, String title);
}
