/*
 * Drives the activation uploads end to end against a StubServer: each test launches the app,
 * accepts consent, and reads the JSON bodies the server received under "active" and the stats
 * events under "event". Restarts are simulated by newProcess, which wipes the in-memory state of
 * ActiveReporter, DetailPageActiveHelper and OAIdUtils through reflection so that only stored
 * preferences carry over. The "exactly once" checks therefore show that the once-only rule is kept
 * in storage. Waiting is done by polling the server with idle between checks, and a later day is
 * faked by rewriting the date in the stored activation record rather than by moving the clock.
 */
package com.smart.app.jijia.xin.todayVideo.analysis;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.acceptConsent;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.addDeviceStorage;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.idle;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.launchFromLauncher;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.tapNewsCard;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.waitForAdvancingClock;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;
import com.smart.system.commonlib.util.oaid.OAIdUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * Activation uploads (ActiveReporter through UploadBehaviorImpl and ActiveUploader) from the app's
 * start on a phone that gives apps no IMEI, only its OAID: the system activation of the first start
 * after consent, the custom activation after enough detail-page views, and a retention day; each
 * once, and each with its stats event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ActiveReporterTest {

    /**
     * Written into Settings.Secure in setUp; the system activation must send it back as "toids".
     */
    private static final String ANDROID_ID = "a1b2c3d4e5f60718";
    private static final String FIRST = "城市公园迎来赏花季 市民踏青忙";
    private static final String SECOND = "新能源汽车充电桩覆盖全市主要街道";

    /**
     * The OAID-failure test replaces it with a second server, so tearDown stops whichever one is
     * running at the end.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so every upload count starts at zero.
        server = StubServer.start();
        pointAt(server);
        app = RuntimeEnvironment.getApplication();
        // Set before newProcess and any launch, so the app reads this id and not whatever the test
        // environment would give.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        // Also clears what an earlier test left in the singletons and static fields, since these
        // outlive a single test in the same JVM.
        newProcess();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartAfterConsentUploadsTheSystemActivationWithTheOaidOnce() throws Exception {
        Activity home = launch();
        acceptConsent();

        // await fails unless exactly one upload arrived within 20 s, so get(0) is the system
        // activation.
        JsonObject active = await("active", 1).get(0);
        // dataType 101 is the system activation; the other test expects 1 for the custom
        // activation and 2 for the retention upload.
        assertEquals(101, active.get("dataType").getAsInt());
        assertNull(str(active, "unids"));
        assertEquals(ANDROID_ID, str(active, "toids"));
        assertNotNull(str(active, "anons"));
        // The OAID sent equals the one OAIdUtils cached, so the lookup had finished before this
        // upload went out.
        assertEquals(OAIdUtils.getCachedOaid(), str(active, "anons"));
        JsonObject params = awaitEvent("upload_system_active");
        assertEquals("true", str(params, "success"));
        // reqDate is today's local date in yyyy-MM-dd, as day(0) builds it.
        assertEquals(day(0), str(params, "reqDate"));

        home.finish();
        // The restart keeps only preferences; a second upload after it would mean the once-only
        // rule lived in memory.
        newProcess();
        launch();
        // Nothing should arrive, so there is nothing to await; the fixed idle gives a duplicate
        // upload time to show up before counting.
        idle(1500);
        assertEquals(1, server.uploads("active").size());
    }

    @Test
    public void aFirstStartWhoseOaidLookupFailsLooksItUpAgainAtTheNextStart() throws Exception {
        // offline: the OAID certificate can't be fetched, so the lookup finds no id
        server.stop();
        Activity home = launch();
        acceptConsent();
        // loading stays true while a lookup is in progress; since no upload follows a failed
        // lookup, polling this flag until false is how the test knows the lookup ended.
        Field loading = field(OAIdUtils.class, "loading");
        waitForAdvancingClock(() -> {
            try {
                return !loading.getBoolean(null);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The failed lookup leaves no cached id, which sets up the retry at the next start.
        assertNull(OAIdUtils.getCachedOaid());

        home.finish();
        newProcess();
        // The server comes back only after the restart, so the OAID lookup made at this launch is
        // a fresh attempt.
        server = StubServer.start();
        launch();
        // Exactly one activation reaches the new server, and it carries the id found by the second
        // lookup.
        JsonObject active = await("active", 1).get(0);
        assertNotNull(str(active, "anons"));
        assertEquals(OAIdUtils.getCachedOaid(), str(active, "anons"));
    }

    @Test
    public void detailPagesUploadTheCustomActivationAndALaterDayItsRetentionOnce() throws Exception {
        Activity home = launch();
        acceptConsent();
        // The OAID of the system activation; the custom and retention uploads must send the same
        // one.
        String oaid = str(await("active", 1).get(0), "anons");
        // the server's config: 2 views of 5 s each; one view and time on the home screen are not enough
        viewDetailPage(home, FIRST);
        // Ten seconds on the home screen after a single view: time spent outside detail pages must
        // not count toward the condition.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        idle(1000);
        // After one view the count is still the system activation alone.
        assertEquals(1, server.uploads("active").size());
        viewDetailPage(home, SECOND);
        // The second view meets the condition, so the second upload (index 1) is the custom
        // activation.
        JsonObject active = await("active", 2).get(1);
        assertEquals(1, active.get("dataType").getAsInt());
        assertEquals(oaid, str(active, "anons"));
        JsonObject params = awaitEvent("meet_custom_active_cond");
        // detailCount and detailTime echo the server's config: 2 views and 5000 ms each.
        assertEquals("2", str(params, "detailCount"));
        assertEquals("5000", str(params, "detailTime"));
        // the app stores the activation record after the server's answer
        assertEquals("true", str(awaitEvent("upload_custom_active"), "success"));

        // the next day: the stored activation date lies a day back
        String record = PreferenceUtils.getString("upload_active_record", null);
        // Turning today's date text into yesterday's makes the stored activation look a day old;
        // this relies on the record holding day(0) as text.
        PreferenceUtils.putString("upload_active_record", record.replace(day(0), day(-1)));
        home.finish();
        newProcess();
        // After the restart the in-memory counters are zero again, so both views must be repeated.
        home = launch();
        viewDetailPage(home, FIRST);
        viewDetailPage(home, SECOND);
        // The third upload (index 2) is the retention upload.
        active = await("active", 3).get(2);
        assertEquals(2, active.get("dataType").getAsInt());
        assertEquals(oaid, str(active, "anons"));
        // diffDay 1 matches the one-day shift made to the stored record.
        assertEquals("1", str(awaitEvent("upload_custom_active_next_day"), "diffDay"));

        home.finish();
        // A second restart on the same faked day: two more views must not bring a fourth upload.
        newProcess();
        home = launch();
        viewDetailPage(home, FIRST);
        viewDetailPage(home, SECOND);
        idle(1000);
        // Three uploads in all: system activation, custom activation and retention.
        assertEquals(3, server.uploads("active").size());
    }

    /**
     * Each launch adds device storage first, then idles the main looper so the work that startup
     * posted there runs before the test goes on.
     */
    private Activity launch() throws Exception {
        addDeviceStorage();
        Activity activity = launchFromLauncher();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A tap on the feed's news with this title opens its detail page, which is seen for 6 s and left. */
    private void viewDetailPage(Activity home, String title) throws Exception {
        // tapNewsCard returns the controller of the detail activity that the tap opened.
        ActivityController<? extends Activity> detail = tapNewsCard(home, 0, title);
        // Six seconds is more than the 5 s per view that the server's config asks for.
        shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
        // The lifecycle is walked down in the order a real exit takes.
        detail.pause().stop().destroy();
    }

    /** A new process: the in-memory state of the reporter, the detail-page counters and the OAID lookup is gone. */
    private static void newProcess() throws Exception {
        // getInstance hands back the same reporter in every test, so its fields are reset rather
        // than the object replaced.
        ActiveReporter reporter = ActiveReporter.getInstance();
        ((Map<?, ?>) field(ActiveReporter.class, "recordCache").get(reporter)).clear();
        field(ActiveReporter.class, "activeNextDayRecordMap").set(reporter, null);
        field(ActiveReporter.class, "newUserVersionCode").set(reporter, null);
        // These counters are static, so they are set with a null receiver.
        field(DetailPageActiveHelper.class, "customActiveCount").set(null, 0);
        field(DetailPageActiveHelper.class, "nextDayActiveCount").set(null, 0);
        field(DetailPageActiveHelper.class, "permissionReported").set(null, false);
        field(OAIdUtils.class, "cachedBean").set(null, null);
        field(OAIdUtils.class, "loading").set(null, false);
        field(OAIdUtils.class, "certInit").set(null, false);
        ((List<?>) field(OAIdUtils.class, "pendingCallbacks").get(null)).clear();
    }

    /**
     * Finds a field declared by exactly this class, not an inherited one, and opens it to
     * reflection.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Polls until at least count uploads of this kind arrived or 20 s of wall time passed, then
     * asserts the count is exact, so a surplus upload fails the test as well as a missing one.
     */
    private List<JsonObject> await(String kind, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (server.uploads(kind).size() < count && System.currentTimeMillis() < end) {
            idle(50);
        }
        List<JsonObject> uploads = server.uploads(kind);
        assertEquals(count, uploads.size());
        return uploads;
    }

    /**
     * Each poll scans every recorded event and returns the params of the first one with this name;
     * the do-while checks at least once, and after 10 s without a match it throws.
     */
    private JsonObject awaitEvent(String name) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            for (JsonObject event : server.uploads("event")) {
                if (name.equals(str(event, "event"))) {
                    return event.getAsJsonObject("params");
                }
            }
            idle(50);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("no event " + name);
    }

    /**
     * A missing key and a JSON null both give null, so one assertNull covers either.
     */
    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * Shifts now by offset days of 86400000 ms (day(-1) is yesterday) and formats in the default
     * time zone; the long literal keeps the product out of int range, and Locale.US keeps the
     * digits ASCII.
     */
    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }
}
