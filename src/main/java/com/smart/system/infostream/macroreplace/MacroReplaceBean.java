/*
 * Holds the values of one tracked event, such as its millisecond and second timestamps, the page
 * and position it came from, video progress and article reading progress, and renders them as
 * strings. An instance comes only from obtain(eventTime). The chained setters each return the same
 * object and fill in whichever fields apply. Numeric fields are boxed so that an unset value stays
 * null. The *String getters turn that null into "0" (or "" for the play mode), and toString leaves
 * unset fields out.
 */
package com.smart.system.infostream.macroreplace;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * 宏变量替换的实体
 *
 */
public class MacroReplaceBean {

    /**
     * 列表页面触发
     */
    public static final String REFER_PAGE_LIST = "list";
    /**
     * 详情页面触发
     */
    public static final String REFER_PAGE_DETAIL = "detail";

    /**
     * 视频手动播放
     */
    public static final String VIDEO_PLAY_MANUAL = "VideoPlayLog";
    /**
     * 视频自动播放
     */
    public static final String VIDEO_PLAY_AUTO = "VideoPlayAutoLog";

    /**
     * 播放完毕
     */
    public static final String VIDEO_STATE_AUTO_COMPLETE = "0";
    /**
     * 手动重置
     */
    public static final String VIDEO_STATE_RESET = "1";





    private final long eventTime; // 事件发生的时间戳（毫秒）
    private final long eventTimeSecond; // 事件发生的时间戳（秒）

    /**
     * These string fields start as "", but their setters store whatever is passed, including null,
     * and the getters return it unchanged.
     */
    private String referPage = ""; // 触发页面
    private String position = ""; // 触发位置
    private String videoStart = "";
    private String videoEndReason = ""; // 视频结束原因：播放完毕为0，手动重置为1

    /**
     * Boxed so that null means never set. A setter call with 0 is still shown by toString, while
     * null is printed as "0" by the getter and left out of toString.
     */
    private Long videoPlayDuration; // 视频播放位置
    private Long videoRealPlayDuration; // 视频真实播放时长（ms）
    private Long newsDetailStayDuration; // 文章详情页停留时长（ms）

    private Integer videoMaxPlayPercent;// 视频播放最大进度
    private Integer mReadPercent; // 文章阅读百分比
    /**
     * Unlike the other string fields this one starts as null, which getAutoPlayVideoString turns
     * into "".
     */
    private String autoPlayVideo; // 手动or自动播放


    /**
     * Private, so obtain is the only way to create an instance.
     */
    private MacroReplaceBean(long eventTime) {
        this.eventTime = eventTime;
        // Integer division truncates, so 12345 ms gives 12 s.
        this.eventTimeSecond = this.eventTime / 1000;
    }

    /**
     * @param eventTime 事件发生的时间戳（毫秒）
     */
    public static MacroReplaceBean obtain(long eventTime) {
        return new MacroReplaceBean(eventTime);
    }

    public String getAutoPlayVideoString() {
        return autoPlayVideo != null ? String.valueOf(autoPlayVideo) : "";
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getEventTimeSecondString() {
        return String.valueOf(eventTimeSecond);
    }

    public String getEventTimeString() {
        return String.valueOf(eventTime);
    }

    public String getNewsDetailStayDurationString() {
        return newsDetailStayDuration != null ? String.valueOf(newsDetailStayDuration) : "0";
    }

    public String getPosition() {
        return position;
    }

    /**
     * Unlike the other numeric getters, this returns the raw value, so callers must handle null
     * when setReadPercent was never called or was given null.
     */
    @Nullable
    public Integer getReadPercent() {
        return mReadPercent;
    }

    public String getReferPage() {
        return referPage;
    }

    public String getVideoEndReason() {
        return videoEndReason;
    }

    public String getVideoMaxPlayPercentString() {
        return videoMaxPlayPercent != null ? String.valueOf(videoMaxPlayPercent) : "0";
    }

    public String getVideoPlayDurationString() {
        return videoPlayDuration != null ? String.valueOf(videoPlayDuration) : "0";
    }

    public String getVideoRealPlayDurationString() {
        return videoRealPlayDuration != null ? String.valueOf(videoRealPlayDuration) : "0";
    }

    public String getVideoStart() {
        return videoStart;
    }

    public MacroReplaceBean setAutoPlayVideo(String autoPlayVideo) {
        this.autoPlayVideo = autoPlayVideo;
        return this;
    }

    /**
     * Because this takes a primitive, the field is never null once the setter is called, so the
     * getter stops defaulting to "0" and toString includes it; the same holds for the other long
     * and int setters below.
     */
    public MacroReplaceBean setNewsDetailStayDuration(long newsDetailStayDuration) {
        this.newsDetailStayDuration = newsDetailStayDuration;
        return this;
    }

    public MacroReplaceBean setPosition(String position) {
        this.position = position;
        return this;
    }

    /**
     * Takes a boxed Integer, so passing null clears a percent set earlier.
     */
    public MacroReplaceBean setReadPercent(Integer readPercent) {
        mReadPercent = readPercent;
        return this;
    }

    public MacroReplaceBean setReferPage(String referPage) {
        this.referPage = referPage;
        return this;
    }

    public MacroReplaceBean setVideoEndReason(String videoEndReason) {
        this.videoEndReason = videoEndReason;
        return this;
    }

    public MacroReplaceBean setVideoMaxPlayPercent(int videoMaxPlayPercent) {
        this.videoMaxPlayPercent = videoMaxPlayPercent;
        return this;
    }

    public MacroReplaceBean setVideoPlayDuration(long videoPlayDuration) {
        this.videoPlayDuration = videoPlayDuration;
        return this;
    }

    public MacroReplaceBean setVideoRealPlayDuration(long videoRealPlayDuration) {
        this.videoRealPlayDuration = videoRealPlayDuration;
        return this;
    }

    public MacroReplaceBean setVideoStart(String videoStart) {
        this.videoStart = videoStart;
        return this;
    }

    @Override
    public String toString() {
        // eventTime is always printed first, and every other field only when set. Each field ends
        // with ", " except mReadPercent. For example, obtain(5000).setPosition("3") prints
        // "{eventTime(时间戳)=5000, position(位置)=3, }".
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        sb.append("eventTime(时间戳)=");
        sb.append(eventTime);
        sb.append(", ");

        if (!TextUtils.isEmpty(referPage)) {
            sb.append("referPage(页面)=");
            sb.append(referPage);
            sb.append(", ");
        }

        if (!TextUtils.isEmpty(position)) {
            sb.append("position(位置)=");
            sb.append(position);
            sb.append(", ");
        }

        if (!TextUtils.isEmpty(videoEndReason)) {
            sb.append("videoEndReason(视频结束原因)=");
            sb.append(videoEndReason);
            sb.append(", ");
        }

        if (videoPlayDuration != null) {
            sb.append("videoPlayDuration(视频播放位置)=");
            sb.append(videoPlayDuration);
            sb.append(", ");
        }

        if (newsDetailStayDuration != null) {
            sb.append("newsDetailStayDuration(详情页停留时长)=");
            sb.append(newsDetailStayDuration);
            // The two duration fields get an "ms" unit before the separator, matching their
            // millisecond meaning.
            sb.append("ms, ");
        }

        if (videoMaxPlayPercent != null) {
            sb.append("videoMaxPlayPercent(视频播放最大进度)=");
            sb.append(videoMaxPlayPercent);
            sb.append(", ");
        }

        if (videoRealPlayDuration != null) {
            sb.append("videoRealPlayDuration(视频真实播放时长)=");
            sb.append(videoRealPlayDuration);
            sb.append("ms, ");
        }

        // isEmpty treats "" like null here, so an empty play mode is left out as well.
        if (!TextUtils.isEmpty(autoPlayVideo)) {
            sb.append("autoPlayVideo(手动or自动播放)=");
            sb.append(autoPlayVideo);
            sb.append(", ");
        }

        // Appended last with no trailing separator.
        if (mReadPercent != null) {
            sb.append("mReadPercent(文章阅读百分比)=");
            sb.append(mReadPercent);
        }
        sb.append("}");
        return sb.toString();
    }
}
