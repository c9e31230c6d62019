/*
 * Stand-in for the TopOn (AnyThink) SDK: a banner placement's view. loadAd answers on the main
 * thread: an error for a placement that cannot load, else the view shows a solid placeholder
 * labelled "AD", tells loaded and, once shown, the show; a tap tells the click, its close button
 * the close.
 */
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATPlaceholder;
import com.anythink.core.api.ATPlacementCheck;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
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
                    listener.onBannerFailed(error);
                    return;
                }
                render();
                listener.onBannerLoaded();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onBannerShow();
                        }
                    }
                });
            }
        });
    }

    private void render() {
        removeAllViews();
        TextView close = ATPlaceholder.fill(this, "\u00d7");
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerClicked();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerClose();
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
