/*
 * Sends an asynchronous GET on the shared ApiClient OkHttp client and reports the outcome twice.
 * One report goes to SmartInfoStatsUtils.request_api_monitor, keyed by host and label with an
 * InfoCode error. The other goes to the caller's ResponseHandler as TRUE or FALSE through
 * Callback2.call. The handler's onResponse lets a caller inspect a 2xx response and pick the error
 * that is both recorded and used for the boolean, and its call(Boolean) receives that final
 * result.
 */
package com.smart.system.infostream.macroreplace;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.infostream.stats.SmartInfoStatsUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class MonitorUtils {

    public static void enqueue(String url, final String label, @Nullable Map<String, String> headers, final @NonNull ResponseHandler callback) {
        // An empty or null URL only gives FALSE, with no stats report at all.
        if (TextUtils.isEmpty(url)) {
            Callback2.call(callback, Boolean.FALSE);
            return;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        // HttpUrl.parse returns null for anything that is not a well-formed http or https URL; no
        // host exists yet, so the report carries null.
        if (httpUrl == null) {
            SmartInfoStatsUtils.request_api_monitor(null, label, InfoCode.INVALID_URL);
            Callback2.call(callback, Boolean.FALSE);
            return;
        }
        final String host = httpUrl.host();
        Request.Builder builder = new Request.Builder().url(httpUrl);
        if (headers != null) {
            for (Map.Entry<String, String> it : headers.entrySet()) {
                String key = it.getKey();
                // Entries with a null key are skipped; values are passed as they are.
                if (key != null) {
                    builder.addHeader(key, it.getValue());
                }
            }
        }
        Request request = builder.build();
        // Both callbacks below run on an OkHttp dispatcher thread rather than the calling thread,
        // so handler code runs off that thread too.
        ApiClient.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Error trackError = InfoCode.REQUEST_FAILED;
                // A timeout is checked first so it is recorded as TIMEOUT and not as whatever
                // fromException would map it to; REQUEST_FAILED remains only when e is null.
                if (e instanceof SocketTimeoutException) {
                    trackError = InfoCode.TIMEOUT;
                } else if (e != null) {
                    trackError = InfoCode.fromException(e);
                }
                Callback2.call(callback, Boolean.FALSE);
                SmartInfoStatsUtils.request_api_monitor(host, label, trackError);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Only 2xx responses reach the handler. The result is TRUE only when the
                    // handler returns the InfoCode.SUCCESS instance itself, compared by reference,
                    // so with the default handler every 2xx gives TRUE.
                    Error trackError = callback.onResponse(response);
                    SmartInfoStatsUtils.request_api_monitor(host, label, trackError);
                    Callback2.call(callback, Boolean.valueOf(trackError == InfoCode.SUCCESS));
                } else {
                    Callback2.call(callback, Boolean.FALSE);
                    // For a non-2xx status such as 404, the code is mapped by
                    // InfoCode.fromHttpCode for the report, and the handler's onResponse is never
                    // called.
                    SmartInfoStatsUtils.request_api_monitor(host, label, InfoCode.fromHttpCode(response.code()));
                }
                // Closed after the handler returns, so the handler must read the body inside
                // onResponse and not keep the Response for later.
                response.close();
            }
        });
    }

    /**
     * Callers subclass this, overriding onResponse to judge the body and call to receive the
     * result; by default both treat every response as success and ignore the result.
     */
    public static class ResponseHandler extends Callback2<Boolean> {

        public Error onResponse(Response response) {
            return InfoCode.SUCCESS;
        }

        @Override
        public void call(Boolean value) {}

    }
}
