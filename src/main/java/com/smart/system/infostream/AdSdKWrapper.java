package com.smart.system.infostream;

import com.smart.system.advertisement.JJAdManager;

/**
 * The module's view of the ad SDK.
 */
public class AdSdKWrapper {
    private static final AdSdKWrapper INSTANCE = new AdSdKWrapper();

    public static AdSdKWrapper getInstance() {
        return INSTANCE;
    }

    /**
     * True once the ad SDK has been registered (JJAdManager.init ran with an app id).
     */
    public boolean ADSDKEnable() {
        return JJAdManager.getInstance().getSmartLibsAppID() != null;
    }
}
