/*
 * Inflates the end-of-list row, whose whole layout is one TextView, and hands that TextView back
 * as the root.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.smart.system.infostream.R;

/**
 * Binding for smart_info_weather_rv_over: the views with ids.
 */
public final class SmartInfoWeatherRvOverBinding implements ViewBinding {
    @NonNull
    private final TextView root;

    private SmartInfoWeatherRvOverBinding(@NonNull TextView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static SmartInfoWeatherRvOverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached; the row joins parent only when attachToParent is true and parent is
        // not null.
        View root = inflater.inflate(R.layout.smart_info_weather_rv_over, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Casting to TextView means the layout must stay a single TextView with no wrapper.
        return new SmartInfoWeatherRvOverBinding((TextView) root);
    }
}
