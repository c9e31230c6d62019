/*
 * Stand-in for the TopOn (AnyThink) SDK: a rewarded video placement. load answers on the main
 * thread (an error for a placement that cannot load, else loaded); show plays nothing: it tells the
 * start, the reward and the close in turn.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATPlacementCheck;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                AdError error = ATPlacementCheck.check(placementId);
                if (error != null) {
                    listener.onRewardedVideoAdFailed(error);
                } else {
                    ready = true;
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdPlayStart();
                    listener.onReward();
                    listener.onRewardedVideoAdClosed();
                }
            }
        });
    }
}
