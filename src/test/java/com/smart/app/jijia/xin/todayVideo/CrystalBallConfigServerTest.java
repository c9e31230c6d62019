/*
 * Fetches the tab config from a StubServer through CrystalBallConfigManager.getConfigAsync,
 * running the main looper until the callback has delivered a result. It checks that the server's
 * config replaced the built-in one, with its tab and crystal-ball counts, and that the icon URLs
 * point at the same server. It also checks that the fetched cfg became the global config.
 */
package com.smart.app.jijia.xin.todayVideo;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.annotation.NonNull;

import com.smart.app.jijia.xin.todayVideo.network.resp.CfgGetResponse;
import com.smart.system.commonlib.AppContextHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * The tab ("crystal ball") config fetched from the nav server by the app's config manager.
 */
@RunWith(RobolectricTestRunner.class)
public class CrystalBallConfigServerTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void configFetchReplacesTheBuiltInConfigWithTheServersTabs() throws Exception {
        // The server is started inside the test, after which tearDown stops it.
        server = StubServer.start();
        pointAt(server);
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().init(app, "test", "appkey");
        // as MyApplication does first thing at start
        com.smart.app.jijia.xin.todayVideo.AppContextHolder.context = app;

        // The callback hands its result over through this reference, which idleUntil polls.
        final AtomicReference<CfgGetResponse> fetched = new AtomicReference<>();
        CrystalBallConfigManager.getInstance().getConfigAsync(app, true, new CrystalBallConfigManager.ConfigCallback() {
            @Override
            public void onResult(@NonNull CfgGetResponse config, int code) {
                fetched.set(config);
            }
        });
        // idleUntil gives up after 10 s of real time; if the callback never comes, fetched stays
        // null and assertNotNull fails.
        idleUntil(() -> fetched.get() != null);

        CfgGetResponse config = fetched.get();
        assertNotNull(config);
        // isDefault false shows the built-in config was replaced, not returned as a fallback.
        assertFalse(config.isDefault());
        assertEquals(4, config.getCfg().tabItemList.size());
        assertEquals("本地", config.getCfg().tabItemList.get(2).typeName);
        assertEquals(4, config.crystalBallList.size());
        // the icons the data names are served by the same server
        assertTrue(config.crystalBallList.get(0).iconNormal.startsWith(server.baseUrl() + "media/"));
        // Compares identity, so the global cfg must be this very object, not an equal copy.
        assertTrue(CrystalBallConfigManager.getGlobalCfg() == config.getCfg());
    }
}
