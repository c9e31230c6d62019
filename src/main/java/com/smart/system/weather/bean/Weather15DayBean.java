/*
 * One day of a multi-day forecast as Gson reads it. Every field carries @Expose and has only a
 * getter, so values come from deserialization and stay as text, including temperatures and weather
 * codes that readers parse themselves. WeatherBean holds a list of these and extends the type for
 * its today and tomorrow entries.
 */
package com.smart.system.weather.bean;

import com.google.gson.annotations.Expose;

/**
 * 15天预报中的一天
 */
public class Weather15DayBean {
    @Expose
    private String date;
    @Expose
    private String dayWeather;
    @Expose
    private String dayWeatherCode;
    @Expose
    private String nightWeather;
    @Expose
    private String nightWeatherCode;
    @Expose
    private String dayTemperature;
    @Expose
    private String nightTemperature;
    @Expose
    private String dayWindDirection;
    @Expose
    private String dayWindPower;

    public String getDate() {
        return date;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public String getDayWeatherCode() {
        return dayWeatherCode;
    }

    public String getNightWeather() {
        return nightWeather;
    }

    public String getNightWeatherCode() {
        return nightWeatherCode;
    }

    public String getDayTemperature() {
        return dayTemperature;
    }

    public String getNightTemperature() {
        return nightTemperature;
    }

    public String getDayWindDirection() {
        return dayWindDirection;
    }

    public String getDayWindPower() {
        return dayWindPower;
    }
}
