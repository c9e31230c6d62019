/*
 * Inflates the current-weather list row and keeps its FrameLayout root and the CurrentWeatherView2
 * inside it, found by id in the constructor.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import com.smart.system.weather.ui.CurrentWeatherView2;

/**
 * Binding for smart_info_weather_rv_item_cur_weather: the views with ids.
 */
public final class SmartInfoWeatherRvItemCurWeatherBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final CurrentWeatherView2 curWeather;

    private SmartInfoWeatherRvItemCurWeatherBinding(@NonNull FrameLayout root) {
        this.root = root;
        // The lookup is limited to this row's root, so each inflated row gets its own curWeather
        // view.
        this.curWeather = root.findViewById(R.id.curWeather);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SmartInfoWeatherRvItemCurWeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; parent, when given, only shapes the layout params until the addView
        // below, which needs both the flag and a non-null parent.
        View root = inflater.inflate(R.layout.smart_info_weather_rv_item_cur_weather, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new SmartInfoWeatherRvItemCurWeatherBinding((FrameLayout) root);
    }
}
