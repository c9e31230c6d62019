/*
 * Plain holder for values gathered from the channel list: ids for partner SDKs and three flags
 * about which kinds of channel are present. Nothing is computed here; each field keeps its
 * default, null or false, until a setter fills it.
 */
package com.smart.system.infostream.entity;

/**
 * What the channel list needs of the partner SDKs, gathered over all channels by
 * ChannelUtils.analysisChannel: app ids, sub-channel ids and which kinds of channel exist.
 */
public class ChannelAnalysisBean {
    private String douYinAppId;
    private String douYinDrawAdId;
    /**
     * baiduAppSid and baiduNovelAppSid are held apart, so either can be set while the other stays
     * null.
     */
    private String baiduAppSid;
    private String baiduSubChannelId;
    private String baiduNovelAppSid;
    /**
     * ttAppId has a setter but no getter; toString is the only place that reads it.
     */
    private String ttAppId;
    /**
     * The flags default to false, which reads as no such channel when the analysis never set them.
     */
    private boolean hasDpChannel;
    private boolean hasNovelChannel;
    private boolean existLocalChannel;

    public String getDouYinAppId() {
        return douYinAppId;
    }

    public void setDouYinAppId(String douYinAppId) {
        this.douYinAppId = douYinAppId;
    }

    public String getDouYinDrawAdId() {
        return douYinDrawAdId;
    }

    public void setDouYinDrawAdId(String douYinDrawAdId) {
        this.douYinDrawAdId = douYinDrawAdId;
    }

    public String getBaiduAppSid() {
        return baiduAppSid;
    }

    public void setBaiduAppSid(String baiduAppSid) {
        this.baiduAppSid = baiduAppSid;
    }

    public String getBaiduSubChannelId() {
        return baiduSubChannelId;
    }

    public void setBaiduSubChannelId(String baiduSubChannelId) {
        this.baiduSubChannelId = baiduSubChannelId;
    }

    public String getBaiduNovelAppSid() {
        return baiduNovelAppSid;
    }

    public void setBaiduNovelAppSid(String baiduNovelAppSid) {
        this.baiduNovelAppSid = baiduNovelAppSid;
    }

    public void setTTAppId(String ttAppId) {
        this.ttAppId = ttAppId;
    }

    public boolean isHasDpChannel() {
        return hasDpChannel;
    }

    public void setHasDpChannel(boolean hasDpChannel) {
        this.hasDpChannel = hasDpChannel;
    }

    public boolean isHasNovelChannel() {
        return hasNovelChannel;
    }

    public void setHasNovelChannel(boolean hasNovelChannel) {
        this.hasNovelChannel = hasNovelChannel;
    }

    /**
     * Whether a channel shows local news, so the location is needed.
     */
    public boolean isExistLocalChannel() {
        return existLocalChannel;
    }

    public void setExistLocalChannel(boolean existLocalChannel) {
        this.existLocalChannel = existLocalChannel;
    }

    /**
     * toString leaves out douYinDrawAdId and baiduNovelAppSid, so log lines show neither.
     */
    @Override
    public String toString() {
        return "ChannelAnalysisBean{douYinAppId='" + douYinAppId + "', baiduAppSid='" + baiduAppSid + "', baiduSubChannelId='"
                + baiduSubChannelId + "', ttAppId='" + ttAppId + "', hasDpChannel=" + hasDpChannel + ", hasNovelChannel="
                + hasNovelChannel + ", existLocalChannel=" + existLocalChannel + '}';
    }
}
