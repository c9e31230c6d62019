/*
 * Turns a WeatherBean's hourly list into points for the 24-hour line chart. Each hour becomes one
 * HourData with a parsed temperature, the weather text and a day icon. The loop tracks the highest
 * and lowest temperature, and the finished list goes to the chart with that range in one call.
 */
package com.smart.system.weather.viewHolder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.SmartInfoWeatherRvItemHour24Binding;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.ui.LineChart24View;
import com.smart.system.weather.ui.ListItem;
import com.smart.system.weather.util.AqiResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 24小时天气变化：逐时气温折线
 */
public class Hour24ViewHolder extends BaseViewHolder<ListItem<WeatherBean>> {
    private final SmartInfoWeatherRvItemHour24Binding binding;

    public Hour24ViewHolder(Context context, @NonNull SmartInfoWeatherRvItemHour24Binding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void onBindViewHolder(ListItem<WeatherBean> listItem, int position) {
        super.onBindViewHolder(listItem, position);
        List<WeatherBean.Hour24Bean> hours = listItem.getData() == null ? null : listItem.getData().getHour24List();
        List<LineChart24View.HourData> list = new ArrayList<>();
        // Start at the opposite extremes so the first hour sets both bounds. With no hours, the
        // chart gets an empty list and these untouched bounds.
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        int size = CommonUtils2.sizeOfList(hours);
        for (int i = 0; i < size; i++) {
            WeatherBean.Hour24Bean bean = hours.get(i);
            LineChart24View.HourData item = new LineChart24View.HourData();
            // Text that is not a number counts as 0 and still takes part in the max and min.
            item.temperature = CommonUtils2.parseIntOrDefault(bean.getTemperature(), 0);
            item.weather = bean.getWeather();
            // Always the day icon, even for night hours.
            item.icon = AqiResources.getDayIcon(bean.getWeatherCode());
            // 第一项为当前时刻，由折线图标为“现在”
            item.isNow = i == 0;
            item.time = bean.getTime();
            max = Math.max(max, item.temperature);
            min = Math.min(min, item.temperature);
            list.add(item);
        }
        binding.lineChart.setTemperatureData(list, max, min);
    }
}
