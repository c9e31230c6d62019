package com.smart.app.jijia.xin.todayVideo;

import android.app.Activity;

import com.smart.system.commonlib.push.PushConfig;
import com.smart.system.commonlib.push.PushHelper;

/**
 * Push (Umeng and the vendor channels) for the app, started once the user has accepted the
 * privacy policy and the home screen opens.
 */
public class UmengManager {

    public static void onPushAppStart(Activity activity) {
        PushHelper.getInstance().init(activity.getApplicationContext(),
                PushConfig.create().setPackageName(activity.getPackageName()).setEnabled(true)
                        .setMiAppId("YOUR_MI_APP_ID").setMiAppKey("YOUR_MI_APP_KEY")
                        .setOppoAppKey("YOUR_OPPO_APP_KEY").setOppoAppSecret("YOUR_OPPO_APP_SECRET"));
    }
}
