// Stand-in for Baidu's location SDK (com.baidu.location): the request options of a LocationClient.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    public enum FirstLocType {
        SPEED_IN_FIRST_LOC, ACCURACY_IN_FIRST_LOC
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    boolean onceLocation;
    /**
     * The stub stores firstLocType and openGnss, but no shown LocationClient code reads them, so
     * they change nothing here.
     */
    FirstLocType firstLocType = FirstLocType.SPEED_IN_FIRST_LOC;
    boolean openGnss;
    boolean needAddress;
    boolean needLocationDescribe;
    boolean needPoiList;

    public void setLocationMode(LocationMode mode) {
        this.locationMode = mode;
    }

    public void setOnceLocation(boolean once) {
        this.onceLocation = once;
    }

    public void setFirstLocType(FirstLocType type) {
        this.firstLocType = type;
    }

    public void setOpenGnss(boolean open) {
        this.openGnss = open;
    }

    public void setIsNeedAddress(boolean need) {
        this.needAddress = need;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        this.needLocationDescribe = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        this.needPoiList = need;
    }
}
