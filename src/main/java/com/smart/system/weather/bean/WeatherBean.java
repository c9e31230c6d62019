/*
 * The weather response as Gson maps it, plus three values the app sets afterwards. The response
 * fields have getters only and are filled by deserialization: city, district, current conditions,
 * air quality, today, tomorrow, and the 15-day and 24-hour lists. createTime, lastRefreshTime and
 * locationBean have setters so the app can stamp them before the bean is serialized again. The
 * nested types are the parts of the response; TodayBean and TomorrowBean reuse the day shape of
 * Weather15DayBean.
 */
package com.smart.system.weather.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 天气接口 /api/weather/forecast/current.do 的结果，加上本地的请求时间、位置和是否来自缓存
 */
public class WeatherBean {
    @Expose
    private String city;
    @Expose
    private String district;
    @Expose
    private CurrentBean current;
    @Expose
    private AqiInfoBean aqiInfo;
    @Expose
    private TodayBean today;
    @Expose
    private TomorrowBean tomorrow;
    @Expose
    private List<Weather15DayBean> weather15DayList;
    @Expose
    private List<Hour24Bean> hour24List;

    @Expose
    private long createTime;
    @Expose
    private long lastRefreshTime;
    @Expose
    private LocationBean locationBean;
    // 从本地缓存读出的不存回去
    private transient boolean fromCache;

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public CurrentBean getCurrent() {
        return current;
    }

    public AqiInfoBean getAqiInfo() {
        return aqiInfo;
    }

    public TodayBean getToday() {
        return today;
    }

    public TomorrowBean getTomorrow() {
        return tomorrow;
    }

    public List<Weather15DayBean> getWeather15DayList() {
        return weather15DayList;
    }

    public List<Hour24Bean> getHour24List() {
        return hour24List;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public LocationBean getLocationBean() {
        return locationBean;
    }

    public void setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    public String toString() {
        // Prints current through CurrentBean.toString, so a current weather of 晴 at 25 shows as
        // current=晴 25°. The lists, air quality and day entries are left out.
        return "WeatherBean{city=" + city + ", district=" + district
                + ", current=" + current + ", createTime=" + createTime + ", fromCache=" + fromCache
                + ", location=" + locationBean + "}";
    }

    /**
     * Current conditions, all as text as sent; the temperature carries no unit.
     */
    public static class CurrentBean {
        @Expose
        private String temperature;
        @Expose
        private String weather;
        @Expose
        private String weatherCode;
        @Expose
        private String windDirection;
        @Expose
        private String windPower;
        @Expose
        private String humidity;
        @Expose
        private String heatIndex;

        public String getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }

        public String getWeatherCode() {
            return weatherCode;
        }

        public String getWindDirection() {
            return windDirection;
        }

        public String getWindPower() {
            return windPower;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getHeatIndex() {
            return heatIndex;
        }

        @Override
        public String toString() {
            return weather + " " + temperature + "°";
        }
    }

    /**
     * Air quality index with its label. aqi is an int, so an index missing from the response stays
     * 0, which AqiResources puts in its lowest level.
     */
    public static class AqiInfoBean {
        @Expose
        private int aqi;
        @Expose
        private String quality;

        public int getAqi() {
            return aqi;
        }

        public String getQuality() {
            return quality;
        }
    }

    /**
     * Today's entry adds sunup and sunset, both as text, to the day fields.
     */
    public static class TodayBean extends Weather15DayBean {
        @Expose
        private String sunup;
        @Expose
        private String sunset;

        public String getSunup() {
            return sunup;
        }

        public String getSunset() {
            return sunset;
        }
    }

    /**
     * Same fields as any forecast day, under its own type for the tomorrow field.
     */
    public static class TomorrowBean extends Weather15DayBean {
    }

    /**
     * One hour of the 24-hour forecast. Hour24ViewHolder parses its temperature and maps its
     * weather code to an icon.
     */
    public static class Hour24Bean {
        @Expose
        private String time;
        @Expose
        private String temperature;
        @Expose
        private String weather;
        @Expose
        private String weatherCode;

        public String getTime() {
            return time;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getWeather() {
            return weather;
        }

        public String getWeatherCode() {
            return weatherCode;
        }
    }
}
