/*
 * Wraps each usable URL of the two raw lists in a MonitorUrl, so callers can update each URL's
 * status in place through the returned lists. The two Huo Shan statuses are plain fields with
 * setters. Both lists are created in the constructor and never replaced.
 */
package com.smart.system.infostream.macroreplace;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The monitoring URLs of a news item with the state of each report, and the states of its Huo
 * Shan exposure and click logs (see MonitorUrl for the values).
 */
public class NewsMonitorAnalysisBean {
    /**
     * The getter returns this list itself, so status changes and list edits made by callers show
     * up here.
     */
    private final List<MonitorUrl> exposureMonitorList;
    private final List<MonitorUrl> clickMonitorList;
    /**
     * Both Huo Shan statuses start at STATUS_NONE and use the MonitorUrl codes.
     */
    private int huoshanExpStatus = MonitorUrl.STATUS_NONE;
    private int huoshanClickStatus = MonitorUrl.STATUS_NONE;

    public NewsMonitorAnalysisBean(@Nullable List<String> exposureUrls, @Nullable List<String> clickUrls) {
        exposureMonitorList = toMonitorUrls(exposureUrls);
        clickMonitorList = toMonitorUrls(clickUrls);
    }

    /**
     * Null and empty strings are skipped, and a null list gives an empty list, so the getters
     * never return null. For ["a", "", null], one MonitorUrl remains.
     */
    private static List<MonitorUrl> toMonitorUrls(@Nullable List<String> urls) {
        List<MonitorUrl> list = new ArrayList<>();
        if (urls != null) {
            for (String url : urls) {
                if (url != null && !url.isEmpty()) {
                    list.add(new MonitorUrl(url));
                }
            }
        }
        return list;
    }

    @NonNull
    public List<MonitorUrl> getExposureMonitorList() {
        return exposureMonitorList;
    }

    @NonNull
    public List<MonitorUrl> getClickMonitorList() {
        return clickMonitorList;
    }

    public int getHuoshanExpStatus() {
        return huoshanExpStatus;
    }

    public void setHuoshanExpStatus(int huoshanExpStatus) {
        this.huoshanExpStatus = huoshanExpStatus;
    }

    public int getHuoshanClickStatus() {
        return huoshanClickStatus;
    }

    public void setHuoshanClickStatus(int huoshanClickStatus) {
        this.huoshanClickStatus = huoshanClickStatus;
    }
}
