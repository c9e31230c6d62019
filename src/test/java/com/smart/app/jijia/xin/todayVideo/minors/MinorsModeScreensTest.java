/*
 * Drives the minors-mode screens in Robolectric against the shared MinorsModeManager singleton.
 * Each test starts from stored state alone: forgetState, run both before and after, destroys the
 * main screen and clears the cached params of the manager and the static caches of AliveDaysUtils
 * and NotificationSettings. Screens are built with launch from the intent the previous screen
 * started, so the chain follows the app's own navigation, and a password is entered by setting the
 * VerifyCodeView text and idling the main looper. Outcomes are read from the manager, the stored
 * "minors_mode" JSON, toasts and the next started activity.
 */
package com.smart.app.jijia.xin.todayVideo.minors;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.addDeviceStorage;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.waitForAdvancingClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;
import com.smart.app.jijia.xin.todayVideo.activity.MainActivity;
import com.smart.app.jijia.xin.todayVideo.ui.NotificationSettings;
import com.smart.app.jijia.xin.todayVideo.utils.AliveDaysUtils;
import com.smart.app.jijia.xin.todayVideo.widget.VerifyCodeView;
import com.smart.system.webview.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import stubserver.StubServer;

/**
 * The minors-mode screens: the prompt of a later launch, whose entry sets the password twice to
 * start the mode, the password to leave it, and the forgotten-password request (whose day rule
 * MinorsModeManagerTest covers).
 */
@RunWith(RobolectricTestRunner.class)
public class MinorsModeScreensTest {

    /**
     * The singleton itself; its params are nulled between tests so that it reads storage again.
     */
    private final MinorsModeManager manager = MinorsModeManager.getInstance();
    /**
     * Only the first test sets it, so forgetState can destroy that screen.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        // the screens report their steps to the stats server
        pointAt(StubServer.shared());
        // The same reset as after each test, so state left by other test classes is gone too.
        forgetState();
    }

    /**
     * The manager, the alive days and the notification prompt's count read the stored state
     * again, as in a new process; none is left to others.
     */
    @After
    public void forgetState() throws Exception {
        // the feed widgets leave the module's list with their screen
        if (main != null) {
            main.pause().stop().destroy();
        }
        // Nulling these makes the next reader load them from preferences again.
        clearStatic(AliveDaysUtils.class, "currentAliveDay");
        clearStatic(NotificationSettings.class, "dialogTimes");
        Field params = MinorsModeManager.class.getDeclaredField("params");
        params.setAccessible(true);
        params.set(manager, null);
    }

    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup takes the screen through create, start and resume and makes it visible; the idle
        // then runs what the screen posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void startModeWithPassword(String password) {
        // A plain Activity serves as the caller, since these tests start the mode directly instead
        // of through the screens.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        manager.startMinorsMode(activity, password);
        // Drops whatever the start launched, so a later getNextStartedActivity sees only what the
        // screen under test started.
        shadowOf(activity).clearNextStartedActivities();
    }

    private static void type(Activity activity, String code) {
        // Setting all four digits at once stands for typing them; the idle lets the screen react
        // to the complete entry.
        activity.<VerifyCodeView>findViewById(R.id.codeView).setText(code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The password field can be seen: it has a size and a hint. */
    private static void assertFieldShows(Activity activity) {
        VerifyCodeView field = activity.findViewById(R.id.codeView);
        // A width and height above zero mean the field was laid out, not merely marked visible.
        assertTrue(field.isShown() && field.getWidth() > 0 && field.getHeight() > 0);
        assertEquals("四位数字", String.valueOf(field.getHint()));
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private static String codeOf(Activity activity) {
        return activity.<VerifyCodeView>findViewById(R.id.codeView).getText().toString();
    }

    private static JsonObject stored() {
        // Parses what the manager persisted, so assertions see storage and not only memory.
        return JsonParser.parseString(PreferenceUtils.getString2("minors_mode", null)).getAsJsonObject();
    }

    /** The relaunch of the main screen that entering or leaving the mode makes. */
    private static void assertMainRelaunched(Activity activity) {
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The extra defaults to true here, so only an explicit false passes: the relaunch skips
        // the splash ad.
        assertFalse(main.getBooleanExtra("showSplashAd", true));
        // Tests the flag bit: the old task is cleared, so the relaunched main screen starts a
        // fresh stack.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLaterLaunchPromptsForTheModeAloneWhoseEntrySetsThePasswordTwice() throws Exception {
        // the stored state of a later day asks for the minors and the notification prompts: consent
        // given, four days alive, notifications off, neither prompt shown yet
        addDeviceStorage();
        PreferenceUtils.putBoolean("user_auth", true);
        PreferenceUtils.putString("alive_days", "{\"aliveDays\":4,\"lastDate\":\"2000-01-01\"}");
        // Notifications off makes the notification prompt due as well, which the test then shows
        // does not appear beside the minors panel.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);

        // The splash's loading animation runs forever; frames then come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // Built from the launcher intent, as when the app is opened from the home screen.
        main = Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())).setup();
        ViewGroup root = main.get().findViewById(com.smart.app.jijia.xin.todayVideo.R.id.root_layout);
        // once the splash closes: the minors panel alone, which rises across the bottom
        waitForAdvancingClock(() -> root.findViewById(R.id.vp).isShown());
        // No dialog at all, so the notification prompt stayed away.
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        View panel = root.findViewById(R.id.minors_first_text_layout);
        waitForAdvancingClock(panel::isShown);
        // Frames resume only once the panel is shown, so its rise runs now; the 100 ms must let it
        // settle, since its bounds are checked next.
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Full width, and the bottom edge on the root's bottom: the panel spans the bottom of the
        // screen.
        assertEquals(root.getWidth(), panel.getWidth());
        assertEquals(root.getHeight(), panel.getBottom());

        // Drops the intents started during startup, so the next one read is the one the panel's
        // tap starts.
        shadowOf(main.get()).clearNextStartedActivities();
        root.findViewById(R.id.minors_second_text_1).performClick();
        Activity readMe = launch(ReadMeActivity.class, shadowOf(main.get()).getNextStartedActivity());
        readMe.findViewById(R.id.btnSubmit).performClick();
        // The password screen is the one the ReadMe screen starts after its submit button.
        SetPasswordActivity screen = launch(SetPasswordActivity.class, shadowOf(readMe).getNextStartedActivity());
        assertFieldShows(screen);

        type(screen, "1234");
        // After the first entry the title changes for the second entry and the field is emptied.
        assertEquals("确认密码", screen.<TextView>findViewById(R.id.tvTitle).getText().toString());
        assertEquals("", codeOf(screen));
        assertFieldShows(screen);

        type(screen, "1243");
        // A mismatch leaves everything as it was: toast, emptied field, mode not started, nothing
        // launched, screen kept.
        assertEquals("与刚才输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("", codeOf(screen));
        assertFieldShows(screen);
        assertFalse(manager.isMinorsMode());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // The first password is still held after the mismatch, so entering it again confirms it.
        type(screen, "1234");
        assertTrue(manager.isMinorsMode());
        assertTrue(manager.checkPassword("1234"));
        // The mode is persisted in storage, not only in memory.
        assertTrue(stored().get("minorsMode").getAsBoolean());
        assertMainRelaunched(screen);
    }

    @Test
    public void onlyTheRightPasswordLeavesTheMode() {
        // Started directly, without the setup screens.
        startModeWithPassword("2580");
        // An empty intent is enough to open the leave screen.
        QuitMinorsModeActivity screen = launch(QuitMinorsModeActivity.class, new Intent());

        type(screen, "0852");
        // A wrong code keeps the mode and the screen and empties the field.
        assertEquals("密码错误，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals("", codeOf(screen));
        assertFieldShows(screen);
        assertTrue(manager.isMinorsMode());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        type(screen, "2580");
        assertFalse(manager.isMinorsMode());
        assertFalse(stored().get("minorsMode").getAsBoolean());
        // Leaving also drops the password: checkPassword fails afterwards.
        assertFalse(manager.checkPassword("2580"));
        assertMainRelaunched(screen);
    }

    @Test
    public void forgottenPasswordRequestKeepsTheModeUntilTheNextDay() throws Exception {
        startModeWithPassword("2580");
        QuitMinorsModeActivity quit = launch(QuitMinorsModeActivity.class, new Intent());
        // Opens the forgotten-password screen and finishes the leave screen.
        quit.findViewById(R.id.tvForgotPassword).performClick();
        Intent next = shadowOf(quit).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(quit.isFinishing());

        ForgotPasswordActivity screen = launch(ForgotPasswordActivity.class, next);
        TextView hint = screen.findViewById(R.id.tvHint);
        assertTrue(hint.getText().toString().contains("今日好视频将在次日为您关闭青少年模式"));
        TextView submit = screen.findViewById(R.id.btnSubmit);

        // the first tap explains, the second one applies
        submit.performClick();
        // After the first tap the button's label and the hint change, but the screen stays and
        // nothing is stored yet.
        assertEquals("申请退出青少年模式", submit.getText().toString());
        assertEquals(screen.getString(com.smart.app.jijia.xin.todayVideo.R.string.tv_minors_forgot_applied), hint.getText().toString());
        assertFalse(screen.isFinishing());
        // No end date is stored until the second tap.
        assertFalse(stored().has("forgotPasswordEndDate"));

        Thread.sleep(600); // past the button's guard against double taps
        submit.performClick();
        assertTrue(screen.isFinishing());
        assertEquals("申请已发送，请于次日再来", ShadowToast.getTextOfLatestToast());
        // Same pattern and default time zone as the date the screen stores.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // End date today; MinorsModeManagerTest shows the mode ending once that date lies in the
        // past.
        assertEquals(today, stored().get("forgotPasswordEndDate").getAsString());
        // today the mode and its password still hold
        assertTrue(manager.isMinorsMode());
        assertTrue(manager.checkPassword("2580"));
    }
}
