/*
 * Counts distinct days the app was opened, launches within the current day, days since activation
 * and the gap since the previous launch day. A call loads the saved JSON, first from an optional
 * AliveDaysStorage and otherwise from PrefsStore under "alive_days". It then compares the stored
 * dates with today's yyyyMMdd string, updates the counters and writes the JSON back unless the
 * storage takes over the write. Nothing happens outside the main process, and the getters return
 * fallback values until a call has loaded the data. check keeps the loaded info and can run many
 * times; the deprecated start loads at most once per instance.
 */
package com.smart.system.commonlib.data;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.AppUtils;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.data.PrefsStore;
import com.smart.system.commonlib.util.LogUtils;

import java.util.Date;

public class AliveDaysModel {
    /**
     * Loaded on the first check or start and then reused, so later calls never reread storage.
     */
    @Nullable
    private AliveDaysInfo info = null;
    @Nullable
    private AliveDaysStorage storage;

    /**
     * isCountLaunch decides whether a repeat call on the same day increments launchCountCurDay; a
     * day change always resets it to 1.
     */
    public void check(Context context, boolean isCountLaunch) {
        if (!CommonUtils2.isMainProcess(context)) {
            return;
        }
        Date curDate = new Date();
        String curDateStr = DateUtils.yyyyMMdd.get().format(curDate);
        boolean isCreate = false;
        // If both sources are empty or the JSON does not parse, a fresh record is made with
        // lastDate set to today and every counter at 1.
        if (this.info == null) {
            //read
            String jsonRead = storage != null ? storage.readJson() : null;
            if (TextUtils.isEmpty(jsonRead)) {
                jsonRead = PrefsStore.getInstance().getString3(context, "alive_days", null);
            }
            LogUtils.info("AliveDaysModel", "check curDate：%s jsonRead:%s", curDateStr, jsonRead);
            this.info = JsonUtils.fromJson(jsonRead, AliveDaysInfo.class);
            if (this.info == null) {
                this.info = new AliveDaysInfo(curDateStr);
                isCreate = true;
            }
        }
        LogUtils.info("AliveDaysModel", "check isFirst：%s", isCreate);
        final AliveDaysInfo info = this.info;

        // A record created on this call already stands for today, so its day and launch counters
        // are left alone.
        if (!isCreate) {
            //是否是新的一天
            if (!curDateStr.equals(info.lastDate)) {
                // For example, if the last launch day was three days back and daysBetween returns
                // 3, silentDays becomes 3 and aliveDays grows by one; an unparsable lastDate gives
                // 0 instead.
                Date lastDate = DateUtils.parseDateString(DateUtils.yyyyMMdd.get(), info.lastDate);
                if (lastDate != null) {
                    info.silentDays = DateUtils.daysBetween(lastDate, curDate);
                } else {
                    info.silentDays = 0;
                }
                //不相等代表新的一天
                info.lastDate = curDateStr;
                info.aliveDays++;
                //重置启动次数
                info.launchCountCurDay = 1;
            } else if (isCountLaunch) {
                //当天第N次启动
                info.launchCountCurDay++;
            }
        }

        //激活的新用户，如果是老用户，即活跃天数大于1天，但是首次激活时间为空，这种情况取为未记
        if (TextUtils.isEmpty(info.activeDate) || info.activeAppVersionCode == 0) {
            // A stored activeAppVersionCode of 0 also triggers this block, so a record missing
            // that key is treated like one missing its activation date.
            if (info.aliveDays > 1) {
                info.activeDate = "not_recorded";
                info.activeAppVersionCode = -1;
            } else {
                info.activeDate = curDateStr;
                info.activeAppVersionCode = AppUtils.getVersionCode(context);
            }
        }
        //活跃天数
        if ("not_recorded".equals(info.activeDate)) {
            //标记为未记
            info.activeDays = -4;
        } else if (curDateStr.equals(info.activeDate)) {
            //当天激活
            info.activeDays = 1;
        } else {
            // The activation day itself counts: if daysBetween reports 2, activeDays becomes 3.
            // Negative values are markers: -1 when today is before activation, -2 for an
            // unparsable activeDate, -4 for not recorded, and the getter returns -3 before
            // loading.
            Date active = DateUtils.parseDateString(DateUtils.yyyyMMdd.get(), info.activeDate);
            LogUtils.info("AliveDaysModel", "check 激活日期不是今天 activeDate:%s", active);
            if (active != null) {
                int diff = DateUtils.daysBetween(active, curDate);
                LogUtils.info("AliveDaysModel", "check 激活日期不是今天 diff:%d", diff);
                if (diff >= 0) {
                    info.activeDays = diff + 1;
                } else {
                    //boot time 更改为以前的时间
                    info.activeDays = -1;
                }
            } else {
                //激活日期格式异常
                info.activeDays = -2;
            }
        }
        //write
        String jsonWrite = JsonUtils.toJson(info);
        LogUtils.info("AliveDaysModel", "check jsonWrite :%s", jsonWrite);
        // interceptWrite returning true means the storage saved the JSON itself, so PrefsStore is
        // skipped; false still writes to PrefsStore.
        if (storage == null || !storage.interceptWrite(jsonWrite)) {
            PrefsStore.getInstance().putString3(context, "alive_days", jsonWrite);
        }
        LogUtils.info("AliveDaysModel", "check :%s", info);
    }

    /**
     * Before any data is loaded the getters fall back to 0 for the version code, -3 for
     * activeDays, 0 for aliveDays and 1 for launchCountCurDay.
     */
    public long getActiveAppVersionCode() {
        return info != null ? info.activeAppVersionCode : 0L;
    }

    public int getActiveDays() {
        return info != null ? info.activeDays : -3;
    }

    public int getAliveDays() {
        return info != null ? info.aliveDays : 0;
    }

    public int getLaunchCountCurDay() {
        return info != null ? info.launchCountCurDay : 1;
    }

    /**
     * Set this before the first check or start; once info is cached, the storage is only consulted
     * for writes.
     */
    public void setStorage(AliveDaysStorage storage) {
        this.storage = storage;
    }

    /**
     * Same update as check, except that it returns at once when info is already loaded, always
     * counts a same-day launch, and assigns this.info only after writing.
     */
    @Deprecated
    public void start(Context context) {
        if (!CommonUtils2.isMainProcess(context)) {
            return;
        }
        if (this.info != null) {
            return;
        }
        Date curDate = new Date();
        String curDateStr = DateUtils.yyyyMMdd.get().format(curDate);
        //read
        String jsonRead = storage != null ? storage.readJson() : null;
        if (TextUtils.isEmpty(jsonRead)) {
            jsonRead = PrefsStore.getInstance().getString3(context, "alive_days", null);
        }
        LogUtils.info("AliveDaysModel", "start curDate：%s jsonRead:%s", curDateStr, jsonRead);
        AliveDaysInfo info = JsonUtils.fromJson(jsonRead, AliveDaysInfo.class);
        if (info == null) {
            info = new AliveDaysInfo(curDateStr);
        } else {
            //是否是新的一天
            if (!curDateStr.equals(info.lastDate)) {
                Date lastDate = DateUtils.parseDateString(DateUtils.yyyyMMdd.get(), info.lastDate);
                if (lastDate != null) {
                    info.silentDays = DateUtils.daysBetween(lastDate, curDate);
                } else {
                    info.silentDays = 0;
                }
                //不相等代表新的一天
                info.lastDate = curDateStr;
                info.aliveDays++;
                //重置启动次数
                info.launchCountCurDay = 1;
            } else {
                //当天第N次启动
                info.launchCountCurDay++;
            }
        }
        //激活的新用户，如果是老用户，即活跃天数大于1天，但是首次激活时间为空，这种情况取为未记
        if (TextUtils.isEmpty(info.activeDate) || info.activeAppVersionCode == 0) {
            if (info.aliveDays > 1) {
                info.activeDate = "not_recorded";
                info.activeAppVersionCode = -1;
            } else {
                info.activeDate = curDateStr;
                info.activeAppVersionCode = AppUtils.getVersionCode(context);
            }
        }
        //活跃天数
        if ("not_recorded".equals(info.activeDate)) {
            //标记为未记
            info.activeDays = -4;
        } else if (curDateStr.equals(info.activeDate)) {
            //当天激活
            info.activeDays = 1;
        } else {
            Date active = DateUtils.parseDateString(DateUtils.yyyyMMdd.get(), info.activeDate);
            LogUtils.info("AliveDaysModel", "激活日期不是今天 activeDate:%s", active);
            if (active != null) {
                int diff = DateUtils.daysBetween(active, curDate);
                LogUtils.info("AliveDaysModel", "激活日期不是今天 diff:%d", diff);
                if (diff >= 0) {
                    info.activeDays = diff + 1;
                } else {
                    //boot time 更改为以前的时间
                    info.activeDays = -1;
                }
            } else {
                //激活日期格式异常
                info.activeDays = -2;
            }
        }
        //write
        String jsonWrite = JsonUtils.toJson(info);
        LogUtils.info("AliveDaysModel", "jsonWrite :%s", jsonWrite);
        if (storage == null || !storage.interceptWrite(jsonWrite)) {
            PrefsStore.getInstance().putString3(context, "alive_days", jsonWrite);
        }
        this.info = info;
        LogUtils.info("AliveDaysModel", "start :%s", info);
    }

    /**
     * readJson supplies stored JSON, where empty or null falls back to PrefsStore; interceptWrite
     * returns true when it persisted the JSON itself.
     */
    public interface AliveDaysStorage {
        String readJson();

        boolean interceptWrite(String jsonCfg);
    }
}
