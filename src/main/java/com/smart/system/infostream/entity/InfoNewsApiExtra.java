/*
 * Holds the extra data that the news API returns for one news item. Gson fills it through its
 * @Expose/@SerializedName fields, and the rest of the code reads and changes it through plain
 * getters and setters. The impression, status-listener and app-download overrides do nothing or
 * return fixed values. The custom intent string is parsed into a Uri only when a query parameter
 * is first requested, and each looked-up value is cached. setCustomIntent resets both caches, so
 * the intent must be changed only through it for lookups to stay in step with the string.
 */
package com.smart.system.infostream.entity;

import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * 接口返回的资讯扩展数据
 *
 */
public class InfoNewsApiExtra extends InfoNewsExtra {

    /**
     * Gson builds this class through its no-argument constructor, so the field initialisers run
     * first and flag stays 0 (display stays -1) when the JSON lacks the key.
     */
    @Expose
    @SerializedName("flag")
    private int flag=0;

    //是否展示应用下载广告。1:展示，0：不展示
    @Expose
    @SerializedName("display")
    private int display=-1;

    //自定义跳转浏览器Scheme
    @Expose
    @SerializedName("customIntent")
    private String mCustomIntent;

    /**
     * Marked transient so that neither Gson nor Java serialization writes it;
     * getCustomUriQueryParameter rebuilds it from mCustomIntent when needed.
     */
    private transient Uri mCustomUri;
    /**
     * Caches the result of each key lookup, including null results, so a repeated miss does not
     * touch the Uri again.
     */
    private final transient ArrayMap<String, String> mCustomUriQueryParameters = new ArrayMap<>();

    //CP给我们的视频播放地址，如果过期需要去CP获取新的播放地址
    @Expose
    @SerializedName("videoUrlSource")
    public String videoUrlSource;
    //视频播放地址的过期时间
    @Expose
    @SerializedName("videoUrlSourceExpiryDate")
    public long videoUrlSourceExpiryDate;

    //视频详情页停留时长监测
    @Expose
    @SerializedName("monitorUrlsDetailStayDur")
    private List<String> monitorUrlsDetailStayDur;
    //启动监测地址
    @Expose
    @SerializedName("monitorUrlsVideoStart")
    private List<String> monitorUrlsVideoStart;
    //启动监测地址的头信息
    @Expose
    @SerializedName("monitorReqHeaders")
    private Map<String, String> monitorReqHeaders;

    //feedback弹窗
    @Expose
    @SerializedName("feedbackOptions")
    private List<FeedbackOptionBean> feedbackOptions;

    @Expose
    @SerializedName("quote")
    private String quote;

    //日志id 0新闻原来的id 1广点通新闻id|无
    @Expose
    @SerializedName("customCpLog")
    public int customCpLog;

    //开发者传递的广点通新闻id
    @Expose
    @SerializedName("cpNewsId")
    public String cpNewsId;
    //开发者传递的广点通渠道id
    @Expose
    @SerializedName("cpNewsChannelId")
    public String cpNewsChannelId;

    //开发者传递的必定词
    @Expose
    @SerializedName("adKeyBefore")
    public String adKeyBefore;

    @Expose
    @SerializedName("adKeyAfter")
    public String adKeyAfter;

    public String getAdKeyAfter() {
        return adKeyAfter;
    }

    public String getAdKeyBefore() {
        return adKeyBefore;
    }

    public String getCpNewsChannelId() {
        return cpNewsChannelId;
    }

    public String getCpNewsId() {
        return cpNewsId;
    }

    public int getCustomCpLog() {
        return customCpLog;
    }

    public InfoNewsApiExtra() {
        super(1);
    }

    /**
     * Left empty, so showing an item backed by this class records nothing at this level.
     */
    @Override
    public void handleNewsImpression(View adView) {

    }

    @Override
    public void setOnNewsStatusListener(InfoStreamNewsBean.OnNewsStatusListener onNewsStatusListener) {
    }

    /**
     * Always reports 0 progress, because this class tracks no download.
     */
    @Override
    public int getAppDownProgress() {
        return 0;
    }

    /**
     * Always reports Normal, so callers never see a download in progress for this type.
     */
    @Override
    public AppDownStatus getAppDownStatus() {
        return AppDownStatus.Normal;
    }

    public int getFlag() {
        return flag;
    }

    public int getDisplay() {
        return display;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getCustomIntent() {
        return mCustomIntent;
    }

    public long getVideoUrlSourceExpiryDate() {
        return videoUrlSourceExpiryDate;
    }

    public void setVideoUrlSourceExpiryDate(long videoUrlSourceExpiryDate) {
        this.videoUrlSourceExpiryDate = videoUrlSourceExpiryDate;
    }

    public void setCustomCpLog(int customCpLog) {
        this.customCpLog = customCpLog;
    }

    public void setCpNewsChannelId(String cpNewsChannelId) {
        this.cpNewsChannelId = cpNewsChannelId;
    }

    public void setCpNewsId(String cpNewsId) {
        this.cpNewsId = cpNewsId;
    }

    public void setAdKeyAfter(String adKeyAfter) {
        this.adKeyAfter = adKeyAfter;
    }

    public void setAdKeyBefore(String adKeyBefore) {
        this.adKeyBefore = adKeyBefore;
    }

    public void setVideoUrlSource(String videoUrlSource) {
        this.videoUrlSource = videoUrlSource;
    }

    public String getVideoUrlSource() {
        return videoUrlSource;
    }

    /**
     * The old parsed Uri and cached values belong to the previous string, so both are dropped
     * here; the next lookup parses the new intent.
     */
    public void setCustomIntent(String mCustomIntent) {
        this.mCustomIntent = mCustomIntent;
        mCustomUri = null;
        mCustomUriQueryParameters.clear();
    }

    public List<String> getMonitorUrlsDetailStayDur() {
        return monitorUrlsDetailStayDur;
    }

    public void setMonitorUrlsDetailStayDur(List<String> monitorUrlsDetailStayDur) {
        this.monitorUrlsDetailStayDur = monitorUrlsDetailStayDur;
    }

    public List<String> getMonitorUrlsVideoStart() {
        return monitorUrlsVideoStart;
    }

    public void setMonitorUrlsVideoStart(List<String> monitorUrlsVideoStart) {
        this.monitorUrlsVideoStart = monitorUrlsVideoStart;
    }

    public Map<String, String> getMonitorReqHeaders() {
        return monitorReqHeaders;
    }

    public void setMonitorReqHeaders(Map<String, String> monitorReqHeaders) {
        this.monitorReqHeaders = monitorReqHeaders;
    }

    public List<FeedbackOptionBean> getFeedbackOptions() {
        return feedbackOptions;
    }

    public void setFeedbackOptions(List<FeedbackOptionBean> feedbackOptions) {
        this.feedbackOptions = feedbackOptions;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    @Override
    public String toString() {
        return "InfoNewsApiExtra{" +
                "flag=" + flag +
                ", display=" + display +
                ", customIntent='" + mCustomIntent + '\'' +
                ", videoUrlSource='" + videoUrlSource + '\'' +
                ", videoUrlSourceExpiryDate=" + videoUrlSourceExpiryDate +
                ", monitorUrlsDetailStayDur=" + monitorUrlsDetailStayDur +
                ", monitorUrlsVideoStart=" + monitorUrlsVideoStart +
                ", monitorReqHeaders=" + monitorReqHeaders +
                ", quote='" + quote + '\'' +
                ", customCpLog=" + customCpLog +
                ", cpNewsId='" + cpNewsId + '\'' +
                ", adKeyBefore='" + adKeyBefore + '\'' +
                ", adKeyAfter='" + adKeyAfter + '\'' +
                '}';
    }

    /**
     * Returns the value of one query parameter of the custom intent, or null when the key or
     * intent is empty, the parse fails, the URI is opaque or the parameter is absent.
     */
    @Nullable
    public final String getCustomUriQueryParameter(String key) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(mCustomIntent)) {
            return null;
        }

        // Uses containsKey rather than a null check on get, so a cached null answer is reused
        // instead of looked up again.
        if (mCustomUriQueryParameters.containsKey(key)) {
            return mCustomUriQueryParameters.get(key);
        }

        // The parsed URI is kept after the first successful parse; setCustomIntent clears this
        // cache and the per key cache.
        if (mCustomUri == null) {
            // If parsing throws, mCustomUri stays null, this call returns null and the next call
            // tries the parse again.
            try {
                mCustomUri = Uri.parse(mCustomIntent);
            } catch (Exception e) {
            }
        }

        if (mCustomUri == null) {
            return null;
        }

        String value = mCustomUri.isOpaque() ? null : mCustomUri.getQueryParameter(key);
        // The value is stored even when it is null, so a missing key is also answered from the
        // cache next time.
        mCustomUriQueryParameters.put(key, value);
        return value;
    }
}
