package com.smart.app.jijia.xin.todayVideo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * yyyy-MM-dd, one instance per thread since SimpleDateFormat is not thread-safe.
     */
    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };

    public static final ThreadLocal<SimpleDateFormat> dateFormat = DATE_FORMAT;

    /**
     * A yyyy-MM-dd date, or null when the text is null or not such a date.
     */
    public static Date parseDate(String dateStr) {
        if (dateStr == null) {
            return null;
        }
        try {
            return DATE_FORMAT.get().parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    private static long dayNumber(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // The local midnight shifted by the zone and DST offsets gives a whole day count.
        long local = c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        return Math.floorDiv(local, 86400000L);
    }

    /**
     * Calendar days from start to end: 1 for yesterday to today, negative when end is earlier.
     */
    public static int daysBetween(Date start, Date end) {
        return (int) (dayNumber(end) - dayNumber(start));
    }

    public static int getDiffDays(Date start, Date end) {
        return daysBetween(start, end);
    }

    /**
     * A duration as h:mm:ss, e.g. 3725000 ms gives "1:02:05".
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }
}
