package com.smart.system.infostream.common.glide;

import java.util.Map;

/**
 * What an HTTP answer fetched for Glide said about itself: status, type, encoding and headers.
 */
public class GlideHttpParams {
    private final int statusCode;
    private final String reasonPhrase;
    private final String mimeType;
    private final String encoding;
    private final Map<String, String> responseHeaders;

    public GlideHttpParams(int statusCode, String reasonPhrase, String mimeType, String encoding, Map<String, String> responseHeaders) {
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.responseHeaders = responseHeaders;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getReasonPhrase() {
        return reasonPhrase;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getEncoding() {
        return encoding;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    @Override
    public String toString() {
        return "GlideHttpParams{statusCode=" + statusCode + ", reasonPhrase='" + reasonPhrase + "', mimeType='" + mimeType
                + "', encoding='" + encoding + "', responseHeaders=" + responseHeaders + '}';
    }
}
