/*
 * Gson model of the province, city and city name the server finds for the device's IP, plus a
 * lastReqTime the caller sets and stores with it.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The region the server finds for the device's IP address, kept with the time it was asked.
 */
@Keep
public class Ip2Region {
    @Expose
    @SerializedName("province")
    private String province;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("cityName")
    private String cityName;

    /**
     * lastReqTime is serialized too, so a stored copy keeps it; the unit is whatever the caller
     * writes.
     */
    @Expose
    @SerializedName("lastReqTime")
    private long lastReqTime;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * Only cityName and lastReqTime have setters; province and city come only from the JSON.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getLastReqTime() {
        return lastReqTime;
    }

    public void setLastReqTime(long lastReqTime) {
        this.lastReqTime = lastReqTime;
    }

    @Override
    public String toString() {
        return "Ip2Region{province='" + province + "', city='" + city + "', cityName='" + cityName + "', lastReqTime=" + lastReqTime + '}';
    }
}
