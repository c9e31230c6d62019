package com.smart.system.commonlib.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.analysis.ErrorConverter;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.bean.Result;
import com.smart.system.commonlib.util.LogUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs Retrofit calls: synchronously into a Result (data plus the transport error, SUCCESS when
 * the HTTP exchange succeeded), or asynchronously into a ReqResult.
 */
public class NetworkRequests {

    private static final String TAG = "NetworkRequests";

    /**
     * Runs the call on the current thread. A failed connection or a non-2xx status gives null data
     * and the error; a 2xx status gives the parsed body and SUCCESS.
     */
    @NonNull
    public static <T> Result<T> execute(@NonNull Call<T> call) {
        try {
            Response<T> response = call.execute();
            if (response.isSuccessful()) {
                return new Result<>(response.body(), InfoCode.SUCCESS);
            }
            LogUtils.d(TAG, "execute %s http %d", call.request().url(), response.code());
            return new Result<>(null, ErrorConverter.fromResponse(response.code()));
        } catch (Exception e) {
            LogUtils.d(TAG, "execute %s failed %s", call.request().url(), e);
            return new Result<>(null, ErrorConverter.fromThrowable(e));
        }
    }

    /**
     * Runs the call in the background and reports to the callback on the main thread, the same as
     * enqueue: callers start it from the main thread too (login at app start).
     */
    public static <T> void execute(@NonNull Call<T> call, @NonNull ReqResult<T> callback) {
        enqueue(call, callback);
    }

    /**
     * Runs the call in the background; Retrofit reports on the main thread.
     */
    public static <T> void enqueue(@NonNull Call<T> call, @NonNull ReqResult<T> callback) {
        call.enqueue(callback);
    }

    public static <T> void request(@NonNull Call<T> call, @NonNull ReqResult<T> callback) {
        enqueue(call, callback);
    }

    /**
     * Runs the step first (its callback is handed over through setCallback), then the call,
     * whatever the step's outcome.
     */
    public static <T> void enqueueAfter(@NonNull final Call<T> call, @Nullable ResultCallback before, @NonNull final ReqResult<T> callback) {
        if (before == null) {
            enqueue(call, callback);
            return;
        }
        before.setCallback(new Callback2<Boolean>() {
            @Override
            public void call(@Nullable Boolean done) {
                enqueue(call, callback);
            }
        });
    }

    /**
     * GETs the url in the background and calls back with whether the server answered with a 2xx
     * status; an unparseable url gives false at once.
     */
    public static void fetch(String url, @Nullable final Callback2<Boolean> callback) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            Callback2.call(callback, Boolean.FALSE);
            return;
        }
        Request request = new Request.Builder().url(httpUrl).build();
        ApiClient.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull okhttp3.Call call, @NonNull IOException e) {
                Callback2.call(callback, Boolean.FALSE);
            }

            @Override
            public void onResponse(@NonNull okhttp3.Call call, @NonNull okhttp3.Response response) {
                boolean ok = response.isSuccessful();
                response.close();
                Callback2.call(callback, ok);
            }
        });
    }
}
