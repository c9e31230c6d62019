/*
 * Formats a WeatherBean's createTime for display, choosing the pattern by whether its yyyyMMdd day
 * matches today's.
 */
package com.smart.system.weather;

import com.smart.system.commonlib.DateUtils;
import com.smart.system.weather.bean.WeatherBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WeatherUtils {

    /**
     * 天气的获取时间：当天为 HH:mm，否则 MM-dd HH:mm
     */
    public static String formatUpdateTime(WeatherBean weatherBean) {
        Date time = new Date(weatherBean.getCreateTime());
        String today = DateUtils.yyyyMMdd.get().format(DateUtils.getCurrentDate());
        // Both dates go through the same DateUtils formatter, so the test is by calendar day: a
        // time at 23:50 yesterday gets the MM-dd pattern even if it is only minutes old.
        String pattern = today.equals(DateUtils.yyyyMMdd.get().format(time)) ? "HH:mm" : "MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time);
    }
}
