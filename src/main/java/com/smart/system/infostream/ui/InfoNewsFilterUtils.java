/*
 * Checks a click url against the config's filter lists and returns the first rule entry it
 * matches, or null. All contains entries are tried before any starts-with entry, so a url matching
 * both kinds is reported as url_contains.
 */
package com.smart.system.infostream.ui;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.entity.InfoStreamConfigBean;

import java.util.List;

/**
 * Drops news whose click url the info stream config filters out (urls containing or starting with
 * configured strings).
 */
public class InfoNewsFilterUtils {
    /**
     * These two strings are the only filterCase values a FilterResult is given here.
     */
    public static final String CASE_URL_CONTAINS = "url_contains";
    public static final String CASE_URL_STARTS_WITH = "url_starts_with";

    /**
     * @return which rule and value the url matched, or null when it passes
     */
    @Nullable
    public static FilterResult filterClickUrl(@Nullable String clickUrl) {
        InfoStreamConfigBean.FilterBean filterBean = InfoStreamManager.getConfig().getFilterBean();
        // No filter config or an empty url passes unfiltered.
        if (filterBean == null || TextUtils.isEmpty(clickUrl)) {
            return null;
        }
        List<String> contains = filterBean.getFilterUrlContains();
        if (contains != null) {
            for (String value : contains) {
                // Empty entries are skipped; e.g. the url /news?ad=1 with the entry ad= returns
                // url_contains and ad=.
                if (!TextUtils.isEmpty(value) && clickUrl.contains(value)) {
                    return new FilterResult(CASE_URL_CONTAINS, value);
                }
            }
        }
        List<String> startsWith = filterBean.getFilterUrlStartsWith();
        if (startsWith != null) {
            for (String value : startsWith) {
                if (!TextUtils.isEmpty(value) && clickUrl.startsWith(value)) {
                    return new FilterResult(CASE_URL_STARTS_WITH, value);
                }
            }
        }
        return null;
    }

    /**
     * Which rule matched and the configured entry that matched it.
     */
    public static class FilterResult {
        private final String mFilterCase;
        private final String mFilterValue;

        public FilterResult(String filterCase, String filterValue) {
            mFilterCase = filterCase;
            mFilterValue = filterValue;
        }

        public String getFilterCase() {
            return mFilterCase;
        }

        public String getFilterValue() {
            return mFilterValue;
        }
    }
}
