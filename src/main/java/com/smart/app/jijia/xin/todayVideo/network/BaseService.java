/*
 * Base for HTTP services where subclasses override only what they need: headers, query and body
 * default to null, while makeUrl and parserJson are required. execute sends a GET, and
 * executeWithBody sends a POST with getBody. Both build the same full URL.
 */
package com.smart.app.jijia.xin.todayVideo.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

import com.smart.app.jijia.xin.todayVideo.utils.AppUtils;

public abstract class BaseService<T> {

    protected BaseService() {
    }

    @Nullable
    protected List<NameValuePair> getHeaders() {
        return null;
    }

    @Nullable
    protected List<NameValuePair> getQuery() {
        return null;
    }

    @Nullable
    protected String getBody() {
        return null;
    }

    @NonNull
    protected abstract String makeUrl();

    protected abstract T parserJson(@NonNull NetClient.Response response) throws NetException;

    @Nullable
    public T execute() throws NetException {
        // getBody is not sent on this GET path; only executeWithBody uses it.
        NetClient.Response response = NetClient.getClient().get(buildFullUrl(), getHeaders());
        return parserJson(response);
    }

    @Nullable
    public T executeWithBody() throws NetException {
        NetClient.Response response = NetClient.getClient().post(buildFullUrl(), getHeaders(), getBody());
        return parserJson(response);
    }

    private String buildFullUrl() {
        String url = makeUrl();
        List<NameValuePair> query = getQuery();
        // An empty or null query leaves makeUrl unchanged; otherwise the form-encoded pairs are
        // joined to it directly, so the URL must end with its own "?" or "&".
        if (!AppUtils.isEmpty(query)) {
            String querys = URLEncodedUtils.format(query, "utf-8");
            url = url + querys;
        }
        return url;
    }
}
