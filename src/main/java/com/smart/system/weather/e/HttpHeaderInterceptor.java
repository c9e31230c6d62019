/*
 * Rewrites each outgoing OkHttp request before it is sent. It points the request at the scheme,
 * host and port from WeatherApi.Host.baseUrl while keeping the path and query, copies the "t"
 * query value into a timestamp header, adds a signature header when a secret is configured, and
 * sets the User-Agent.
 */
package com.smart.system.weather.e;

import com.smart.system.commonlib.util.DigestUtils;
import com.smart.system.commonlib.util.UserAgentUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.weather.WeatherSdk;
import com.smart.system.weather.d.ConfigManager;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        httpUrl.query();
        // The encoded form is used so that the signed text matches the percent-encoded query that
        // is actually sent.
        String parameters = httpUrl.encodedQuery();
        String timestamp = httpUrl.queryParameter("t");
        // The secret is read from the current config on every request, so a refreshed config takes
        // effect on the next call.
        String secret = ConfigManager.getConfig().getSecret();

        String userAgent = UserAgentUtils.getUserAgent(WeatherSdk.getContext());

        DebugLogUtil.d("HttpHeaderInterceptor", "intercept timestamp[%s] userAgent:%s"
                , timestamp, userAgent);

        Request.Builder newBuilder = request.newBuilder();
        HttpUrl base = HttpUrl.parse(WeatherApi.Host.baseUrl);
        if (base != null) {
            newBuilder.url(httpUrl.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build());
        }
        if (timestamp != null) {
            newBuilder.header("timestamp", timestamp);
        }
        // Signature is the hash of the encoded query, the timestamp and the configured secret
        if (secret != null && timestamp != null && parameters != null) {
            // The order of the parts matters: a query of "t=10&v=1", a timestamp of "10" and a
            // secret of "s" are hashed as "t=10&v=1" + "10" + "s".
            String strPlainText = parameters + timestamp + secret;
            String signature = null;
            signature = DigestUtils.hexDigest(strPlainText);
            DebugLogUtil.d("HttpHeaderInterceptor", "intercept signature[%s]", signature);
            newBuilder.header("signature", signature);
        }
        if (userAgent != null) {
            // header() replaces any User-Agent the request already carried.
            newBuilder.header("User-Agent", userAgent);
        }
        request = newBuilder.build();
        return chain.proceed(request);
    }
}
