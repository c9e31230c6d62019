/*
 * Reports analytics events through AnalysisReporter, each one built as a DataMap of named
 * parameters. A separate helper turns the current network state into a label. tts_end groups the
 * playback duration into coarse buckets before the event is sent.
 */
package com.smart.system.commonlib.analysis;

import android.content.Context;
import android.support.annotation.Nullable;

import com.smart.system.commonlib.NetworkMonitorManager;
import com.smart.system.commonlib.module.tts.StatsParams;

public class StatsUtils {
    //点击通知
    public static void click_push_notification(Context context, String pushChannel, String pushId, String destPage) {
        AnalysisReporter.onEvent(context, "click_push_notification",
                DataMap.get()
                        .append("push_channel", pushChannel)
                        .append("after_open", destPage)
        );
    }

    //获取当前网络类型
    public static String getNetworkType(Context context) {
        NetworkMonitorManager.NetworkState networkState = NetworkMonitorManager.getNetworkState(context);
        String NetType = "none";
        // Only CELLULAR and WIFI get their own label; any other state, null included, is reported
        // as none.
        if (networkState == NetworkMonitorManager.NetworkState.CELLULAR) {
            NetType = "cellular";
        } else if (networkState == NetworkMonitorManager.NetworkState.WIFI) {
            NetType = "wifi";
        }
        return NetType;
    }

    //收到推送
    public static void push_notification_received(Context context, String pushId, String afterOpen, boolean dealwith, boolean enabled) {
        AnalysisReporter.onEvent(context, "push_notification_received",
                DataMap.get()
                        .append("after_open", afterOpen)
                        .append("dealWith", dealwith)
                        .append("enabled", enabled)
        );
    }

    //req_base_config请求配置
    public static void req_base_config(Context context, String scene, boolean existOldCfg, String reqReason, @Nullable Error error) {
        DataMap dp = DataMap.get()
                .append("scene", scene)
                .append("reqReason", reqReason)
                .append("existOldCfg", existOldCfg);
        // The error fields are added only when an error is passed, so an event for a successful
        // request has no errorCode key.
        if (error != null) {
            dp.append("errorCode", error.code);
            dp.append("errorMessage", error.message);
        }
        AnalysisReporter.onEvent(context, "req_base_config", dp);
    }

    //tts_end结束朗读
    public static void tts_end(Context context, String scene, boolean interrupt, long duration, int paragraph, StatsParams statsParams) {
        DataMap dp = DataMap.get().append("scene", scene)
                .append("paragraphCount", paragraph)
                .append("endMethod", (interrupt ? "interrupted" : "done"))
                .append(statsParams);

        // Milliseconds are truncated to whole seconds, so 1999 ms counts as 1.
        long durationSecond = duration / 1000;

        // Up to 60 s the value is exact, and negative values become 0. From 61 to 300 s it moves
        // up to the next multiple of 5 above it (61 becomes 65, 65 becomes 70, 300 becomes 305).
        // From 301 to 600 s it moves up to the next multiple of 10 (301 becomes 310, 600 becomes
        // 610). Anything longer is sent as the string 600+.
        if (durationSecond <= 60) {
            dp.append("duration", Math.max(0, durationSecond));
        } else if (durationSecond <= 300) {
            dp.append("duration", (durationSecond / 5 + 1) * 5);
        } else if (durationSecond <= 600) {
            dp.append("duration", (durationSecond / 10 + 1) * 10);
        } else {
            dp.append("duration", "600+");
        }
        AnalysisReporter.onEvent(context, "tts_end", dp);
    }

    //tts_start开始朗读
    public static void tts_start(Context context, String scene, int paragraph, StatsParams statsParams) {
        // Sends the same scene, paragraphCount and statsParams keys as tts_end.
        AnalysisReporter.onEvent(context, "tts_start",
                DataMap.get().append("scene", scene)
                        .append("paragraphCount", paragraph)
                        .append(statsParams)
        );
    }
}
