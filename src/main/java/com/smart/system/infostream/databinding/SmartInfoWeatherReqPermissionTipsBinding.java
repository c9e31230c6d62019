/*
 * Wraps the permission-tips layout, which has no views with ids, so the binding holds only its
 * root.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;

/**
 * Binding for smart_info_weather_req_permission_tips, the tip shown while location permission is
 * asked for.
 */
public final class SmartInfoWeatherReqPermissionTipsBinding implements ViewBinding {
    @NonNull
    private final View root;

    private SmartInfoWeatherReqPermissionTipsBinding(@NonNull View root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SmartInfoWeatherReqPermissionTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent supply layout params for the root, while
        // adding it stays under the caller's control below.
        View root = inflater.inflate(R.layout.smart_info_weather_req_permission_tips, parent, false);
        // With a null parent the view comes back detached even when attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new SmartInfoWeatherReqPermissionTipsBinding(root);
    }
}
