/*
 * Counts detail page views and triggers the custom activation upload, and its next-day variant,
 * once a configured number of views is reached. Each counter advances right in onActivityCreate
 * when the configured duration is 0. Otherwise it advances when a delayed runnable fires after
 * that duration of uninterrupted viewing. The owner calls onActivityCreate, then onResume and
 * onPause around each visible stretch, and release at the end. onPause cancels the timers, so each
 * resume restarts the full delay.
 */
package com.smart.app.jijia.xin.todayVideo.analysis;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.CrystalBallConfigManager;
import com.smart.app.jijia.xin.todayVideo.network.resp.CfgGetResponse;
import com.smart.app.jijia.xin.todayVideo.utils.ChannelUtils2;

public class DetailPageActiveHelper
{
    private Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private Runnable activeRunnable;
    @Nullable
    private Runnable nextDayRunnable;

    /**
     * Static, so counts accumulate across all helper instances for the life of the process, not
     * per page.
     */
    private static int customActiveCount;
    private static int nextDayActiveCount;

    // 条件每次启动都检查，类似于埋点，不管上报是否成功都认为达成条件
    private static boolean permissionReported;

    private void onActiveTimeout(int frequency, int detailTime)
    {
        // Cleared before counting, so a later onResume passes null instead of reposting a runnable
        // that already fired.
        activeRunnable = null;
        DebugLogUtil.logFormat("DetailPageActiveHelper", "自定义激活，达到一定时间 [%d] frequency[%d]", ++customActiveCount, frequency);
        // With frequency 3, the first two timeouts raise the count to 1 and 2 and return. The
        // third reaches 3 and uploads, and every later timeout uploads again.
        if (customActiveCount < frequency) {
            return;
        }
        ActiveReporter.getInstance().uploadCustomActive();
        reportCustomActive(frequency, detailTime);
    }

    private void onNextDayTimeout(int frequency, int detailNextDayTime)
    {
        nextDayRunnable = null;
        DebugLogUtil.logFormat("DetailPageActiveHelper", "自定义次留，达到一定时间 [%d] frequency[%d]", ++nextDayActiveCount, frequency);
        if (nextDayActiveCount < frequency) {
            return;
        }
        ActiveReporter.getInstance().uploadCustomActiveWhenNextDay();
        reportCustomActive(frequency, detailNextDayTime);
    }

    private void reportCustomActive(int frequency, int detailTime)
    {
        // The flag is static and shared by the activation and next-day paths, so only the first
        // path to qualify sends the condition event, once per process.
        if (!permissionReported) {
            AnalysisEvents.reportCustomActiveCondition(frequency, detailTime);
            permissionReported = true;
        }
    }

    public void onActivityCreate(Activity activity)
    {
        CfgGetResponse.Cfg globalCfg = CrystalBallConfigManager.getGlobalCfg();
        // 详情页满足给定的次数和时间后激活
        int detailTime = globalCfg.getUploadCustomActiveDuration();
        int frequency = globalCfg.getUploadCustomActiveFrequency();
        DebugLogUtil.logFormat("DetailPageActiveHelper", "onCreate 自定义激活 frequency[%d], duration[%d]", frequency, detailTime);

        // A duration of 0 counts the view at once and needs a frequency above 0. A positive
        // duration only prepares the runnable that onResume posts. A negative duration does
        // neither.
        if (detailTime == 0) {
            if (++customActiveCount >= frequency && frequency > 0) {
                ActiveReporter.getInstance().uploadCustomActive();
                reportCustomActive(frequency, detailTime);
            }
        } else if (detailTime > 0) {
            activeRunnable = () -> onActiveTimeout(frequency, detailTime);
        }
        int detailNextDayTime = globalCfg.getUploadCustomActiveNextDayDuration();
        int frequencyNextDay = globalCfg.getUploadCustomActiveNextDayFrequency();
        DebugLogUtil.logFormat("DetailPageActiveHelper", "onCreate 自定义次留 frequency[%d], duration[%d]", frequencyNextDay, detailNextDayTime);
        // The same rule applies to next-day, with its own counter and config values.
        if (detailNextDayTime == 0) {
            if (++nextDayActiveCount >= frequencyNextDay && frequencyNextDay > 0) {
                ActiveReporter.getInstance().uploadCustomActiveWhenNextDay();
                reportCustomActive(frequencyNextDay, detailNextDayTime);
            }
        } else if (detailNextDayTime > 0) {
            nextDayRunnable = () -> onNextDayTimeout(frequencyNextDay, detailNextDayTime);
        }
    }

    public void release()
    {
        DebugLogUtil.logFormat("DetailPageActiveHelper", "onDestroy mRunnableUploadActive[%s], mRunnableUploadActiveNextDay[%s]", activeRunnable, nextDayRunnable);
        ChannelUtils2.removeCallbacks(handler, activeRunnable);
        ChannelUtils2.removeCallbacks(handler, nextDayRunnable);

        // Also drops any other callback or message on this handler, which only this helper owns.
        handler.removeCallbacksAndMessages(null);
    }

    public void onPause()
    {
        DebugLogUtil.logFormat("DetailPageActiveHelper", "onPause mRunnableUploadActive[%s], mRunnableUploadActiveNextDay[%s]", activeRunnable, nextDayRunnable);
        ChannelUtils2.removeCallbacks(handler, activeRunnable);
        ChannelUtils2.removeCallbacks(handler, nextDayRunnable);
    }

    public void onResume()
    {
        // The delays here come from getCfg2, not from the getGlobalCfg values the runnables
        // captured in onActivityCreate.
        final CfgGetResponse.Cfg cfg = CrystalBallConfigManager.getInstance().getCfg2();
        DebugLogUtil.logFormat("DetailPageActiveHelper", "onResume mRunnableUploadActive[%s], mRunnableUploadActiveNextDay[%s]", activeRunnable, nextDayRunnable);
        ChannelUtils2.postDelayed(handler, activeRunnable, cfg.getUploadCustomActiveDuration());
        ChannelUtils2.postDelayed(handler, nextDayRunnable, cfg.getUploadCustomActiveNextDayDuration());
    }
}
