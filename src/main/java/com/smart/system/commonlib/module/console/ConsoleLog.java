/*
 * Writes each console line to logcat and keeps the latest 200 in one shared list, guarded by that
 * list's lock. printf and log format the line first, and release or onActivityDestroy empty the
 * list.
 */
package com.smart.system.commonlib.module.console;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;

/**
 * The debug console of the content pages: lines go to logcat (tag "ConsoleLog") and are kept, the
 * last 200; a page clears them when it closes.
 */
public class ConsoleLog {

    private static final String TAG = "ConsoleLog";
    private static final int MAX_LINES = 200;
    private static final List<String> LINES = new ArrayList<>();

    public static void print(String line) {
        Log.d(TAG, String.valueOf(line));
        synchronized (LINES) {
            LINES.add(String.valueOf(line));
            // Drops lines from the front until at most 200 remain, so the 201st line evicts the
            // oldest.
            while (LINES.size() > MAX_LINES) {
                LINES.remove(0);
            }
        }
    }

    public static void printf(String format, Object... args) {
        String line;
        try {
            line = String.format(Locale.US, format, args);
        } catch (IllegalFormatException e) {
            line = format;
        }
        print(line);
    }

    public static void log(String format, Object... args) {
        printf(format, args);
    }

    public static void release(Activity activity) {
        synchronized (LINES) {
            LINES.clear();
        }
    }

    public static void onActivityDestroy(Activity activity) {
        release(activity);
    }
}
