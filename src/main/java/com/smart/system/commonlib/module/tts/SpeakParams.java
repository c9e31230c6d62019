/*
 * Carries the options of one speak request, built with obtain and then chained setters that each
 * return this. The defaults are: not forced, priority 0, audio focus requested, stream type -1,
 * and an empty stats object. Scene, text and request id all start as null. The stats object is
 * final and owned here, so addStatsParams merges into it instead of replacing it.
 */
package com.smart.system.commonlib.module.tts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;

public class SpeakParams {

    /** 请求的场景 */
    private String scene;

    /** 播报的内容 */
    private String speakStr;

    /** 请求的标识 */
    @Nullable
    private String reqId;

    /** 是否强制播报 */
    private boolean force = false;

    /** 打点扩展参数 */
    @NonNull
    private final StatsParams statsParams = new StatsParams();

    /** 播报的优先级 */
    private int priority;

    /** 播报时是否申请音频焦点 */
    private boolean requestFocus = true;

    /** 播报的音频流类型, -1 为引擎默认 */
    private int streamType = -1;

    /**
     * Each call returns a new instance with the defaults above; nothing is pooled or reused.
     */
    public static SpeakParams obtain() {
        return new SpeakParams();
    }

    public SpeakParams addStatsParams(@Nullable StatsParams statsParams) {
        if (statsParams != null) {
            // A null argument leaves the existing stats untouched.
            this.statsParams.putAll(statsParams);
        }
        return this;
    }

    public int getPriority() {
        return priority;
    }

    @Nullable
    public String getReqId() {
        return reqId;
    }

    public String getScene() {
        return scene;
    }

    public String getSpeakStr() {
        return speakStr;
    }

    @NonNull
    public StatsParams getStatsParams() {
        return statsParams;
    }

    public boolean isForce() {
        return force;
    }

    public SpeakParams setForce(boolean force) {
        this.force = force;
        return this;
    }

    public boolean isRequestFocus() {
        return requestFocus;
    }

    public SpeakParams setRequestFocus(boolean requestFocus) {
        this.requestFocus = requestFocus;
        return this;
    }

    public int getStreamType() {
        return streamType;
    }

    public SpeakParams setStreamType(int streamType) {
        this.streamType = streamType;
        return this;
    }

    public SpeakParams setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /** 设置请求的标识 */
    public SpeakParams setReqId(String reqId) {
        this.reqId = reqId;
        return this;
    }

    public SpeakParams setScene(String scene) {
        this.scene = scene;
        return this;
    }

    /** 设置播报的内容 */
    public SpeakParams setSpeakStr(String speakStr) {
        this.speakStr = speakStr;
        return this;
    }

    public String toString() {
        // The log shows the length of the text rather than the text itself, and it leaves out
        // requestFocus and streamType.
        return "SpeakParams{" +
                "scene='" + scene + '\'' +
                ", speakStr长度='" + CommonUtils2.stringLength(speakStr) + '\'' +
                ", reqId='" + reqId + '\'' +
                ", force='" + force + '\'' +
                ", statsParams='" + statsParams + '\'' +
                ", priority=" + priority +
                '}';
    }
}
