/*
 * Maps an air quality index and a weather-code string to color and drawable resource ids. level
 * turns the index into a band from 0 to 5, which indexes two parallel arrays. The day and night
 * icon methods test the numeric code against fixed ranges, and night differs only for clear sky.
 */
package com.smart.system.weather.util;

import androidx.annotation.Nullable;

import com.smart.sdk.weathere.R;
import com.smart.system.commonlib.CommonUtils2;

/**
 * 空气质量等级与天气现象编码对应的颜色和图标
 */
public class AqiResources {

    /**
     * 各等级的颜色和图标，下标为 level(aqi)
     */
    private static final int[] COLORS = {R.color.weather_aqi_level0, R.color.weather_aqi_level1,
            R.color.weather_aqi_level2, R.color.weather_aqi_level3, R.color.weather_aqi_level4,
            R.color.weather_aqi_level5};
    /**
     * Must keep the same length and order as COLORS, since both are indexed by level.
     */
    private static final int[] ICONS = {R.drawable.weather_aqi_level0, R.drawable.weather_aqi_level1,
            R.drawable.weather_aqi_level2, R.drawable.weather_aqi_level3, R.drawable.weather_aqi_level4,
            R.drawable.weather_aqi_level5};

    /**
     * 等级：0 优(≤50) 1 良(≤100) 2 轻度(≤150) 3 中度(≤200) 4 重度(≤300) 5 严重
     */
    private static int level(int aqi) {
        // Bands are checked from low to high, so aqi 120 fails ≤100 and returns 2. Zero and
        // negative values land in band 0, and anything over 300 in band 5.
        if (aqi <= 50) {
            return 0;
        } else if (aqi <= 100) {
            return 1;
        } else if (aqi <= 150) {
            return 2;
        } else if (aqi <= 200) {
            return 3;
        } else if (aqi <= 300) {
            return 4;
        }
        return 5;
    }

    public static int getColorRes(int aqi) {
        return COLORS[level(aqi)];
    }

    public static int getIconRes(int aqi) {
        return ICONS[level(aqi)];
    }

    /**
     * 天气现象编码：00晴 01多云 02阴 03-12、19、21-25雨 13-17、26-28雪 18、20、29-32、49、53-58雾霾沙尘；无编码时多云
     */
    public static int getDayIcon(@Nullable String weatherCode) {
        // Text that fails to parse becomes 1, which matches no branch and falls to the cloudy
        // icon. So does any code outside the listed ranges, such as 40.
        int code = CommonUtils2.parseIntOrDefault(weatherCode, 1);
        if (code == 0) {
            return R.drawable.weather_icon_sunny;
        } else if (code == 2) {
            return R.drawable.weather_icon_overcast;
        } else if ((code >= 3 && code <= 12) || code == 19 || (code >= 21 && code <= 25)) {
            return R.drawable.weather_icon_rain;
        } else if ((code >= 13 && code <= 17) || (code >= 26 && code <= 28)) {
            return R.drawable.weather_icon_snow;
        } else if (code == 18 || code == 20 || (code >= 29 && code <= 32) || code == 49
                || (code >= 53 && code <= 58)) {
            return R.drawable.weather_icon_fog;
        }
        return R.drawable.weather_icon_cloudy;
    }

    /**
     * 夜间晴天为月亮，其余同白天
     */
    public static int getNightIcon(@Nullable String weatherCode) {
        // Parses the same way as getDayIcon, so only code 0 gets the moon. Every other code,
        // unparsable text included, gets the day icon.
        if (CommonUtils2.parseIntOrDefault(weatherCode, 1) == 0) {
            return R.drawable.weather_icon_night_clear;
        }
        return getDayIcon(weatherCode);
    }
}
