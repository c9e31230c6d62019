package com.smart.system.commonlib.analysis;

import android.content.Context;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.AppUtils;
import com.smart.system.commonlib.data.AliveDaysModel;
import com.smart.system.commonlib.data.AppDataManager;

/**
 * The common library's own events: the device's activity, push clicks and receipts, and config
 * requests.
 */
public class AnalysisReporter2 {

    /**
     * "device_active": the day counters of AliveDaysModel, sent at start and on each return to the
     * foreground after a while away.
     */
    public static void reportActive(Context context) {
        AliveDaysModel days = AppDataManager.getCommonData();
        AnalysisReporter.onEvent(context, "device_active", DataMap.get()
                .append("aliveDays", days.getAliveDays())
                .append("activeDays", days.getActiveDays())
                .append("launchCount", days.getLaunchCountCurDay())
                .append("activeVersion", days.getActiveAppVersionCode())
                .append("version", AppUtils.getVersionName(context)));
    }

    public static void reportClick(Context context, String pushChannel, String pushId, String afterOpen) {
        StatsUtils.click_push_notification(context, pushChannel, pushId, afterOpen);
    }

    public static void reportReceived(Context context, String pushId, String afterOpen, boolean dealWith, boolean enabled) {
        StatsUtils.push_notification_received(context, pushId, afterOpen, dealWith, enabled);
    }

    /**
     * "req_config": one config request of a feature (from = where it was asked, reason = why it
     * was requested); the error fields only when it failed.
     */
    public static void reportConfigRequest(Context context, String from, String featureName, boolean hasLocalCache,
                                           String requestReason, @Nullable Error error) {
        DataMap dp = DataMap.get()
                .append("feature", featureName)
                .append("scene", from)
                .append("reqReason", requestReason)
                .append("existOldCfg", hasLocalCache);
        if (error != null && error != InfoCode.SUCCESS) {
            dp.append("errorCode", error.code);
            dp.append("errorMessage", error.message);
        }
        AnalysisReporter.onEvent(context, "req_config", dp);
    }
}
