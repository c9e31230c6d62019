/*
 * Implements every WebViewCallback event with an empty body, so a page can subclass it and
 * override only the events it handles. onWebViewActivityStart is the one method with a result; it
 * returns false, and every other event is ignored.
 */
package com.smart.system.infostream.ui.webNativeDetail.view;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.smart.system.commonlib.browser.WebViewCallback;

/**
 * WebViewCallback that does nothing, so a page overrides only the events it needs.
 */
public class WebViewCallbackAdapter implements WebViewCallback {

    @Override
    public boolean onWebViewActivityStart(WebView view, String intentUrl, String mimetype) {
        return false;
    }

    @Override
    public void onWebViewPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {
    }

    @Override
    public void onWebViewReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    @Override
    public void onWebViewProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onWebViewReceivedTitle(WebView view, String title) {
    }
}
