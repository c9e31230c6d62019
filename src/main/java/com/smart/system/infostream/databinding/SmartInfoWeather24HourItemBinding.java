/*
 * Holds the views of one hourly entry in the 24-hour weather chart: a point, two spacers, time,
 * temperature and weather texts, and a weather icon. inflate builds the LineChart24ViewItemView
 * root, and the private constructor fills every field with one findViewById each.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import com.smart.system.weather.ui.LineChart24ViewItemView;

/**
 * Binding for smart_info_weather_24_hour_item: the views with ids.
 */
public final class SmartInfoWeather24HourItemBinding implements ViewBinding {
    @NonNull
    private final LineChart24ViewItemView root;
    @NonNull
    public final View point1;
    @NonNull
    public final View space1;
    @NonNull
    public final View space2;
    @NonNull
    public final TextView tvTemperature;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvWeather;
    @NonNull
    public final ImageView weatherIcon;

    private SmartInfoWeather24HourItemBinding(@NonNull LineChart24ViewItemView root) {
        this.root = root;
        // Fields are assigned straight from findViewById, with no missing-view check, unlike bind
        // elsewhere in this package.
        this.point1 = root.findViewById(R.id.point1);
        this.space1 = root.findViewById(R.id.space1);
        this.space2 = root.findViewById(R.id.space2);
        this.tvTemperature = root.findViewById(R.id.tvTemperature);
        this.tvTime = root.findViewById(R.id.tvTime);
        this.tvWeather = root.findViewById(R.id.tvWeather);
        this.weatherIcon = root.findViewById(R.id.weatherIcon);
    }

    @Override
    @NonNull
    public LineChart24ViewItemView getRoot() {
        return root;
    }

    @NonNull
    public static SmartInfoWeather24HourItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false. The manual addView only runs when asked and when
        // parent is present, so passing null with true just returns an unattached view.
        View root = inflater.inflate(R.layout.smart_info_weather_24_hour_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The root must be a LineChart24ViewItemView for this cast to succeed.
        return new SmartInfoWeather24HourItemBinding((LineChart24ViewItemView) root);
    }
}
