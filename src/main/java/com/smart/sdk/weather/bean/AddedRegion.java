/*
 * Parcelable bean for a region the user has added: its code and names, a located flag, its list
 * position, cached weather text and a database update timestamp. writeToParcel and the Parcel
 * constructor must handle the same ten fields in the same order, from code to dbLastUpdateTime.
 * lastUpdateTime and regionId are not parceled, so a copy rebuilt from a Parcel has lastUpdateTime
 * 0 and regionId null.
 */
package com.smart.sdk.weather.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 已经添加的地区
 */
public class AddedRegion implements Parcelable {
    public String code = "", county = "", city = "", province = "", location = "本地天气";
    /**
     * Boxed, but writeToParcel writes it with writeInt, so it must not be null when the object is
     * parceled or unboxing throws NullPointerException.
     */
    public Integer located = 1;
    public int position = 0;
    public String todayWeather = "", fiftyWeather = "";
    public long dbLastUpdateTime = 0;
    public long lastUpdateTime = 0;


    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must be added at
     * the same position in both methods.
     */
    protected AddedRegion(Parcel in) {
        code = in.readString();
        county = in.readString();
        city = in.readString();
        province = in.readString();
        location = in.readString();
        located = in.readInt();
        position = in.readInt();
        todayWeather = in.readString();
        fiftyWeather = in.readString();
        dbLastUpdateTime = in.readLong();
    }

    public static final Creator<AddedRegion> CREATOR = new Creator<AddedRegion>() {
        @Override
        public AddedRegion createFromParcel(Parcel in) {
            return new AddedRegion(in);
        }

        @Override
        public AddedRegion[] newArray(int size) {
            return new AddedRegion[size];
        }
    };

    /**
     * Not written to the Parcel, so it is lost when the object crosses one.
     */
    private Long regionId;

    public AddedRegion() {
    }

    public String getCode() {
        return code;
    }

    public String getCounty() {
        return county;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTodayWeather(String todayWeather) {
        this.todayWeather = todayWeather;
    }

    @Override
    public String toString() {
        return "AddedRegion{" +
                "id=" + regionId +
                ", code='" + code + '\'' +
                ", county='" + county + '\'' +
                ", city='" + city + '\'' +
                ", dblastUpdateTime=" + dbLastUpdateTime +
                ", lastUpdateTime=" + lastUpdateTime +
                ", province='" + province + '\'' +
                ", location='" + location + '\'' +
                ", isLocated=" + located +
                ", position=" + position +
                ", todayWeather='" + todayWeather + '\'' +
                ", fiftyWeather='" + fiftyWeather + '\'' +
                '}';
    }


    /**
     * Order must match the Parcel constructor: five strings, two ints, two strings, then one long.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(county);
        dest.writeString(city);
        dest.writeString(province);
        dest.writeString(location);
        dest.writeInt(located);
        dest.writeInt(position);
        dest.writeString(todayWeather);
        dest.writeString(fiftyWeather);
        dest.writeLong(dbLastUpdateTime);
    }
}
