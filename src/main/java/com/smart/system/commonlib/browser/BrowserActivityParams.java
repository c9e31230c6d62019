package com.smart.system.commonlib.browser;

import androidx.annotation.NonNull;

/**
 * What BrowserActivity shows: the page URL, a title shown until the page has its own, a POST body
 * (the page is then loaded with POST), the text zoom in percent (0 keeps the default), the
 * device id of the user the page is for, and the User-Agent to send.
 */
public class BrowserActivityParams {

    private String url;
    private String title;
    private String postData;
    private String deviceId;
    private int textZoom;
    private String userAgent;

    public static BrowserActivityParams create() {
        return new BrowserActivityParams();
    }

    public static BrowserActivityParams obtain() {
        return new BrowserActivityParams();
    }

    public String getUrl() {
        return url;
    }

    public BrowserActivityParams setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public BrowserActivityParams setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPostData() {
        return postData;
    }

    public BrowserActivityParams setPostData(String postData) {
        this.postData = postData;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public BrowserActivityParams setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public int getTextZoom() {
        return textZoom;
    }

    public BrowserActivityParams setTextZoom(int textZoom) {
        this.textZoom = textZoom;
        return this;
    }

    /**
     * The User-Agent a web view showing the page sends; null keeps the web view's own.
     */
    public String getUserAgent() {
        return userAgent;
    }

    @NonNull
    @Override
    public String toString() {
        return "BrowserActivityParams{url=" + url + ", title=" + title + ", post=" + (postData != null) + ", textZoom=" + textZoom + "}";
    }
}
