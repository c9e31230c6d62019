/*
 * Inflates the 15-day forecast row and keeps its LinearLayout root, the 15-day line chart and the
 * title line view, both found by id under that root.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import com.smart.system.weather.ui.LineChart15DaysWeatherView;

/**
 * Binding for smart_info_weather_rv_item_day15: the views with ids.
 */
public final class SmartInfoWeatherRvItemDay15Binding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final LineChart15DaysWeatherView lineChart;
    @NonNull
    public final View titleLine;

    private SmartInfoWeatherRvItemDay15Binding(@NonNull LinearLayout root) {
        this.root = root;
        this.lineChart = root.findViewById(R.id.lineChart);
        // titleLine is typed only as View, so callers get no subclass methods without a cast.
        this.titleLine = root.findViewById(R.id.titleLine);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SmartInfoWeatherRvItemDay15Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false; addView below attaches it only when attachToParent is true
        // and parent is not null.
        View root = inflater.inflate(R.layout.smart_info_weather_rv_item_day15, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The cast to LinearLayout fails with ClassCastException if the layout's root is changed
        // to another type.
        return new SmartInfoWeatherRvItemDay15Binding((LinearLayout) root);
    }
}
