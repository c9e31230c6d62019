/*
 * Requests login info through AppDataManager's login model against a newly started StubServer.
 * request blocks by idling until the callback fills an AtomicReference, then returns that bean.
 * The test compares a first request with a forced refresh.
 */
package com.smart.system.commonlib.data;

import static com.smart.app.jijia.xin.todayVideo.AppTestHost.pointAt;
import static com.smart.app.jijia.xin.todayVideo.AppTestHost.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.bean.LoginInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * Login against the nav server through the app's login model.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginInfoModelServerTest {

    private static LoginInfoBean request(boolean forceRefresh) throws InterruptedException {
        final AtomicReference<LoginInfoBean> result = new AtomicReference<>();
        AppDataManager.getLoginModel().requestLoginInfo(forceRefresh, new Callback2<LoginInfoBean>() {
            @Override
            public void call(LoginInfoBean loginInfoBean) {
                result.set(loginInfoBean);
            }
        });
        // The condition stays false until the callback has delivered a non-null bean.
        idleUntil(() -> result.get() != null);
        return result.get();
    }

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginGivesTheDeviceAUserIdThatStaysTheSameOnRefresh() throws Exception {
        server = StubServer.start();
        pointAt(server);
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication(), "test", "appkey");

        LoginInfoBean first = request(false);
        assertNotNull(first);
        assertFalse(first.getUserId().isEmpty());
        // The model keeps the bean it delivered, so getLoginInfo returns an equal one.
        assertEquals(first, AppDataManager.getLoginModel().getLoginInfo());

        LoginInfoBean refreshed = request(true);
        // A forced refresh goes back to the server and still returns the same user id for this
        // device.
        assertEquals(first.getUserId(), refreshed.getUserId());
    }
}
