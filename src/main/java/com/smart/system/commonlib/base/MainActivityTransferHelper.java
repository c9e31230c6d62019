/*
 * Forwards a deep link handed to the main activity by starting it through CommonUtils2. The link
 * comes from the transfer_deeplink intent extra or, when that extra is absent, from ObjectCache
 * under the same key. onCreate reads the activity's launch intent, and onNewIntent reads the
 * intent passed in. Both return true only when a link was found and started.
 */
package com.smart.system.commonlib.base;

import android.app.Activity;
import android.content.Intent;

import com.smart.system.commonlib.ObjectCache;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.LogUtils;

/**
 * 透传 DeepLink
 */
public class MainActivityTransferHelper {

    final static String TAG = "MainActivityTransferHelper";
    final static String TRANSFER_DEEPLINK = "transfer_deeplink";

    public boolean onCreate(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent != null) {
            String deepLink = intent.getStringExtra(TRANSFER_DEEPLINK);
            LogUtils.d(TAG,"onCreate deeplink获取方式1:%s",deepLink);
            if (deepLink == null) {
                // The extra takes priority, and the cache is read only when the extra is missing.
                deepLink = (String) ObjectCache.getInstance().get(TRANSFER_DEEPLINK, true);
                LogUtils.d(TAG,"onCreate deeplink获取方式2:%s",deepLink);
            }
            if (deepLink != null) {
                String packageName = null;
                // Links under smartsdk/smartinfo/ are started within this app's own package; all
                // other links are started with a null package.
                if(deepLink.startsWith("smartsdk/smartinfo/")){//内部通讯透传给宿主
                    packageName = activity.getPackageName();
                }
                CommonUtils2.startActivityByUriWithPackage(activity, deepLink, packageName, null, null);
                return true;
            }
        }
        return false;
    }

    /**
     * Same lookup as onCreate, but it works on the incoming intent instead of getIntent().
     */
    public boolean onNewIntent(Activity activity, Intent intent) {
        if (intent != null) {
            String deepLink = intent.getStringExtra(TRANSFER_DEEPLINK);
            LogUtils.d(TAG,"onNewIntent deeplink获取方式1:%s",deepLink);
            if (deepLink == null) {
                deepLink = (String) ObjectCache.getInstance().get(TRANSFER_DEEPLINK, true);
                LogUtils.d(TAG,"onNewIntent deeplink获取方式2:%s",deepLink);
            }
            if (deepLink != null) {
                String packageName = null;
                if(deepLink.startsWith("smartsdk/smartinfo/")){//内部通讯透传给宿主
                    packageName = activity.getPackageName();
                }
                CommonUtils2.startActivityByUriWithPackage(activity, deepLink, packageName, null, null);
                return true;
            }
        }
        return false;
    }
}
