/*
 * Holds one feed item, which may be an article, an ad or an app-download ad. The item is filled by
 * Gson from the server JSON through the @Expose fields, or by the long constructor, and UI-only
 * state is added afterwards. Provider-specific data stays as a raw JSON string until first needed.
 * It is then parsed into an InfoNewsExtra subclass chosen by dataSource and cached, and many
 * getters and the impression path delegate to that cached extra. Channel details come from an
 * attached ChannelBean when there is one, with locally stored ids as the fallback. Click and
 * impression handling add counts, send stats and forward the impression to the extra.
 */
package com.smart.system.infostream.entity;

import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.data.db.DbUtils;
import com.smart.system.infostream.macroreplace.NewsMonitorAnalysisBean;
import com.smart.system.infostream.stats.SmartInfoStatsUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.NewsJumpParams;
import com.smart.system.infostream.ui.newscard.VideoUrlBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 内容流数据实体类
 *
 */
@Keep
public class InfoStreamNewsBean extends NewsCardItem implements Serializable, IBaseNews, IExpNewsAble {
    /**
     * Also returned by getCustomId, so the custom id and the server id are always the same string.
     */
    @Expose
    @SerializedName("id")
    public String id;                        // 新闻ID
    @Expose
    @SerializedName("title")
    public String title;                     // 新闻标题
    @Expose
    @SerializedName("summary")
    public String summary;                   // 描述
    @Expose
    @SerializedName("author")
    public String author;                    // 新闻来源
    @Expose
    @SerializedName("authorIconUrl")
    public String authorIconUrl;             // 新闻来源图标URL
    @Expose
    @SerializedName("label")
    public String label;                     // 标签
    @Expose
    @SerializedName("tagList")
    public List<String> tagList;             // 标签列表
    @Expose
    @SerializedName("clickUrl")
    public String clickUrl;                  // 点击跳转URL
    @Expose
    @SerializedName("deepLink")
    public String deepLink;                  // deeplink
    @Expose
    @SerializedName("videoUrl")
    public String videoUrl;                  // 视频播放地址
    /**
     * Read and written through both getvDirectPlay/setvDirectPlay and
     * getVDirectPlay/setVDirectPlay; both pairs touch this one field.
     */
    @Expose
    @SerializedName("vDirectPlay")
    public int vDirectPlay;                  // 视频是否在列表里直接播放
    /**
     * Stored as a long; 0 is what getters return when the JSON omits the key.
     */
    @Expose
    @SerializedName("vDuration")
    public long vDuration = 0;               // 视频播放时长
    @Expose
    @SerializedName("vThumbUrl")
    public String vThumbUrl;                 // 视频封面图
    @Expose
    @SerializedName("playCounts")
    public int playCounts;                   // 播放次数
    @Expose
    @SerializedName("imageUrls")
    public List<String> imageUrls;           // 图片地址列表
    @Expose
    @SerializedName("adText")
    public String adText;                    // 广告语
    @Expose
    @SerializedName("adLogoUrl")
    public String adLogoUrl;                 // 广告Logo地址
    @Expose
    @SerializedName("exposureMonitorList")
    public List<String> exposureMonitorList; // 曝光监测URL列表
    @Expose
    @SerializedName("clickMonitorList")
    public List<String> clickMonitorList;    // 点击监测URL列表
    /**
     * The -1 default survives Gson parsing when the key is absent, because the public no-arg
     * constructor runs first; the long constructor overwrites it with its cpId argument.
     */
    @Expose
    @SerializedName("cpId")
    private int cpId = -1;                   // 广告代码来源
    @Expose
    @SerializedName("cpKey")
    public String cpKey;                     // 资源位渠道key
    @Expose
    @SerializedName("cpChannelId")
    public String cpChannelId;               // 上报的渠道ID
    /**
     * Private with no field initializer, so it stays null unless the JSON, the constructor or
     * setCpSrc supplies it.
     */
    @Expose
    @SerializedName("cpSrc")
    private String cpSrc;
    /**
     * JSON key is "cp", not "cpHint"; getCpHint and getCpDownloadHint both return this same value.
     */
    @Expose
    @SerializedName("cp")
    public int cpHint = 0;                   // 下载类型广告的展示提示

    @Expose
    @SerializedName("appName")
    public String appName;                   // 应用名称
    @Expose
    @SerializedName("appVersion")
    public String appVersion;                // 应用版本号
    @Expose
    @SerializedName("appPublisher")
    public String appPublisher;              // 发布商
    @Expose
    @SerializedName("appPermissionUrl")
    public String appPermissionUrl;          // 权限隐私页URL
    @Expose
    @SerializedName("appPrivacyUrl")
    public String appPrivacyUrl;             // 隐私政策URL
    @Expose
    @SerializedName("appFunctionUrl")
    public String appFunctionUrl;            // 功能介绍URL
    /**
     * Defaults to an empty string rather than null when the JSON omits the key, but the long
     * constructor and setAppPackageName can still store null.
     */
    @Expose
    @SerializedName("appPackageName")
    public String appPackageName = "";       // 安装包名
    @Expose
    @SerializedName("appSize")
    public long appSize = 0;                 // apk大小
    @Expose
    @SerializedName("appDownloadUrl")
    public String appDownloadUrl;            // 下载URL
    @Expose
    @SerializedName("appDownloadStart")
    public List<String> appDownloadStart;    // 下载开始监测URL列表
    @Expose
    @SerializedName("appDownloadSuccess")
    public List<String> appDownloadSuccess;  // 下载成功监测URL列表
    @Expose
    @SerializedName("appInstallStart")
    public List<String> appInstallStart;     // 安装开始监测URL列表
    @Expose
    @SerializedName("appInstallSuccess")
    public List<String> appInstallSuccess;   // 安装成功监测URL列表
    @Expose
    @SerializedName("reportUrlsVEnd")
    public List<String> reportUrlsVEnd;      // 视频播放完成时的监测上报链接

    /**
     * Selects the parser for extraJson in getNewsExtra: 2 picks InfoNewsBdExtra and any other
     * value, including the default 0, picks InfoNewsApiExtra.
     */
    @Expose
    @SerializedName("dataSource")
    public int dataSource;                   // 数据来源
    /**
     * Drives isAd and isAppDownload; any value other than 1 or 2 counts as neither.
     */
    @Expose
    @SerializedName("newsAdType")
    public int newsAdType = 0;               // 是否是广告，0非广告，1是广告，2是应用下载
    @Expose
    @SerializedName("newsType")
    public int newsType;                     // 数据类型
    @Expose
    @SerializedName("itemViewType")
    public int itemViewType;                 // 特殊类型
    @Expose
    @SerializedName("newsUpdateTime")
    private long newsUpdateTime;             // 内容产生的时间
    @Expose
    @SerializedName("createTime")
    private long createTime = 0;             // 添加到数据库的时间
    /**
     * Raw JSON kept as text; it becomes an object only on the first getNewsExtra call, and later
     * edits here do not reparse once extra is cached.
     */
    @Expose
    @SerializedName("extraJson")
    public String extraJson;                 // 额外的数据，JSON格式
    @Expose
    @SerializedName("jsonClassName")
    private String jsonClassName = "InfoNewsBean"; // 真实类，方便实例化
    @Expose
    @SerializedName("expNewsBean")
    private ExpNewsBean expNewsBean;         // 实验新闻下发字段（实验新闻）
    @Expose
    @SerializedName("baiduMixedType")
    private int baiduMixedType;              // 百度混合流卡片类型

    /*****************************非gson字段*******************************/
    public InfoNewsExtra extra;              // 额外实例，由 extraJson 懒加载
    private boolean isFromCache = false;     // 是否来自缓存
    private boolean isPlayingVideo = false;  // 是否正在播放视频
    private boolean favStatus;               // 是否标记收藏
    private boolean hasPlayTitleVoice;       // 是否已经播放过标题语音
    private boolean hasRead;
    /**
     * Transient, so it is left out of Java serialization; after a bean is deserialized it is null
     * and getNewsMonitorAnalysisBean rebuilds it on demand.
     */
    private transient NewsMonitorAnalysisBean mNewsMonitorAnalysisBean;

    @Expose
    @SerializedName("hasReportExposure")
    protected boolean hasReportExposure = false; // 是否上报过曝光
    @Expose
    @SerializedName("hasReportClick")
    protected boolean hasReportClick = false; // 是否上报过点击
    @Expose
    @SerializedName("hasReportVEnd")
    protected boolean hasReportVEnd = false; //自渲染上报视频播放完成
    @Expose
    @SerializedName("hasReportVStart")
    protected boolean hasReportVStart = false; //自渲染上报视频播放开始
    /**
     * Fallback used by getPositionId only when no ChannelBean is attached or its position id is
     * null.
     */
    private String posId;
    /**
     * Fallback used by getChannelId only when no ChannelBean is attached.
     */
    private String channelId;

    /**
     * The default of 3 applies both when the JSON omits the key and when the long constructor is
     * used, since that constructor does not take this field.
     */
    @Expose
    @SerializedName("useScene")
    private int useScene = 3;                // 新闻的使用场景类型
    /**
     * Exposed through two getter names and two setter names that all share this one field.
     */
    private boolean isMixedRealTimeReq; // 是否为混合实时流请求

    private CiphertextBean ciphertextBean;
    /**
     * Text explaining why a repeated item in the real-time stream was not replaced; it is only
     * stored and returned here.
     */
    private String repeatedExpUnReplaceReason;  // 实时流 重复展示后不替换 替代的原因

    private VideoUrlBean videoUrlBean;

    public InfoStreamNewsBean() {
    }

    /**
     * Copies each argument into its field with no checks or copying, so the lists are shared with
     * the caller. Fields not in the parameter list keep their initializers, such as useScene 3 and
     * the jsonClassName default, and the UI state starts cleared.
     */
    public InfoStreamNewsBean(String id, String title, String summary, String author, String authorIconUrl,
                              String label, List<String> tagList, String clickUrl, String deepLink, String videoUrl,
                              int vDirectPlay, long vDuration, String vThumbUrl, int playCounts,
                              List<String> imageUrls, String adText, String adLogoUrl,
                              List<String> exposureMonitorList, List<String> clickMonitorList, int cpId,
                              String cpKey, String cpChannelId, String cpSrc, int cpHint, String appName,
                              String appVersion, String appPublisher, String appPermissionUrl,
                              String appPrivacyUrl, String appFunctionUrl, String appPackageName, long appSize,
                              String appDownloadUrl, List<String> appDownloadStart,
                              List<String> appDownloadSuccess, List<String> appInstallStart,
                              List<String> appInstallSuccess, List<String> reportUrlsVEnd, int dataSource,
                              int newsAdType, int newsType, int itemViewType, long newsUpdateTime,
                              long createTime, String extraJson) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.author = author;
        this.authorIconUrl = authorIconUrl;
        this.label = label;
        this.tagList = tagList;
        this.clickUrl = clickUrl;
        this.deepLink = deepLink;
        this.videoUrl = videoUrl;
        this.vDirectPlay = vDirectPlay;
        this.vDuration = vDuration;
        this.vThumbUrl = vThumbUrl;
        this.playCounts = playCounts;
        this.imageUrls = imageUrls;
        this.adText = adText;
        this.adLogoUrl = adLogoUrl;
        this.exposureMonitorList = exposureMonitorList;
        this.clickMonitorList = clickMonitorList;
        this.cpId = cpId;
        this.cpKey = cpKey;
        this.cpChannelId = cpChannelId;
        this.cpSrc = cpSrc;
        this.cpHint = cpHint;
        this.appName = appName;
        this.appVersion = appVersion;
        this.appPublisher = appPublisher;
        this.appPermissionUrl = appPermissionUrl;
        this.appPrivacyUrl = appPrivacyUrl;
        this.appFunctionUrl = appFunctionUrl;
        this.appPackageName = appPackageName;
        this.appSize = appSize;
        this.appDownloadUrl = appDownloadUrl;
        this.appDownloadStart = appDownloadStart;
        this.appDownloadSuccess = appDownloadSuccess;
        this.appInstallStart = appInstallStart;
        this.appInstallSuccess = appInstallSuccess;
        this.reportUrlsVEnd = reportUrlsVEnd;
        this.dataSource = dataSource;
        this.newsAdType = newsAdType;
        this.newsType = newsType;
        this.itemViewType = itemViewType;
        this.newsUpdateTime = newsUpdateTime;
        this.createTime = createTime;
        this.extraJson = extraJson;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Delegates to getId, so a subclass that overrides getId changes the custom id as well.
     */
    @Override
    public String getCustomId() {
        return getId();
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getClickUrl() {
        return clickUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public int getvDirectPlay() {
        return vDirectPlay;
    }

    public int getVDirectPlay() {
        return vDirectPlay;
    }

    public long getvDuration() {
        return vDuration;
    }

    @Override
    public long getVDuration() {
        return vDuration;
    }

    @Override
    public String getVThumbUrl() {
        return vThumbUrl;
    }

    @Override
    public List<String> getImageUrls() {
        return imageUrls;
    }

    public String getAdText() {
        return adText;
    }

    public String getAdLogoUrl() {
        return adLogoUrl;
    }

    public List<String> getExposureMonitorList() {
        return exposureMonitorList;
    }

    public List<String> getClickMonitorList() {
        return clickMonitorList;
    }

    @Override
    public int getCpId() {
        return cpId;
    }

    public String getCpKey() {
        return cpKey;
    }

    @Override
    public String getCpSrc() {
        return cpSrc;
    }

    public int getCpHint() {
        return cpHint;
    }

    public int getCpDownloadHint() {
        return cpHint;
    }

    public String getCpChannelId() {
        return cpChannelId;
    }

    @Override
    public String getAppName() {
        return appName;
    }

    public List<String> getAppDownloadStart() {
        return appDownloadStart;
    }

    public List<String> getAppDownloadSuccess() {
        return appDownloadSuccess;
    }

    public List<String> getAppInstallStart() {
        return appInstallStart;
    }

    public List<String> getAppInstallSuccess() {
        return appInstallSuccess;
    }

    @Override
    public String getAppPackageName() {
        return appPackageName;
    }

    @Override
    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }

    public int getDataSource() {
        return dataSource;
    }

    public int getNewsAdType() {
        return this.newsAdType;
    }

    /**
     * Covers both ad kinds. For example, newsAdType 1 gives isAd true and isAppDownload false, 2
     * gives true for both, and 0 or any other value gives false for both.
     */
    @Override
    public boolean isAd() {
        return newsAdType == 2 || newsAdType == 1;
    }

    @Override
    public boolean isAppDownload() {
        return newsAdType == 2;
    }

    public int getNewsType() {
        return newsType;
    }

    @Override
    public int getPlayCounts() {
        return playCounts;
    }

    @Override
    public long getNewsUpdateTime() {
        return newsUpdateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getExtraJson() {
        return extraJson;
    }

    /**
     * Final, so subclasses cannot change the view type reported to the list; it comes only from
     * the field set by JSON, the constructor or setItemViewType.
     */
    @Override
    public final int getItemViewType() {
        return this.itemViewType;
    }

    public List<String> getReportUrlsVEnd() {
        return reportUrlsVEnd;
    }

    /**
     * The attached channel wins only when its position id is non-null. For example, with
     * channelBean set but returning null, the locally stored posId is returned instead.
     */
    @Override
    public String getPositionId() {
        if (channelBean != null && channelBean.getPositionId() != null) {
            return channelBean.getPositionId();
        }
        return posId;
    }

    /**
     * Unlike getPositionId, this returns the ChannelBean id whenever a bean is attached, even when
     * that id is null; channelId is consulted only when no bean is attached.
     */
    public String getChannelId() {
        if (channelBean != null) {
            return channelBean.getId();
        }
        return channelId;
    }

    @Override
    public String getAuthor() {
        return author;
    }

    /**
     * Like the getters below, this may trigger the lazy parse of extraJson, and it returns null
     * when the parsed extra is absent or is not an InfoNewsApiExtra, such as when dataSource is 2.
     */
    @Nullable
    public Map<String, String> getMonitorReqHeaders() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getMonitorReqHeaders();
        }
        return null;
    }

    @Nullable
    public List<String> getMonitorUrlsVideoStart() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getMonitorUrlsVideoStart();
        }
        return null;
    }

    /**
     * Returns null on the same conditions as getMonitorReqHeaders: no parsed extra, or an extra of
     * a type other than InfoNewsApiExtra.
     */
    public String getCpNewsId() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getCpNewsId();
        }
        return null;
    }

    @Nullable
    public String getQuote() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getQuote();
        }
        return null;
    }

    /**
     * Also parses extraJson on first call and returns null for any extra that is not the API type.
     */
    public String getCpNewsChannelId() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getCpNewsChannelId();
        }
        return null;
    }

    /**
     * Works with either extra type; when extraJson is missing or does not parse, it reports
     * AppDownStatus.Normal.
     */
    public AppDownStatus getAppDownStatus() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra != null) {
            return newsExtra.getAppDownStatus();
        }
        return AppDownStatus.Normal;
    }

    /**
     * Returns 0 when there is no extra, matching the Normal status reported by getAppDownStatus in
     * that case.
     */
    public int getAppDownProgress() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra != null) {
            return newsExtra.getAppDownProgress();
        }
        return 0;
    }

    /**
     * Sets the parsed extra directly, for beans built from an SDK item rather than from JSON.
     */
    public void setExtra(InfoNewsExtra extra) {
        // Stores the instance as given. setInfoNewsBean is called only on the parsing path in
        // getNewsExtra, and a later getNewsExtra call will not replace a non-null value set here.
        this.extra = extra;
    }

    /**
     * Parses at most once per successful result. The outcome is fixed by dataSource and extraJson
     * as they stand on that first call, and later changes to either are ignored while extra is
     * non-null.
     */
    public InfoNewsExtra getNewsExtra() {
        // A null result from the parse leaves extra null, so each later call tries to parse again
        // instead of caching the failure.
        if (extra == null) {
            // 数据来源为2时按百度的额外数据解析，其余按API的额外数据解析
            if (dataSource == 2) {
                extra = JsonUtils.fromJson(extraJson, InfoNewsBdExtra.class);
            } else {
                extra = JsonUtils.fromJson(extraJson, InfoNewsApiExtra.class);
            }
            // Links the parsed extra back to this bean so that it can reach the owning item; this
            // is skipped when parsing produced nothing.
            if (extra != null) {
                extra.setInfoNewsBean(this);
            }
        }
        return extra;
    }

    /**
     * 是否标记收藏
     */
    public void setFavStatus(boolean favStatus) {
        this.favStatus = favStatus;
    }

    public boolean isFavStatus() {
        return this.favStatus;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public String getAuthorIconUrl() {
        return authorIconUrl;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getTagList() {
        return tagList;
    }

    /**
     * Returns 3 unless JSON or setUseScene supplied another value.
     */
    public int getUseScene() {
        return useScene;
    }

    @Nullable
    public CiphertextBean getCiphertextBean() {
        return ciphertextBean;
    }

    public int getBaiduMixedType() {
        return baiduMixedType;
    }

    /**
     * Same value as getAdLogoUrl; both read adLogoUrl.
     */
    public String getAdLogo() {
        return adLogoUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppPublisher() {
        return appPublisher;
    }

    public String getAppPermissionUrl() {
        return appPermissionUrl;
    }

    public String getAppPrivacyUrl() {
        return appPrivacyUrl;
    }

    public String getAppFunctionUrl() {
        return appFunctionUrl;
    }

    public long getAppSize() {
        return appSize;
    }

    /*****************************非gson字段*******************************/

    /**
     * 是否来自缓存
     */
    public boolean isFromCache() {
        return isFromCache;
    }

    public void setFromCache(boolean fromCache) {
        // Plain flag with no @Expose; the code that loads the item sets it, and nothing in this
        // class changes it.
        isFromCache = fromCache;
    }

    /**
     * 是否正在播放视频
     */
    public void setPlayingVideo(boolean playingVideo) {
        isPlayingVideo = playingVideo;
    }

    public boolean isPlayingVideo() {
        return isPlayingVideo;
    }

    /**
     * Besides storing the bean in the parent, this copies the position and channel ids into the
     * local fallbacks. That way, if a null bean is set later, getPositionId and getChannelId keep
     * returning the last attached channel's ids.
     */
    @Override
    public void setChannelBean(ChannelBean channelBean) {
        super.setChannelBean(channelBean);
        if (channelBean != null) {
            setPositionId(channelBean.getPositionId());
            setChannelId(channelBean.getId());
            // Only fills cpChannelId when nothing set it yet, so a value from the JSON or an
            // earlier setter takes priority over the channel's SDK channel id.
            if (cpChannelId == null) {
                setCpChannelId(channelBean.getSdkChannelId());
            }
        }
    }

    public void setPositionId(String posId) {
        this.posId = posId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /*********************setter*************************/
    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorIconUrl(String authorIconUrl) {
        this.authorIconUrl = authorIconUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setvDirectPlay(int vDirectPlay) {
        this.vDirectPlay = vDirectPlay;
    }

    public void setvDuration(long vDuration) {
        this.vDuration = vDuration;
    }

    public void setVDirectPlay(int vDirectPlay) {
        this.vDirectPlay = vDirectPlay;
    }

    public void setVDuration(long vDuration) {
        this.vDuration = vDuration;
    }

    public void setVThumbUrl(String vThumbUrl) {
        this.vThumbUrl = vThumbUrl;
    }

    public void setPlayCounts(int playCounts) {
        this.playCounts = playCounts;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public void setAdLogoUrl(String adLogoUrl) {
        this.adLogoUrl = adLogoUrl;
    }

    public void setExposureMonitorList(List<String> exposureMonitorList) {
        this.exposureMonitorList = exposureMonitorList;
    }

    public void setClickMonitorList(List<String> clickMonitorList) {
        this.clickMonitorList = clickMonitorList;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }

    public void setCpSrc(String cpSrc) {
        this.cpSrc = cpSrc;
    }

    public void setCpChannelId(String cpChannelId) {
        this.cpChannelId = cpChannelId;
    }

    public void setCpHint(int cpHint) {
        this.cpHint = cpHint;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppPublisher(String appPublisher) {
        this.appPublisher = appPublisher;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppDownloadUrl(String appDownloadUrl) {
        this.appDownloadUrl = appDownloadUrl;
    }

    public void setAppDownloadStart(List<String> appDownloadStart) {
        this.appDownloadStart = appDownloadStart;
    }

    public void setAppDownloadSuccess(List<String> appDownloadSuccess) {
        this.appDownloadSuccess = appDownloadSuccess;
    }

    public void setAppInstallStart(List<String> appInstallStart) {
        this.appInstallStart = appInstallStart;
    }

    public void setAppInstallSuccess(List<String> appInstallSuccess) {
        this.appInstallSuccess = appInstallSuccess;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public void setNewsAdType(int newsAdType) {
        this.newsAdType = newsAdType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public final void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public void setNewsUpdateTime(long newsUpdateTime) {
        this.newsUpdateTime = newsUpdateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public void setReportUrlsVEnd(List<String> reportUrlsVEnd) {
        this.reportUrlsVEnd = reportUrlsVEnd;
    }

    public void setUseScene(int useScene) {
        this.useScene = useScene;
    }

    public void setBaiduMixedType(int baiduMixedType) {
        this.baiduMixedType = baiduMixedType;
    }

    /**
     * Does nothing for a null view. Otherwise it opens the target through InfoNewsUtils with the
     * source marked as "list", keeps the returned jump page, adds a click, and sends the click
     * stat.
     */
    @Override
    public void handleNewsClick(View newsView) {
        if (newsView != null) {
            // The jump runs before the count and the stat, so the stat is sent after
            // setClickJumpPage has stored the page this click opened.
            this.setClickJumpPage(InfoNewsUtils.handleNewsClick(newsView.getContext(), newsView, this, null,
                    null, null,
                    NewsJumpParams.obtain().setFrom("list")));
            this.addClickCount();
            SmartInfoStatsUtils.info_click(null, this);
        }
    }

    /**
     * The context argument is not read. The flag and the database are touched only when the
     * requested state differs from the current one.
     */
    public void handleNewsUpdateFavStatus(Context context, boolean isFav, Runnable onSuccess) {
        // When the state already matches, nothing happens and onSuccess is not run, so callers
        // should not rely on that callback for a no-op request.
        if (isFav != isFavStatus()) {
            // The in-memory flag changes before the database call, so isFavStatus reports the new
            // value even while the update is still pending or if it fails.
            setFavStatus(isFav);
            DbUtils.updateFavorite(this, isFav, onSuccess);
        }
    }

    /**
     * Same value as getHasReportExposure; both names read the same field.
     */
    public boolean hasReportExposure() {
        return hasReportExposure;
    }

    public void setHasReportExposure(boolean hasReportExposure) {
        this.hasReportExposure = hasReportExposure;
    }

    public boolean hasReportClick() {
        return hasReportClick;
    }

    public void setHasReportClick(boolean hasReportClick) {
        this.hasReportClick = hasReportClick;
    }

    public void setAppPermissionUrl(String appPermissionUrl) {
        this.appPermissionUrl = appPermissionUrl;
    }

    public void setAppPrivacyUrl(String appPrivacyUrl) {
        this.appPrivacyUrl = appPrivacyUrl;
    }

    public void setAppFunctionUrl(String appFunctionUrl) {
        this.appFunctionUrl = appFunctionUrl;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public boolean isHasPlayTitleVoice() {
        return hasPlayTitleVoice;
    }

    public void setHasPlayTitleVoice(boolean hasPlayTitleVoice) {
        this.hasPlayTitleVoice = hasPlayTitleVoice;
    }

    @Override
    public void setExpNewsBean(ExpNewsBean expNewsBean) {
        this.expNewsBean = expNewsBean;
    }

    /**
     * Same field as isMixedRealTimeReq; the two setters below also write this one field.
     */
    public boolean getIsMixedRealTimeReq() {
        return isMixedRealTimeReq;
    }

    public boolean isMixedRealTimeReq() {
        return isMixedRealTimeReq;
    }

    public void setIsMixedRealTimeReq(boolean isMixedRealTimeReq) {
        this.isMixedRealTimeReq = isMixedRealTimeReq;
    }

    public void setMixedRealTimeReq(boolean mixedRealTimeReq) {
        isMixedRealTimeReq = mixedRealTimeReq;
    }

    public String getRepeatedExpUnReplaceReason() {
        return repeatedExpUnReplaceReason;
    }

    public void setRepeatedExpUnReplaceReason(String repeatedExpUnReplaceReason) {
        this.repeatedExpUnReplaceReason = repeatedExpUnReplaceReason;
    }

    public boolean getHasReportExposure() {
        return hasReportExposure;
    }

    public boolean getHasReportClick() {
        return hasReportClick;
    }

    @Override
    public ExpNewsBean getExpNewsBean() {
        return expNewsBean;
    }

    public boolean isRead() {
        return hasRead;
    }

    public void setRead(boolean read) {
        hasRead = read;
    }

    /**
     * Same value as hasReportVEnd.
     */
    public boolean getHasReportVEnd() {
        return hasReportVEnd;
    }

    public boolean getRead() {
        return hasRead;
    }

    /**
     * Returns 0 when the extra is missing or is not the API type, so 0 cannot be told apart from a
     * real value of 0 coming from the extra.
     */
    public int getCustomLog() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getCustomCpLog();
        }
        return 0;
    }

    @Nullable
    public List<String> getMonitorUrlsDetailStayDur() {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra instanceof InfoNewsApiExtra) {
            return ((InfoNewsApiExtra) newsExtra).getMonitorUrlsDetailStayDur();
        }
        return null;
    }

    /**
     * A null view is ignored. Otherwise the exposure count and stat are handled here before the
     * provider-specific impression handling in the extra.
     */
    @Override
    public void handleNewsImpression(View itemView) {
        if (itemView != null){
            this.addExpCount();
            SmartInfoStatsUtils.info_exp(null, this);
            // May trigger the first parse of extraJson, since notifyCpNewsImpression fetches the
            // extra through getNewsExtra.
            notifyCpNewsImpression(itemView);
        }
    }


    public boolean hasReportVEnd() {
        return hasReportVEnd;
    }

    public void setHasReportVEnd(boolean hasReportVEnd) {
        this.hasReportVEnd = hasReportVEnd;
    }

    public void setCiphertextBean(CiphertextBean ciphertextBean) {
        this.ciphertextBean = ciphertextBean;
    }

    public boolean hasReportVStart() {
        return hasReportVStart;
    }

    public void setHasReportVStart(boolean hasReportVStart) {
        this.hasReportVStart = hasReportVStart;
    }

    /**
     * Forwards the view to the parsed extra so that it can run its own impression handling; with a
     * null view or no extra, it does nothing.
     */
    public void notifyCpNewsImpression(View itemView) {
        if (itemView != null) {
            InfoNewsExtra businessObject = getNewsExtra();
            if (businessObject != null) {
                businessObject.handleNewsImpression(itemView);
            }
        }
    }


    /**
     * Built from the exposure and click lists held at the first call and then reused; setting new
     * lists later does not rebuild it. Because the field is transient, a deserialized bean builds
     * it again.
     */
    @NonNull
    public NewsMonitorAnalysisBean getNewsMonitorAnalysisBean() {
        if (mNewsMonitorAnalysisBean == null) {
            mNewsMonitorAnalysisBean = new NewsMonitorAnalysisBean(exposureMonitorList, clickMonitorList);
        }
        return mNewsMonitorAnalysisBean;
    }

    /**
     * Registration goes to the extra, so the listener is dropped without notice when extraJson is
     * missing or does not parse.
     */
    public void setOnNewsStatusListener(InfoStreamNewsBean.OnNewsStatusListener onNewsStatusListener) {
        InfoNewsExtra newsExtra = getNewsExtra();
        if (newsExtra != null) {
            newsExtra.setOnNewsStatusListener(onNewsStatusListener);
        }
    }

    /**
     * A concrete class whose method body is empty, so callers subclass it and override only the
     * callback they need.
     */
    public static class OnNewsStatusListener {
        /**
         * 应用下载广告：下载-安装 状态回调
         *
         * @param bean           组件对应的数据实体
         * @param appPackageName 应用包名
         * @param status         状态
         * @param progress       进度
         */
        public void onAppDownloadStatusChanged(@NonNull InfoStreamNewsBean bean,
                                               @Nullable String appPackageName,
                                               AppDownStatus status, int progress) {
        }
    }

    public VideoUrlBean getVideoUrlBean() {
        return videoUrlBean;
    }

    public void setVideoUrlBean(VideoUrlBean videoUrlBean) {
        this.videoUrlBean = videoUrlBean;
    }

    @Override
    public String toString() {
        // Starts with the hex identity hash so that two beans with the same content can be told
        // apart in logs. The channel appears as id and name joined with no separator, and the
        // extra entry calls getNewsExtra, so printing a bean can parse and cache extraJson as a
        // side effect.
        return "InfoNewsBean{" +
                Integer.toHexString(hashCode()) + ", " +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", author='" + author + '\'' +
                ", authorIconUrl='" + authorIconUrl + '\'' +
                ", label='" + label + '\'' +
                ", tagList=" + tagList +
                ", clickUrl='" + clickUrl + '\'' +
                ", deepLink='" + deepLink + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", vDirectPlay=" + vDirectPlay +
                ", vDuration=" + vDuration +
                ", vThumbUrl='" + vThumbUrl + '\'' +
                ", playCounts=" + playCounts +
                ", imageUrls=" + imageUrls +
                ", adText='" + adText + '\'' +
                ", adLogoUrl='" + adLogoUrl + '\'' +
                ", exposureMonitorList=" + exposureMonitorList +
                ", clickMonitorList=" + clickMonitorList +
                ", cpId=" + cpId +
                ", cpKey='" + cpKey + '\'' +
                ", cpChannelId='" + cpChannelId + '\'' +
                ", cpSrc='" + cpSrc + '\'' +
                ", cpHint=" + cpHint +
                ", appName='" + appName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", appPublisher='" + appPublisher + '\'' +
                ", appPermissionUrl='" + appPermissionUrl + '\'' +
                ", appPrivacyUrl='" + appPrivacyUrl + '\'' +
                ", appPackageName='" + appPackageName + '\'' +
                ", appSize=" + appSize +
                ", appDownloadUrl='" + appDownloadUrl + '\'' +
                ", appDownloadStart=" + appDownloadStart +
                ", appDownloadSuccess=" + appDownloadSuccess +
                ", appInstallStart=" + appInstallStart +
                ", appInstallSuccess=" + appInstallSuccess +
                ", reportUrlsVEnd=" + reportUrlsVEnd +
                ", dataSource=" + dataSource +
                ", newsAdType=" + newsAdType +
                ", itemViewType=" + itemViewType +
                ", newsUpdateTime=" + newsUpdateTime +
                ", createTime=" + createTime +
                ", extraJson='" + extraJson + '\'' +
                ", isFromCache=" + isFromCache +
                ", isPlayingVideo=" + isPlayingVideo +
                ", channelBean=" + (channelBean != null ? (channelBean.getId() + channelBean.getName()) : null) +
                ", useScene=" + useScene +
                ", baiduMixedType=" + baiduMixedType +
                ", hasRead=" + hasRead +
                ", isMixedRealTimeReq=" + isMixedRealTimeReq +
                ", hasReportExposure=" + hasReportExposure +
                ", hasReportClick=" + hasReportClick +
                ", hasReportVEnd=" + hasReportVEnd +
                ", favStatus=" + favStatus +
                ", extra=" + getNewsExtra() +
                "} " + super.toString();
    }

}
