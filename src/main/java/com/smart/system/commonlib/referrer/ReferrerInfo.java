/*
 * Plain holder for the install-referrer fields that ReferrerHelper fills in, each kept as a string
 * exactly as read. Only referrerEx and channelId have getters; the other fields are seen only
 * through toString, which prints every field with its label and shows unset ones as 'null'.
 */
package com.smart.system.commonlib.referrer;

/**
 * 包数据的渠道信息
 */
public class ReferrerInfo {
    /**
     * 在广告位点击安装按钮的时间
     */
    private String enterAppGalleryTime;
    /**
     * 安装完成的时间
     */
    private String installedTime;
    /**
     * 下载的时间
     */
    private String downloadTime;
    /**
     * 应用市场付费推广的归因信息
     */
    private String trackId;
    /**
     * 鲸鸿动能归因信息
     */
    private String referrerEx;
    /**
     * 创意ID
     */
    private String contentId;
    /**
     * 智能分包渠道号
     */
    private String channelId;
    /**
     * 跟踪参数
     */
    private String referrer;
    /**
     * 渠道号
     */
    private String channel;
    /**
     * 渠道信息的任务ID
     */
    private String taskId;
    /**
     * 计划ID
     */
    private String campaignId;
    /**
     * 账号ID
     */
    private String corpId;
    /**
     * 回传参数
     */
    private String callback;

    /**
     * 在广告位点击安装按钮的时间
     */
    public void setEnterAppGalleryTime(String enterAppGalleryTime) {
        this.enterAppGalleryTime = enterAppGalleryTime;
    }

    /**
     * 安装完成的时间
     */
    public void setInstalledTime(String installedTime) {
        this.installedTime = installedTime;
    }

    /**
     * 下载的时间
     */
    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }

    /**
     * 鲸鸿动能归因信息
     */
    public void setReferrerEx(String referrerEx) {
        // Holds the cursor value as read; ReferrerHelper decodes a copy and never writes the
        // decoded text back here.
        this.referrerEx = referrerEx;
    }

    /**
     * 鲸鸿动能归因信息
     */
    public String getReferrerEx() {
        // ReferrerHelper reads this back after the cursor step to decode it and parse the JSON
        // payload.
        return referrerEx;
    }

    /**
     * 创意ID
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * 智能分包渠道号
     */
    public void setChannelId(String channelId) {
        // Set from the JSON payload: an absent key gives an empty string, while a failed parse
        // leaves it null.
        this.channelId = channelId;
    }

    /**
     * 智能分包渠道号
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * 渠道号
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * 渠道信息的任务ID
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * 计划ID
     */
    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    /**
     * 账号ID
     */
    public void setCorpId(String accountId) {
        // Stores into corpId even though the parameter has a different name.
        this.corpId = accountId;
    }

    /**
     * 回传参数
     */
    public void setCallback(String callback) {
        this.callback = callback;
    }

    @Override
    public String toString() {
        // No method in this class assigns trackId or referrer, so they print as 'null' here.
        return "{" +
                "enterAppGalleryTime(在广告位点击安装按钮的时间)='" + enterAppGalleryTime + '\'' +
                ", installedTime(安装完成的时间)='" + installedTime + '\'' +
                ", downloadTime(下载的时间)='" + downloadTime + '\'' +
                ", trackId(应用市场付费推广的归因信息)='" + trackId + '\'' +
                ", referrerEx(鲸鸿动能归因信息)='" + referrerEx + '\'' +
                ", contentId(创意ID)='" + contentId + '\'' +
                ", channelId(智能分包渠道号)='" + channelId + '\'' +
                ", referrer(跟踪参数)='" + referrer + '\'' +
                ", channel(渠道号)='" + channel + '\'' +
                ", taskId(任务ID)='" + taskId + '\'' +
                ", campaignId(计划ID)='" + campaignId + '\'' +
                ", corpId(账号ID)='" + corpId + '\'' +
                ", callback(回传参数)='" + callback + '\'' +
                '}';
    }
}
