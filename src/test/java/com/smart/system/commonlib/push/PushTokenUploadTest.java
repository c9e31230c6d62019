package com.smart.system.commonlib.push;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.RomUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushTokenUploadTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StubServer.start();
        AppContextHolder.setBaseUrl(server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().init(app, "test", "appkey");
        // a Xiaomi device: PushHelper registers the Xiaomi channel, whose token is uploaded
        ShadowBuild.setManufacturer("Xiaomi");
        // RomUtils keeps its first answer for the process: a start before this test asked already
        ReflectionHelpers.setStaticField(RomUtils.class, "isXiaoMi", null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static PushTokenCallback recordTokens(final List<String> tokens) {
        return new PushTokenCallback() {
            @Override
            public void onToken(String type, String token) {
                tokens.add(type + ":" + token);
            }

            @Override
            public void onFailure(String code, String desc) {
            }

            @Override
            public void onSuccess(String deviceToken) {
            }
        };
    }

    private void waitFor(int uploads, List<String> tokens) throws InterruptedException {
        idleUntil(() -> server.uploads("pushToken").size() >= uploads && !tokens.isEmpty());
    }

    @Test
    public void initUploadsTheChannelTokenToTheServerOnlyWhenEnabled() throws Exception {
        List<String> tokens = new ArrayList<>();
        PushHelper.getInstance().init(app, PushConfig.create().setEnabled(true)
                .setMiAppId("mi-app").setMiAppKey("mi-key").setCallback(recordTokens(tokens)));
        waitFor(1, tokens);

        List<JsonObject> uploads = server.uploads("pushToken");
        assertEquals(1, uploads.size());
        JsonObject upload = uploads.get(0);
        assertEquals("xiaomi", upload.get("vendor").getAsString());
        assertEquals(Collections.singletonList("xiaomi:" + upload.get("token").getAsString()), tokens);
        assertFalse(upload.get("uid").getAsString().isEmpty());

        // not enabled: the token still reaches the host, nothing is uploaded
        List<String> tokens2 = new ArrayList<>();
        PushHelper.getInstance().init(app, PushConfig.create().setEnabled(false)
                .setMiAppId("mi-app").setMiAppKey("mi-key").setCallback(recordTokens(tokens2)));
        waitFor(1, tokens2);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!tokens2.isEmpty());
        assertEquals(1, server.uploads("pushToken").size());
    }
}
