package com.smart.system.advertisement.config;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Short names for log tags: the kind of context an ad slot key holds, and the ad type of a source.
 */
public class AdConfigUtils {

    public static String describe(Context context) {
        if (context == null) {
            return "null";
        }
        if (context instanceof Application) {
            return "app";
        }
        if (context instanceof Activity) {
            return context.getClass().getSimpleName();
        }
        return context.getClass().getSimpleName();
    }

    public static String getAdTypeName(AdConfigData config) {
        if (config == null) {
            return "null";
        }
        return config.getPartnerName() + "-" + config.getPartnerType();
    }
}
