package com.smart.system.infostream.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * General helpers of the info-stream module: list access without bounds errors, lenient number
 * parsing, manifest meta-data, and small view helpers.
 */
public class CommonUtils {
    private static final String META_APP_ID = "SMART_LIBS_APPID";
    private static final String META_CHANNEL = "APP_CHANNEL";

    /**
     * Decodes a URL-encoded value as UTF-8; null stays null, and a value that cannot be decoded is
     * returned as it is.
     */
    public static String decodeUrl(@Nullable String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * The value rounded half-up to the given number of decimal places.
     */
    public static double format0(double value, int decimalPlaces) {
        return BigDecimal.valueOf(value).setScale(decimalPlaces, RoundingMode.HALF_UP).doubleValue();
    }

    public static String getAppIdFromManifest(Context context) {
        return getMetaData(context, META_APP_ID);
    }

    public static String getChannelFromManifest(Context context) {
        return getMetaData(context, META_CHANNEL);
    }

    @Nullable
    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object value = metaData.get(key);
                return value != null ? String.valueOf(value) : null;
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return null;
    }

    /**
     * The element at index, or null when the list is null or the index is out of range.
     */
    @Nullable
    public static <T> T getListIndex(@Nullable List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    public static int getListSize(@Nullable Collection<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmpty(@Nullable Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int parseInt(@Nullable String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(@Nullable String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Parses a JSON array of integers, e.g. "[3,8]"; null when the text is empty or not such an
     * array.
     */
    @Nullable
    public static List<Integer> parseJSONArray(@Nullable String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(json);
            List<Integer> list = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getInt(i));
            }
            return list;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void removeFromParent(@Nullable View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * Shows the text, or hides the view when the text is empty.
     */
    public static void setTextVisibility(TextView textView, @Nullable CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the text on the separator; an empty text gives an empty list.
     */
    public static List<String> stringToList(@Nullable String text, String separator) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            for (String item : TextUtils.split(text, java.util.regex.Pattern.quote(separator))) {
                list.add(item);
            }
        }
        return list;
    }
}
