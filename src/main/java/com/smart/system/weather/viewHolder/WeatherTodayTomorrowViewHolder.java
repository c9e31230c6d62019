/*
 * Fills the today and tomorrow halves of one row from a WeatherBean. Each half gets an icon from
 * the day weather code, the day weather text and a low/high temperature. The holder then asks
 * CurrentViewHolder for a tip comparing the two days.
 */
package com.smart.system.weather.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.SmartInfoWeatherTodayTomorrowBinding;
import com.smart.system.weather.bean.WeatherBean;
import com.smart.system.weather.ui.ListItem;
import com.smart.system.weather.util.AqiResources;

/**
 * 今明两天的天气、气温，以及明天气温变化的提示
 */
public class WeatherTodayTomorrowViewHolder extends BaseViewHolder<ListItem<WeatherBean>> {
    private final SmartInfoWeatherTodayTomorrowBinding binding;

    public WeatherTodayTomorrowViewHolder(Context context, @NonNull SmartInfoWeatherTodayTomorrowBinding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
    }

    @Override
    public void onBindViewHolder(ListItem<WeatherBean> listItem, int position) {
        super.onBindViewHolder(listItem, position);
        WeatherBean weatherBean = listItem.getData();
        WeatherBean.TodayBean today = weatherBean == null ? null : weatherBean.getToday();
        WeatherBean.TomorrowBean tomorrow = weatherBean == null ? null : weatherBean.getTomorrow();
        // A missing day leaves its views as they were; a null bean means both days are missing.
        if (today != null) {
            binding.ivToday.setImageResource(AqiResources.getDayIcon(today.getDayWeatherCode()));
            binding.tvTodayWeather.setText(today.getDayWeather());
            // The night value comes first: night 18 and day 26 show as 18°/26°.
            binding.tvTodayTemperature.setText(today.getNightTemperature() + "°/" + today.getDayTemperature() + "°");
        }
        if (tomorrow != null) {
            binding.ivTomorrow.setImageResource(AqiResources.getDayIcon(tomorrow.getDayWeatherCode()));
            binding.tvTomorrowWeather.setText(tomorrow.getDayWeather());
            binding.tvTomorrowTemperature.setText(tomorrow.getNightTemperature() + "°/" + tomorrow.getDayTemperature() + "°");
        }
        // Called even when one or both days are null, so buildTomorrowTip receives them as they
        // are.
        String tip = CurrentViewHolder.buildTomorrowTip(today, tomorrow);
        binding.tvTip.setText(tip);
        // The text is set first, then the view is hidden for a null or empty tip so no blank line
        // remains.
        binding.tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }
}
