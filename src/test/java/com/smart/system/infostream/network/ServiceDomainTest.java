/*
 * Checks that Service.INSTANCE reads AppConstants.DOMAIN_URL when each call is made, not once when
 * the service is built. The first request goes to the shared stub server and must decode its
 * ip2region answer. The domain is then switched to a port with no listener, and a refused
 * connection shows that the second call followed the change. Because the field is static and
 * shared with later tests, the finally block always puts the stub server's URL back.
 */
package com.smart.system.infostream.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.infostream.common.data.AppConstants;
import com.smart.system.infostream.entity.Ip2Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.ServerSocket;

import retrofit2.Response;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceDomainTest {

    @Test
    public void requestsGoToTheDomainSetAtRequestTime() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.getInstance().init(app, "test", app.getPackageName());
        AppConstants.DOMAIN_URL = StubServer.shared().baseUrl();

        Response<JsonResult<Ip2Region>> response = Service.INSTANCE.getIp2region().execute();
        assertTrue(response.isSuccessful());
        assertTrue(response.body().isSuccessful());
        assertEquals("北京市", response.body().getData().getCity());

        int closedPort;
        // Binding port 0 lets the system pick a free port. Closing the socket at the end of the
        // try leaves nothing listening there, so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        AppConstants.DOMAIN_URL = "http://127.0.0.1:" + closedPort + "/";
        try {
            Service.INSTANCE.getIp2region().execute();
            // This line is reached only if execute returned instead of throwing, which would mean
            // the old domain was still in use.
            fail("the request should have gone to the closed port");
        } catch (IOException expected) {
            // connection refused: the request followed the new domain
        } finally {
            // Runs on every path, so later tests in the same process see the stub server again.
            AppConstants.DOMAIN_URL = StubServer.shared().baseUrl();
        }
    }
}
