package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.smart.system.infostream.R;
import com.smart.system.uikit.widget.CommonErrorView;
import com.smart.system.weather.ui.WeatherRecyclerView;

/**
 * Binding for smart_info_weather_activity_home_weather: the views with ids, and the click listener
 * set on the back button, the area label, the location tips and the start-app button.
 */
public final class SmartInfoWeatherActivityHomeWeatherBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView btnStartApp;
    @NonNull
    public final CommonErrorView errorPage;
    @NonNull
    public final TextView locationTips;
    @NonNull
    public final WeatherRecyclerView recyclerView;
    @NonNull
    public final RefreshLayout refreshLayout;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView tvArea;

    private SmartInfoWeatherActivityHomeWeatherBinding(@NonNull RelativeLayout root) {
        this.root = root;
        this.btnBack = root.findViewById(R.id.btnBack);
        this.btnStartApp = root.findViewById(R.id.btnStartApp);
        this.errorPage = root.findViewById(R.id.errorPage);
        this.locationTips = root.findViewById(R.id.locationTips);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.refreshLayout = (RefreshLayout) root.findViewById(R.id.refreshLayout);
        this.rootView = root;
        this.tvArea = root.findViewById(R.id.tvArea);
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        btnBack.setOnClickListener(clickListener);
        btnStartApp.setOnClickListener(clickListener);
        locationTips.setOnClickListener(clickListener);
        tvArea.setOnClickListener(clickListener);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SmartInfoWeatherActivityHomeWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartInfoWeatherActivityHomeWeatherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.smart_info_weather_activity_home_weather, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new SmartInfoWeatherActivityHomeWeatherBinding((RelativeLayout) root);
    }
}
