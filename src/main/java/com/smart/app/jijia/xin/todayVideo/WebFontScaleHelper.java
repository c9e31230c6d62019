package com.smart.app.jijia.xin.todayVideo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.smart.system.infostream.FontScaleSetting;

import java.util.WeakHashMap;

/**
 * Applies the font scale setting (the one the Mine tab changes) to the resources of a web plugin page while it is in front,
 * and puts the page's own scale back while it is paused.
 */
public class WebFontScaleHelper {
    /**
     * The font scale each page had before the setting was applied.
     */
    private static final WeakHashMap<Activity, Float> originalScales = new WeakHashMap<>();
    private static final WeakHashMap<Activity, Float> settingScales = new WeakHashMap<>();

    public static void applyFontScaleSettingInWebPluginPage(Context context, Activity activity) {
        Resources resources = activity.getResources();
        if (!originalScales.containsKey(activity)) {
            originalScales.put(activity, resources.getConfiguration().fontScale);
        }
        float scale = FontScaleSetting.getInstance().getFontScale(context);
        settingScales.put(activity, scale);
        FontScaleSetting.updateConfigFontScale(resources, scale);
    }

    public static void changeFontScaleInWebPluginPage(Activity activity) {
        Float scale = settingScales.get(activity);
        if (scale != null) {
            FontScaleSetting.updateConfigFontScale(activity.getResources(), scale);
        }
    }

    public static void revertFontScaleSettingInWebPluginPage(Activity activity) {
        Float original = originalScales.get(activity);
        if (original != null) {
            FontScaleSetting.updateConfigFontScale(activity.getResources(), original);
        }
    }
}
