package com.smart.system.infostream.network;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.HeaderInterceptor;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.RequestConfig;
import com.smart.system.commonlib.network.RetryInterceptor;
import com.smart.system.infostream.adless.bean.ComboBean;
import com.smart.system.infostream.adless.bean.PayResult;
import com.smart.system.infostream.adless.bean.RequestOrderInfo;
import com.smart.system.infostream.adless.bean.ResponseOrderInfo;
import com.smart.system.infostream.adless.bean.UserInfoBean;
import com.smart.system.infostream.entity.InfoRelationResponse;
import com.smart.system.infostream.entity.InfoStreamChannelResponse;
import com.smart.system.infostream.entity.InfoStreamConfigResponse;
import com.smart.system.infostream.entity.InfoStreamListResponse;
import com.smart.system.infostream.entity.Ip2Region;
import com.smart.system.infostream.network.bean.FeedbackBodyBean;
import com.smart.system.infostream.network.bean.ImgTxtDetailBean;
import com.smart.app.jijia.xin.todayVideo.search.HotInfo;
import com.smart.system.infostream.search.data.SearchResultBean;
import com.smart.system.infostream.search.data.SearchResultBodyBean;

import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Tag;

public interface Service {

    /**
     * Built once, when the interface is first accessed; DomainInterceptor sends each request to
     * the domain current at that time. The header interceptor is listed before the retry
     * interceptor, and that order is the order OkHttp chains them.
     */
    Service INSTANCE = ApiClient.createService(MakeUrlHelper.getDomainUrl(), ApiClient.createOkHttpClient(CommonUtils2.asList(new Interceptor[]{new DomainInterceptor(MakeUrlHelper.getDomainUrl()), new HeaderInterceptor(), new RetryInterceptor()}))).create(Service.class);

    /**
     * 获取资讯分类
     *
     * @param params 公共参数
     */
    @GET("feed/2025/channel.do")
    Call<InfoStreamChannelResponse> getChannels(@QueryMap Map<String, String> params, @Tag RequestConfig requestConfig);


    /**
     * Its path lacks the 2025 segment that channel, list and relation use; like them, it attaches
     * a RequestConfig tag.
     */
    @GET("feed/config.do")
    Call<InfoStreamConfigResponse> getConfig(@QueryMap Map<String, String> params, @Tag RequestConfig requestConfig);


    /**
     * 获取资讯信息流
     *
     * @param params 公共参数
     */
    @GET("feed/2025/list.do")
    Call<InfoStreamListResponse> getNews(@QueryMap Map<String, String> params, @Tag RequestConfig requestConfig);

    /**
     * 获取资讯详情
     *
     * @param articleId 文章ID
     * @param scene     场景
     * @param params    公共参数
     */
    @GET("feed/detail.do")
    Call<JsonResult<ImgTxtDetailBean>> getDetailContent(@Query("articleid") String articleId, @Query("scene") String scene, @QueryMap Map<String, String> params);


    /**
     * 获取相关推荐
     *
     * @param articleId 文章id
     * @param type      类型
     * @param page      页码
     * @param size      分页大小
     * @param ac        网络类型
     * @param cci       分类id
     * @param params    公共参数
     */
    @GET("feed/2025/relation.do")
    Call<InfoRelationResponse> getRelation(@Query("id") String articleId, @Query("type") Integer type, @Query("page") int page, @Query("size") int size, @Query("ac") Integer ac, @Query("cci") String cci, @QueryMap Map<String, String> params, @Tag RequestConfig requestConfig);


    /**
     * 上报接口
     *
     * @param rt         上报类型
     * @param videoid    视频id
     * @param articleid  文章id
     * @param stayTime   停留时长
     */
    @GET("feed/report.do")
    Call<JsonResult> report(@Query("rt") int rt, @Query("videoid") String videoid, @Query("articleid") String articleid, @Query("stayTime") String stayTime, @QueryMap Map<String, String> params);

    /**
     * 根据IP获取地区信息
     */
    @GET("api/nav/ip2region")
    Call<JsonResult<Ip2Region>> getIp2region();

    /**
     * 获取高光文章ID列表
     */
    @GET("feed/high.do")
    Call<JsonResult<List<String>>> getHighNewsIds(@Query("st") String st, @Query("et") String et, @Query("ac") String ac, @Query("cci") String cci, @QueryMap Map<String, String> params);

    /**
     * 热搜词接口
     */

    @GET("api/nav/2/search/top")
    Call<JsonResult<List<HotInfo>>> getHotList(@QueryMap Map<String, String> params, @Tag RequestConfig requestConfig);

    /**
     * 搜索接口
     */

    @POST("api/nav/2/search/list")
    Call<JsonResult<SearchResultBean>> getSearchResult(@Body SearchResultBodyBean body, @QueryMap Map<String, String> params, @Tag RequestConfig requestConfig);

    /**
     * 获取套餐列表
     */
    @GET("/api/nav/2/income/combo/list.do")
    Call<JsonResult<List<ComboBean>>> getComboInfo(@QueryMap Map<String, String> params);


    /**
     * 查询订单信息
     */
    @GET("/api/nav/2/income/order/info.do")
    Call<JsonResult<PayResult>> getPayOrder(@Query("tid") String tid, @QueryMap Map<String, String> params);


    /**
     * 获取用户信息
     */
    @GET("/api/user/info.do")
    Call<JsonResult<UserInfoBean>> getUserInfo(@QueryMap Map<String, String> params);

    /**
     * 提交订单奖励
     */
    @POST("/api/nav/2/income/reward.do")
    Call<JsonResult<ResponseOrderInfo>> postOrderReward(@Body RequestOrderInfo body, @QueryMap Map<String, String> params, @Tag RequestConfig requestConfig);


    /**
     * 提交反馈
     */
    @POST("feed/feedback.do")
    Call<JsonResult> feedback(@Body FeedbackBodyBean body, @QueryMap Map<String, String> params);

}
