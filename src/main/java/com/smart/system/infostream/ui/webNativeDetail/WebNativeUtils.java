package com.smart.system.infostream.ui.webNativeDetail;

import android.content.Context;

import androidx.annotation.Nullable;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.entity.InfoStreamConfigBean;

/**
 * Heights of the article web view of the web-native detail page, from the info stream config.
 */
public class WebNativeUtils {

    /**
     * @return how much more of the article one tap on "read more" shows, in px: the configured
     * height (dp), else the configured multiple of the screen height; null shows all at once
     */
    @Nullable
    public static Integer getWebViewExpandTextHeight(Context context) {
        InfoStreamConfigBean config = InfoStreamManager.getConfig();
        float density = context.getResources().getDisplayMetrics().density;
        Integer heightDp = config.getDetailExpandTextHeight();
        if (heightDp != null && heightDp > 0) {
            return (int) (heightDp * density);
        }
        Float multiple = config.getDetailExpandTextMultiple();
        if (multiple != null && multiple > 0) {
            return (int) (context.getResources().getDisplayMetrics().heightPixels * multiple);
        }
        return null;
    }

    /**
     * @return the height of the collapsed article before the list is measured: one screen
     */
    public static int getWebViewCollapsedHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
