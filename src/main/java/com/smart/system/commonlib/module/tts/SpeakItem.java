/*
 * Tracks one speak request that is split into numbered segments. It keeps the request params, the
 * optional progress listener, the segment map keyed by integer id, and the creation time. Engine
 * callbacks arrive with string ids, which are parsed to ints and looked up in the map to set flags
 * on the matching ParagraphBean. isStopped and isErrorOccurred then scan every segment to judge
 * the whole request. isFirstOne and isLastOne compare a parsed id against firstId and lastId.
 */
package com.smart.system.commonlib.module.tts;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

public class SpeakItem {

    /** 播报的ID */
    @NonNull
    private final String utteranceId;

    /** 第一个段落的ID */
    private final int firstId;

    /** 最后一个段落的ID */
    private final int lastId;

    /** 本次播报的所有段落 */
    @Nullable
    private final HashMap<Integer, ParagraphBean> rangeId;

    /** 回调 */
    @Nullable
    final OnProgressListener listener;

    /** 播报请求的参数 */
    @NonNull
    private final SpeakParams speakParams;
    /**
     * The time comes from SystemClock.elapsedRealtime, so it counts from boot and is not shifted
     * by wall-clock changes.
     */
    private final long startTime;

    public SpeakItem(@NonNull SpeakParams speakParams, @NonNull String utteranceId, int firstId, int lastId, @Nullable HashMap<Integer, ParagraphBean> rangeId, @Nullable OnProgressListener listener) {
        this.speakParams = speakParams;
        this.utteranceId = utteranceId;
        this.firstId = firstId;
        this.lastId = lastId;
        this.rangeId = rangeId;
        this.listener = listener;
        this.startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Ids that are unknown or not numeric are ignored without any effect.
     */
    void callDone(String id) {
        ParagraphBean utteranceItem = getUtteranceItem(id);
        if (utteranceItem != null) {
            utteranceItem.done = true;
        }
    }


    void callStart(String id) {
        ParagraphBean utteranceItem = getUtteranceItem(id);
        if (utteranceItem != null) {
            utteranceItem.start = true;
        }
    }

    /**
     * interrupted is overwritten on each call, so the last stop reported for a segment decides its
     * value.
     */
    void callStop(String id, boolean interrupted) {
        ParagraphBean utteranceItem = getUtteranceItem(id);
        if (utteranceItem != null) {
            utteranceItem.stopped = true;
            utteranceItem.interrupted = interrupted;
        }
    }

    /** 判断Item是否包含指定id的段落 */
    boolean containsId(Integer id) {
        // A null map means there are no segments, so every id is reported absent.
        if (rangeId != null) {
            return rangeId.containsKey(id);
        }
        return false;
    }

    void destroy() {
        if (listener != null) {
            listener.destroy();
        }
    }

    public int getParagraphCount() {
        return rangeId != null ? rangeId.size() : 0;
    }

    @NonNull
    public final SpeakParams getSpeakParams() {
        return speakParams;
    }

    public long getStartTime() {
        return startTime;
    }

    @NonNull
    public final String getUtteranceId() {
        return utteranceId;
    }

    ParagraphBean getUtteranceItem(String id) {
        if (rangeId != null) {
            // Text that is not a number parses to -1 and yields null; for example, "3" finds
            // segment 3 while "abc" finds nothing. A segment keyed -1 can never be reached through
            // this method.
            int tId = CommonUtils2.parseIntOrDefault(id, -1);
            if (tId != -1) {
                return rangeId.get(tId);
            }
        }
        return null;
    }

    /** 是否包含错误  */
    boolean isErrorOccurred() {
        // This returns true at the first segment flagged with an error; a null map gives false.
        if (rangeId != null) {
            for (Map.Entry<Integer, ParagraphBean> entry : rangeId.entrySet()) {
                ParagraphBean item = entry.getValue();
                if (item.errorOccurred) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 是否是第一段 */
    public boolean isFirstOne(String id) {
        // An unparsable id becomes -1, so it matches only when firstId is itself -1.
        return CommonUtils2.parseIntOrDefault(id, -1) == firstId;
    }

    /** 是否是最后一段 */
    public boolean isLastOne(String id) {
        return CommonUtils2.parseIntOrDefault(id, -1) == lastId;
    }

    boolean isStopped() {
        if (rangeId != null) {
            for (Map.Entry<Integer, ParagraphBean> entry : rangeId.entrySet()) {
                ParagraphBean item = entry.getValue();
                // A single segment that has neither stopped nor completed makes the whole item
                // count as not stopped. A null or empty map counts as stopped.
                if (!item.stopped && !item.done) {
                    return false;
                }
            }
        }
        return true;
    }

    public String toString() {
        return "SpeakItem{" +
                "utteranceId='" + utteranceId + '\'' +
                ", firstId=" + firstId +
                ", lastId=" + lastId +
                ", rangeId分段=" + (rangeId != null ? rangeId.size() : 0) +
                ", speakParams=" + speakParams +
                ", listener=" + listener +
                '}';
    }
}
