/*
 * Wraps two SharedPreferences files behind static typed getters and setters, so callers pass only
 * a key and a default. Each call looks its file up again through the context held by
 * AppContextHolder. Every setter opens a fresh editor and saves with apply, so a value can be read
 * at once while the disk write happens later. getObject and putObject store Gson JSON through the
 * string methods of the second file.
 */
package com.smart.app.jijia.xin.todayVideo;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.app.jijia.xin.todayVideo.s.GsonHolder;

import java.lang.reflect.Type;

/**
 * The app's preferences: the plain methods use the app's default file, the methods ending in 2
 * the second file ("app_settings").
 */
public class PreferenceUtils {
    private static final String SETTINGS_FILE = "app_settings";

    /**
     * Uses the file name Android's default preferences use, the package name plus "_preferences".
     * Unlike the other methods, it takes the context from the caller.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /**
     * AppContextHolder.context must be set before any getter or setter here runs.
     */
    private static SharedPreferences prefs() {
        return getPreferences(AppContextHolder.context);
    }

    private static SharedPreferences prefs2() {
        return AppContextHolder.context.getSharedPreferences(SETTINGS_FILE, Context.MODE_PRIVATE);
    }

    /**
     * The caller must apply or commit the returned editor, or nothing is saved.
     */
    public static SharedPreferences.Editor getEditor() {
        return prefs().edit();
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean2(String key, boolean def) {
        return prefs2().getBoolean(key, def);
    }

    public static void putBoolean2(String key, boolean value) {
        prefs2().edit().putBoolean(key, value).apply();
    }

    public static long getLong2(String key, long def) {
        return prefs2().getLong(key, def);
    }

    public static void putLong2(String key, long value) {
        prefs2().edit().putLong(key, value).apply();
    }

    public static String getString2(String key, String def) {
        return prefs2().getString(key, def);
    }

    public static void putString2(String key, String value) {
        prefs2().edit().putString(key, value).apply();
    }

    /**
     * The object stored as JSON under key in the second file; null when absent or unparseable.
     */
    public static Object getObject(String key, Type type) {
        String json = getString2(key, null);
        if (json == null) {
            return null;
        }
        try {
            return GsonHolder.gson.fromJson(json, type);
        } catch (RuntimeException e) {
            DebugLogUtil.d("PreferenceUtils", "getObject " + key + " " + e);
            return null;
        }
    }

    public static void putObject(String key, Object value) {
        // A null value stores a null string, which SharedPreferences treats as removing the key,
        // so getObject then returns null.
        putString2(key, value != null ? GsonHolder.gson.toJson(value) : null);
    }
}
