/*
 * Wraps logcat with tags prefixed "CommonLib.", varargs formatting and a global DEBUG switch.
 * Every call ends in log(priority, tag, msg), which always writes warnings and errors but writes
 * lower priorities only while DEBUG is set. The alias methods forward to d, i, e or error.
 */
package com.smart.system.commonlib.util;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Logcat helpers of the common library. Debug and info lines are written only while DEBUG is on
 * (AppContextHolder.init turns it on for debuggable builds); errors are always written.
 */
public class LogUtils {

    /**
     * Public and mutable; it is read on each call, so changing it affects later lines at once.
     */
    public static boolean DEBUG = false;

    private static final String PREFIX = "CommonLib.";

    /**
     * Formats with the arguments when there are any; a pattern that does not fit its arguments is
     * logged as given, followed by the arguments.
     */
    static String format(String msg, Object... args) {
        // A null pattern is logged as "null" instead of failing inside String.format.
        if (msg == null) {
            msg = "null";
        }
        // Without arguments the text is returned unformatted, so a literal "%" in a plain message
        // survives.
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(Locale.US, msg, args);
        } catch (IllegalFormatException e) {
            // For example, "%d items" with "x" yields "%d items x".
            StringBuilder sb = new StringBuilder(msg);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }

    private static Throwable lastThrowable(Object... args) {
        // d treats a trailing Throwable as the stack trace to append. It is still passed to
        // format, where a pattern without a matching specifier simply ignores it.
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            return (Throwable) args[args.length - 1];
        }
        return null;
    }

    public static void log(int priority, String tag, String msg) {
        // WARN and above always pass, so the error methods write even with DEBUG off.
        if (priority >= Log.WARN || DEBUG) {
            Log.println(priority, PREFIX + tag, msg == null ? "null" : msg);
        }
    }

    public static void log(String tag, String msg, Object... args) {
        if (DEBUG) {
            log(Log.DEBUG, tag, format(msg, args));
        }
    }

    public static void d(String tag, String msg, Object... args) {
        if (DEBUG) {
            Throwable t = lastThrowable(args);
            String text = format(msg, args);
            log(Log.DEBUG, tag, t == null ? text : text + '\n' + Log.getStackTraceString(t));
        }
    }

    public static void debug(String tag, String msg, Object... args) {
        d(tag, msg, args);
    }

    public static void debugFormat(String tag, String msg, Object... args) {
        d(tag, msg, args);
    }

    public static void logFormat(String tag, String msg, Object... args) {
        d(tag, msg, args);
    }

    public static void logObject(String tag, String msg, Object obj) {
        if (DEBUG) {
            log(Log.DEBUG, tag, msg + " " + obj);
        }
    }

    public static void i(String tag, String msg, Object... args) {
        if (DEBUG) {
            log(Log.INFO, tag, format(msg, args));
        }
    }

    public static void info(String tag, String msg, Object... args) {
        i(tag, msg, args);
    }

    /**
     * A null throwable adds nothing; otherwise its stack trace follows the message on a new line.
     */
    public static void e(String tag, String msg, Throwable t) {
        log(Log.ERROR, tag, msg + (t == null ? "" : '\n' + Log.getStackTraceString(t)));
    }

    public static void error(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static void logException(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }
}
