package com.smart.system.webview;

import com.smart.system.webview.view.IWebView;

/**
 * What an {@link com.smart.system.webview.view.AdWebView} tells its owner about the pages it
 * loads; owners override what they need.
 */
public class WebPlusClientCallBack {

    /**
     * A page finished loading.
     *
     * @param currentIndex the page's place in the back history (0 is the first page)
     * @param progress     the last load progress reported (0-100)
     */
    public void onPageFinished(String url, int currentIndex, int progress) {
    }

    public void onProgressChanged(IWebView webview, int progress) {
    }

    public void onReceivedTitle(IWebView webview, String title) {
    }
}
