package com.smart.system.infostream.ui;

/**
 * Parameters carried from one page to the detail page it opens: where the tap came from, how deep
 * the page chain is, the cp source of the first page and the channel of the feed.
 */
public class NewsJumpParams {
    private String mFrom;
    private int mPageDepth;
    private String mFirstCpSrc;
    private String mInfoChannelId;

    private NewsJumpParams() {
    }

    public static NewsJumpParams obtain() {
        return new NewsJumpParams();
    }

    public String getFrom() {
        return mFrom;
    }

    public NewsJumpParams setFrom(String from) {
        mFrom = from;
        return this;
    }

    public int getPageDepth() {
        return mPageDepth;
    }

    public NewsJumpParams setPageDepth(int pageDepth) {
        mPageDepth = pageDepth;
        return this;
    }

    public String getFirstCpSrc() {
        return mFirstCpSrc;
    }

    public NewsJumpParams setFirstCpSrc(String firstCpSrc) {
        mFirstCpSrc = firstCpSrc;
        return this;
    }

    public String getInfoChannelId() {
        return mInfoChannelId;
    }

    public NewsJumpParams setInfoChannelId(String infoChannelId) {
        mInfoChannelId = infoChannelId;
        return this;
    }

    @Override
    public String toString() {
        return "NewsJumpParams{from=" + mFrom + ", pageDepth=" + mPageDepth + ", firstCpSrc=" + mFirstCpSrc
                + ", infoChannelId=" + mInfoChannelId + "}";
    }
}
