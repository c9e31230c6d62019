/*
 * Describes one time window, made of a date range plus daily clock ranges, in which alternative
 * deeplink, image and animation values apply. isVailRange first checks the calendar's instant
 * against the start and end dates, then its time of day against the clock ranges, and returns true
 * only when both match. Both range forms are parsed lazily: the first call fills cached fields,
 * and later calls read those fields instead of the raw strings.
 */
package com.smart.app.jijia.xin.todayVideo.ui.ballwidget;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.jijia.xin.todayVideo.utils.ChannelUtils2;
import com.smart.app.jijia.xin.todayVideo.utils.DateUtils;
import com.smart.app.jijia.xin.todayVideo.entity.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@Keep
public class BallPeriod {
    @Expose
    @SerializedName("dateRangeStart")
    private String dateRangeStart;

    @Expose
    @SerializedName("dateRangeEnd")
    private String dateRangeEnd;

    @Expose
    @SerializedName("timeRange")
    private List<String> timeRange;

    @Expose
    @SerializedName("deeplink")
    private String deeplink;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("animUrl")
    private String animUrl;

    private List<Pair<Float, Float>> timeRangeList;
    /**
     * 0 marks a bound not parsed yet and -1 marks a bound that failed to parse, which isVailRange
     * treats as open; any other value is epoch milliseconds.
     */
    private long[] dateRangeTimeMIlls = new long[]{0, 0};

    private long[] getDateRange() {
        if (dateRangeTimeMIlls[0] == 0) {
            // When DateUtils returns null, the start is stored as -1, which leaves the range
            // unbounded on that side; the end is handled the same way below.
            Date date = DateUtils.parseDate(dateRangeStart);
            if (date != null) {
                dateRangeTimeMIlls[0] = date.getTime();
            } else {
                dateRangeTimeMIlls[0] = -1;
            }
        }
        if (dateRangeTimeMIlls[1] == 0) {
            Date date = DateUtils.parseDate(dateRangeEnd);
            if (date != null) {
                dateRangeTimeMIlls[1] = date.getTime();
            } else {
                dateRangeTimeMIlls[1] = -1;
            }
        }
        return dateRangeTimeMIlls;
    }

    // Each "HH:mm-HH:mm" entry becomes a pair of hour + minute / 100 values.
    private List<Pair<Float, Float>> getTimeRange() {
        // Built once. Entries that do not split into exactly two parts on '-', or whose hour or
        // minute does not parse, are dropped without error; for example "9:30" and "08:00-xx:00"
        // both add nothing.
        if (timeRangeList == null) {
            timeRangeList = new ArrayList<>();
            int size = ChannelUtils2.getSize(timeRange);
            for (int i = 0; i < size; i++) {
                String[] range = ChannelUtils2.split(timeRange.get(i), "-");
                if (range != null && range.length == 2) {
                    String[] startTime = ChannelUtils2.split(range[0], ":");
                    String[] endTime = ChannelUtils2.split(range[1], ":");
                    if (startTime != null && startTime.length >= 2) {
                        // -1 is the fallback passed to parseInt, so any field that yields -1
                        // counts as invalid.
                        int hour = ChannelUtils2.parseInt(startTime[0], -1);
                        if (hour != -1) {
                            int min = ChannelUtils2.parseInt(startTime[1], -1);
                            if (min != -1 && endTime != null && endTime.length >= 2) {
                                int endHour = ChannelUtils2.parseInt(endTime[0], -1);
                                if (endHour != -1) {
                                    int endMin = ChannelUtils2.parseInt(endTime[1], -1);
                                    if (endMin != -1) {
                                        // Valid minutes are below 60, so hour + min/100 keeps
                                        // clock order as float order. For example, 09:30 gives 9.3
                                        // and 18:05 gives 18.05, and 9.3 < 18.05 just as 09:30
                                        // comes before 18:05.
                                        Pair pair = new Pair(hour + (min / 100F), endHour + (endMin / 100F));
                                        timeRangeList.add(pair);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return timeRangeList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BallPeriod that = (BallPeriod) o;
        return Objects.equals(deeplink, that.deeplink) && Objects.equals(imageUrl, that.imageUrl) && Objects.equals(animUrl, that.animUrl) && Objects.equals(dateRangeStart, that.dateRangeStart) && Objects.equals(dateRangeEnd, that.dateRangeEnd) && Objects.equals(timeRange, that.timeRange);
    }

    public String getAnimUrl() {
        return animUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int hashCode() {
        return Objects.hash(deeplink, imageUrl, animUrl, dateRangeStart, dateRangeEnd, timeRange);
    }

    public boolean isVailRange(Calendar calendar) {
        long time = calendar.getTimeInMillis();
        long[] dateRange = getDateRange();
        // Both date bounds are inclusive, and -1 on either side removes that bound.
        if ((dateRange[0] == -1 || time >= dateRange[0]) && (dateRange[1] == -1 || time <= dateRange[1])) {
            List<Pair<Float, Float>> timeRangeList = getTimeRange();
            // The current time is encoded the same way as the stored ranges, so the float sums
            // match exactly at the edges: at 18:05, nowMin equals the end value 18.05 and the
            // range matches.
            float nowMin = calendar.get(Calendar.HOUR_OF_DAY) + calendar.get(Calendar.MINUTE) / 100F;
            // With no valid clock ranges the loop never runs, and the result is false even when
            // the date fits.
            for (int i = 0; i < timeRangeList.size(); i++) {
                Pair<Float, Float> range = timeRangeList.get(i);
                if (nowMin >= range.key && nowMin <= range.value) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Prints only the raw range fields, not the URLs or the parsed caches.
        return "BallPeriod{"
                + "dateRangeStart='" + dateRangeStart + '\''
                + ", dateRangeEnd='" + dateRangeEnd + '\''
                + ", timeRange=" + timeRange
                + '}';
    }

}
