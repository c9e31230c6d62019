package com.smart.system.webview.view;

/**
 * The web view as the module's callbacks hand it out.
 */
public interface IWebView {

    String getUrl();

    void loadUrl(String url);
}
