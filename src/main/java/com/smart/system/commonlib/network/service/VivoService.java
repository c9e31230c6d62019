/*
 * Declares a Retrofit interface for a deep-link query endpoint, with a ready instance built on its
 * own fresh OkHttpClient.
 */
package com.smart.system.commonlib.network.service;

import com.smart.system.commonlib.module.dp.DpResponseBean;
import com.smart.system.commonlib.module.dp.VivoBodyBean;
import com.smart.system.commonlib.network.ServiceGenerator;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VivoService {

    /**
     * Interface fields are implicitly static final, so this instance is built once, when the
     * interface is initialized.
     */
    VivoService VivoService = ServiceGenerator.newRetrofit("https://marketing-api.vivo.com.cn/", ServiceGenerator.newOkHttpClient(null)).create(VivoService.class);

    /**
     * The four strings go as query parameters, and the bean is sent as the JSON body through the
     * shared Gson.
     */
    @POST("openapi/v1/deepLink/query")
    Call<DpResponseBean> getDeeplink(@Query("access_token") String accessToken,
                                     @Query("timestamp") String timestamp,
                                     @Query("nonce") String nonce,
                                     @Query("advertiser_id") String advertiserId,
                                     @Body VivoBodyBean vivoBodyBean);

}
