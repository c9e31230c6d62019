/*
 * Declares the Retrofit endpoints for the forecast and for the base config. A single shared
 * service instance is built when the interface is first initialized, and every call made through
 * it passes through HttpHeaderInterceptor.
 */
package com.smart.system.weather.e;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.weather.bean.WeatherBean;

import java.util.Map;

import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface WeatherApi {
    /**
     * 天气服务地址；HttpHeaderInterceptor 把每个请求发往这里，测试时指向替身服务器
     */
    class Host {
        /**
         * volatile makes a new value written on one thread visible to the interceptor running on
         * OkHttp's threads.
         */
        public static volatile String baseUrl = "http://weather-api.example/";
    }

    /**
     * The client is built once with the baseUrl value at that moment, so later changes reach
     * requests only through the interceptor's URL rewrite.
     */
    WeatherApi service = ApiClient.createService(Host.baseUrl,
            ApiClient.createOkHttpClient(CommonUtils2.asList(
                    new Interceptor[]{new HttpHeaderInterceptor()}
            ))
    )
            .create(WeatherApi.class);

    /**
     * The need flags are sent as ints; WeatherInfoModel sends 1 for both, plus ipSearch 0 for a
     * located position and 1 otherwise.
     */
    @GET("/api/weather/forecast/current.do")
    Call<JsonResult<WeatherBean>> getForecast(
            @Query("area") String area,
            @Query("areaCode") String areaCode,
            @Query("needHour24") int needHour24Forecast,
            @Query("needDay15") int needDay15Forecast,
            @Query("ipSearch") int searchUseIP,
            @QueryMap Map<String, String> params
    );

    /**
     * Takes only the common parameters; ConfigInfoRepository keeps the JsonObject payload raw so
     * it can be stored and parsed later.
     */
    @GET("/api/weather/config/base.do")
    Call<JsonResult<JsonObject>> getConfig(
            @QueryMap Map<String, String> params
    );
}
