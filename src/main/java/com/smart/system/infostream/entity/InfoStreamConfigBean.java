/*
 * Holds the remote info-stream settings that Gson fills from a JSON config payload, keyed by the
 * short names in @SerializedName. Because Gson runs the public no-arg constructor first, the field
 * initializers are the defaults that remain whenever a key is absent. Getters turn the int 0/1
 * switches into booleans and clamp a few layout values to fixed ranges. They also lazily create
 * nested beans, so some callers always get an object. The nested static classes model sub-objects
 * of the same payload and, like the outer class, implement Serializable.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.data.config.FullscreenVideoConfigBean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
@Keep
public class InfoStreamConfigBean implements Serializable {
    /**
     * Alternative value for videoPlayerImpl; nothing here compares against it, so matching the
     * returned string to these constants is up to the caller.
     */
    public static final String IJK_PLAYER = "ijk_player";
    /**
     * Used as the initializer of videoPlayerImpl, so it is the value returned when the payload
     * omits that key.
     */
    public static final String MEDIA_PLAYER = "media_player";

    // 重刷间隔/时长(ms)
    @Expose
    @SerializedName("rt")
    private long refreshInterval = 240000L;

    // 重刷间隔/时长(ms)(内容变化现象)
    @Expose
    @SerializedName("ric")
    private long refreshIntervalChange = 240000L;

    // 单次重刷/加载获取数量
    @Expose
    @SerializedName("rn")
    private int refreshNumber = 10;

    // mixed列表中内容个数,默认8项
    @Expose
    @SerializedName("mixedListContent")
    private int mixedListContent = 8;

    // 剩余数量下拉服务端(mixed列表中)
    @Expose
    @SerializedName("rnl")
    private int remainNumberLoad = 3;

    // 普通频道信息流缓存数量
    @Expose
    @SerializedName("cn")
    private int cacheNumber = 30;

    // 非默认频道开启缓存支持， 0: 不支持， 1：支持
    @Expose
    @SerializedName("ucsc")
    private int undefaultChannelSupportCache = 1;

    // 配置请求刷新时间间隔(ms)
    @Expose
    @SerializedName("rci")
    private long requestConfigInterval = 43200000L;

    // 日志上传时间间隔(ms)
    @Expose
    @SerializedName("lui")
    private long logUpLoadInterval = 900000L;

    // 百度广告的展示比例(1~100)
    @Expose
    @SerializedName("ibdadp")
    private int bdAdPercentage = 100;

    // 小视频水晶球配置
    @Expose
    @SerializedName("cbsmallvideo")
    private String smallVideoCrystalBall;

    // 应用市场审核模式，0:关闭，1:开启
    @Expose
    @SerializedName("amam")
    private Integer appMarketAuditMode;

    // 视频自动播放，0:关闭，1:开启
    @Expose
    @SerializedName("autoplay")
    private int autoPlayEnable = 0;

    // 视频广告下载APK确认弹窗，0:关闭，1:开启
    @Expose
    @SerializedName("downconfirm")
    private int downAPPConfirmPolicy = 1;

    // 聚合开关，0:关闭（默认），1：开启
    @Expose
    @SerializedName("ztrd")
    private int aggregationEnable = 0;

    // 全屏视频全屏播放配置
    @Expose
    @SerializedName("fullvCfg")
    private FullscreenVideoConfigBean fullvCfg;

    // 新闻卡片底部的视频频内广告参数
    @Expose
    @SerializedName("vbottomAdCfg")
    private ListVBottomAd vBottomAdCfg;

    // 列表收藏广告
    @Expose
    @SerializedName("favoriteListAd")
    private FavoriteListAd favoriteListAd;

    // 列表历史广告
    @Expose
    @SerializedName("historyListAd")
    private HistoryListAd historyListAd;

    // 敏感词
    @Expose
    @SerializedName("sensWords")
    private List<String> sensitiveWords;

    // native广告敏感词
    @Expose
    @SerializedName("nativeAdSensWords")
    private List<String> nativeAdSensWords;

    // 预加载广告
    @Expose
    @SerializedName("preloadAds")
    private List<String> mPreloadAds;

    // 列表卡片文本的最大行数
    @Expose
    @SerializedName("textMaxLines")
    private int textMaxLines = 3;

    // 列表卡片关联文本的最大行数
    @Expose
    @SerializedName("relatedTextMaxLines")
    private int relatedTextMaxLines = 2;

    // 文字卡片列表是否在文字后添加点击阅读全文
    @Expose
    @SerializedName("addClickToReadMore")
    private int addClickToReadMore = 1;

    // 用于解析网页的js回调函数
    @Expose
    @SerializedName("webParseJsFunction")
    private String webParseJsFunction = "function() {\n" + "        var url = window.location.href;\n" + "        console.log(\"url:\" + url);\n" + "        var content = \"\";\n" + "        if (url.includes(\"https://cpu.baidu.com/\")) {\n" + "            var articleElement = document.getElementsByTagName(\"article\")[0];\n" + "            if (articleElement == null || articleElement.childNodes == null) {\n" + "                console.log(\"article节点为null\");\n" + "                return { \"content\": null };\n" + "            }\n" + "            for (var i = 0; i < articleElement.childNodes.length; i++) {\n" + "                var child = articleElement.childNodes[i];\n" + "                var hasClassAttribute = child.hasAttribute('class');\n" + "                console.log(\"nodeName:\" + child.nodeName + \", hasChildNodes:\" + child.hasChildNodes() + \", hasClassAttribute:\" + hasClassAttribute + \", textContent:\" + child.textContent);\n" + "                if (child.nodeName == \"DIV\" && !hasClassAttribute) {\n" + "                    content += child.textContent;\n" + "                }\n" + "            }\n" + "            return { \"content\": content };\n" + "        } else if (url.includes(\"https://4g.baizhan.net/\")) {\n" + "            var divNews = document.getElementById(\"news\");\n" + "            console.log(\"divNews:\" + divNews.nodeName);\n" + "            if (divNews) {\n" + "                if (divNews.childNodes != null) {\n" + "                    for (var i = 0; i < divNews.childNodes.length; i++) {\n" + "                        var child = divNews.childNodes[i];\n" + "                        if (child.nodeName == \"P\") {\n" + "                            console.log(\"nodeName:\" + child.nodeName + \", textContent:\" + child.textContent);\n" + "                            content += child.textContent;\n" + "                        }\n" + "                    }\n" + "                }\n" + "            }\n" + "            return { \"content\": content };\n" + "        } else if (url.includes(\"://open.toutiao.com\")) {\n" + "            var articleElement = document.getElementsByTagName(\"article\")[0];\n" + "            if (articleElement == null || articleElement.childNodes == null) {\n" + "                console.log(\"article节点为null\");\n" + "                return { \"content\": null };\n" + "            }\n" + "            for (var i = 0; i < articleElement.childNodes.length; i++) {\n" + "                var child = articleElement.childNodes[i];\n" + "                if (child.nodeName == \"P\") {\n" + "                    console.log(\"nodeName:\" + child.nodeName + \", textContent:\" + child.textContent);\n" + "                    content += child.textContent;\n" + "                }\n" + "            }\n" + "            return { \"content\": content };\n" + "        } else {\n" + "            return { \"content\": null };\n" + "        }\n" + "    }";

    // URL过滤规则
    @Expose
    @SerializedName("filter")
    private FilterBean filterBean;

    // 负面反馈
    @Expose
    @SerializedName("feedbackOpts")
    private List<FeedbackOptionBean> feedbackOptions;

    // 上文下图卡片的字数
    @Expose
    @SerializedName("ttbiw")
    private Integer topTxtBottomImgWords;

    // 详情展开文本的高度
    @Expose
    @SerializedName("expandTxtHeight")
    private Integer detailExpandTextHeight;

    // 详情展开文本的高度倍数
    @Expose
    @SerializedName("expandTxtMpl")
    private Float detailExpandTextMultiple;

    // 百度新闻配置
    @Expose
    @SerializedName("baiduNewsConfig")
    private BaiduNewsConfigBean baiduNewsConfigBean;

    // 详情页视频播放器是否固定，0:否，1:是
    @Expose
    @SerializedName("videoSticky")
    private int videoDetailPlayerSticky = 0;

    // 是否使用百度新闻详情页，0:否，1:是
    @Expose
    @SerializedName("useBdDetail")
    private int useBaiduNewsDetailPage = 0;

    // 在新闻详情页支持文字底部ad重刷，0:不支持，1:支持
    @Expose
    @SerializedName("drtba")
    private int detailRefreshTextBottomAd = 0;

    // 取值限制在 0~360
    @Expose
    @SerializedName("dpetbmb")
    private int detailExpandTxtMarginBottom = 170;

    // 取值限制在 0~30
    @Expose
    @SerializedName("wndpwmt")
    private int webNativeDetailWebMarginTop = 12;

    // RecyclerView 是否使用稳定 id，0:否，1:是
    @Expose
    @SerializedName("rvStableIds")
    private int rvStableIds = 1;

    // 是否启用信息流拉取接口失败时的重试机制，0:不重试，1:重试
    @Expose
    @SerializedName("apirssretry")
    private int apiRssRetry = 0;

    // 是否播放语音，0:不播放，1:播放
    @Expose
    @SerializedName("voiceEnabled")
    private int voiceEnabled = 1;

    // 新闻信息接口访问超时阈值,默认值：10000ms
    @Expose
    @SerializedName("newsReqTimeout")
    private long newsRequestProcessTimeout = 10000L;

    /**
     * The player selector is not checked here; getVideoPlayerImpl returns whatever string the
     * payload sent, even one matching neither constant.
     */
    @Expose
    @SerializedName("videoPlayerImpl")
    private String videoPlayerImpl = MEDIA_PLAYER;

    // 视频详情页全屏播放开启滑动上滑下滑切换，0:不切换，1:切换
    @Expose
    @SerializedName("swipetfs")
    private int swipeToggleFullScreenEnabled = 1;

    // 是否是默认配置
    @Expose
    @SerializedName("isDefault")
    private boolean mIsDefault = false;


    /**
     * Gson calls this before it fills fields, so every initializer above survives for missing
     * keys, and mIsDefault stays false unless the payload sets isDefault.
     */
    public InfoStreamConfigBean() {
    }

    /**
     * Builds a local fallback; InfoStreamConfigResponse.getData passes true when no data came
     * back, which makes isAppMarketAuditMode() return its default instead of reading
     * appMarketAuditMode.
     */
    public InfoStreamConfigBean(boolean isDefault) {
        mIsDefault = isDefault;
    }


    /**
     * Only exactly 1 counts as on, so 0, 2 or -1 all return false; the boolean getters for the
     * other int switches below use the same == 1 test.
     */
    public boolean addClickToReadMore() {
        return addClickToReadMore == 1;
    }


    /**
     * Lazily creates and stores an empty BaiduNewsConfigBean when the payload had none, so the
     * delegating getters below never hit null and later calls return the same instance. An empty
     * bean reports native open false, a percent of 0 and a video URL duration of 1200000 ms, which
     * is 20 minutes.
     */
    public BaiduNewsConfigBean getBaiduNewsConfigBean() {
        if (baiduNewsConfigBean == null) {
            baiduNewsConfigBean = new BaiduNewsConfigBean();
        }
        return baiduNewsConfigBean;
    }

    /**
     * Delegates through getBaiduNewsConfigBean, so a missing sub-object yields 0 rather than an
     * exception.
     */
    public int getBaiduNewsNativeOpenPercent() {
        return getBaiduNewsConfigBean().getNativeOpenPercent();
    }

    public long getBaiduVideoUrlDuration() {
        return getBaiduNewsConfigBean().getVideoUrlDuration();
    }

    /**
     * Returned as received; the 1~100 range in the field note is not enforced, unlike the clamped
     * getters in this class.
     */
    public int getBdAdPercentage() {
        return bdAdPercentage;
    }

    public int getCacheNumber() {
        return cacheNumber;
    }

    /**
     * Null means the payload did not set the height; the boxed type keeps that distinct from an
     * explicit 0.
     */
    @Nullable
    public Integer getDetailExpandTextHeight() {
        return detailExpandTextHeight;
    }

    /**
     * Null when unset, the same as the height above.
     */
    @Nullable
    public Float getDetailExpandTextMultiple() {
        return detailExpandTextMultiple;
    }

    /**
     * Clamps into 0..360. A payload value of -20 returns 0, 500 returns 360, and the default 170
     * passes through unchanged.
     */
    public int getDetailExpandTxtMarginBottom() {
        return Math.min(Math.max(0, detailExpandTxtMarginBottom), 360);
    }

    /**
     * Null when the payload has no favoriteListAd object; no empty fallback is built, so the
     * default insert positions of FavoriteListAd only exist once the object itself is present.
     */
    @Nullable
    public FavoriteListAd getFavoriteListAd() {
        return favoriteListAd;
    }

    @Nullable
    public List<FeedbackOptionBean> getFeedbackOptions() {
        return feedbackOptions;
    }

    public FilterBean getFilterBean() {
        return filterBean;
    }

    /**
     * Follows the same lazy pattern as getBaiduNewsConfigBean: an empty FullscreenVideoConfigBean
     * is created and kept when the key was missing.
     */
    public FullscreenVideoConfigBean getFullscreenVideoConfigBean() {
        if (fullvCfg == null) {
            fullvCfg = new FullscreenVideoConfigBean();
        }
        return fullvCfg;
    }

    /**
     * Null when absent; unlike FavoriteListAd, a present HistoryListAd has no default insert
     * positions either.
     */
    @Nullable
    public HistoryListAd getHistoryListAd() {
        return historyListAd;
    }

    /**
     * Value is in milliseconds; the default of 900000 is 15 minutes.
     */
    public long getLogUpLoadInterval() {
        return logUpLoadInterval;
    }

    public int getMixedListContent() {
        return mixedListContent;
    }

    /**
     * Null when the payload carries no such list.
     */
    public List<String> getNativeAdSensWords() {
        return nativeAdSensWords;
    }

    /**
     * Value is in milliseconds; the default of 10000 is 10 seconds.
     */
    public long getNewsRequestProcessTimeout() {
        return newsRequestProcessTimeout;
    }

    @Nullable
    public List<String> getPreloadAds() {
        return mPreloadAds;
    }

    /**
     * The default of 240000 ms is 4 minutes, and refreshIntervalChange starts with the same value.
     */
    public long getRefreshInterval() {
        return refreshInterval;
    }

    public long getRefreshIntervalChange() {
        return refreshIntervalChange;
    }

    public int getRefreshNumber() {
        return refreshNumber;
    }

    /**
     * Clamps to 2..4. A value of 1 becomes 2, the default 2 stays 2, and 7 becomes 4.
     */
    public int getRelatedTextMaxLines() {
        return Math.max(2, Math.min(4, relatedTextMaxLines));
    }

    public int getRemainNumberLoad() {
        return remainNumberLoad;
    }

    /**
     * The default of 43200000 ms is 12 hours.
     */
    public long getRequestConfigInterval() {
        return requestConfigInterval;
    }

    /**
     * Null when the payload carries no sensWords list.
     */
    public List<String> getSensitiveWords() {
        return sensitiveWords;
    }

    public String getSmallVideoCrystalBall() {
        return smallVideoCrystalBall;
    }


    /**
     * Uses the same 2..4 clamp as getRelatedTextMaxLines. The default 3 passes through, 0 gives 2,
     * and 10 gives 4.
     */
    public int getTextMaxLines() {
        return Math.max(2, Math.min(4, textMaxLines));
    }

    /**
     * Boxed and null when the payload leaves the key out.
     */
    public Integer getTopTxtBottomImgWords() {
        return topTxtBottomImgWords;
    }

    /**
     * Returns the raw 0/1 value, not converted to boolean like the other switches.
     */
    public int getUndefaultChannelSupportCache() {
        return undefaultChannelSupportCache;
    }

    //获取新闻列表中视频频间广告控制参数
    public ListVBottomAd getVBottomAdCfg() {
        // Creates and keeps an empty ListVBottomAd if absent, so callers get its defaults: insert
        // rule 0, a first show delay of 7000 ms, a repeat delay of 70000 ms and a shake interval
        // of 30000 ms.
        if (vBottomAdCfg == null) {
            vBottomAdCfg = new ListVBottomAd();
        }
        return vBottomAdCfg;
    }

    public String getVideoPlayerImpl() {
        return videoPlayerImpl;
    }

    /**
     * Clamps into 0..30. A value of -3 gives 0, 45 gives 30, and the default 12 is unchanged.
     */
    public int getWebNativeDetailWebMarginTop() {
        return Math.min(Math.max(0, webNativeDetailWebMarginTop), 30);
    }

    /**
     * Returns JavaScript source for a function expression, either the built-in default or a
     * replacement from the payload. The default tests window.location.href for three URL
     * substrings. It concatenates the textContent of chosen children of an article element, or of
     * an element with id news, and returns an object with that text under content. The content is
     * null when the URL matches none of the substrings or the article element is missing.
     */
    public String getWebParseJsFunction() {
        return webParseJsFunction;
    }

    public boolean isAggregationEnable() {
        return aggregationEnable == 1;
    }

    public boolean isApiRssRetry() {
        return apiRssRetry == 1;
    }

    /**
     * Calls the overload with false, so a fallback config built by the response wrapper reports
     * audit mode off.
     */
    public boolean isAppMarketAuditMode() {
        return isAppMarketAuditMode(false);
    }

    public boolean isAutoPlayEnable() {
        return autoPlayEnable == 1;
    }

    /**
     * Goes through getBaiduNewsConfigBean, so a missing sub-object gives false.
     */
    public boolean isBaiduNewsNativeOpen() {
        return getBaiduNewsConfigBean().isNativeOpen();
    }

    /**
     * True for the fallback from InfoStreamConfigResponse.getData, or for a payload carrying
     * isDefault true; the flag is read and written by Gson under that key like any other field.
     */
    public boolean isDefault() {
        return mIsDefault;
    }

    // 是否启用视频广告下载apk使用弹窗提示 0:不启用，1:启用
    public boolean isDownAPPConfirmPolicy() {
        return downAPPConfirmPolicy == 1;
    }

    // 需同时满足本地调试开关
    public boolean isRvStableIds() {
        // Both the remote switch and the local debug flag read from
        // SmartInfoStream.getSmartInfoConfig() on each call must hold. For example, rvStableIds of
        // 1 with the debug flag false still returns false.
        return rvStableIds == 1 && SmartInfoStream.getSmartInfoConfig().isDebugRvHasStableIds();
    }

    public boolean isSwipeToggleFullScreenEnabled() {
        return swipeToggleFullScreenEnabled == 1;
    }

    public boolean isUseBaiduNewsDetailPage() {
        return useBaiduNewsDetailPage == 1;
    }

    public boolean isVideoDetailPlayerSticky() {
        return videoDetailPlayerSticky == 1;
    }

    public boolean isVoiceEnabled() {
        return voiceEnabled == 1;
    }

    public boolean supportDetailRefreshTextBottomAd() {
        return detailRefreshTextBottomAd == 1;
    }

    /**
     * Prints the fields directly rather than through the lazy getters, so a nested bean that was
     * missing and never fetched prints as null.
     */
    @Override
    public String toString() {
        return "InfoStreamConfigBean{" + "refreshInterval=" + refreshInterval + ", refreshIntervalChange=" + refreshIntervalChange + ", refreshNumber=" + refreshNumber + ", mixedListContent=" + mixedListContent + ", remainNumberLoad=" + remainNumberLoad + ", cacheNumber=" + cacheNumber + ", undefaultChannelSupportCache=" + undefaultChannelSupportCache + ", requestConfigInterval=" + requestConfigInterval + ", logUpLoadInterval=" + logUpLoadInterval + ", bdAdPercentage=" + bdAdPercentage + ", smallVideoCrystalBall='" + smallVideoCrystalBall + '\'' + ", appMarketAuditMode=" + appMarketAuditMode + ", autoPlayEnable=" + autoPlayEnable + ", downAPPConfirmPolicy=" + downAPPConfirmPolicy + ", aggregationEnable=" + aggregationEnable + ", fullvCfg=" + fullvCfg + ", vBottomAdCfg=" + vBottomAdCfg + ", favoriteListAd=" + favoriteListAd + ", historyListAd=" + historyListAd + ", sensitiveWords=" + sensitiveWords + ", nativeAdSensWords=" + nativeAdSensWords + ", isDefault=" + mIsDefault + ", textMaxLines=" + textMaxLines + ", relatedTextMaxLines=" + relatedTextMaxLines + ", addClickToReadMore=" + addClickToReadMore + ", webParseJsFunction='" + webParseJsFunction + '\'' + ", feedbackOptions=" + feedbackOptions + ", filterBean=" + filterBean + ", videoDetailPlayerSticky=" + videoDetailPlayerSticky + ", videoDetailConfigBean=" + baiduNewsConfigBean + ", voiceEnabled=" + voiceEnabled + ", videoPlayerImpl='" + videoPlayerImpl + '\'' + '}';
    }


    /**
     * Returns defaultValue for a default config without looking at the field. Otherwise only a
     * stored 1 returns true, while null, 0 or any other number such as 2 returns false.
     */
    public boolean isAppMarketAuditMode(boolean defaultValue) {
        if (mIsDefault) return defaultValue;
        if (appMarketAuditMode != null && appMarketAuditMode == 0) {
            return false;
        } else if (appMarketAuditMode != null && appMarketAuditMode == 1) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Holds the two URL rule lists of the filter object. The getters return the lists as parsed,
     * null when a key is absent, and this class does no matching itself.
     */
    @Keep
    public static class FilterBean implements Serializable {

        @Expose
        @SerializedName("filterUrlContains")
        private List<String> filterUrlContains;

        @Expose
        @SerializedName("filterUrlStartsWith")
        private List<String> filterUrlStartsWith;

        public List<String> getFilterUrlContains() {
            return filterUrlContains;
        }

        public List<String> getFilterUrlStartsWith() {
            return filterUrlStartsWith;
        }
    }


    /**
     * Timing and insertion settings for ads under video cards. Defaults apply when the whole
     * object is missing, because getVBottomAdCfg creates one, and also when single keys are
     * missing, because Gson keeps the initializers.
     */
    @Keep
    public static class ListVBottomAd implements Serializable {

        /**
         * The rule code is passed through unchanged and is 0 by default.
         */
        @Expose
        @SerializedName("adInsertRule")
        private int adInsertRule = 0; //列表视频广告插入规则

        /**
         * Typed int, unlike the two long delays below; 7000 is 7 seconds.
         */
        @Expose
        @SerializedName("adFirstShowDelay")
        private int adFirstShowDelay = 7000; //控制列表首次展示视频广告弹出的间隔时长

        /**
         * The default of 70000 ms is 70 seconds.
         */
        @Expose
        @SerializedName("adRepeatDelay")
        private long adRepeatDelay = 70000; //视频广告重复播放的间隔时长

        /**
         * The default of 30000 ms is 30 seconds.
         */
        @Expose
        @SerializedName("adShakeInterval")
        private long adShakeInterval = 30000; //视频广告抖动动画的间隔时长


        public int getAdFirstShowDelay() {
            return adFirstShowDelay;
        }

        public int getAdInsertRule() {
            return adInsertRule;
        }

        public long getAdRepeatDelay() {
            return adRepeatDelay;
        }

        public long getAdShakeInterval() {
            return adShakeInterval;
        }

        @Override
        public String toString() {
            return "ListVBottomAd{" + "adFirstShowDelay=" + adFirstShowDelay + ", adInsertRule=" + adInsertRule + ", adRepeatDelay=" + adRepeatDelay + ", adShakeInterval=" + adShakeInterval + '}';
        }
    }


    /**
     * Ad id and insert positions for the favorites list.
     */
    @Keep
    public static class FavoriteListAd implements Serializable {
        @Expose
        @SerializedName("adId")
        private String adId;

        @Expose
        @SerializedName("adInsertRule")
        private List<Integer> adInsertRule;

        {
            // The instance initializer runs at construction, before Gson fills fields, so
            // positions 1, 3, 5, 7 and 9 remain only when the adInsertRule key is absent.
            // Arrays.asList gives a fixed-size list, so adding or removing elements throws
            // UnsupportedOperationException.
            adInsertRule = Arrays.asList(1, 3, 5, 7, 9);
        }

        public String getAdId() {
            return adId;
        }

        public List<Integer> getAdInsertRule() {
            return adInsertRule;
        }

        @Override
        public String toString() {
            return "FavoriteListAd{" + "adId='" + adId + '\'' + ", adInsertRule=" + adInsertRule + '}';
        }
    }


    /**
     * Has the same shape as FavoriteListAd but no default list, so getAdInsertRule returns null
     * when the key is missing.
     */
    @Keep
    public static class HistoryListAd implements Serializable {
        @Expose
        @SerializedName("adId")
        private String adId;

        @Expose
        @SerializedName("adInsertRule")
        private List<Integer> adInsertRule;

        public String getAdId() {
            return adId;
        }

        public List<Integer> getAdInsertRule() {
            return adInsertRule;
        }

        @Override
        public String toString() {
            return "HistoryListAd{" + "adId='" + adId + '\'' + ", adInsertRule=" + adInsertRule + '}';
        }
    }


    /**
     * Sub-object with switches, ad ids and timing, reached through getBaiduNewsConfigBean, which
     * guarantees an instance.
     */
    @Keep
    public static class BaiduNewsConfigBean implements Serializable {

        /**
         * Read by isNativeOpen, where only 1 counts as on.
         */
        @Expose
        @SerializedName("nativeOpen")
        private int nativeOpen = 0;

        /**
         * The percent is returned unclamped and is 0 by default.
         */
        @Expose
        @SerializedName("nativeOpenPercent")
        private int nativeOpenPercent = 0;

        /**
         * The default of 1200000 ms is 20 minutes.
         */
        @Expose
        @SerializedName("videoUrlDuration")
        private long videoUrlDuration = 1200000L;

        @Expose
        @SerializedName("vBottomAdId")
        private String vBottomAdId;

        @Expose
        @SerializedName("listAdId")
        private String listAdId;

        @Expose
        @SerializedName("listAdPos")
        private List<Integer> listAdPos;

        /**
         * Has no initializer, so it is 0 when absent; floatAdDelay below behaves the same way.
         */
        @Expose
        @SerializedName("size")
        private int size;

        @Expose
        @SerializedName("floatAdId")
        private String floatAdId;

        @Expose
        @SerializedName("floatAdType")
        private String floatAdType;

        @Expose
        @SerializedName("floatAdDelay")
        private int floatAdDelay;

        /**
         * Read by isFloatAdAutoHideAndShow, which returns this raw int rather than a boolean.
         */
        @Expose
        @SerializedName("floatAdAutoHideAndShow")
        private int floatAdAutoHideAndShow = 0;

        @Expose
        @SerializedName("floatBannerAdId")
        private String floatBannerAdId;

        @Expose
        @SerializedName("vMiddleAdId")
        private String vMiddleAdId;


        public int getFloatAdDelay() {
            return floatAdDelay;
        }

        public String getFloatAdId() {
            return floatAdId;
        }

        public String getFloatAdType() {
            return floatAdType;
        }

        public String getFloatBannerAdId() {
            return floatBannerAdId;
        }

        public String getListAdId() {
            return listAdId;
        }

        public List<Integer> getListAdPos() {
            return listAdPos;
        }

        public int getNativeOpenPercent() {
            return nativeOpenPercent;
        }

        public int getSize() {
            return size;
        }

        public long getVideoUrlDuration() {
            return videoUrlDuration;
        }

        public String getvBottomAdId() {
            return vBottomAdId;
        }

        public String getvMiddleAdId() {
            return vMiddleAdId;
        }

        public int isFloatAdAutoHideAndShow() {
            return floatAdAutoHideAndShow;
        }

        public boolean isNativeOpen() {
            return nativeOpen == 1;
        }

        @Override
        public String toString() {
            return "VideoDetailConfigBean{" + ", vBottomAdId='" + vBottomAdId + '\'' + ", listAdId='" + listAdId + '\'' + ", floatAdId='" + floatAdId + '\'' + ", floatAdType='" + floatAdType + '\'' + ", floatBannerAdId='" + floatBannerAdId + '\'' + ", vMiddleAdId='" + vMiddleAdId + '\'' + ", listAdPos=" + listAdPos + ", size=" + size + ", floatAdDelay=" + floatAdDelay + ", floatAdAutoHideAndShow=" + floatAdAutoHideAndShow + '}';
        }
    }


}
