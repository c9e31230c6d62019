/*
 * Uploads an "app_log" analytics event with the active-day count and today's launch count. It then
 * repeats on the main thread at the configured interval. The first init runs one upload right away
 * and starts a self-rescheduling runnable. Later calls do nothing, so the "from" field keeps the
 * first activity's class name for the life of the process.
 */
package com.smart.app.jijia.xin.todayVideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smart.app.jijia.xin.todayVideo.analysis.DataMap;
import com.smart.app.jijia.xin.todayVideo.utils.AliveDaysUtils;
import com.smart.system.commonlib.analysis.AnalysisReporter;

/**
 * The app's activity log: on start, and then once per uploadLogInterval of the config while the
 * process runs, the active days and launches of the day go to the stats server.
 */
public class AppLogManager {
    private static final String TAG = "AppLogManager";

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable uploadRunnable;

    public static void init(final Context context, Activity activity) {
        final String from = activity.getClass().getSimpleName();
        // Only the first call starts the loop; a non-null runnable means uploads are already
        // scheduled.
        if (uploadRunnable != null) {
            return;
        }
        uploadRunnable = new Runnable() {
            @Override
            public void run() {
                upload(context, from);
                // The interval is read again on each run, so a changed config takes effect on the
                // next cycle. A value of 0 or less stops the loop after this upload.
                long interval = CrystalBallConfigManager.getGlobalCfg().getUploadLogInterval();
                if (interval > 0) {
                    handler.postDelayed(this, interval);
                }
            }
        };
        // The first upload runs at once on the caller's thread; only the repeats are posted to the
        // handler.
        uploadRunnable.run();
    }

    private static void upload(Context context, String from) {
        DataMap dataMap = DataMap.create();
        dataMap.putString("from", from);
        dataMap.putInt("aliveDays", AliveDaysUtils.getAliveDays());
        dataMap.putInt("launchCountCurDay", AliveDaysUtils.getLaunchCountCurDay());
        DebugLogUtil.d(TAG, "upload " + dataMap);
        AnalysisReporter.onEvent(context, "app_log", dataMap);
    }
}
