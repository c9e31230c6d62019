/*
 * Checks MinorsModeManager's day rules on stored JSON alone: newProcess writes a state under
 * "minors_mode" and builds a fresh manager through its private constructor, bypassing the
 * singleton, so each case sees only that state. Later days are made by storing yesterday's date
 * from day(-1).
 */
package com.smart.app.jijia.xin.todayVideo.minors;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.StubServer;

/**
 * The day rules of minors mode: the daily prompt, and the end of the mode the day after a
 * forgotten password was reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MinorsModeManagerTest {

    /** Ending the mode reports it to the stats server: the replacement one. */
    @Before
    public void setUp() {
        // The shared server, not one started per test.
        pointAt(StubServer.shared());
    }

    /**
     * Local yyyy-MM-dd date shifted by whole days of 86400000 ms; day(-1) is yesterday.
     */
    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /**
     * A manager as a new process makes it, over the stored state.
     */
    private static MinorsModeManager newProcess(String storedJson) throws Exception {
        PreferenceUtils.putString2("minors_mode", storedJson);
        // Each call builds a new instance, independent of the one getInstance holds.
        Constructor<MinorsModeManager> constructor = MinorsModeManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    @Test
    public void forgottenPasswordEndsTheModeOnlyOnALaterDay() throws Exception {
        // End date today: init keeps both the mode and the password.
        MinorsModeManager sameDay = newProcess("{\"password\":\"1234\",\"minorsMode\":true,\"forgotPasswordEndDate\":\"" + day(0) + "\"}");
        sameDay.init();
        assertTrue(sameDay.isMinorsMode());
        assertTrue(sameDay.checkPassword("1234"));

        // End date yesterday: init ends the mode, and checkPassword then rejects even the old
        // password.
        MinorsModeManager nextDay = newProcess("{\"password\":\"1234\",\"minorsMode\":true,\"forgotPasswordEndDate\":\"" + day(-1) + "\"}");
        nextDay.init();
        assertFalse(nextDay.isMinorsMode());
        assertFalse(nextDay.checkPassword("1234"));
        // The change is stored: the next process starts outside minors mode.
        assertFalse(newProcess(PreferenceUtils.getString2("minors_mode", null)).isMinorsMode());
    }

    @Test
    public void modeWithoutForgottenPasswordStaysOn() throws Exception {
        MinorsModeManager manager = newProcess("{\"password\":\"1234\",\"minorsMode\":true}");
        manager.init();

        assertTrue(manager.isMinorsMode());
        // Only the stored password matches; a wrong code and an empty one are both rejected.
        assertFalse(manager.checkPassword("4321"));
        assertFalse(manager.checkPassword(""));
    }

    @Test
    public void promptAtMostOnceADayAndNeverAfterNotPromptOrInMinorsMode() throws Exception {
        // lastDate yesterday: the prompt is due.
        assertTrue(newProcess("{\"lastDate\":\"" + day(-1) + "\"}").shouldShowMinorsModeDialog());
        // With null passed as the stored state the prompt is due too.
        assertTrue(newProcess(null).shouldShowMinorsModeDialog());
        // Already shown today: no second prompt on the same day.
        assertFalse(newProcess("{\"lastDate\":\"" + day(0) + "\"}").shouldShowMinorsModeDialog());
        // notPrompt wins even though the date alone would make the prompt due.
        assertFalse(newProcess("{\"lastDate\":\"" + day(-1) + "\",\"notPrompt\":true}").shouldShowMinorsModeDialog());
        // In minors mode there is no prompt, even with no lastDate at all.
        assertFalse(newProcess("{\"minorsMode\":true,\"password\":\"1234\"}").shouldShowMinorsModeDialog());
    }
}
