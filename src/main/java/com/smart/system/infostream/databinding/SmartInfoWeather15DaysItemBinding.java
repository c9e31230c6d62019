/*
 * Holds the views of one row in the 15-day weather chart: day and night icons, two point views,
 * and date, weekday, weather, temperature and wind texts. The root must be a
 * LineChat15DayItemView. The only entry point is inflate, which builds the view and hands it to
 * the private constructor, where each field is filled by a single findViewById on that root.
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
import com.smart.system.weather.ui.LineChat15DayItemView;

/**
 * Binding for smart_info_weather_15_days_item: the views with ids.
 */
public final class SmartInfoWeather15DaysItemBinding implements ViewBinding {
    @NonNull
    private final LineChat15DayItemView root;
    @NonNull
    public final ImageView dayWeatherIcon;
    @NonNull
    public final ImageView nightWeatherIcon;
    @NonNull
    public final View point1;
    @NonNull
    public final View point2;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDayWeather;
    @NonNull
    public final TextView tvMaxTemperature;
    @NonNull
    public final TextView tvMinTemperature;
    @NonNull
    public final TextView tvNightWeather;
    @NonNull
    public final TextView tvWeek;
    @NonNull
    public final TextView tvWind;
    @NonNull
    public final TextView tvWindPower;

    /**
     * The lookups are not checked one by one as in the bind-style classes. A missing id leaves its
     * field holding whatever findViewById returned, and no exception names it.
     */
    private SmartInfoWeather15DaysItemBinding(@NonNull LineChat15DayItemView root) {
        this.root = root;
        this.dayWeatherIcon = root.findViewById(R.id.dayWeatherIcon);
        this.nightWeatherIcon = root.findViewById(R.id.nightWeatherIcon);
        this.point1 = root.findViewById(R.id.point1);
        this.point2 = root.findViewById(R.id.point2);
        this.tvDate = root.findViewById(R.id.tvDate);
        this.tvDayWeather = root.findViewById(R.id.tvDayWeather);
        this.tvMaxTemperature = root.findViewById(R.id.tvMaxTemperature);
        this.tvMinTemperature = root.findViewById(R.id.tvMinTemperature);
        this.tvNightWeather = root.findViewById(R.id.tvNightWeather);
        this.tvWeek = root.findViewById(R.id.tvWeek);
        this.tvWind = root.findViewById(R.id.tvWind);
        this.tvWindPower = root.findViewById(R.id.tvWindPower);
    }

    @Override
    @NonNull
    public LineChat15DayItemView getRoot() {
        return root;
    }

    @NonNull
    public static SmartInfoWeather15DaysItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The item is inflated unattached. It is added to parent only when attachToParent is true
        // and parent is non-null, so a null parent silently skips the attach.
        View root = inflater.inflate(R.layout.smart_info_weather_15_days_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a LineChat15DayItemView. Otherwise a
        // ClassCastException is thrown.
        return new SmartInfoWeather15DaysItemBinding((LineChat15DayItemView) root);
    }
}
