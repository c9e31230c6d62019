package com.smart.system.infostream.ui.newscard.entryWidget;

import com.smart.system.infostream.common.debug.DebugLogUtil;

/**
 * Entry widgets (content SDK cards put between the news of a list) of one widget position. The
 * content SDKs are stand-ins here, so the manager only keeps its position and is destroyed with
 * the list's card parameters.
 */
public class NewsCardEntryWidgetManager {
    private static final String TAG = "NewsCardEntryWidgetManager";
    private final String mPosId;

    public NewsCardEntryWidgetManager(String posId) {
        mPosId = posId;
    }

    public void destroy() {
        DebugLogUtil.d(TAG, "destroy posId[%s]", mPosId);
    }
}
