/*
 * Stand-in for the TopOn (AnyThink) SDK: the loader of one native placement. makeAdRequest answers
 * on the main thread: an error when the SDK was not started, or the placement id is empty or
 * unknown (TopOn placement ids are "b" and hex digits); else one placeholder ad, which getNativeAd
 * hands out once.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATPlacementCheck;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATNative {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATNativeNetworkListener listener;
    private Map<String, Object> localExtra = new HashMap<>();
    private NativeAd loadedAd;
    private int loadCount;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setAdListener(ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra = extra == null ? new HashMap<String, Object>() : new HashMap<>(extra);
    }

    public void makeAdRequest() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ATNativeNetworkListener l = listener;
                if (l == null) {
                    return;
                }
                AdError error = ATPlacementCheck.check(placementId);
                if (error != null) {
                    l.onNativeAdLoadFail(error);
                } else {
                    loadCount++;
                    loadedAd = new NativeAd("Ad " + placementId + " #" + loadCount, toInt(localExtra.get("key_width")),
                            toInt(localExtra.get("key_height")));
                    l.onNativeAdLoaded();
                }
            }
        });
    }

    /**
     * The loaded ad, once; null when none waits.
     */
    public NativeAd getNativeAd() {
        NativeAd ad = loadedAd;
        loadedAd = null;
        return ad;
    }

    private static int toInt(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
