/*
 * Static helpers that tolerate null input: emptiness checks, list and handler guards, Gson
 * parsing, package queries, a calendar-day comparison and a restart call. None keeps any state.
 */
package com.smart.app.jijia.xin.todayVideo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.RestartService;
import com.smart.app.jijia.xin.todayVideo.s.GsonHolder;

import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class AppUtils {
    private static final String TAG = "AppUtils";

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Adds obj once: null and an element already in the list are skipped.
     */
    public static <E> void addToList(List<E> list, E obj) {
        // contains compares with equals, so an equal element already present blocks the add; each
        // call scans the whole list.
        if (list != null && obj != null && !list.contains(obj)) {
            list.add(obj);
        }
    }

    /**
     * A null handler or runnable makes this method and removeCallbacks do nothing instead of
     * throwing.
     */
    public static void postDelayed(Handler handler, Runnable runnable, long delayMillis) {
        if (handler != null && runnable != null) {
            handler.postDelayed(runnable, delayMillis);
        }
    }

    public static void removeCallbacks(Handler handler, Runnable runnable) {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        // Gson reports malformed JSON as a runtime exception; it is logged and turned into null,
        // the same result as null input.
        try {
            return GsonHolder.gson.fromJson(json, clazz);
        } catch (RuntimeException e) {
            DebugLogUtil.d(TAG, "fromJson " + e);
            return null;
        }
    }

    /**
     * A null argument, or any package the package manager cannot find, gives false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The version code of an installed package, or -1 when it is not installed.
     */
    @SuppressWarnings("deprecation")
    public static long getVersionCode(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // From API 28 the long code carries versionCodeMajor in its upper 32 bits; older
            // systems have only the int versionCode, so a package at 42 returns 42.
            return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * True when the two times fall on different calendar days in the local time zone.
     */
    public static boolean isDifferentDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Compares the year and the day of the year, not elapsed time. 23:59 and 00:01 the next
        // morning are two minutes apart yet give true, while 00:01 and 23:59 on the same day give
        // false.
        return c1.get(Calendar.YEAR) != c2.get(Calendar.YEAR)
                || c1.get(Calendar.DAY_OF_YEAR) != c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Restarts the app: RestartService ends process pid and opens the app again.
     */
    public static void restartProcess(Activity activity, int pid) {
        // The activity is only passed on to RestartService.
        RestartService.killPid(activity, pid);
    }
}
