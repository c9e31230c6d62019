package com.smart.system.infostream.ui.webDetail;

import androidx.annotation.Keep;

/**
 * What the page-parsing script returns for an article page: its text content (read aloud), and
 * the url it was parsed from.
 */
@Keep
public class WebParseBean {
    private String url;
    private String title;
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "WebParseBean{url=" + url + ", title=" + title + ", contentLength=" + (content == null ? 0 : content.length()) + "}";
    }
}
