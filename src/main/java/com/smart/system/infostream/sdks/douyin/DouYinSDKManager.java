package com.smart.system.infostream.sdks.douyin;

import android.app.Application;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.sdks.SdkClassUtils;

/**
 * The module's access to Douyin's content SDK, which this app does not carry: its channels are
 * left out and there is nothing to start.
 */
public class DouYinSDKManager {
    private static final String TAG = "DouYinSDKManager";
    private static final DouYinSDKManager INSTANCE = new DouYinSDKManager();

    public static DouYinSDKManager getInstance() {
        return INSTANCE;
    }

    public boolean supportSDK() {
        return SdkClassUtils.hasClass("com.bytedance.sdk.djx.DJXSdk");
    }

    public void initSdk(Application app, String appId, String drawAdId) {
        DebugLogUtil.d(TAG, "initSdk appId:%s, drawAdId:%s, supported:%s", appId, drawAdId, supportSDK());
    }
}
