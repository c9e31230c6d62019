/*
 * Wraps one shared Gson instance so that reading and writing JSON return null on failure instead
 * of throwing; every fromJson and parseJson overload ends in fromJsonType.
 */
package com.smart.system.commonlib;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.smart.system.commonlib.util.LogUtils;

import java.lang.reflect.Type;

/**
 * Gson helpers; reading never throws: empty or malformed JSON gives null.
 */
public class JsonUtils {

    /**
     * Gson instances are thread-safe, so this one serves all callers.
     */
    public static final Gson gson = new Gson();

    @Nullable
    public static <T> T fromJson(@Nullable String json, Class<T> clazz) {
        return fromJsonType(json, clazz);
    }

    @Nullable
    public static <T> T fromJson(@Nullable String json, Type type) {
        return fromJsonType(json, type);
    }

    @Nullable
    public static <T> T fromJsonType(@Nullable String json, Type type) {
        // Null or empty text and a null type return null before Gson runs.
        if (TextUtils.isEmpty(json) || type == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            // Malformed JSON is logged and gives null, so callers must check the result.
            LogUtils.error("JsonUtils", "fromJson " + type, e);
            return null;
        }
    }

    @Nullable
    public static <T> T parseJson(@Nullable String json, Class<T> clazz) {
        return fromJsonType(json, clazz);
    }

    @Nullable
    public static <T> T parseJson(@Nullable String json, Type type) {
        return fromJsonType(json, type);
    }

    @Nullable
    public static String toJson(@Nullable Object object) {
        // A null object gives null rather than the text "null".
        if (object == null) {
            return null;
        }
        try {
            return gson.toJson(object);
        } catch (Exception e) {
            LogUtils.error("JsonUtils", "toJson", e);
            return null;
        }
    }
}
