package com.smart.system.commonlib.util;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide's request manager for a context; a finishing or destroyed activity falls back to the
 * application (Glide refuses to start loads for those).
 */
public class GlideUtils {

    public static RequestManager with(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return Glide.with(activity.getApplicationContext());
            }
        }
        return Glide.with(context);
    }
}
