/*
 * Builds the shared OkHttp client and Retrofit instances used for network calls.
 * createOkHttpClient sets timeouts, TLS and hostname checks from SslUtils, and HTTP/1.1 only; it
 * adds the caller's interceptors in order and always adds the logging interceptor last.
 * createRetrofit wraps such a client with the Gson converter, main-thread callbacks and optional
 * call adapters. getInstance returns the singleton, which lazily creates a default client.
 */
package com.smart.system.commonlib.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.LogUtils;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private final static Gson gson = new GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
            .excludeFieldsWithoutExposeAnnotation()
            .create();
    /**
     * Logs full request and response bodies, but a message reaches the log only when
     * LogUtils.DEBUG is true; the interceptor runs either way.
     */
    public static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(m -> {
        if (LogUtils.DEBUG) {
            LogUtils.log(3, "CommonLibOkHttp", m);
        }
    }).setLevel(HttpLoggingInterceptor.Level.BODY);

    public static ApiClient getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static OkHttpClient createOkHttpClient(@Nullable List<Interceptor> interceptors) {
        ArrayList<ConnectionSpec> connectionSpecs = new ArrayList<>();
        connectionSpecs.add(ConnectionSpec.MODERN_TLS);
        connectionSpecs.add(ConnectionSpec.COMPATIBLE_TLS);
        connectionSpecs.add(ConnectionSpec.CLEARTEXT);
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .sslSocketFactory(SslUtils.getSocketFactory(), SslUtils.getTrustManager())
                .hostnameVerifier(SslUtils.getHostnameVerifier())
                .followRedirects(true)
                .followSslRedirects(true)
                .connectionSpecs(connectionSpecs)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1));
        // A null or empty list adds nothing; the given interceptors run in list order before
        // logging, so the log shows requests after they have rewritten them.
        if (!CommonUtils2.isCollectionEmpty(interceptors)) {
            for (int i = 0; i < interceptors.size(); i++) {
                builder.addInterceptor(interceptors.get(i));
            }
        }
        return builder
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * Same as createRetrofit with no call adapters.
     */
    public static Retrofit createService(String baseUrl, @NonNull OkHttpClient okHttpClient) {
        return createRetrofit(baseUrl, okHttpClient, null);
    }

    public static Retrofit createRetrofit(String baseUrl, @NonNull OkHttpClient okHttpClient,
                                          @Nullable CallAdapter.Factory[] callAdapters) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create(gson));
        builder.client(okHttpClient);
        // Callbacks on the main thread, as Retrofit does on Android.
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
        // With a null baseUrl none is set, and Retrofit's build then throws because a base URL is
        // required.
        if (baseUrl != null) {
            builder.baseUrl(baseUrl);
        }
        if (callAdapters != null) {
            for (CallAdapter.Factory factory : callAdapters) {
                builder.addCallAdapterFactory(factory);
            }
        }
        return builder.build();
    }

    private OkHttpClient okHttpClient;

    /**
     * Synchronized so that concurrent first callers share one client; this client has no extra
     * interceptors, only logging.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = createOkHttpClient(null);
        }
        return okHttpClient;
    }

    private ApiClient() {

    }

    /**
     * The holder class is loaded on the first getInstance call, and class initialization makes the
     * instance creation thread-safe.
     */
    private static class SingletonHolder {
        private static ApiClient INSTANCE = new ApiClient();
    }
}
