/*
 * Carries a place, either from a location fix or as an empty unlocated marker. Gson reads the
 * @Expose fields, setters fill it in by hand, and isCurrent uses located, district and code to
 * decide whether it stands for the device's own position or for an added area.
 */
package com.smart.system.weather.bean;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

/**
 * 位置信息：定位结果，或未定位时（按IP查询天气）的空位置
 */
public class LocationBean {
    @Expose
    private String province;
    @Expose
    private String city;
    @Expose
    private String district;
    @Expose
    private String location;
    @Expose
    private String code;
    @Expose
    private boolean located;
    /**
     * WeatherSdk compares this with the current time to reuse a fix less than five minutes old; it
     * stays 0 on an unlocated marker.
     */
    @Expose
    private long createTime;

    public LocationBean() {
    }

    /**
     * WeatherSdk builds new LocationBean(false) to request weather without a fix; every other
     * field then stays null, and createTime stays 0.
     */
    public LocationBean(boolean located) {
        this.located = located;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isLocated() {
        return located;
    }

    public void setLocated(boolean located) {
        this.located = located;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 是否当前位置：定位所得，或未定位而按IP查询的位置；指定了地区而未定位的是添加的地区
     */
    public boolean isCurrent() {
        // Empty and null strings count the same. For example, located false with district and code
        // both empty is current, while located false with code set is an added area.
        return located || (TextUtils.isEmpty(district) && TextUtils.isEmpty(code));
    }

    @Override
    public String toString() {
        return "LocationBean{province=" + province + ", city=" + city + ", district=" + district
                + ", location=" + location + ", code=" + code + ", located=" + located
                + ", createTime=" + createTime + "}";
    }
}
