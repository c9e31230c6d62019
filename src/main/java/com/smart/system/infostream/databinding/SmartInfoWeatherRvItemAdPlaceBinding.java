/*
 * Inflates the ad-slot row layout and keeps its FrameLayout root together with the inner
 * adViewContainer frame that receives the ad view.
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

/**
 * Binding for smart_info_weather_rv_item_ad_place: the views with ids.
 */
public final class SmartInfoWeatherRvItemAdPlaceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final FrameLayout adViewContainer;

    private SmartInfoWeatherRvItemAdPlaceBinding(@NonNull FrameLayout root) {
        this.root = root;
        this.adViewContainer = root.findViewById(R.id.adViewContainer);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SmartInfoWeatherRvItemAdPlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attach is passed as false; the view is added by hand below only when attachToParent is
        // set and parent is not null.
        View root = inflater.inflate(R.layout.smart_info_weather_rv_item_ad_place, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The cast holds only while the layout's root element is a FrameLayout; any other root
        // throws ClassCastException here.
        return new SmartInfoWeatherRvItemAdPlaceBinding((FrameLayout) root);
    }
}
