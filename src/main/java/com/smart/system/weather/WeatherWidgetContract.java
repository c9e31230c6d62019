/*
 * Declares the callback that a weather widget's user implements to receive each new WeatherBean.
 */
package com.smart.system.weather;

import com.smart.system.weather.bean.WeatherBean;

/**
 * 天气小部件与其使用方的约定
 */
public interface WeatherWidgetContract {

    interface WeatherListener {
        void onWeatherChanged(WeatherBean weatherBean);
    }
}
