/*
 * Holds one item from a feed API response, news or ad, as public mutable fields that Gson fills
 * from short JSON keys. There are no methods. Defaults apply when a key is absent because Gson
 * runs the implicit no-arg constructor first. Most strings therefore start as "" and several lists
 * as empty, while the download, install and video monitor lists, the header map, iconUrl and the
 * later id fields start as null and need null checks.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Unlike ChannelBean, this class does not implement Serializable.
 */
@Keep
public class InfoNewsApiBean {

    @Expose
    @SerializedName(value = "i")
    public String id = "";

    @Expose
    @SerializedName(value = "t")
    public String title = "";

    /**
     * 摘要
     */
    @Expose
    @SerializedName(value = "s")
    public String summary = "";

    /**
     * 标签
     */
    @Expose
    @SerializedName(value = "l")
    public String label = "";

    /**
     * 来源名字
     */
    @Expose
    @SerializedName(value = "o")
    public String origin = "";

    /**
     * 点击跳转url
     */
    @Expose
    @SerializedName(value = "cu")
    public String clickUrl = "";

    /**
     * 显示样式
     */
    @Expose
    @SerializedName(value = "d")
    public int display = -1;

    /**
     * Starts as an empty list, but an explicit JSON null replaces it with null. The same applies
     * to images and to the exposure and click monitor lists.
     */
    @Expose
    @SerializedName(value = "tag")
    public List<String> tagList = new ArrayList<>();

    @Expose
    @SerializedName(value = "v")
    public String video = "";

    /**
     * 视频时长
     */
    @Expose
    @SerializedName(value = "vd")
    public long videoDuration = 0;

    /**
     * 封面图
     */
    @Expose
    @SerializedName(value = "img")
    public List<String> images = new ArrayList<>();

    @Expose
    @SerializedName(value = "flag")
    public int flag = 0;

    @Expose
    @SerializedName(value = "at")
    public String adText = "";

    @Expose
    @SerializedName(value = "al")
    public String adLogo = "";

    @Expose
    @SerializedName(value = "pm")
    public List<String> exposureMonitorList = new ArrayList<>();

    @Expose
    @SerializedName(value = "cm")
    public List<String> clickMonitorList = new ArrayList<>();

    /**
     * Starts at -1 when "ac" is absent.
     */
    @Expose
    @SerializedName(value = "ac")
    public int cpId = -1;

    /**
     * Here the "cp" key is read as an int, whereas ChannelBean reads its own "cp" key as the
     * string cpKey.
     */
    @Expose
    @SerializedName(value = "cp")
    public int cpHint = 0;

    /**
     * app icon
     */
    @Expose
    @SerializedName(value = "ou")
    public String iconUrl;

    /**
     * deeplink
     */
    @Expose
    @SerializedName(value = "dl")
    public String deepLink = "";

    /**
     * app 名字
     */
    @Expose
    @SerializedName(value = "an")
    public String appName = "";

    /**
     * app 包名
     */
    @Expose
    @SerializedName(value = "pn")
    public String packageName = "";

    /**
     * app 大小
     */
    @Expose
    @SerializedName(value = "as")
    public long appSize = 0;

    @Expose
    @SerializedName(value = "du")
    public String appDownloadUrl = "";

    /**
     * Has no initializer, so it is 0 when "type" is absent.
     */
    @Expose
    @SerializedName(value = "type")
    public int newsType;

    /**
     * Has no initializer, unlike exposureMonitorList and clickMonitorList, so it and the following
     * install and video monitor lists are null when their keys are absent.
     */
    @Expose
    @SerializedName(value = "ds")
    public List<String> appDownloadStart;//APP下载开始监控

    @Expose
    @SerializedName(value = "dc")
    public List<String> appDownloadSuccess;//APP下载完成监控

    @Expose
    @SerializedName(value = "is")
    public List<String> appInstallStart;//APP安装开始监控

    @Expose
    @SerializedName(value = "ic")
    public List<String> appInstallSuccess;//APP安装完成监控

    @Expose
    @SerializedName(value = "rt")
    public int customCpLog; // 是否自定义上报评论和点赞信息

    @Expose
    @SerializedName(value = "ala")
    public String adKeyAfter; // 广告url替换字段后

    /**
     * Paired with adKeyAfter. Both are null when absent.
     */
    @Expose
    @SerializedName(value = "alb")
    public String adKeyBefore;

    @Expose
    @SerializedName(value = "sm")
    public List<String> monitorUrlsVideoStart; // 视频开始播放回调

    @Expose
    @SerializedName(value = "vm")
    public List<String> reportUrlsVEnd; // 视频播放完成回调

    @Expose
    @SerializedName(value = "em")
    public List<String> monitorUrlsDetailStayDur; // 详情页停留回调

    /**
     * Uses the same "dp" key as ChannelBean.directPlay.
     */
    @Expose
    @SerializedName(value = "dp")
    public int directPlay;

    @Expose
    @SerializedName(value = "it")
    public String customIntent;

    @Expose
    @SerializedName(value = "pt")
    public long newsUpdateTime; // 资讯更新时间

    @Expose
    @SerializedName(value = "pc")
    public int playCounts;  // 视频/直播的播放次数

    /**
     * Null when "mrh" is absent, so code that adds these headers must handle a missing map.
     */
    @Expose
    @SerializedName(value = "mrh")
    public Map<String, String> monitorReqHeaders; // 监控接口header

    @Expose
    @SerializedName(value = "qte")
    public String quote;  // 第三方媒体引用资讯

    @Expose
    @SerializedName(value = "vs")
    public String videoUrlSource;  // 视频播放地址

    @Expose
    @SerializedName(value = "vse")
    public long videoUrlSourceExpiryDate;  // 视频播放地址失效时间

    @Expose
    @SerializedName(value = "tid")
    public String cpNewsId;  // cp内单条新闻id

    @Expose
    @SerializedName(value = "tcid")
    public String cpNewsChannelId;  // cp内单条新闻频道id

    @Expose
    @SerializedName(value = "cpsrc")
    public String cpSrc;  // 所属cp

    /**
     * Null when "filters" is absent. Each element is parsed as a FeedbackOptionBean.
     */
    @Expose
    @SerializedName(value = "filters")
    public List<FeedbackOptionBean> feedbackOptions;
}
