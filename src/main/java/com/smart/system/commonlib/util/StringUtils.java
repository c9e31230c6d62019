package com.smart.system.commonlib.util;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StringUtils {

    /**
     * The text URL-encoded (UTF-8) for use as a query value; null stays null.
     */
    @Nullable
    public static String encodeValue(@Nullable String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
