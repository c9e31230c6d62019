package com.smart.app.jijia.xin.todayVideo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Counting of active days and of the launches of the day (AliveDaysUtils), which the rating,
 * notification and upgrade prompts rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AliveDaysUtilsTest {

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    @Before
    public void setUp() throws Exception {
        // The count is kept once per process; each test starts a new "process".
        Field field = AliveDaysUtils.class.getDeclaredField("currentAliveDay");
        field.setAccessible(true);
        field.set(null, null);
    }

    @Test
    public void nothingIsCountedBeforeConsent() {
        AliveDaysUtils.initAliveDays();

        assertEquals(0, AliveDaysUtils.getAliveDays());
        assertNull(PreferenceUtils.getString("alive_days", null));
    }

    @Test
    public void firstLaunchIsDayOneAndANewDayAddsOne() {
        PreferenceUtils.putBoolean("user_auth", true);
        AliveDaysUtils.initAliveDays();
        assertEquals(1, AliveDaysUtils.getAliveDays());
        assertEquals(1, AliveDaysUtils.getLaunchCountCurDay());

        // Last seen three days ago on the 3rd active day, with 5 launches that day.
        PreferenceUtils.putString("alive_days", "{\"aliveDays\":3,\"launchCountCurDay\":5,\"lastDate\":\"" + day(-3) + "\"}");
        setUpFreshProcess();
        AliveDaysUtils.initAliveDays();

        assertEquals(4, AliveDaysUtils.getAliveDays());
        assertEquals(1, AliveDaysUtils.getLaunchCountCurDay());
        assertTrue(PreferenceUtils.getString("alive_days", "").contains(day(0)));
    }

    @Test
    public void anotherLaunchTheSameDayCountsOnlyTheLaunch() {
        PreferenceUtils.putBoolean("user_auth", true);
        PreferenceUtils.putString("alive_days", "{\"aliveDays\":3,\"launchCountCurDay\":5,\"lastDate\":\"" + day(0) + "\"}");

        AliveDaysUtils.initAliveDays();
        // A second call in the same process counts nothing more.
        AliveDaysUtils.initAliveDays();

        assertEquals(3, AliveDaysUtils.getAliveDays());
        assertEquals(6, AliveDaysUtils.getLaunchCountCurDay());
    }

    private void setUpFreshProcess() {
        try {
            setUp();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
