/*
 * Base class for a request. A subclass names the endpoint through makeUrl and turns the raw
 * RequestApi result into T through parserJson. Query parameters and headers come from getQuery and
 * getHeaders, which by default return the mUrlParams and mHeaders lists that a subclass fills.
 * getData sends a GET and postData a POST with getBody. Both build the URL the same way and pass
 * any NetException thrown by parserJson on to the caller.
 */
package com.smart.system.infostream.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.SmartInfoStream;
import com.smart.app.jijia.xin.todayVideo.network.NetException;
import com.smart.system.infostream.common.network.request.RequestApi;
import com.smart.system.infostream.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public abstract class BaseService<T> {

    /**
     * Both lists belong to the instance and are reused on every call, so entries added once are
     * sent with each later request too.
     */
    protected final List<NameValuePair> mUrlParams = new ArrayList<>();
    protected final List<NameValuePair> mHeaders = new ArrayList<>();

    protected BaseService() {

    }

    @NonNull
    protected abstract String makeUrl();

    protected abstract T parserJson(@NonNull RequestApi.RequestResult result) throws NetException;

    @Nullable
    protected String getBody() {
        // Null by default; subclasses that post a payload override it.
        return null;
    }

    @Nullable
    protected List<NameValuePair> getQuery() {
        return mUrlParams;
    }

    @Nullable
    protected List<NameValuePair> getHeaders() {
        return mHeaders;
    }

    private String getFullUrl() {
        String urlString = makeUrl();
        List<NameValuePair> urlParams = this.getQuery();
        if (!CommonUtils.isEmpty(urlParams)) {
            // The encoded pairs are appended with no "?" or "&" in front, so makeUrl must end with
            // one. For example, "list?" plus [a=1, b=x y] gives "list?a=1&b=x+y".
            urlString += URLEncodedUtils.format(urlParams, "utf-8");
        }
        return urlString;
    }

    @Nullable
    public T getData() throws NetException {
        // The same URL building is shared with postData; only the RequestApi method and the body
        // differ.
        RequestApi.RequestResult result = RequestApi.getInstance(SmartInfoStream.getAppCtx()).requestGet(getFullUrl(), this.getHeaders());
        return parserJson(result);
    }

    @Nullable
    public T postData() throws NetException {
        RequestApi.RequestResult result = RequestApi.getInstance(SmartInfoStream.getAppCtx()).requestPost(getFullUrl(), this.getHeaders(), this.getBody());
        return parserJson(result);
    }

}
