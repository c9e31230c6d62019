/*
 * Decides which navigations a WebView handles itself and forwards page events to an optional
 * BrowserEventListener. Page start and finish, the legacy error callback and main-frame HTTP
 * errors reach the listener when one is set, while SSL errors are only logged and refused.
 * Navigation follows a fixed order: web-style schemes load in place, tel, sms, mailto and geo
 * links become a system ACTION_VIEW intent, and anything else goes to the listener and then to
 * UrlIntentUtils. The listener can also supply its own response for a resource request.
 */
package com.smart.system.commonlib.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.util.UrlIntentUtils;

import java.util.regex.Pattern;

public class BrowserWebViewClient extends WebViewClient {
    private static final Pattern URL_PATTERN = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):)(.*)");

    /**
     * Used to launch the ACTION_VIEW intents for special schemes and passed to UrlIntentUtils for
     * other URLs.
     */
    private Context context = null;
    private BrowserEventListener listener;

    public BrowserWebViewClient(Context context, BrowserEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * These prefix checks are case-sensitive, unlike URL_PATTERN, so "TEL:123" falls through to
     * the listener and UrlIntentUtils. The geo case needs the exact "geo:0,0?q=" prefix.
     */
    private boolean handleSpecialScheme(String url) {
        if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:") ||
                url.startsWith("geo:0,0?q=")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (ActivityNotFoundException ignore) {
            }
            // Reports the URL as handled even when no activity could open it, so the WebView never
            // tries to load it.
            return true;
        }
        return false;
    }

    private boolean startActivity(Context context, String url) {
        return UrlIntentUtils.openUri(context, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // The listener is optional, so each forwarding callback checks it first.
        if (listener != null) {
            listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if (listener != null) {
            listener.onPageStarted(view, url, favicon);
        }
    }

    /**
     * This legacy overload is the only error path that reaches the listener, after logging the
     * code, description and failing URL.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        LogUtils.debug("MyWebViewClient", "onReceivedError errorCode[%d] description[%s] failingUrl[%s]", errorCode, description, failingUrl);
        if (listener != null) {
            listener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Only calls super; the framework default passes main-frame errors on to the four-argument
     * overload above, so the listener still hears about them.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // HTTP errors on subresources such as images or scripts are ignored; only a failed main
        // document is logged and forwarded.
        if (request.isForMainFrame()) {
            boolean isRedirect = false;
            // WebResourceRequest.isRedirect exists only from API 24, so older devices log false.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                isRedirect = request.isRedirect();
            }
            LogUtils.debug("MyWebViewClient", "onReceivedHttpError request{method[%s], url[%s], hasGesture[%s], isForMainFrame[%s], isRedirect[%s]}, errorResponse{StatusCode[%d], getReasonPhrase[%s], data[%s]}",
                    request.getMethod(), request.getUrl(), request.hasGesture(), request.isForMainFrame(), isRedirect, errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), null);

            if (listener != null) {
                listener.onReceivedHttpError(view, request, errorResponse);
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogUtils.debug("MyWebViewClient", "onReceivedSslError failingUrl[%s]", error.getUrl());
        handler.cancel(); // 拒绝无效证书
    }

    /**
     * The listener gets the first chance at every request; a non-null response replaces the normal
     * load, while null falls back to the default behaviour.
     */
    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (listener != null) {
            WebResourceResponse webResourceResponse = listener.shouldInterceptRequest(view, request);
            if (webResourceResponse != null) {
                return webResourceResponse;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Returning false lets the WebView load the URL; returning true means it was handled elsewhere
     * or dropped. The checks run in order: web schemes, the fixed special schemes, the listener,
     * then UrlIntentUtils.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.debug("MyWebViewClient", "shouldOverrideUrlLoading %s", url);
        if (URL_PATTERN.matcher(url).matches()) {
            // Early return. url with valid scheme can be handled by webview.
            return false;
        }

        if (handleSpecialScheme(url)) {
            // Custom handled
            return true;
        }

        // The listener receives a null intent string and returns true when it opened the URL
        // itself.
        if (listener != null && listener.onActivityStart(url, null)) {
            // Custom handled
            return true;
        }

        startActivity(context, url);
        return true;
    }

    /**
     * Implemented by host code to watch page loading and take over navigation;
     * shouldInterceptRequest may return null, and onActivityStart returns true when it handled the
     * URL.
     */
    public interface BrowserEventListener {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

        @Nullable
        WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

        boolean onActivityStart(String url, String intent);
    }
}
