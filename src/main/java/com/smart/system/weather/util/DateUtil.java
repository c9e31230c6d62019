/*
 * Helpers that turn forecast date strings into labels and compare HH:mm times. parseDate and
 * minutes are the shared parsers and return null or -1 on bad input. The public methods turn those
 * into an empty label, the original text, or a daytime answer.
 */
package com.smart.system.weather.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 天气日期（yyyy-MM-dd）与时刻（HH:mm）的换算
 */
public class DateUtil {
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static Date parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // A new formatter per call, since SimpleDateFormat keeps mutable state and must not be
            // shared between threads.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 今天、明天，其余为周几；无法解析时为空串
     */
    public static String getWeekDay(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return "";
        }
        Calendar day = Calendar.getInstance();
        day.setTime(d);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // The parsed date is at midnight and today is cut to midnight, so the gap is a whole
        // number of days. Rounding absorbs 23- or 25-hour days around clock changes. A date two
        // days ahead gives 2.0 and falls through to the weekday name.
        long days = Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / (24 * 3600 * 1000.0));
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "明天";
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // WEEK_DAYS. Past dates also get a weekday name.
        return WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * yyyy-MM-dd 转为 MM/dd；无法解析时原样返回
     */
    public static String formatDate(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return date == null ? "" : date;
        }
        return new SimpleDateFormat("MM/dd", Locale.CHINA).format(d);
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * 时刻 time 在日落之后或日出之前为夜间
     */
    public static boolean isNight(String sunset, String sunrise, String time) {
        int now = minutes(time);
        int set = minutes(sunset);
        int rise = minutes(sunrise);
        if (now < 0 || set < 0 || rise < 0) {
            return false;
        }
        // Treats sunrise as earlier than sunset in the day. With sunset 18:45 (1125) and sunrise
        // 06:30 (390), 20:00 (1200) is night and 12:00 (720) is not.
        return now >= set || now < rise;
    }

    private static int minutes(String hhmm) {
        if (TextUtils.isEmpty(hhmm)) {
            return -1;
        }
        String[] parts = hhmm.trim().split(":");
        if (parts.length < 2) {
            return -1;
        }
        try {
            // "7:05" gives 425; text without a colon, or with parts that are not numbers, gives
            // -1.
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
