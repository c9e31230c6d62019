/*
 * Wraps android.util.Log with the "JJAd-" tag prefix. e always writes at error level. v, log and
 * the formatted variants write only while the static debug flag is on. debug, debugFormat and
 * printf are aliases that lead to log and logFormat.
 */
package log;

import android.util.Log;

import java.util.Locale;

/**
 * Log helper of the ad layer: every line goes to logcat under "JJAd-" + tag while debug logging is
 * on (setDebug), errors always.
 */
public class AdLogger {

    private static final String PREFIX = "JJAd-";
    /**
     * Off until setDebug(true) is called; isDebug and isDebugMode both read this flag.
     */
    private static boolean debug = false;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugMode() {
        return debug;
    }

    public static void e(String tag, String msg) {
        // String.valueOf writes a null message as the text "null".
        Log.e(PREFIX + tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        if (debug) {
            Log.v(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void logFormat(String tag, String format, Object... args) {
        if (debug) {
            Log.d(PREFIX + tag, format(format, args));
        }
    }

    public static void debugFormat(String tag, String format, Object... args) {
        logFormat(tag, format, args);
    }

    public static void printf(String tag, String format, Object... args) {
        logFormat(tag, format, args);
    }

    /**
     * A format string that does not match its arguments logs the raw format instead of throwing.
     * Locale.US fixes the decimal mark, so "%.1f" of 1.5 gives "1.5" on any device.
     */
    private static String format(String format, Object... args) {
        try {
            return String.format(Locale.US, format, args);
        } catch (Exception e) {
            return format;
        }
    }
}
