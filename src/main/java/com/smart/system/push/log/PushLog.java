/*
 * Thin wrapper over android.util.Log that puts the SmartPush. prefix before each tag and logs a
 * null message as the text null.
 */
package com.smart.system.push.log;

import android.util.Log;

import java.util.Locale;

/**
 * Logging for the push module, under one "SmartPush" tag prefix.
 */
public class PushLog {

    private static final String PREFIX = "SmartPush.";

    public static void log(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void logFormat(String tag, String format, Object... args) {
        String msg;
        try {
            // A format that does not match its arguments is logged as the raw format instead of
            // throwing.
            msg = String.format(Locale.US, format, args);
        } catch (Exception e) {
            msg = format;
        }
        log(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(PREFIX + tag, String.valueOf(msg), tr);
    }
}
