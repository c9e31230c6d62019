/*
 * Gives typed access to the broadcast button, horn view and speech text of the current-weather
 * layout. The layout is a merge, so inflate puts its children straight into the given parent. The
 * constructor then finds each view by id under that same parent, which also serves as the root.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import com.smart.system.weather.ui.HornView;

/**
 * Binding for smart_info_weather_cur_weather: the views with ids.
 */
public final class SmartInfoWeatherCurWeatherBinding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final View btnBroadcast;
    @NonNull
    public final HornView hornView;
    @NonNull
    public final TextView tvTextSpeech;

    /**
     * findViewById searches the whole parent, including children that were there before this
     * layout was merged in.
     */
    private SmartInfoWeatherCurWeatherBinding(@NonNull View root) {
        this.root = root;
        this.btnBroadcast = root.findViewById(R.id.btnBroadcast);
        this.hornView = root.findViewById(R.id.hornView);
        this.tvTextSpeech = root.findViewById(R.id.tvTextSpeech);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * The layout is a merge: its views are added to parent, which becomes the root.
     */
    @NonNull
    public static SmartInfoWeatherCurWeatherBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.smart_info_weather_cur_weather, parent);
        return new SmartInfoWeatherCurWeatherBinding(parent);
    }
}
