/*
 * Wraps one named, private SharedPreferences file. Every call looks the file up again through the
 * given Context, so the instance holds only the name. Typed getters return the supplied default
 * when a key is missing. Writes go through apply, and the JSON helpers convert objects with
 * JsonUtils.
 */
package com.smart.system.commonlib.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.smart.system.commonlib.JsonUtils;

import java.lang.reflect.Type;

public class SharedPref {
    private String name;

    public SharedPref(String name) {
        this.name = name;
    }

    /**
     * Returns null when the key is missing or holds an empty string; otherwise the result is
     * whatever JsonUtils yields for the stored text.
     */
    @Nullable
    public <T> T fromJson(Context context, String key, Class<T> clazz) {
        String json = getStringPrefs(context, key, null);
        T t = null;
        if (!TextUtils.isEmpty(json)) {
            t = JsonUtils.fromJson(json, clazz);
        }
        return t;
    }

    @Nullable
    public <T> T fromJson(Context context, String key, Type type) {
        String json = getStringPrefs(context, key, null);
        T t = null;
        if (!TextUtils.isEmpty(json)) {
            t = JsonUtils.fromJson(json, type);
        }
        return t;
    }

    public boolean getBoolean(Context context, String key, boolean defValue) {
        return getSharedPrefs(context).getBoolean(key, defValue);
    }

    public float getFloat(Context context, String key, float defValue) {
        return getSharedPrefs(context).getFloat(key, defValue);
    }

    public int getInt(Context context, String key, int defValue) {
        return getSharedPrefs(context).getInt(key, defValue);
    }

    public long getLong(Context context, String key, long defValue) {
        return getSharedPrefs(context).getLong(key, defValue);
    }

    public String getName() {
        return name;
    }

    public SharedPreferences.Editor getPrefsEditor(Context context) {
        return getSharedPrefs(context).edit();
    }

    public SharedPreferences getSharedPrefs(Context context) {
        // MODE_PRIVATE limits the file to the calling app.
        return context.getSharedPreferences(getName(), Context.MODE_PRIVATE);
    }


    public String getStringPrefs(Context context, String key, String defValue) {
        return getSharedPrefs(context).getString(key, defValue);
    }

    public void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after a put sees the new value.
        getPrefsEditor(context).putBoolean(key, value).apply();
    }

    public void putFloat(Context context, String key, float value) {
        getPrefsEditor(context).putFloat(key, value).apply();
    }

    public void putInt(Context context, String key, int value) {
        getPrefsEditor(context).putInt(key, value).apply();
    }


    public void putLong(Context context, String key, long value) {
        getPrefsEditor(context).putLong(key, value).apply();
    }

    public void setJson(Context context, String key, Object object) {
        // A null object is skipped, so the previously stored value stays in place.
        if (object != null) {
            setStringPrefs(context, key, JsonUtils.toJson(object));
        }
    }

    public void setStringPrefs(Context context, String key, String value) {
        getPrefsEditor(context).putString(key, value).apply();
    }
}
