/*
 * Declares the Retrofit endpoints for fetching ad spot lists and uploading logs, with one shared
 * service instance; AdRequestParams builds their query maps and LogUploadChecker calls the log
 * endpoint.
 */
package ad.network;

import com.google.gson.JsonObject;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.network.ApiClient;
import com.smart.system.commonlib.network.RequestConfig;
import com.smart.system.commonlib.network.RetryInterceptor;

import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Tag;

public interface AdApi {

    /**
     * Built once, when the interface is first used, so the base URL read from BaseUrlProvider at
     * that moment stays fixed for all later calls; every request goes through a RetryInterceptor.
     */
    AdApi api = ApiClient.createService(BaseUrlProvider.getBaseUrl(),
            ApiClient.createOkHttpClient(CommonUtils2.asList(new Interceptor[]{new RetryInterceptor()}))).create(AdApi.class);

    @GET("lockimage/spotlist.do")
    Call<JsonObject> getSpotList(@QueryMap Map<String, String> params, @Tag RequestConfig cacheMode);

    /**
     * 日志上传
     */
    @POST("lockimage/logUpload.do")
    Call<Void> logUpload(@Body RequestBody requestBody, @QueryMap Map<String, String> params);

}
