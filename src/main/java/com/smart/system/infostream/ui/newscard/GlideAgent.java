/*
 * Static main-thread facade that forwards clear and load to the GlideManager singleton, so callers
 * need no instance.
 */
package com.smart.system.infostream.ui.newscard;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.MainThread;

public class GlideAgent {
    static final String TAG = "InfoGlideUtils";

    @MainThread
    public static void clear(Context context, ImageView iv) {
        GlideManager.getInstance().clear(context, iv);
    }


    @MainThread
    public static void load(Context context, String url, ImageView iv, Integer retryCount) {
        // retryCount is how many extra attempts follow a failure.
        GlideManager.getInstance().load(context, url, iv, retryCount);
    }

}
