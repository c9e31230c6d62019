/*
 * Shows a 15-day forecast as a line chart. The constructor paints the title line with a
 * left-to-right gradient and adds a scroll listener that reports a "15d" slide once per holder.
 * Each bind turns the day beans into chart entries while tracking day and night highs and lows,
 * then passes the list and those four extremes to the chart.
 */
package com.smart.system.weather.viewHolder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.commonlib.widget.EndlessRecyclerOnScrollListener;
import com.smart.system.commonlib.widget.VisibleItemPositions;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.SmartInfoWeatherRvItemDay15Binding;
import com.smart.system.weather.c.WeatherAnalytics;
import com.smart.system.weather.bean.Weather15DayBean;
import com.smart.system.weather.util.AqiResources;
import com.smart.system.weather.util.DateUtil;
import com.smart.system.weather.ui.LineChart15DaysWeatherView;
import com.smart.system.weather.ui.ListItem;

import java.util.ArrayList;
import java.util.List;

public class Day15ViewHolder extends BaseViewHolder<ListItem<List<Weather15DayBean>>> {
    private SmartInfoWeatherRvItemDay15Binding binding;

    public Day15ViewHolder(Context context, @NonNull SmartInfoWeatherRvItemDay15Binding binding) {
        super(context, binding.getRoot());
        this.binding = binding;
        DrawableCreater creater = DrawableCreater.with(context);
        creater.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // Fades from opaque 0xFFFCC19B on the left to fully transparent white on the right.
        creater.setColors(new int[]{0xFFFCC19B, 0x00FFFFFF});
        creater.applyTo(this.binding.titleLine);

        this.binding.lineChart.addOnScrollListener(new EndlessRecyclerOnScrollListener(binding.lineChart) {
            @Override
            protected void onScrollStateIdle(VisibleItemPositions visibleItemPositions) {
                super.onScrollStateIdle(visibleItemPositions);
                DebugLogUtil.d(TAG, "onScrollStateIdle");
                // Report the slide only once per holder
                if (!hasReported) {
                    WeatherAnalytics.reportModuleSlide("15d");
                    hasReported = true;
                }
            }
        });
    }

    /**
     * Never reset on rebind, so a holder reports at most one slide even when reused for other
     * items.
     */
    private boolean hasReported = false;

    @Override
    public void onBindViewHolder(ListItem<List<Weather15DayBean>> listItem, int position) {
        super.onBindViewHolder(listItem, position);

        List<Weather15DayBean> dayList = listItem.getData();
        List<LineChart15DaysWeatherView.DayData> list = new ArrayList<>();
        // The maximum starts at 0 and is replaced by the first day's high, so highs below zero
        // still give the real maximum; the same holds for the night maximum.
        int maxTemperature = 0;
        // Starting at MAX_VALUE lets the first value always become the minimum.
        int minTemperature = Integer.MAX_VALUE;
        int nightMaxTemperature = 0;
        int nightMinTemperature = Integer.MAX_VALUE;
        for (int j = 0; j < dayList.size(); ++j) {
            LineChart15DaysWeatherView.DayData item = new LineChart15DaysWeatherView.DayData();
            Weather15DayBean bean = dayList.get(j);
            // Unparsable temperatures count as 0 and take part in the extremes.
            int high = CommonUtils2.parseIntOrDefault(bean.getDayTemperature(), 0);
            int low = CommonUtils2.parseIntOrDefault(bean.getNightTemperature(), 0);
            item.maxTemperature = high;
            item.minTemperature = low;
            // For highs of -3 then -1, day 0 sets the maximum and minimum to -3, and day 1 raises
            // the maximum to -1.
            if (j == 0 || high > maxTemperature) {
                maxTemperature = high;
            }
            // The day minimum is the lowest daytime high; the lowest night value goes into
            // nightMinTemperature.
            if (high < minTemperature) {
                minTemperature = high;
            }
            if (j == 0 || low > nightMaxTemperature) {
                nightMaxTemperature = low;
            }
            if (low < nightMinTemperature) {
                nightMinTemperature = low;
            }
            item.week = DateUtil.getWeekDay(bean.getDate());
            item.date = DateUtil.formatDate(bean.getDate());
            item.dayWeather = bean.getDayWeather();
            item.dayIcon = AqiResources.getDayIcon(bean.getDayWeatherCode());
            item.nightIcon = AqiResources.getNightIcon(bean.getNightWeatherCode());
            item.nightWeather = bean.getNightWeather();
            item.wind = bean.getDayWindDirection();
            item.windPower = bean.getDayWindPower();
            list.add(item);
        }

        // With an empty list the maxima stay 0 and the minima stay Integer.MAX_VALUE.
        binding.lineChart.setTemperatureData(list, maxTemperature, minTemperature, nightMaxTemperature, nightMinTemperature);
    }
}
