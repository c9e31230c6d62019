/*
 * Plain data holder for the launch and activation counters that AliveDaysModel reads and writes as
 * JSON.
 */
package com.smart.system.commonlib.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AliveDaysInfo {
    @Expose
    @SerializedName(value = "aliveDays")
    public int aliveDays = 1;//活跃天数
    @Expose
    @SerializedName(value = "lastDate")
    public String lastDate;//最后活跃日期
    @Expose
    @SerializedName(value = "activeDate")
    public String activeDate;//激活日期
    /**
     * Package-private; AliveDaysModel treats 0 as not yet set and -1 as an activation that
     * happened before it was tracked.
     */
    @Expose
    @SerializedName(value = "activeAppVersionCode")
    long activeAppVersionCode;
    @Expose
    @SerializedName(value = "activeDays")
    public int activeDays = 1;
    @Expose
    @SerializedName(value = "launchCountCurDay")
    public int launchCountCurDay = 1; // 当天的第几次启动
    /**
     * Not annotated for Gson; AliveDaysModel recomputes it whenever it sees a new day.
     */
    public int silentDays = 0;

    /**
     * A no-arg constructor lets Gson keep the field defaults of 1 for keys missing from stored
     * JSON.
     */
    public AliveDaysInfo() {

    }

    @Override
    public String toString() {
        return "{aliveDays[活跃天数]=" + aliveDays + ", lastDate[上次启动日期]='" + lastDate + "', activeDate[激活日期]='"
                + activeDate + "', activeAppVersionCode[激活时App版本]='" + activeAppVersionCode
                + "', activeDays[激活天数]=" + activeDays + ", launchCountCurDay[当天第几次启动]=" + launchCountCurDay
                + ", silentDays[静默天数]=" + silentDays + "}";
    }

    /**
     * Sets only lastDate; activeDate stays null, so AliveDaysModel fills in the activation data on
     * its first pass.
     */
    public AliveDaysInfo(String activeDate) {
        this.lastDate = activeDate;
    }
}
