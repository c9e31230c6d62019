package com.smart.system.infostream.sdks.ks;

import android.app.Application;

import androidx.annotation.Nullable;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamChannelResponse;
import com.smart.system.infostream.sdks.SdkClassUtils;

/**
 * The module's access to Kuaishou's content SDK, which this app does not carry: its channels are
 * left out and there is nothing to start.
 */
public class KsSDKInitUtil {
    private static final String TAG = "KsSDKInitUtil";
    private static final KsSDKInitUtil INSTANCE = new KsSDKInitUtil();

    public static KsSDKInitUtil getInstance() {
        return INSTANCE;
    }

    public boolean isSupportKsSDK() {
        return SdkClassUtils.hasClass("com.kwad.sdk.api.KsContentPage");
    }

    public void initSDK(Application app, @Nullable InfoStreamChannelResponse response) {
        DebugLogUtil.d(TAG, "initSDK supported:%s", isSupportKsSDK());
    }
}
