package com.smart.system.infostream;

import android.os.Bundle;

import java.util.Map;

/**
 * Events of the info widget that the host app can listen to, set through SmartInfoWidgetParams.
 */
public interface SmartInfoEventCallback {

    /**
     * Extras the host adds to the detail page intents.
     */
    Bundle getExtra();

    void onDPVideoCompletion();

    void onDramaRewardVerify();

    void onLpContentStatus(Map<String, Object> map);
}
