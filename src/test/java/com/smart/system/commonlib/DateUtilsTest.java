/*
 * Checks that DateUtils.daysBetween counts calendar days crossed rather than 24-hour spans, with
 * the sign following argument order. Each test sets both the default time zone and the zone of the
 * formatter used to parse its inputs, and restoreZone resets the default zone afterwards.
 */
package com.smart.system.commonlib;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private final TimeZone savedZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    private static Date at(String dateTime) {
        // Parsing uses whatever zone the test gave the formatter, so the same string is a
        // different instant in Shanghai than in Berlin.
        return DateUtils.parseDateString(DateUtils.yyyyMMdd_HHmm.get(), dateTime);
    }

    @Test
    public void daysBetweenCountsCalendarDays() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        DateUtils.yyyyMMdd_HHmm.get().setTimeZone(TimeZone.getDefault());

        assertEquals(0, DateUtils.daysBetween(at("2024-03-01 00:01"), at("2024-03-01 23:59")));
        // Two minutes apart across midnight still counts as one day, and swapping the arguments
        // below gives -1.
        assertEquals(1, DateUtils.daysBetween(at("2024-03-01 23:59"), at("2024-03-02 00:01")));
        assertEquals(-1, DateUtils.daysBetween(at("2024-03-02 00:01"), at("2024-03-01 23:59")));
        // 2024 is a leap year.
        assertEquals(2, DateUtils.daysBetween(at("2024-02-28 12:00"), at("2024-03-01 08:00")));
    }

    @Test
    public void daysBetweenIgnoresDaylightSavingShift() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        DateUtils.yyyyMMdd_HHmm.get().setTimeZone(TimeZone.getDefault());

        // The night of 2024-03-31 is one hour short.
        assertEquals(2, DateUtils.daysBetween(at("2024-03-30 00:30"), at("2024-04-01 00:10")));
        // The night of the October change is one hour long, and that 25-hour span still counts as
        // one day.
        assertEquals(1, DateUtils.daysBetween(at("2024-10-26 23:30"), at("2024-10-27 23:30")));
    }
}
