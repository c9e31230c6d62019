/*
 * Wraps one private SharedPreferences file and stores objects in it as JSON strings. Every getter
 * and setter looks the file up again from the given Context, so any Context of the app reaches the
 * same data. Writes use apply, which updates memory at once and writes to disk in the background.
 */
package com.smart.system.commonlib.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.JsonUtils;

import java.lang.reflect.Type;

/**
 * KeyValue 存储
 */
public class PrefsStore {
  /**
   * Shared instance backed by the file named here; the public constructor lets other instances use
   * their own file.
   */
  private static final PrefsStore INSTANCE = new PrefsStore("smart_common_lib_prefs");

  private String prefsName;

  /**
   * The common library's own store, in the same file as Prefs.
   */
  public static PrefsStore getInstance() {
    return INSTANCE;
  }

  public PrefsStore(String prefsName) {
    this.prefsName = prefsName;
  }

  /**
   * Returns null when the key is absent or holds an empty string; otherwise parsing is left to
   * JsonUtils.
   */
  @Nullable
  public <T> T getObject(Context context, String key, Class<T> tClass) {
    String json = getString3(context, key, null);
    if (!TextUtils.isEmpty(json)) {
      return JsonUtils.fromJson(json, tClass);
    } else {
      return null;
    }
  }

  /**
   * Same as getObject but takes a Type, so generic types such as a list of beans can be read back.
   */
  @Nullable
  public <T> T getObjectByType(Context context, String key, Type type) {
    String json = getString3(context, key, null);
    if (!TextUtils.isEmpty(json)) {
      return JsonUtils.fromJsonType(json, type);
    } else {
      return null;
    }
  }

  public boolean getBoolean3(Context context, String key, boolean defValue) {
    return getPreferences(context).getBoolean(key, defValue);
  }

  public int getInt2(Context context, String key, int defValue) {
    return getPreferences(context).getInt(key, defValue);
  }

  public long getLong3(Context context, String key, long defValue) {
    return getPreferences(context).getLong(key, defValue);
  }

  public String getName() {
    return prefsName;
  }

  public SharedPreferences.Editor getEditor(Context context) {
    return getPreferences(context).edit();
  }

  public SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences(getName(), Context.MODE_PRIVATE);
  }

  public String getString3(Context context, String key, String defValue) {
    return getPreferences(context).getString(key, defValue);
  }

  public void putBoolean3(Context context, String key, boolean value) {
    getEditor(context).putBoolean(key, value).apply();
  }

  public void putInt2(Context context, String key, int value) {
    getEditor(context).putInt(key, value).apply();
  }

  public void putLong3(Context context, String key, long value) {
    getEditor(context).putLong(key, value).apply();
  }

  /**
   * A null object writes nothing, so any existing value under the key stays in place.
   */
  public void putObject(Context context, String key, Object object) {
    if (object != null) {
      String json = JsonUtils.toJson(object);
      putString3(context, key, json);
    }
  }

  public void putString3(Context context, String key, String value) {
    getEditor(context).putString(key, value).apply();
  }
}
