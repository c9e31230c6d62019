/*
 * Tests `NetworkRequests.execute` against a stub HTTP server that is started once for the class. A
 * sync call returns a `Result` that holds either the parsed body or an `Error`. A 404 becomes an
 * error whose code is "404", and a refused connection becomes `InfoCode.netDisable`. The async
 * overload delivers the same mapped error to the callback.
 */
package com.smart.system.commonlib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.bean.Result;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.http.GET;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkRequestsTest {

    /** A path the replacement server does not serve: it answers HTTP 404. */
    interface MissingApi {
        @GET("/api/no/such/path")
        Call<JsonResult<Void>> missing();
    }

    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static <T> T service(String baseUrl, Class<T> api) {
        // Builds a fresh client and Retrofit service for the given base URL on each call, so tests
        // can target a live or a dead address.
        return ApiClient.createService(baseUrl, ApiClient.createOkHttpClient(null)).create(api);
    }

    @Test
    public void executeReturnsParsedBodyAndSuccess() {
        NavApi api = service(server.baseUrl(), NavApi.class);
        // Login with no parameters; the stub answers with a user id beginning with "u".
        Result<JsonResult<LoginInfoBean>> result = NetworkRequests.execute(api.login(new HashMap<String, String>()));

        // Success is reported as the `InfoCode.SUCCESS` instance itself, which is why `assertSame`
        // is used.
        assertSame(InfoCode.SUCCESS, result.getError());
        assertNotNull(result.getData());
        assertTrue(result.getData().isSuccessful());
        assertTrue(result.getData().getData().getUserId().startsWith("u"));
    }

    @Test
    public void serverErrorsAndUnreachableHostBecomeErrors() throws Exception {
        Result<JsonResult<Void>> notFound = NetworkRequests.execute(service(server.baseUrl(), MissingApi.class).missing());
        assertNull(notFound.getData());
        // The HTTP status is carried into the error's code as a string.
        assertEquals("404", notFound.getError().code);

        int deadPort;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the request below is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            deadPort = closed.getLocalPort();
        }
        String deadUrl = "http://127.0.0.1:" + deadPort + "/";
        Result<JsonResult<Void>> refused = NetworkRequests.execute(service(deadUrl, MissingApi.class).missing());
        assertNull(refused.getData());
        // A refused connection maps to the `netDisable` instance, not to an HTTP code.
        assertSame(InfoCode.netDisable, refused.getError());
    }

    @Test
    public void asyncCallbackGetsTheMappedError() throws Exception {
        final AtomicReference<Error> error = new AtomicReference<>();
        NetworkRequests.execute(service(server.baseUrl(), MissingApi.class).missing(), new ReqResult<JsonResult<Void>>() {
            @Override
            public void onSuccess(JsonResult<Void> result) {
                // Fails the test if the 404 is ever reported as a success.
                throw new AssertionError("404 must not succeed");
            }

            @Override
            public void onError(Error e) {
                error.set(e);
            }
        });
        // Retrofit delivers on the main looper.
        for (int i = 0; i < 100 && error.get() == null; i++) {
            // Up to 100 rounds of 20 ms (about two seconds): the sleep gives the network thread
            // time to answer, and the idle delivers any posted callback.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(error.get());
        assertEquals("404", error.get().code);
    }
}
