/*
 * Describes the Retrofit calls to the nav backend: config fetch, active log upload, feed check,
 * login, oaid certificate, data transform, event reports and push token binding. The shared
 * instance uses a client with HeaderInterceptor, so each call gets the Rss, User-Agent and
 * timestamp headers. Most methods take a QueryMap, which is usually built by CommonRequestParams.
 */
package com.smart.system.commonlib.network;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.network.bean.FeedCheckBody;
import com.smart.system.commonlib.network.bean.UploadMyDeviceBody;
import com.smart.system.commonlib.util.oaid.OaidCertBean;

import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface NavApi {

    /**
     * Created when NavApi is first used; the test-environment flag and navBaseUrl are read only at
     * that moment. RetryInterceptor is not in this client.
     */
    NavApi instance = ApiClient.createService(
            AppContextHolder.isTestEnv() ? "http://t-nav.service-test.example/" : CommonRequestParams.navBaseUrl,
            ApiClient.createOkHttpClient(CommonUtils2.asList(new Interceptor[]{
                    new HeaderInterceptor()}))
    )
            .create(NavApi.class);

    /**
     * The path segment is filled from packageNameMD5, and every entry of params becomes a query
     * parameter.
     */
    @GET("/api/nav/{packageNameMD5}/config")
    Call<JsonResult<JsonObject>> getNavConfig(
            @Path("packageNameMD5") String packageNameMD5,
            @QueryMap Map<String, String> params);

    @POST("/api/log/upload/active")
    Call<JsonResult<Void>> uploadActiveLog(@Body UploadMyDeviceBody bean, @Query("uid") String uid,  @QueryMap Map<String, String> params);

    /**
     * Like uploadActiveLog, the body goes through the Gson converter and the common params travel
     * in the query.
     */
    @POST("/feed/check.do")
    Call<JsonResult<Void>> checkFeed(@Body FeedCheckBody bean, @QueryMap Map<String, String> params);

    /**
     * Everything is sent as query parameters, with no body.
     */
    @GET("/api/user/login.do")
    Call<JsonResult<LoginInfoBean>> login(@QueryMap Map<String, String> params);

    /**
     * 获取 oaid 加密证书
     */
    @GET("api/nav/common/cert")
    Call<JsonResult<OaidCertBean>> getOaidCert(
            @Query("pkg") String pkg,
            @Query("md5") String md5);

    /**
     * The headerParams entries become request headers; the raw RequestBody is sent as it is,
     * without the Gson converter.
     */
    @POST("/api/nav/transform/data")
    Call<JsonResult<Void>> transformData(
            @HeaderMap Map<String, String> headerParams,
            @Body RequestBody body,
            @QueryMap Map<String, String> params);

    /**
     * One statistics event: {"event": name, "time": millis, "params": {name: text}}.
     */
    @POST("/api/stats/event")
    Call<JsonResult<Void>> reportEvent(@Body JsonObject event, @QueryMap Map<String, String> params);

    // 绑定推送token
    @GET("/api/push/user/bind_token.do")
    Call<JsonResult<Void>> bindPushToken(
            @Query("uid") String uid,
            @Query("vendor") String vendor,
            @Query("token") String token,
            @QueryMap Map<String, String> params
    );
}
