/*
 * Gson-serialized state for MinorsModeManager, stored as one JSON string; that manager reads and
 * writes the package-private fields directly.
 */
package com.smart.app.jijia.xin.todayVideo.minors;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 参数实体类 MinorsModeManager
 */
@Keep
public class MmParams {
    @Expose
    @SerializedName(value = "password")
    String password;

    @Expose
    @SerializedName(value = "minorsMode")
    boolean minorsMode;

    /**
     * Date string of a forgot-password quit request; null when none is pending.
     */
    @Expose
    @SerializedName(value = "forgotPasswordEndDate")
    String forgotPasswordEndDate;

    @Expose
    @SerializedName(value = "notPrompt")
    boolean notPrompt;

    /**
     * Number of recorded prompt choices; from 5 on, the dialog is shown with willHold set.
     */
    @Expose
    @SerializedName(value = "dialogAutoShowCount")
    int dialogAutoShowCount;

    /**
     * 上次弹窗的日期，只允许每天弹窗一次
     */
    @Expose
    @SerializedName(value = "lastDate")
    String lastDate;

    /**
     * SystemClock.elapsedRealtime at the quit request; only logged, and reset to 0 when the
     * request is applied.
     */
    @Expose
    @SerializedName(value = "forgotPasswordElapsedRealtime")
    long forgotPasswordElapsedRealtime;

    /**
     * forgotPasswordElapsedRealtime is left out as well.
     */
    @Override
    public String toString() {
        // 密码不输出到日志
        return "MmParams{" +
                "password='" + (password == null ? null : "****") + '\'' +
                ", minorsMode=" + minorsMode +
                ", forgotPasswordEndDate='" + forgotPasswordEndDate + '\'' +
                ", notPrompt=" + notPrompt +
                ", dialogAutoShowCount=" + dialogAutoShowCount +
                ", lastDate='" + lastDate + '\'' +
                '}';
    }
}
