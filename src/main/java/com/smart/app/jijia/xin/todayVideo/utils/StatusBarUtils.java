/*
 * Sets an activity's bar colours and status icon tone; setBarColors and setTransparent both route
 * through setStatusBar, and setTransparent then adds the layout-stable flag. dp2px rounds the same
 * way as DensityUtils.dp2px.
 */
package com.smart.app.jijia.xin.todayVideo.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Colours the status and navigation bars; lightStatusBar asks for dark status bar icons. A
     * colour of -1 (white) is a colour like any other.
     */
    public static void setStatusBar(Activity activity, int statusBarColor, int navigationBarColor, boolean lightStatusBar) {
        Window window = activity.getWindow();
        // A translucent status bar ignores the colour set below, and the window paints bar
        // backgrounds itself only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so both flags must
        // change before the colours take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        // The light status bar flag exists from API 23; below that the icons keep their default
        // tone. The flags are read and changed bit by bit so other visibility flags already set
        // stay as they are.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (lightStatusBar) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    public static void setBarColors(Activity activity, int statusBarColor, int navigationBarColor, boolean lightStatusBar) {
        setStatusBar(activity, statusBarColor, navigationBarColor, lightStatusBar);
    }

    /**
     * Lays the content out under a status bar of the given colour.
     */
    public static void setTransparent(Activity activity, int statusBarColor, int navigationBarColor, boolean lightStatusBar) {
        setStatusBar(activity, statusBarColor, navigationBarColor, lightStatusBar);
        View decor = activity.getWindow().getDecorView();
        // This runs after setStatusBar and ORs into the current flags, so the light-status choice
        // just written survives.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
