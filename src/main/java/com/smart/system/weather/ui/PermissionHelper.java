/*
 * Nothing is shown for a null or finishing activity, and cancel just dismisses. The confirm button
 * runs onGoSettings when it is non-null, and that runnable must itself open the settings screen.
 */
package com.smart.system.weather.ui;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 定位权限被拒且不再询问时，提示去设置里开启
 */
public class PermissionHelper {

    public static void showPermissionDeniedDialog(Activity activity, Runnable onGoSettings) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("需要定位权限")
                .setMessage("定位权限已被拒绝，请在设置中允许定位权限，以获取所在地的精准天气")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    if (onGoSettings != null) {
                        onGoSettings.run();
                    }
                })
                .show();
    }
}
