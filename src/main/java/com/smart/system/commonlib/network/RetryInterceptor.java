/*
 * Sends the request, saves Rss state from the response, and sends it once more when the JSON body
 * reports code 1003. A retry is checked only when the request's RequestConfig tag has a positive
 * retry count, or when retry is enabled in settings and the tag asks for signature retry. The body
 * is peeked rather than consumed, so the caller can still read it. The retry rebuilds the Rss
 * header from the same "t" and "uid" query values and lowers the tag's retry count by one.
 */
package com.smart.system.commonlib.network;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.util.LogUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Application application = AppContextHolder.getInstance().getApplication();
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        RequestConfig tag = request.tag(RequestConfig.class);
        String path = httpUrl.encodedPath();
        Response response = chain.proceed(request);
        RssHelper.saveRss(application, response);
        LogUtils.d("HttpRetryInterceptor", "requestTag:%s", tag);
        // A null tag turns off both conditions, so requests without RequestConfig are never
        // retried.
        boolean overRetry = tag != null && tag.getRetryCount() > 0;
        boolean isNeedRetryForSignatureAuth = AppContextHolder.getSettings().isRetryEnabled() && tag != null && tag.needsSignatureRetry();
        if (response != null && (overRetry || isNeedRetryForSignatureAuth)) {
            boolean codeSignatureAuthFailed = false;
            if (response.isSuccessful()) {
                String jsonText = null;
                try {
                    // Copies the whole body into memory without consuming it; if reading fails,
                    // jsonText stays null and is reported as empty below.
                    jsonText = response.peekBody(Long.MAX_VALUE).string();
                } catch (Exception ignore) {}
                // Both conditions above need a non-null tag, so tag is set here; mock JSON
                // replaces only the text being checked, and the returned response keeps its real
                // body.
                if (AppContextHolder.isMockEnabled() && tag.getMockJson() != null) {
                    jsonText = tag.getMockJson();
                }
                LogUtils.d("HttpRetryInterceptor", "path:%s, jsonText:%s", path, jsonText);
                JsonResult jsonResult = null;
                // Null or empty text is reported as a JSON error and never leads to a retry.
                if(TextUtils.isEmpty(jsonText)) {
                    RssHelper.reportJsonError(jsonText, path, null, null);
                } else {
                    try {
                        jsonResult = JsonUtils.gson.fromJson(jsonText, JsonResult.class);
                    } catch (Exception e) {
                        LogUtils.e("HttpRetryInterceptor", "json 解析异常", e);
                        // Only Gson parse errors are reported; other exceptions are just logged,
                        // and jsonResult stays null.
                        if (e instanceof MalformedJsonException || e instanceof JsonParseException) {
                            RssHelper.reportJsonError(jsonText, path, e.getClass().getName(), e.getMessage());
                        }
                    }
                    LogUtils.d("HttpRetryInterceptor", "path:%s, jsonResult:%s", path, jsonResult);
                    // Only code 1003 in a successful response triggers a retry; error statuses are
                    // returned as they are.
                    if (jsonResult != null && jsonResult.getCode() == 1003) {
                        codeSignatureAuthFailed = true;
                    }
                }
            }
            LogUtils.d("HttpRetryInterceptor", "codeSignatureAuthFailed:%s", codeSignatureAuthFailed);
            if (codeSignatureAuthFailed) {
                // 重试
                RequestConfig retryTag = new RequestConfig(tag);
                retryTag.setRetryCount(tag.getRetryCount() - 1);

                String t = httpUrl.queryParameter("t");
                String uid = httpUrl.queryParameter("uid");
                // The same "t" value is reused, so the retry carries the first timestamp.
                String rss = RssHelper.buildRss(application, uid, t);
                Request repeatRequest = request.newBuilder()
                        .header("Rss", rss)
                        .tag(RequestConfig.class, retryTag)
                        .build();
                // The first response is closed to free its connection before the chain is called
                // again; chain.proceed skips this interceptor, so each call retries at most once.
                response.close();
                response = chain.proceed(repeatRequest);
            }
        }
        return response;
    }
}
