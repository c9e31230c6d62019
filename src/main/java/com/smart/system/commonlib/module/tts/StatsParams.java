package com.smart.system.commonlib.module.tts;

import java.util.HashMap;

/**
 * Extra entries of the read-aloud stats events (tts_start, tts_end): why reading ended, the user
 * action, whether it was started automatically, ... Setters return this for chaining.
 */
public class StatsParams extends HashMap<String, Object> {

    public static StatsParams obtain() {
        return new StatsParams();
    }

    public static StatsParams create() {
        return new StatsParams();
    }

    public StatsParams setEndReason(String endReason) {
        put("endReason", endReason);
        return this;
    }

    public StatsParams setAction(String action) {
        put("action", action);
        return this;
    }

    public StatsParams setCancelReason(String cancelReason) {
        put("cancelReason", cancelReason);
        return this;
    }

    public StatsParams setAutoRead(boolean autoRead) {
        put("autoRead", autoRead);
        return this;
    }

    public StatsParams setAutoPlay(boolean autoPlay) {
        put("autoPlay", autoPlay);
        return this;
    }

    public StatsParams setReport(boolean report) {
        put("report", report);
        return this;
    }
}
