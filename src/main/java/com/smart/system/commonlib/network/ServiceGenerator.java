/*
 * Builds the networking stack. newOkHttpClient makes a client with fixed timeouts, TLS and
 * cleartext specs and optional extra interceptors, and newRetrofit wraps a client in Retrofit with
 * a Gson converter and main-thread callbacks. The singleton, created lazily through a holder
 * class, uses both to build one NavApi for CommonRequestParams.navBaseUrl, and getClient caches
 * the default client it shares. Other callers use the static factories to build their own clients
 * and Retrofit instances.
 */
package com.smart.system.commonlib.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.smart.system.commonlib.CommonUtils2;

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

public class ServiceGenerator {

    private static final String TAG = "ServiceGenerator";
    private static final Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC).excludeFieldsWithoutExposeAnnotation().create();

    /**
     * The JVM initializes this holder on the first getInstance call, so the singleton is built
     * once, on first use, without explicit locking.
     */
    private static class ServiceGeneratorHolder {
        private static ServiceGenerator instance = new ServiceGenerator();
    }

    private final NavApi service;

    public static ServiceGenerator getInstance() {
        return ServiceGeneratorHolder.instance;
    }

    public static NavApi getService() {
        return getInstance().service;
    }

    public static OkHttpClient newOkHttpClient(@Nullable List<Interceptor> interceptorList) {
        List<ConnectionSpec> connectionSpecs = new ArrayList<>();
        connectionSpecs.add(ConnectionSpec.MODERN_TLS);
        connectionSpecs.add(ConnectionSpec.COMPATIBLE_TLS);
        connectionSpecs.add(ConnectionSpec.CLEARTEXT);

        // Each timeout is 15 seconds and only HTTP/1.1 is negotiated. Full bodies are logged only
        // when Log.isLoggable reports DEBUG for the ServiceGenerator tag; otherwise logging is
        // off.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .followSslRedirects(true)
                .connectionSpecs(connectionSpecs)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .addInterceptor(new HttpLoggingInterceptor().setLevel(android.util.Log.isLoggable(TAG, android.util.Log.DEBUG) ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE));

        // Caller interceptors run after the logging interceptor, so the log shows each request
        // before they change it. A null or empty list adds none.
        if (!CommonUtils2.isCollectionEmpty(interceptorList)) {
            for (int i = 0; i < interceptorList.size(); i++) {
                builder.addInterceptor(interceptorList.get(i));
            }
        }

        OkHttpClient client = builder.build();
        return client;
    }

    public static Retrofit newRetrofit(String baseUrl, @NonNull OkHttpClient okHttpClient) {
        return newRetrofit(baseUrl, okHttpClient, null);
    }

    public static Retrofit newRetrofit(String baseUrl, @NonNull OkHttpClient okHttpClient, @Nullable CallAdapter.Factory[] callAdapterFactories) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create(GSON));
        builder.client(okHttpClient);
        // Callbacks on the main thread, as Retrofit does on Android.
        builder.callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post);
        // A null baseUrl is skipped, but Retrofit's build then throws, because it requires a base
        // URL.
        if (baseUrl != null) builder.baseUrl(baseUrl);
        if (callAdapterFactories != null) {
            for (CallAdapter.Factory factory : callAdapterFactories) {
                builder.addCallAdapterFactory(factory);
            }
        }
        Retrofit retrofit = builder.build();
        return retrofit;
    }


    private OkHttpClient httpClient;

    private ServiceGenerator() {
        // Runs once through the holder. This getClient call fills httpClient, so later getClient
        // calls return the same client that NavApi uses.
        service = newRetrofit(CommonRequestParams.navBaseUrl, getClient()).create(NavApi.class);
    }


    /**
     * 创建默认的OkHttpClient
     *
     * @return OkHttpClient
     */
    public synchronized OkHttpClient getClient() {
        // Synchronized so that concurrent first calls still create a single client.
        if (httpClient == null) {
            httpClient = newOkHttpClient(null);
        }
        return httpClient;
    }


}
