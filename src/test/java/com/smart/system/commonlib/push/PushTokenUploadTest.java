/*
 * Tests push-token handling on a phone that reports itself as vivo. Each test gets its own stub
 * server that the app points at. The vivo flags are set on the shadow Build, and the cached vivo
 * check in `RomUtils` is cleared before and after each test so it is read again. One test launches
 * the whole app and accepts consent, then checks the uploaded token against the vivo client's reg
 * id and the logged-in uid. The other initialises push with a token callback and checks that the
 * token goes to the host and nothing is uploaded.
 */
package com.smart.system.commonlib.push;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.acceptConsent;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.addDeviceStorage;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.idle;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.launchFromLauncher;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.RomUtils;
import com.smart.system.commonlib.data.AppDataManager;
import com.smart.system.push.vivo.VivoRegister;
import com.vivo.push.PushClient;
import com.vivo.push.listener.IPushQueryActionListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Push from the app's start on a vivo phone: the vivo channel's reg id reaches the server with the user's uid. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenUploadTest {

    /**
     * A new server for each test, so `uploads("pushToken")` only sees requests made by this test.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = StubServer.start();
        pointAt(server);
        ShadowBuild.setManufacturer("vivo");
        ShadowBuild.setBrand("vivo");
        // RomUtils keeps its first answer for the process: a start before this test asked already
        ReflectionHelpers.setStaticField(RomUtils.class, "isVIVO", null);
    }

    @After
    public void tearDown() {
        // Cleared again so tests run later in the same process do not inherit the vivo answer.
        ReflectionHelpers.setStaticField(RomUtils.class, "isVIVO", null);
        server.stop();
    }

    @Test
    public void aStartOnAVivoPhoneUploadsTheVivoTokenWithTheUid() throws Exception {
        addDeviceStorage();
        launchFromLauncher();
        idle(300);
        acceptConsent();
        pointAt(server);
        // Waits until the app has sent at least one pushToken upload to this test's server.
        waitFor(() -> !server.uploads("pushToken").isEmpty());

        JsonObject upload = server.uploads("pushToken").get(0);
        assertEquals(VivoRegister.VIVO_TOKEN, upload.get("vendor").getAsString());
        assertEquals(AppDataManager.getLoginModel().getLoginInfo().getUserId(), upload.get("uid").getAsString());
        // The uid must be a real, non-empty id, not just equal to an empty login value.
        assertTrue(!upload.get("uid").getAsString().isEmpty());
        List<String> regIds = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        // Asks the vivo client for its reg id; the uploaded token must be exactly this value.
        PushClient.getInstance(app).getRegId(new IPushQueryActionListener() {
            @Override
            public void onSuccess(String data) {
                regIds.add(data);
            }

            @Override
            public void onFail(Integer errCode) {
            }
        });
        waitFor(() -> !regIds.isEmpty());
        assertEquals(regIds.get(0), upload.get("token").getAsString());
    }

    @Test
    public void aDisabledConfigHandsTheTokenToTheHostAndUploadsNothing() throws Exception {
        List<String> tokens = new ArrayList<>();
        // Initialises push with a config that sets only a token callback; the test expects this
        // config to send no upload.
        PushHelper.getInstance().init(RuntimeEnvironment.getApplication(), PushConfig.create().setCallback(new PushTokenCallback() {
            @Override
            public void onToken(String type, String token) {
                // Only the channel type is recorded; the assertion below checks which vendor
                // delivered the token.
                tokens.add(type);
            }

            @Override
            public void onFailure(String code, String desc) {
            }

            @Override
            public void onSuccess(String deviceToken) {
            }
        }));
        waitFor(() -> !tokens.isEmpty());
        // Keeps running for a while after the token arrives, so an upload, if one were going to
        // happen, would have time to reach the server before the check.
        idle(200);
        assertEquals(VivoRegister.VIVO_TOKEN, tokens.get(0));
        assertTrue(server.uploads("pushToken").isEmpty());
    }
}
