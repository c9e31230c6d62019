package com.smart.system.infostream.common.debug;

import android.util.Log;

/**
 * The info-stream module's log helper: messages go to logcat when the "SmartInfo" tag is loggable
 * at DEBUG level; a message with arguments is formatted with String.format.
 */
public class DebugLogUtil {
    private static final String LOG_TAG = "SmartInfo";

    public static boolean isLogcatEnable() {
        return Log.isLoggable(LOG_TAG, Log.DEBUG);
    }

    public static void d(String tag, String msg, Object... args) {
        if (isLogcatEnable()) {
            Log.d(tag, format(msg, args));
        }
    }

    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }
}
