/*
 * Inflates the today-and-tomorrow weather block and keeps its LinearLayout root plus seven child
 * views found by id: an icon, a weather text and a temperature text for each of the two days, and
 * one tip text. All seven are looked up once in the constructor, so callers fill them straight
 * from the fields without further searches.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;

/**
 * Binding for smart_info_weather_today_tomorrow: the views with ids.
 */
public final class SmartInfoWeatherTodayTomorrowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final ImageView ivToday;
    @NonNull
    public final TextView tvTodayWeather;
    @NonNull
    public final TextView tvTodayTemperature;
    @NonNull
    public final ImageView ivTomorrow;
    @NonNull
    public final TextView tvTomorrowWeather;
    @NonNull
    public final TextView tvTomorrowTemperature;
    @NonNull
    public final TextView tvTip;

    /**
     * Every lookup runs under this root only; an id absent from the layout leaves its field null
     * despite the NonNull mark.
     */
    private SmartInfoWeatherTodayTomorrowBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.ivToday = root.findViewById(R.id.ivToday);
        this.tvTodayWeather = root.findViewById(R.id.tvTodayWeather);
        this.tvTodayTemperature = root.findViewById(R.id.tvTodayTemperature);
        this.ivTomorrow = root.findViewById(R.id.ivTomorrow);
        this.tvTomorrowWeather = root.findViewById(R.id.tvTomorrowWeather);
        this.tvTomorrowTemperature = root.findViewById(R.id.tvTomorrowTemperature);
        this.tvTip = root.findViewById(R.id.tvTip);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SmartInfoWeatherTodayTomorrowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false; addView below joins it to parent only when asked and parent
        // is not null.
        View root = inflater.inflate(R.layout.smart_info_weather_today_tomorrow, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new SmartInfoWeatherTodayTomorrowBinding((LinearLayout) root);
    }
}
