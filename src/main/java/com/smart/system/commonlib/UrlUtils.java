package com.smart.system.commonlib;

import android.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class UrlUtils {

    /**
     * "k1=v1&k2=v2" in the map's order, values as given (null as empty).
     */
    public static String buildQuery(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
            }
        }
        return sb.toString();
    }

    /**
     * "k1=v1&k2=v2" with keys and values URL-encoded in the charset; pairs with a null key are
     * skipped and a null value is sent empty.
     */
    public static String encodeParams(List<Pair<String, String>> params, String charset) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Pair<String, String> p : params) {
                if (p == null || p.first == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(encode(p.first, charset)).append('=').append(p.second == null ? "" : encode(p.second, charset));
            }
        }
        return sb.toString();
    }

    private static String encode(String s, String charset) {
        try {
            return URLEncoder.encode(s, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(charset, e);
        }
    }
}
