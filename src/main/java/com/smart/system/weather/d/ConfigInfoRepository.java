/*
 * Supplies the source and storage hooks that BaseConfigManager needs for ConfigInfoBean. Remote
 * config comes from the getConfig endpoint with the common query parameters, the raw string is
 * persisted under the "config_info" preference, and the result is parsed into the type from
 * getConfigType. Callers fetch the config through requestConfigInfo, which hands off to the base
 * class's asynchronous lookup.
 */
package com.smart.system.weather.d;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.smart.system.commonlib.data.BaseConfigManager;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.commonlib.network.ReqResult;
import com.smart.system.commonlib.network.NetworkRequests;
import com.smart.system.weather.bean.ConfigInfoBean;
import com.smart.system.weather.e.CommonParams;
import com.smart.system.weather.e.WeatherApi;

import java.lang.reflect.Type;

import retrofit2.Call;

public class ConfigInfoRepository extends BaseConfigManager<ConfigInfoBean> {

    @Override
    protected String getConfigKey() {
        return "{}";
    }

    @Override
    protected String getFeatureName() {
        return null;
    }

    @Override
    protected Type getConfigType() {
        // The anonymous TypeToken subclass keeps the generic type available at runtime so the base
        // class can deserialize into ConfigInfoBean.
        return new TypeToken<ConfigInfoBean>() {}.getType();
    }

    @Override
    protected void requestConfig(Context context, ReqResult<JsonResult<JsonObject>> callback) {
        // CommonParams.defaultParams() stamps the request with the current time, which
        // HttpHeaderInterceptor then uses for the timestamp and signature headers.
        Call<JsonResult<JsonObject>> call = WeatherApi.service.getConfig(CommonParams.defaultParams());
        NetworkRequests.enqueue(call, callback);
    }

    @Override
    protected String loadLocalConfig(Context context) {
        // Returns null when no config has been saved yet.
        return PreferenceHelper.get().getString(context, "config_info", null);
    }

    @Override
    protected void saveLocalConfig(Context context, String config) {
        PreferenceHelper.get().putString(context, "config_info", config);
    }

    @Override
    protected long getRefreshIntervalMillis() {
        return super.getRefreshIntervalMillis();
    }

    public void requestConfigInfo(Context context, boolean waitIfRequesting, ConfigInfoResult callback) {
        // waitIfRequesting and the callback are forwarded unchanged to the base class.
        getConfigAsync(context, waitIfRequesting, callback);
    }

    /**
     * This is a named callback type that callers such as ConfigPrefetcher can subclass
     * anonymously.
     */
    public static class ConfigInfoResult extends BaseConfigManager.ConfigCallback<ConfigInfoBean> {

    }
}
