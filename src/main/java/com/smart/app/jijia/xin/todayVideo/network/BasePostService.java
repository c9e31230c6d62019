/*
 * Base for POST calls: a subclass supplies the URL, query, headers, body and a parser, and execute
 * sends the request through the shared NetClient and hands the response to parserJson.
 */
package com.smart.app.jijia.xin.todayVideo.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import com.smart.app.jijia.xin.todayVideo.utils.AppUtils;

/**
 * execute sends a POST with getBody as its body, to makeUrl with the query appended.
 */
public abstract class BasePostService<T> {

    protected BasePostService() {
    }

    @Nullable
    protected abstract List<NameValuePair> getHeaders();

    @Nullable
    protected abstract List<NameValuePair> getQuery();

    @Nullable
    protected abstract String getBody();

    @NonNull
    protected abstract String makeUrl();

    protected abstract T parserJson(@NonNull NetClient.Response response) throws NetException;

    @Nullable
    public T execute() throws NetException {
        // Any NetException from the post or from parserJson reaches the caller unchanged.
        NetClient.Response response = NetClient.getClient().post(buildFullUrl(), getHeaders(), getBody());
        return parserJson(response);
    }

    private String buildFullUrl() {
        String url = makeUrl();
        List<NameValuePair> query = getQuery();
        // The encoded query is appended directly with no separator, so makeUrl must already end in
        // "?" or "&"; for example "/api?" with a=1 and b="x y" gives "/api?a=1&b=x+y".
        if (!AppUtils.isEmpty(query)) {
            String querys = URLEncodedUtils.format(query, "utf-8");
            url = url + querys;
        }
        return url;
    }
}
