/*
 * Inflates the 24-hour forecast row and keeps its LinearLayout root and the LineChart24View found
 * by id inside it.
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
import com.smart.system.weather.ui.LineChart24View;

/**
 * Binding for smart_info_weather_rv_item_hour24: the views with ids.
 */
public final class SmartInfoWeatherRvItemHour24Binding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final LineChart24View lineChart;

    private SmartInfoWeatherRvItemHour24Binding(@NonNull LinearLayout root) {
        this.root = root;
        this.lineChart = root.findViewById(R.id.lineChart);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SmartInfoWeatherRvItemHour24Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches by itself; the check below adds the row to parent only when
        // attachToParent is true and parent is not null, so a null parent always yields a detached
        // row.
        View root = inflater.inflate(R.layout.smart_info_weather_rv_item_hour24, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The root must be a LinearLayout for this cast to succeed.
        return new SmartInfoWeatherRvItemHour24Binding((LinearLayout) root);
    }
}
