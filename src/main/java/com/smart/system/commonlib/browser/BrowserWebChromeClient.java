/*
 * Forwards a web view's progress and title callbacks to the one ChromeEventListener given at
 * construction, after WebChromeClient's own handling has run. With a null listener, both callbacks
 * do only the base behaviour.
 */
package com.smart.system.commonlib.browser;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes a web view's loading progress and page title to its listener.
 */
public class BrowserWebChromeClient extends WebChromeClient {

    public interface ChromeEventListener {
        void onProgressChanged(WebView view, int newProgress);

        void onReceivedTitle(WebView view, String title);
    }

    private final ChromeEventListener listener;

    public BrowserWebChromeClient(ChromeEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The listener may be null because the constructor accepts any value, so each callback
        // checks it before forwarding.
        if (listener != null) {
            listener.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listener != null) {
            listener.onReceivedTitle(view, title);
        }
    }
}
