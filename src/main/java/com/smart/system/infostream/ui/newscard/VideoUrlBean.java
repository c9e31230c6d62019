package com.smart.system.infostream.ui.newscard;

import java.io.Serializable;

/**
 * The url a video is played from: either the news' own url (a redirect) or the source url from the
 * api extra, with the news' url kept for a report request.
 */
public class VideoUrlBean implements Serializable {
    private final String mVideoUrlSource;
    private final boolean mIsRedirect;
    private final String mReportUrl;

    public VideoUrlBean(String videoUrlSource, boolean isRedirect, String reportUrl) {
        mVideoUrlSource = videoUrlSource;
        mIsRedirect = isRedirect;
        mReportUrl = reportUrl;
    }

    public String getVideoUrlSource() {
        return mVideoUrlSource;
    }

    public boolean isRedirect() {
        return mIsRedirect;
    }

    public String getReportUrl() {
        return mReportUrl;
    }

    @Override
    public String toString() {
        return "VideoUrlBean{videoUrlSource=" + mVideoUrlSource + ", isRedirect=" + mIsRedirect + ", reportUrl=" + mReportUrl + "}";
    }
}
