/*
 * Acts as the gate that WeatherInfoModel places before the forecast request. When given its
 * Boolean callback, it starts a config fetch through ConfigManager's repository and reports back
 * once a result arrives.
 */
package com.smart.system.weather.e;

import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.network.ResultCallback;
import com.smart.system.weather.WeatherSdkManager;
import com.smart.system.weather.bean.ConfigInfoBean;
import com.smart.system.weather.d.ConfigInfoRepository;
import com.smart.system.weather.d.ConfigManager;

public class ConfigPrefetcher extends ResultCallback {


    @Override
    public void setCallback(Callback2<Boolean> callback) {

        //预缓存配置
        ConfigManager.getRepository().getConfigAsyncInternal(WeatherSdkManager.getContext(), true, true, new ConfigInfoRepository.ConfigInfoResult() {
            @Override
            public void onResult(ConfigInfoBean config, int resultCode) {
                // True is reported whatever resultCode is, so a failed config fetch never holds
                // back the gated request.
                Callback2.call(callback, true);
            }
        });
    }
}
