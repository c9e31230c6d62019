/*
 * Stand-in for the TopOn (AnyThink) SDK: a splash placement. loadAd answers on the main thread
 * (an error for a placement that cannot load, else loaded); show puts a full-size placeholder
 * labelled "AD" into the container, tells the show, a tap on it the click, and its skip button
 * the dismissal.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATPlaceholder;
import com.anythink.core.api.ATPlacementCheck;
import com.anythink.core.api.AdError;

public class ATSplashAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATSplashAdListener listener;
    private boolean ready;

    public ATSplashAd(Activity activity, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                AdError error = ATPlacementCheck.check(placementId);
                if (error != null) {
                    listener.onNoAdError(error);
                } else {
                    ready = true;
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * The placeholder has no countdown, so onAdDismiss comes only from the skip button, whereas
     * the SDK's splash also ends on its own when its timer runs out.
     */
    public void show(Activity activity, ViewGroup container) {
        if (!ready || container == null) {
            return;
        }
        ready = false;
        FrameLayout ad = new FrameLayout(activity);
        TextView skip = ATPlaceholder.fill(ad, "Skip");
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }
        });
        container.removeAllViews();
        container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
    }

    public void onDestory() {
        listener = null;
        ready = false;
    }
}
