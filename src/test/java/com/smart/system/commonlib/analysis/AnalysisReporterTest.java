/*
 * Sends one analytics event through AnalysisReporter to a newly started StubServer and finds it
 * among the server's recorded event uploads. The wait alternates idling the main looper with 20 ms
 * real-time sleeps, for up to 10 s, until an upload with the test's event name appears. tearDown
 * stops the server after each test.
 */
package com.smart.system.commonlib.analysis;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.AppContextHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AnalysisReporterTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eventReachesTheStatsServerWithItsParamsAndTheCommonQuery() throws Exception {
        server = StubServer.start();
        pointAt(server);
        Application app = RuntimeEnvironment.getApplication();
        // The app key given here is passed to the context before the report is made, so the event
        // is sent with it set.
        AppContextHolder.getInstance().init(app, "test", "appkey");

        Map<String, Object> params = new HashMap<>();
        // Gson's getAsString reads either a number or a string, so the check below passes whether
        // count reaches the server encoded as a number or as a string.
        params.put("count", 3);
        params.put("from", "test");
        AnalysisReporter.onEvent(app, "analysis_reporter_test", params);

        JsonObject event = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (event == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            for (JsonObject e : server.uploads("event")) {
                if ("analysis_reporter_test".equals(e.get("event").getAsString())) {
                    event = e;
                }
            }
            Thread.sleep(20);
        }
        assertEquals("3", event.getAsJsonObject("params").get("count").getAsString());
        assertEquals("test", event.getAsJsonObject("params").get("from").getAsString());
        // The query object carries the common parameters added to each report; the package name is
        // checked here.
        assertEquals(app.getPackageName(), event.getAsJsonObject("query").get("pkg").getAsString());
    }
}
