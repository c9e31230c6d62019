/*
 * Holds the views of the current-weather block: the air-quality area, broadcast button and horn,
 * refresh progress bar, and the error, refresh-time, temperature, speech, weather and other texts.
 * The layout is a merge, so inflate adds its children to the caller's parent, and the constructor
 * looks up every field by id under that parent. No id is verified, so a field takes whatever
 * findViewById returns.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;
import com.smart.system.weather.ui.HornView;

/**
 * Binding for smart_info_weather_cur_weather2: the views with ids.
 */
public final class SmartInfoWeatherCurWeather2Binding implements ViewBinding {
    @NonNull
    private final View root;
    @NonNull
    public final View aqiContent;
    @NonNull
    public final TextView aqiDescription;
    @NonNull
    public final ImageView aqiImg;
    @NonNull
    public final View btnBroadcast;
    @NonNull
    public final HornView hornView;
    @NonNull
    public final ProgressBar refreshProgressBar;
    @NonNull
    public final TextView tvError;
    @NonNull
    public final TextView tvOther;
    @NonNull
    public final TextView tvRefreshTime;
    @NonNull
    public final TextView tvTemperature;
    @NonNull
    public final TextView tvTextSpeech;
    @NonNull
    public final TextView tvWeather;

    private SmartInfoWeatherCurWeather2Binding(@NonNull View root) {
        this.root = root;
        // Each lookup searches the whole subtree of root, so the ids must be unique within the
        // parent that received the merge.
        this.aqiContent = root.findViewById(R.id.aqiContent);
        this.aqiDescription = root.findViewById(R.id.aqiDescription);
        this.aqiImg = root.findViewById(R.id.aqiImg);
        this.btnBroadcast = root.findViewById(R.id.btnBroadcast);
        this.hornView = root.findViewById(R.id.hornView);
        this.refreshProgressBar = root.findViewById(R.id.refreshProgressBar);
        this.tvError = root.findViewById(R.id.tvError);
        this.tvOther = root.findViewById(R.id.tvOther);
        this.tvRefreshTime = root.findViewById(R.id.tvRefreshTime);
        this.tvTemperature = root.findViewById(R.id.tvTemperature);
        this.tvTextSpeech = root.findViewById(R.id.tvTextSpeech);
        this.tvWeather = root.findViewById(R.id.tvWeather);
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
    public static SmartInfoWeatherCurWeather2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // There is no null check on parent here. The two-argument inflate attaches the merged
        // children to parent, which then becomes the binding's root.
        inflater.inflate(R.layout.smart_info_weather_cur_weather2, parent);
        return new SmartInfoWeatherCurWeather2Binding(parent);
    }
}
