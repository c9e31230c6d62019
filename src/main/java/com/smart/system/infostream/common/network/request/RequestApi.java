package com.smart.system.infostream.common.network.request;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.smart.app.jijia.xin.todayVideo.network.NetException;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking GET and POST requests with headers; an answer other than 2xx, a timeout or an I/O error
 * is thrown as NetException.
 */
public class RequestApi {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static volatile RequestApi sInstance;
    private final OkHttpClient mClient;

    private RequestApi() {
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static RequestApi getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RequestApi.class) {
                if (sInstance == null) {
                    sInstance = new RequestApi();
                }
            }
        }
        return sInstance;
    }

    /**
     * The answer to one request: its HTTP code and body text.
     */
    public static class RequestResult {
        public final int code;
        public final String body;

        public RequestResult(int code, String body) {
            this.code = code;
            this.body = body;
        }

        @Override
        public String toString() {
            return "RequestResult{code=" + code + ", body=" + body + '}';
        }
    }

    @WorkerThread
    public RequestResult requestGet(String url, @Nullable List<NameValuePair> headers) throws NetException {
        Request.Builder builder = new Request.Builder().url(url).get();
        addHeaders(builder, headers);
        return execute(builder.build());
    }

    @WorkerThread
    public RequestResult requestPost(String url, @Nullable List<NameValuePair> headers, @Nullable String body) throws NetException {
        Request.Builder builder = new Request.Builder().url(url)
                .post(RequestBody.create(JSON, body == null ? "" : body));
        addHeaders(builder, headers);
        return execute(builder.build());
    }

    private static void addHeaders(Request.Builder builder, @Nullable List<NameValuePair> headers) {
        if (headers != null) {
            for (NameValuePair header : headers) {
                builder.addHeader(header.getName(), header.getValue());
            }
        }
    }

    private RequestResult execute(Request request) throws NetException {
        try (Response response = mClient.newCall(request).execute()) {
            String text = response.body() != null ? response.body().string() : null;
            if (!response.isSuccessful()) {
                throw new NetException(NetException.CODE_BAD_RESPONSE, "http " + response.code());
            }
            return new RequestResult(response.code(), text);
        } catch (InterruptedIOException e) {
            throw new NetException(NetException.CODE_TIMEOUT, e.toString());
        } catch (IOException e) {
            throw new NetException(NetException.CODE_IO_ERR, e.toString());
        }
    }
}
