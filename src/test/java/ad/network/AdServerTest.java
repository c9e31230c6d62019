/*
 * Calls the ad server through the ad layer's own request code against a StubServer started for
 * each test. setUp starts the server, points the base URLs at it and initialises AppContextHolder
 * before any request runs; tearDown stops the server. One test checks that the spot list answers
 * only correctly signed parameters. The other checks that a log line reaches the server split into
 * a name and its params.
 */
package ad.network;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.bean.Result;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.commonlib.network.RequestConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * The ad server through the ad layer's request code: the signed spot list and the log upload.
 */
@RunWith(RobolectricTestRunner.class)
public class AdServerTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        pointAt(server);
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication(), "test", "appkey");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void spotListAnswersSignedParamsOnly() {
        Map<String, String> params = AdRequestParams.buildSignedParams(null);
        // execute returns the Result directly, so the assertions read it without waiting on a
        // looper.
        Result<JsonObject> result = NetworkRequests.execute(AdApi.api.getSpotList(params, RequestConfig.create()));
        assertEquals(InfoCode.SUCCESS, result.getError());
        assertTrue(result.getData().getAsJsonArray("data").size() > 0);

        // a parameter changed after signing: refused
        Map<String, String> tampered = AdRequestParams.buildSignedParams(null);
        // Changing "t" by one after signing leaves the old signature in place, and the server must
        // refuse the request with no data.
        tampered.put("t", String.valueOf(Long.parseLong(tampered.get("t")) + 1));
        Result<JsonObject> refused = NetworkRequests.execute(AdApi.api.getSpotList(tampered, RequestConfig.create()));
        assertNotEquals(InfoCode.SUCCESS, refused.getError());
        assertNull(refused.getData());
    }

    @Test
    public void logUploadKeepsTheEventLine() {
        // The text before the JSON becomes the uploaded "name", and the JSON object becomes its
        // "params".
        assertTrue(LogUploadChecker.uploadLog("ad_server_test {\"slot\":\"feed_list\"}"));
        List<JsonObject> logs = server.uploads("adLog");
        assertEquals(1, logs.size());
        assertEquals("ad_server_test", logs.get(0).get("name").getAsString());
        assertEquals("feed_list", logs.get(0).getAsJsonObject("params").get("slot").getAsString());

        // An empty line returns false and uploads nothing, so the count stays at 1.
        assertFalse(LogUploadChecker.uploadLog(""));
        assertEquals(1, server.uploads("adLog").size());
    }
}
