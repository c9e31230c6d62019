/*
 * Checks AliveDaysModel.check against the record it keeps as JSON under alive_days in PrefsStore.
 * Tests seed that record, run check, then read the model's counts and the stored record back.
 * Going by the second test's asserts, a true argument counts a launch on the current day and a
 * false one does not.
 */
package com.smart.system.commonlib.data;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.JsonUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AliveDaysModelTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private static String daysAgo(int days) {
        // days * 24L keeps the product a long. Only the day is formatted, so the time of day does
        // not affect the result.
        return DateUtils.yyyyMMdd.get().format(new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000));
    }

    private AliveDaysInfo stored() {
        return JsonUtils.fromJson(PrefsStore.getInstance().getString3(app, "alive_days", null), AliveDaysInfo.class);
    }

    @Test
    public void firstLaunchStartsAtDayOne() {
        AliveDaysModel model = new AliveDaysModel();
        model.check(app, true);

        assertEquals(1, model.getAliveDays());
        assertEquals(1, model.getActiveDays());
        assertEquals(1, model.getLaunchCountCurDay());
        // The first check stores today as the activation date.
        assertEquals(DateUtils.yyyyMMdd.get().format(new Date()), stored().activeDate);
    }

    @Test
    public void newDayAddsOneAliveDayAndCountsLaunches() {
        AliveDaysInfo before = new AliveDaysInfo(daysAgo(3));
        before.aliveDays = 2;
        before.activeDate = daysAgo(5);
        before.activeAppVersionCode = 1;
        before.launchCountCurDay = 4;
        PrefsStore.getInstance().putString3(app, "alive_days", JsonUtils.toJson(before));

        AliveDaysModel model = new AliveDaysModel();
        model.check(app, true);
        // Three days away still add one day of use; activation five days ago is day six.
        assertEquals(3, model.getAliveDays());
        // The active-day count includes both the activation day and today: five days ago through
        // today is six days.
        assertEquals(6, model.getActiveDays());
        assertEquals(1, model.getLaunchCountCurDay());

        // Two more same-day checks follow. The true call raises the day's launches from 1 to 2,
        // the false one leaves them at 2, and aliveDays stays at 3.
        model.check(app, true);
        model.check(app, false);
        assertEquals(3, model.getAliveDays());
        assertEquals(2, model.getLaunchCountCurDay());
        assertEquals(2, stored().launchCountCurDay);
    }

    @Test
    public void oldUserWithoutActivationDateIsNotRecorded() {
        // This record has no activeDate. aliveDays still goes from 4 to 5, but the active days and
        // the version code come back negative, as -4 and -1.
        AliveDaysInfo before = new AliveDaysInfo(daysAgo(1));
        before.aliveDays = 4;
        PrefsStore.getInstance().putString3(app, "alive_days", JsonUtils.toJson(before));

        AliveDaysModel model = new AliveDaysModel();
        model.check(app, true);

        assertEquals(5, model.getAliveDays());
        assertEquals(-4, model.getActiveDays());
        assertEquals(-1, model.getActiveAppVersionCode());
    }
}
