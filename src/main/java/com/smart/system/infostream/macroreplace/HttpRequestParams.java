package com.smart.system.infostream.macroreplace;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * One monitoring request to send: its URL and headers, and whether it goes to the Huo Shan log
 * service (whose answer is read as JSON).
 */
public class HttpRequestParams {
    private final String url;
    @Nullable
    private final Map<String, String> headers;
    private boolean isHuoShanMonitorUrl;

    public HttpRequestParams(String url, @Nullable Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    @Nullable
    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isHuoShanMonitorUrl() {
        return isHuoShanMonitorUrl;
    }

    public void setIsHuoShanMonitorUrl(boolean isHuoShanMonitorUrl) {
        this.isHuoShanMonitorUrl = isHuoShanMonitorUrl;
    }

    @Override
    public String toString() {
        return "HttpRequestParams{url='" + url + "', headers=" + headers + ", isHuoShanMonitorUrl=" + isHuoShanMonitorUrl + '}';
    }
}
