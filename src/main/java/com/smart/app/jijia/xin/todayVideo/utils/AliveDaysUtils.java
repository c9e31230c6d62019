/*
 * Counts the distinct calendar days the app has been launched on and the launches made today, and
 * stores both as JSON under the "alive_days" preference. initAliveDays loads the stored record
 * once per process and compares its lastDate with today's formatted date. On a new day it
 * increments aliveDays, resets the launch count and records the gap in silentDays; on the same day
 * it counts one more launch. It then writes the record back and caches it in currentAliveDay, and
 * the getters read only that cache.
 */
package com.smart.app.jijia.xin.todayVideo.utils;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;
import com.smart.system.commonlib.JsonUtils;

import java.util.Date;

public class AliveDaysUtils {

    /**
     * Null until initAliveDays completes; once it is set, later calls to initAliveDays return
     * early, so a process counts at most one launch.
     */
    @Nullable
    private static AliveDay currentAliveDay;

    @Keep
    private static class AliveDay {
        @Expose
        @SerializedName("aliveDays")
        int aliveDays = 1;
        @Expose
        @SerializedName("launchCountCurDay")
        int launchCountCurDay = 1;
        @Expose
        @SerializedName("lastDate")
        String lastDate;
        /**
         * Set only when a new day starts; a same-day launch keeps whatever value the loaded record
         * already carried.
         */
        int silentDays = 0;
        public AliveDay() {
        }
        /**
         * Used for a first-ever launch, so the field defaults record it as day 1 and launch 1.
         */
        public AliveDay(String lastDate) {
            this.lastDate = lastDate;
        }

        @Override
        public String toString() {
            return "AliveDay{" +
                    "aliveDays=" + aliveDays +
                    ", silentDays=" + silentDays +
                    ", launchCountCurDay=" + launchCountCurDay +
                    ", lastDate='" + lastDate + '\'' +
                    '}';
        }
    }

    /**
     * 累计活跃天数，含首次安装
     */
    public static int getAliveDays() {
        // Before initialization, for example while privacy is not yet agreed, this returns 0,
        // whereas getLaunchCountCurDay returns 1.
        return currentAliveDay != null ? currentAliveDay.aliveDays : 0;
    }

    /**
     * 当天的活跃次数，启动累计
     */
    public static int getLaunchCountCurDay() {
        return currentAliveDay != null ? currentAliveDay.launchCountCurDay : 1;
    }

    public static void initAliveDays() {
        // Nothing is read or written before consent, so both getters keep returning their
        // defaults.
        if (!MyApplication.getInstance().isPrivacyAgreed()) {
            return;
        }

        if (currentAliveDay != null) {
            return;
        }

        Date curDate = new Date();
        String curDateStr = DateUtils.DATE_FORMAT.get().format(curDate);
        String aliveDaysStr = PreferenceUtils.getString("alive_days", null);
        DebugLogUtil.logf("AliveDaysUtils", "start curDate：%s %s", curDateStr, aliveDaysStr);
        // When fromJson yields no record, a fresh one dated today is created.
        AliveDay aliveDay = JsonUtils.fromJson(aliveDaysStr, AliveDay.class);
        if (aliveDay == null) {
            aliveDay = new AliveDay(curDateStr);
        } else {
            // Example: stored lastDate is yesterday with aliveDays 4 and launchCountCurDay 3,
            // giving aliveDays 5 and launchCountCurDay 1.
            if (!curDateStr.equals(aliveDay.lastDate)) {
                Date lastDate = DateUtils.parseDate(aliveDay.lastDate);
                // If the stored date cannot be parsed, the gap falls back to 0.
                aliveDay.silentDays = lastDate != null ? DateUtils.daysBetween(lastDate, curDate) : 0;
                aliveDay.lastDate = curDateStr;
                aliveDay.aliveDays++;
                aliveDay.launchCountCurDay = 1;
            } else {
                aliveDay.launchCountCurDay++;
            }
        }
        // Saved even for a brand-new record, so the next process finds it.
        String id = JsonUtils.toJson(aliveDay);
        PreferenceUtils.putString("alive_days", id);
        currentAliveDay = aliveDay;
        DebugLogUtil.log("AliveDaysUtils","start 新 aliveDay:" + aliveDay);
    }
}
