/*
 * Tracks server time so currentTimeMillis can correct a device clock that is far off.
 * updateSerTime stores the server time together with the elapsed-realtime tick at that moment.
 * Later calls estimate server time from the ticks elapsed since, and changes to the device clock
 * do not affect them. The device time is still returned whenever it is within two minutes of that
 * estimate, or when forced with setForceUseDeviceTime.
 */
package com.smart.system.commonlib;

import android.os.SystemClock;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.util.LogUtils;

import java.util.Date;

@Keep
public class TimeUtils
{
    private static long sElapsedTimeWhenUpdateSer; // elapsedTimeMills
    private static long sLastUpdateServerTime; // updateServerTimeMills
    private static boolean sForceUseDeviceTime;

    public static long currentTimeMillis()
    {
        long currentTimeMillis = System.currentTimeMillis();
        if (sLastUpdateServerTime > 0 && !sForceUseDeviceTime)
        {
            // Server 1000000 at tick 5000 and now tick 65000 give an estimate of 1060000. A device
            // reading of 1300000 is 240000 ms off, which is at least 120000, so 1060000 is
            // returned.
            long serverTimeMillis = sLastUpdateServerTime + SystemClock.elapsedRealtime() - sElapsedTimeWhenUpdateSer;
            long diffValue = Math.abs(currentTimeMillis - serverTimeMillis);
            if (diffValue < 2 * 60 * 1000) // 误差小于两分钟，走本地的时间
            {
                if (LogUtils.DEBUG)
                {
                }
                return currentTimeMillis;
            }
            return serverTimeMillis;
        }
        return currentTimeMillis;
    }

    public static void setForceUseDeviceTime(boolean used)
    {
        sForceUseDeviceTime = used;
    }

    public static void updateSerTime(@Nullable Date date)
    {
        if (date == null)
        {
            return;
        }
        long currentTimeMills = System.currentTimeMillis();
        long updateServerTimeMills = date.getTime();
        // The difference is only logged; it does not affect what is stored.
        long diff = Math.abs(currentTimeMills - updateServerTimeMills);
        if (LogUtils.DEBUG)
        {
            LogUtils.debug("TimeUtils", "updateSerTime 客户端时间:%d, 服务器时间:%d, 两者差值:%d", currentTimeMills, updateServerTimeMills, diff);
        }
        // The tick is captured with the server time, so later calls can measure the time elapsed
        // since the sync.
        sElapsedTimeWhenUpdateSer = SystemClock.elapsedRealtime();
        sLastUpdateServerTime = updateServerTimeMills;
    }
}
