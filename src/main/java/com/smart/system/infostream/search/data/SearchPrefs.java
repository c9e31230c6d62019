package com.smart.system.infostream.search.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.JsonUtils;

import java.lang.reflect.Type;

/**
 * The preferences file of search: hot words, the time they were fetched, and the search history.
 * Objects are stored as JSON.
 */
public class SearchPrefs {
    private static final String PREFERENCE_NAME = "smart_info_search";
    private static final SearchPrefs INSTANCE = new SearchPrefs();

    public static SearchPrefs get() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor edit(Context context) {
        return prefs(context).edit();
    }

    public long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public void putLong(Context context, String key, long value) {
        edit(context).putLong(key, value).apply();
    }

    public String getString(Context context, String key, @Nullable String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public void putObject(Context context, String key, Object value) {
        edit(context).putString(key, JsonUtils.toJson(value)).apply();
    }

    /**
     * The stored object of the given type, or null when none is stored or it cannot be read.
     */
    @Nullable
    public Object getObject(Context context, String key, Type type) {
        return JsonUtils.fromJson(prefs(context).getString(key, null), type);
    }
}
