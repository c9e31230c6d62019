/*
 * Date helpers built around per-thread objects: SimpleDateFormat instances for fixed US-locale
 * patterns and a reusable Date. It also provides a calendar-day difference and parsing that
 * returns null on failure. Using ThreadLocal gives each thread its own formatter and Date, so no
 * two threads ever share one.
 */
package com.smart.system.commonlib;

import android.support.annotation.Nullable;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final ThreadLocalDateFormat yyyyMMdd = new ThreadLocalDateFormat("yyyy-MM-dd");
    public static final ThreadLocalDateFormat yyyyMMdd_HHmmss = new ThreadLocalDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final ThreadLocalDateFormat yyyyMMdd_HHmm = new ThreadLocalDateFormat("yyyy-MM-dd HH:mm");
    public static final ThreadLocalDateFormat MONTH_DAY = new ThreadLocalDateFormat("MMMMd");
    public static final ThreadLocalDateFormat HH_mm = new ThreadLocalDateFormat("HH:mm");

    /**
     * One mutable Date per thread; getDate overwrites it, so a returned Date changes on the next
     * getDate or getCurrentDate call on the same thread and must be copied if kept.
     */
    public static final ThreadLocal<Date> DATE = new ThreadLocal<Date>() {
        @Override
        protected Date initialValue() {
            return new Date();
        }
    };

    public static Date getCurrentDate() {
        return getDate(System.currentTimeMillis());
    }

    public static Date getDate(long time) {
        Date d = DATE.get();
        d.setTime(time);
        return d;
    }

    /**
     * Calendar days from start to end in the device's time zone, counting date changes only: 23:59
     * to 00:01 the next day is 1, and 00:01 to 23:59 the same day is 0. Negative when end comes
     * first.
     */
    public static int daysBetween(Date start, Date end) {
        // Rounding absorbs 23- or 25-hour days across daylight-saving changes; for example,
        // 90,000,000 ms / 86,400,000 = 1.04, which rounds to 1.
        return (int) Math.round((startOfDay(end) - startOfDay(start)) / (double) (24 * 60 * 60 * 1000L));
    }

    /**
     * Calendar.getInstance uses the default time zone, which makes the result local midnight.
     */
    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static class ThreadLocalDateFormat extends ThreadLocal<SimpleDateFormat> {

        private final String pattern;

        public ThreadLocalDateFormat(String pattern) {
            this.pattern = pattern;
        }

        @Override
        protected SimpleDateFormat initialValue() {
            // Locale.US keeps digits and month names fixed whatever the device locale, so
            // MONTH_DAY yields English month names.
            return new SimpleDateFormat(pattern, Locale.US);
        }
    }

    @Nullable
    public static Date parseDateString(SimpleDateFormat sdf, String ds) {
        try {
            return sdf.parse(ds);
        } catch (Throwable e) {
            Log.d("DateUtils", "parseDateString " + e);
        }
        return null;
    }

    /**
     * SOURCE retention discards the annotation at compile time, so only its string constants
     * remain usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Skeleton {
        String YEAR_MONTH_DAY = "yMMMMd";
        String MONTH_DAY = "MMMMd";
        String ABBR_MONTH_DAY = "MMMd";
        String YEAR_ABBR_MONTH_DAY = "yMMMd";
        String WEEKDAY = "EEEE";
        String ABBR_WEEKDAY = "E";
    }

}
