/*
 * Rewrites every outgoing request and reads the response that comes back. It may switch the URL to
 * https when the request's RequestConfig tag asks for it. It adds an Rss header built from the "t"
 * and "uid" query values, plus User-Agent and timestamp headers. After the response arrives it
 * saves Rss state through RssHelper and, on success, updates the server time from the Date header.
 */
package com.smart.system.commonlib.network;

import android.app.Application;

import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.commonlib.util.UserAgentUtils;

import java.io.IOException;
import java.util.Date;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpDate;

public class HeaderInterceptor implements Interceptor {
    static final String TAG = "HttpHeaderInterceptor";

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Application application = AppContextHolder.getInstance().getApplication();
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        RequestConfig tag = request.tag(RequestConfig.class);
        LogUtils.d(TAG, "requestTag:%s", tag);
        String fullUrl = httpUrl.toString();
        String host = httpUrl.host();
        if (tag != null && tag.useHttps() && fullUrl.startsWith("http://")) {
            // 设置https
            fullUrl = fullUrl.replace("http://", "https://");
        }

        // These come from the query, usually set by CommonRequestParams; when either is missing,
        // null is passed to buildRss.
        String t = httpUrl.queryParameter("t");
        String uid = httpUrl.queryParameter("uid");
        String rss = RssHelper.buildRss(application, uid, t);
        Request.Builder builder = request.newBuilder()
                .url(fullUrl)
                .header("Rss", rss)
                .tag(RequestConfig.class, tag)
                ;

        String userAgent = UserAgentUtils.getUserAgent(application);
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }
        // The timestamp header repeats the "t" query value and is left out when the URL has no
        // "t".
        if (t != null) {
            builder.header("timestamp", t);
        }

        Response response = chain.proceed(builder.build());

        // Round-trip timing is computed and logged only in debug builds.
        if (LogUtils.DEBUG) {
            long received = response.receivedResponseAtMillis();
            long sent = response.sentRequestAtMillis();
            LogUtils.d(TAG, "receivedResponseAtMillis[%d]-sentRequestAtMillis[%d]=[%d]", received, sent, received - sent);
        }

        RssHelper.saveRss(application, response);

        // 更新服务器时间
        Headers headers = response.headers();
        // Only successful responses update server time; OkHttp's HttpDate.parse gives null for a
        // Date value it cannot read.
        if (response.isSuccessful()) {
            String dateStr = headers.get("Date");
            LogUtils.d(TAG, "dateStr:%s", dateStr);
            if (dateStr != null) {
                Date date = HttpDate.parse(dateStr);
                TimeUtils.updateSerTime(date);
            }
        }

        return response;
    }
}
