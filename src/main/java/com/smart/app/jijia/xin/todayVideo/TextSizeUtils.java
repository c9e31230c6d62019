package com.smart.app.jijia.xin.todayVideo;

import android.content.Context;

/**
 * Converts a text size in pixels to the sp value that TextView.setTextSize(float) takes.
 */
public class TextSizeUtils {
    public static float scaledTextSize(Context context, float sizePx) {
        return sizePx / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
