/*
 * Stand-in for the Baidu mobads SDK: the feed ad loader of one ad unit. A load with an empty or
 * unknown unit id (Baidu unit ids are digits) or without an app sid fails with onNoAd; otherwise it
 * answers with one placeholder ad titled after the unit id, on the main thread.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;

public class BaiduNativeManager {

    public interface FeedAdListener {
        void onNativeLoad(java.util.List<NativeResponse> list);

        void onNativeFail(int code, String message, NativeResponse response);

        void onNoAd(int code, String message, NativeResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    private final String unitId;
    private String appSid;
    private int loaded;

    public BaiduNativeManager(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAppSid(String appSid) {
        this.appSid = appSid;
    }

    public void loadFeedAd(Object requestParameters, final FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appSid)) {
                listener.onNoAd(1010, "app sid missing", null);
            } else if (unitId == null || !unitId.matches("\\d+")) {
                listener.onNoAd(1040, "unknown ad unit: " + unitId, null);
            } else {
                loaded++;
                listener.onNativeLoad(Collections.singletonList(new NativeResponse(unitId, "Ad " + unitId + " #" + loaded)));
            }
        });
    }
}
