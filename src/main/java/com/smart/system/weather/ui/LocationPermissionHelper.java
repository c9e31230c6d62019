/*
 * Shows a two-button dialog unless the activity is null or finishing. Cancel only dismisses. The
 * confirm button calls the caller's listener if one was given, and opening the location settings
 * is left to that listener.
 */
package com.smart.system.weather.ui;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 定位服务未开启时，提示去开启
 */
public class LocationPermissionHelper {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public static void requestOpenLocation(Activity activity, OnConfirmListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("开启定位服务")
                .setMessage("定位服务未开启，开启后可获取所在地的精准天气")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .show();
    }
}
