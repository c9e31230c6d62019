/*
 * Decides whether ad loading is skipped; conditions are checked in order, and the null test keeps
 * a null activity from reaching isFinishing.
 */
package com.smart.sdk.weather.k;

import android.app.Activity;

import com.smart.system.commonlib.AppContextHolder;

public class AdUtils {

    /**
     * 无广告模式下，或页面已关闭时不加载广告
     */
    public static boolean isAdDisabled(Activity activity) {
        return AppContextHolder.isAdlessEnabled() || activity == null || activity.isFinishing();
    }
}
