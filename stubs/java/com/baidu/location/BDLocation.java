// Stand-in for Baidu's location SDK (com.baidu.location): one location result, filled by the
// stand-in LocationClient from Android's LocationManager and Geocoder.
package com.baidu.location;

import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeNetWorkLocation = 161;
    /** No location permission (a service that is off gives TypeLocationServiceOff). */
    public static final int TypeServerError = 167;
    public static final int TypeLocationServiceOff = 69;

    /**
     * In this stub these fields have no setters and package access, so only classes in this
     * package can fill a location; the SDK's BDLocation has public setters such as setLatitude and
     * setLocType.
     */
    int locType;
    double latitude;
    double longitude;
    String province;
    String city;
    String district;
    String adCode;
    String buildingName;
    List<Poi> poiList;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    @Override
    public String toString() {
        return "BDLocation{locType=" + locType + ", lat=" + latitude + ", lng=" + longitude
                + ", province=" + province + ", city=" + city + ", district=" + district
                + ", adCode=" + adCode + "}";
    }
}
