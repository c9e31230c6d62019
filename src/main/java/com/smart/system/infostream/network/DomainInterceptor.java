package com.smart.system.infostream.network;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends each request to the feed server that MakeUrlHelper names at the time of the request:
 * Service is built once with the domain of that moment, and a request for that domain has its
 * scheme, host and port replaced by the current domain's.
 */
public class DomainInterceptor implements Interceptor {
    private final HttpUrl mBuiltDomain;

    public DomainInterceptor(String builtDomainUrl) {
        mBuiltDomain = HttpUrl.parse(builtDomainUrl);
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        HttpUrl current = HttpUrl.parse(String.valueOf(MakeUrlHelper.getDomainUrl()));
        if (mBuiltDomain != null && current != null
                && url.host().equals(mBuiltDomain.host()) && url.port() == mBuiltDomain.port()) {
            HttpUrl newUrl = url.newBuilder()
                    .scheme(current.scheme())
                    .host(current.host())
                    .port(current.port())
                    .build();
            request = request.newBuilder().url(newUrl).build();
        }
        return chain.proceed(request);
    }
}
