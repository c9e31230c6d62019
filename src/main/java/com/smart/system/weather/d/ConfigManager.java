/*
 * Process-wide holder of one config repository and one weather model, created with the class and
 * shared by every caller. The several static getters for each are aliases that return the same
 * object, and the config getters pass straight to the repository. init readies the repository
 * first and then loads the cached weather. It runs under the instance lock, so concurrent calls
 * run one after another.
 */
package com.smart.system.weather.d;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.weather.bean.ConfigInfoBean;

/**
 * 天气模块的配置与天气数据入口
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    private final ConfigInfoRepository repository = new ConfigInfoRepository();
    private final WeatherInfoModel weatherModel = new WeatherInfoModel();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public static ConfigInfoRepository getRepository() {
        return INSTANCE.repository;
    }

    public static ConfigInfoRepository getConfigRepository() {
        return INSTANCE.repository;
    }

    public static ConfigInfoRepository getConfigInfoRepository() {
        return INSTANCE.repository;
    }

    public static WeatherInfoModel getWeatherModel() {
        return INSTANCE.weatherModel;
    }

    public static WeatherInfoModel getWeatherManager() {
        return INSTANCE.weatherModel;
    }

    /**
     * 当前配置：已获取或已缓存的，否则内置的默认配置
     */
    @NonNull
    public static ConfigInfoBean getConfig() {
        return INSTANCE.repository.getConfig();
    }

    @NonNull
    public static ConfigInfoBean getConfigInfo() {
        return INSTANCE.repository.getConfig();
    }

    /**
     * 已获取或已缓存的配置；只有内置默认配置时为 null
     */
    @Nullable
    public ConfigInfoBean getCachedConfigInfo() {
        ConfigInfoBean config = repository.getConfig();
        // Relies on getConfig never returning null; callers use the null result to tell that no
        // fetched or cached config exists yet.
        return config.isDefault() ? null : config;
    }

    public void requestConfigInfo(Context context, boolean waitIfRequesting, ConfigInfoRepository.ConfigInfoResult callback) {
        // Passes through unchanged; the repository decides from waitIfRequesting whether a second
        // call waits for a request already running.
        repository.requestConfigInfo(context, waitIfRequesting, callback);
    }

    public synchronized void init(Context context) {
        repository.init(context);
        weatherModel.loadCachedWeather(context);
    }
}
