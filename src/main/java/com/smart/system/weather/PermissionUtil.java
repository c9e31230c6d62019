/*
 * Answers location questions and turns a WeatherBean into text and an icon. Permission and the
 * system location switch are checked through the Context. The area name, refresh time, spoken
 * sentence and icon are derived from the bean's fields, each with a fallback when the bean or one
 * of its parts is null. getSpeakContent opens its sentence with getAreaName.
 */
package com.smart.system.weather;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.location.LocationManager;
import com.smart.system.weather.util.AqiResources;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 定位权限与定位服务的判断，以及由天气数据得出的地名、刷新时间、播报文字和图标
 */
public class PermissionUtil {

    /**
     * Returns true as soon as any one permission in LocationManager.PERMISSIONS is granted to this
     * process id and uid; an empty list gives false.
     */
    public static boolean hasLocationPermission(Context context) {
        for (String permission : LocationManager.PERMISSIONS) {
            if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLocationEnabled(Context context) {
        // The null check covers a device that returns no location service. isLocationEnabled
        // reports the system switch, which is separate from the app's permission.
        android.location.LocationManager lm = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isLocationEnabled();
    }

    /**
     * 区县名，没有时城市名
     */
    public static String getAreaName(@Nullable WeatherBean weatherBean) {
        if (weatherBean == null) {
            return "";
        }
        // An empty district falls back to the city, and a null city to an empty string, so the
        // result is never null.
        if (!TextUtils.isEmpty(weatherBean.getDistrict())) {
            return weatherBean.getDistrict();
        }
        return weatherBean.getCity() == null ? "" : weatherBean.getCity();
    }

    /**
     * 天气数据的获取时间：刚刚、N分钟前、N小时前，一天以上为日期时间；没有数据时为 null
     */
    @Nullable
    public static String getRefreshTimeText(@Nullable WeatherBean weatherBean) {
        if (weatherBean == null || weatherBean.getCreateTime() <= 0) {
            return null;
        }
        // A createTime in the future is clamped to zero and reads as 刚刚. Minutes come from integer
        // division: 150 minutes gives 2小时前.
        long minutes = Math.max(0, System.currentTimeMillis() - weatherBean.getCreateTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return (minutes / 60) + "小时前";
        }
        // From 1440 minutes on, the text is the absolute month, day and time of createTime.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(weatherBean.getCreateTime()));
    }

    /**
     * 播报文字：地名、当前天气、气温、风；withToday 时加上今天的最高最低气温
     */
    public static String getSpeakContent(@Nullable WeatherBean weatherBean, boolean withToday) {
        if (weatherBean == null || weatherBean.getCurrent() == null) {
            return "";
        }
        WeatherBean.CurrentBean current = weatherBean.getCurrent();
        StringBuilder sb = new StringBuilder();
        // For example, area 海淀区, weather 晴 and temperature 25 start the sentence as 海淀区当前晴，气温25度,
        // before any wind or today part is added.
        sb.append(getAreaName(weatherBean)).append("当前").append(current.getWeather())
                .append("，气温").append(current.getTemperature()).append("度");
        // Wind power is appended only after a direction, so a power without a direction is
        // dropped.
        if (!TextUtils.isEmpty(current.getWindDirection())) {
            sb.append("，").append(current.getWindDirection());
            if (!TextUtils.isEmpty(current.getWindPower())) {
                sb.append(current.getWindPower());
            }
        }
        WeatherBean.TodayBean today = weatherBean.getToday();
        // The today part needs both the flag and a today record; otherwise the sentence ends after
        // the wind.
        if (withToday && today != null) {
            sb.append("。今天白天").append(today.getDayWeather()).append("，夜间").append(today.getNightWeather())
                    .append("，最高气温").append(today.getDayTemperature()).append("度，最低气温")
                    .append(today.getNightTemperature()).append("度");
        }
        sb.append("。");
        return sb.toString();
    }

    /**
     * 当前天气的图标，没有数据时为多云
     */
    public static int getWeatherIcon(@Nullable WeatherBean weatherBean) {
        if (weatherBean == null || weatherBean.getCurrent() == null) {
            // A missing bean or current record passes null to AqiResources, which picks the
            // fallback icon.
            return AqiResources.getDayIcon(null);
        }
        return AqiResources.getDayIcon(weatherBean.getCurrent().getWeatherCode());
    }
}
