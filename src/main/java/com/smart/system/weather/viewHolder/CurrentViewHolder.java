/*
 * Binds current weather into a custom view set up for the "weather_detail" scene, passing an
 * optional "speakContent" extra. A static helper compares today's and tomorrow's daytime
 * temperatures to build a short tip.
 */
package com.smart.system.weather.viewHolder;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.SmartInfoWeatherRvItemCurWeatherBinding;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.ui.ListItem;

public class CurrentViewHolder extends BaseViewHolder<ListItem<WeatherBean>> {
    private SmartInfoWeatherRvItemCurWeatherBinding binding;

    public CurrentViewHolder(Context context, @NonNull SmartInfoWeatherRvItemCurWeatherBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        this.binding.curWeather.setScene("weather_detail");
    }
    
    /**
     * Returns null if either bean is missing or either temperature parses to 0; unparsable text
     * also gives 0, so a real 0° reading gives no tip. The sign of today minus tomorrow picks
     * same, lower or higher. Tomorrow's value then picks a band: under 10, under 25, under 35, or
     * 35 and up. For example, today 28 and tomorrow 22 give a difference of 6; 22 is under 25, so
     * the tip says the temperature drops and feels relatively cool.
     */
    @Nullable
    public static String buildTomorrowTip(@Nullable WeatherBean.TodayBean todayBean, @Nullable WeatherBean.TomorrowBean tomorrowBean) {
        if (todayBean != null && tomorrowBean != null) {
            int todayTemperature = CommonUtils2.parseIntOrDefault(todayBean.getDayTemperature(), 0);
            if (todayTemperature == 0) {
                return null;
            }
            int tomorrowTemperature = CommonUtils2.parseIntOrDefault(tomorrowBean.getDayTemperature(), 0);
            if (tomorrowTemperature == 0) {
                return null;
            }

            int td = todayTemperature - tomorrowTemperature;
            if (td == 0) {
                return "明天气温和今天没有明显变化，请继续关注未来天气。";
            } else if (td > 0) {
                if (tomorrowTemperature < 10) {
                    return "明天气温比今天有所" + "降低，感觉更加寒冷。";
                } else if (tomorrowTemperature < 25) {
                    return "明天气温比今天有所" + "降低，温度相对清凉。";
                } else if (tomorrowTemperature < 35) {
                    return "明天气温比今天有所" + "降低，相对比较凉爽。";
                }
                return "明天气温比今天有所" + "降低，感觉相对炎热。";
            } else {
                if (tomorrowTemperature < 10) {
                    return "明天气温比今天有所" + "升高，早晚仍需保暖。";
                } else if (tomorrowTemperature < 25) {
                    return "明天气温比今天有所" + "升高，温度相对舒适。";
                } else if (tomorrowTemperature < 35) {
                    return "明天气温比今天有所" + "升高，相对比较闷热。";
                }
                return "明天气温比今天有所" + "升高，感觉相对酷热。";
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(ListItem<WeatherBean> listItem, int position) {
        super.onBindViewHolder(listItem, position);

        WeatherBean weatherBean = listItem.getData();
        weatherBean.getCurrent();
        // The extra is cast to String, so a non-String value under "speakContent" throws
        // ClassCastException; null passes through.
        binding.curWeather.updateWeather(weatherBean, (String) listItem.getExtra("speakContent"));
        weatherBean.getAqiInfo();
    }
    
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    @Override
    public void onPause() {
    }
}
