/*
 * Wraps logcat behind one static switch. Every method logs only while debug is on. All log at
 * debug level except a, which logs at info, and null messages are printed as "null". The format
 * variants run the message through String.format only when arguments are given.
 */
package com.smart.app.jijia.xin.todayVideo;

import android.util.Log;

/**
 * The app's log helper. Logs go to logcat only while debug is on; MyApplication turns it on for
 * a debuggable build.
 */
public class DebugLogUtil {
    /**
     * Off until setDebug, so nothing is logged before the application sets it.
     */
    private static boolean debug = false;

    public static void setDebug(boolean debug) {
        DebugLogUtil.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Falls back to the raw message when there are no arguments or String.format throws, for
     * example "%d" given a String.
     */
    private static String format(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }

    public static void a(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg, Object... args) {
        if (debug) {
            Log.d(tag, String.valueOf(format(msg, args)));
        }
    }

    /**
     * debugFormat, logFormat and logf all delegate to debug with the same arguments.
     */
    public static void debugFormat(String tag, String format, Object... args) {
        debug(tag, format, args);
    }

    public static void logFormat(String tag, String format, Object... args) {
        debug(tag, format, args);
    }

    public static void logf(String tag, String format, Object... args) {
        debug(tag, format, args);
    }
}
