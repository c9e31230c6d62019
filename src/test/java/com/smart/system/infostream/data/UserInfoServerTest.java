/*
 * Runs the ad-free flow end to end against a fresh stub server. The device logs in first, because
 * the user endpoints need a known uid. The combo list and user info are then fetched through the
 * infostream models. A reward is posted straight to the server for that uid, and the user info is
 * fetched again. Ad-free must be off before the reward and on after it. Each model call is
 * callback-based and is waited for with `await`, which runs the main looper.
 */
package com.smart.system.infostream.data;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.AppDataManager;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.SmartInfoConfig;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.adless.bean.ComboInfoBean;
import com.smart.system.infostream.adless.bean.UserInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * The feed server's user endpoints (api/user/info.do, api/nav/2/income/combo/list.do) through the
 * infostream models that the ad-free switch rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoServerTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600L * 1000L;

    /**
     * Started inside the test and stopped in tearDown.
     */
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void combosAndUserInfoComeFromTheServerAndABoughtComboTurnsAdlessOn() throws Exception {
        server = StubServer.start();
        pointAt(server);
        Application app = RuntimeEnvironment.getApplication();
        SmartInfoStream.getInstance().init(app, SmartInfoConfig.obtain());
        // a fresh server knows no user yet: the device logs in as the app does at start
        LoginInfoBean login = await(cb -> AppDataManager.getLoginModel().requestLoginInfo(true, cb));
        assertNotNull(login);

        ComboInfoBean combos = await(cb -> InfoDataModel.getComboModel().fetchIfNeed("test", true, cb));
        // The stub server offers two combos.
        assertEquals(2, combos.getComboList().size());
        assertFalse(InfoDataModel.getComboModel().isEmptyCombo());

        UserInfoBean user = await(cb -> InfoDataModel.getUserInfoModel().fetchIfNeed("test", true, cb));
        assertTrue(user.getUserComboBeans().isEmpty());
        // With no bought combo, ad-free stays off.
        assertFalse(InfoStreamManager.isAdlessEnabled());

        // the order reward of 7 ad-free days, as the server keeps it for the user
        post(server.baseUrl() + "api/nav/2/income/reward.do?uid=" + login.getUserId(), "{\"tid\":\"T1\",\"comboId\":\"c1\"}");
        // Fetched again after the reward so the model sees the combo the server now holds.
        user = await(cb -> InfoDataModel.getUserInfoModel().fetchIfNeed("test", true, cb));
        assertEquals(1, user.getUserComboBeans().size());
        long expiration = user.getUserComboBeans().get(0).getExpirationTime();
        // Seven days are granted; checking for more than six days ahead leaves room for the time
        // spent between the grant and this check.
        assertTrue(expiration > System.currentTimeMillis() + 6 * DAY);
        assertTrue(InfoStreamManager.isAdlessEnabled());
    }

    private static void post(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The server must accept the reward with HTTP 200 before the test relies on it.
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    /** Starts a request with a callback and runs the main looper until the callback has run. */
    private static <T> T await(Consumer<Callback2<T>> request) throws InterruptedException {
        // The value and a separate flag are kept, so a callback that delivers null still counts as
        // an answer.
        final AtomicReference<T> result = new AtomicReference<>();
        final boolean[] called = {false};
        request.accept(new Callback2<T>() {
            @Override
            public void call(T value) {
                result.set(value);
                called[0] = true;
            }
        });
        // Runs the main looper until the callback has fired; if it gives up first, the assertion
        // below fails with "no answer".
        idleUntil(() -> called[0]);
        assertTrue("no answer", called[0]);
        return result.get();
    }
}
