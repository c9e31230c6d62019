/*
 * One shared store for the weather module, kept under the name smart_weather_prefs in the common
 * PrefsStore base. The private constructor limits it to the single instance returned by get().
 * Each typed getter and setter forwards its arguments unchanged to the base class's matching
 * method, so defaults and storage behave exactly as the base defines them.
 */
package com.smart.system.weather.d;

import android.content.Context;

import com.smart.system.commonlib.data.PrefsStore;

/**
 * 天气模块自己的本地存储
 */
public class PreferenceHelper extends PrefsStore {
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    public static PreferenceHelper get() {
        return INSTANCE;
    }

    private PreferenceHelper() {
        super("smart_weather_prefs");
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return getBoolean3(context, key, defValue);
    }

    public void putBoolean(Context context, String key, boolean value) {
        putBoolean3(context, key, value);
    }

    public long getLong(Context context, String key, long defValue) {
        return getLong3(context, key, defValue);
    }

    public void putLong(Context context, String key, long value) {
        putLong3(context, key, value);
    }

    public String getString(Context context, String key, String defValue) {
        return getString3(context, key, defValue);
    }

    public void putString(Context context, String key, String value) {
        putString3(context, key, value);
    }
}
