/*
 * Builds a table of event values from a MacroReplaceBean, then substitutes every known macro found
 * in the URL and in each header value, giving one HttpRequestParams per URL. The list overload
 * delegates to the single-URL overload, which does the substitution through values() and
 * replace(). No fields are kept, so each call works only on its arguments.
 */
package com.smart.system.infostream.macroreplace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills the macros of monitoring URLs and headers with the values of an event. In a URL each
 * value is URL-encoded, in a header it goes in as it is; a macro without a value becomes "".
 */
public class MacroReplaceHelper {
    public static final String EVENT_TIME = "__EVENT_TIME__";
    public static final String EVENT_TIME_SECOND = "__EVENT_TIME_SECOND__";
    public static final String REFER_PAGE = "__REFER_PAGE__";
    public static final String POSITION = "__POSITION__";
    public static final String VIDEO_START = "__VIDEO_START__";
    public static final String VIDEO_END_REASON = "__VIDEO_END_REASON__";
    public static final String VIDEO_PLAY_DURATION = "__VIDEO_PLAY_DURATION__";
    public static final String VIDEO_REAL_PLAY_DURATION = "__VIDEO_REAL_PLAY_DURATION__";
    public static final String VIDEO_MAX_PLAY_PERCENT = "__VIDEO_MAX_PLAY_PERCENT__";
    public static final String DETAIL_STAY_DURATION = "__DETAIL_STAY_DURATION__";
    public static final String AUTO_PLAY = "__AUTO_PLAY__";
    public static final String READ_PERCENT = "__READ_PERCENT__";

    /**
     * Keeps URL order and gives one result per URL, null URLs included, whose result has a null
     * url. A null list gives an empty list. The value table is rebuilt for each URL.
     */
    @NonNull
    public static List<HttpRequestParams> replaceMacros(@NonNull MacroReplaceBean bean, @Nullable List<String> urls,
                                                        @Nullable Map<String, String> headers) {
        List<HttpRequestParams> list = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                list.add(replaceMacros(bean, url, headers));
            }
        }
        return list;
    }

    /**
     * Header keys are kept as they are and only their values are substituted, in the input map's
     * iteration order. A null headers map stays null and does not become empty.
     */
    @NonNull
    public static HttpRequestParams replaceMacros(@NonNull MacroReplaceBean bean, String url, @Nullable Map<String, String> headers) {
        Map<String, String> values = values(bean);
        Map<String, String> newHeaders = null;
        if (headers != null) {
            newHeaders = new LinkedHashMap<>();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                newHeaders.put(header.getKey(), replace(header.getValue(), values, false));
            }
        }
        return new HttpRequestParams(replace(url, values, true), newHeaders);
    }

    /**
     * Maps every macro constant to the bean's current value. A value may be null, which replace()
     * turns into "". READ_PERCENT is checked first because String.valueOf on a null object would
     * give the text "null".
     */
    private static Map<String, String> values(MacroReplaceBean bean) {
        Map<String, String> values = new HashMap<>();
        values.put(EVENT_TIME, bean.getEventTimeString());
        values.put(EVENT_TIME_SECOND, bean.getEventTimeSecondString());
        values.put(REFER_PAGE, bean.getReferPage());
        values.put(POSITION, bean.getPosition());
        values.put(VIDEO_START, bean.getVideoStart());
        values.put(VIDEO_END_REASON, bean.getVideoEndReason());
        values.put(VIDEO_PLAY_DURATION, bean.getVideoPlayDurationString());
        values.put(VIDEO_REAL_PLAY_DURATION, bean.getVideoRealPlayDurationString());
        values.put(VIDEO_MAX_PLAY_PERCENT, bean.getVideoMaxPlayPercentString());
        values.put(DETAIL_STAY_DURATION, bean.getNewsDetailStayDurationString());
        values.put(AUTO_PLAY, bean.getAutoPlayVideoString());
        values.put(READ_PERCENT, bean.getReadPercent() != null ? String.valueOf(bean.getReadPercent()) : null);
        return values;
    }

    /**
     * Replaces all occurrences of each macro present. For example, the value "a b&c" becomes
     * "a+b%26c" in a URL, while a header receives "a b&c". Null text stays null.
     */
    private static String replace(@Nullable String text, Map<String, String> values, boolean encode) {
        if (text == null) {
            return null;
        }
        String result = text;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (result.contains(entry.getKey())) {
                String value = entry.getValue() == null ? "" : entry.getValue();
                result = result.replace(entry.getKey(), encode ? encode(value) : value);
            }
        }
        return result;
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the raw-value fallback is not
     * expected to run.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
