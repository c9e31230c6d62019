/*
 * Stand-in for the GDT (YLH) ad SDK: a loaded native ad (an image ad showing the placeholder).
 * Bound to a container it tells the exposure (posted to the main thread) and each click on the
 * click views.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.listeners.NegativeFeedbackListener;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedADData {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String title;
    private NativeADEventListener eventListener;
    private boolean destroyed;

    NativeUnifiedADData(Context context, String title) {
        this.title = title;
    }

    public String getTitle() { return title; }
    public String getDesc() { return "Stand-in ad: " + title; }
    public String getIconUrl() { return null; }
    public String getImgUrl() { return null; }
    public List<String> getImgList() { return new ArrayList<>(); }
    /**
     * Every ad here has a fixed pattern type and picture size, where GDT reports each ad's own
     * values.
     */
    public int getAdPatternType() { return 1; }
    public int getPictureWidth() { return 1280; }
    public int getPictureHeight() { return 720; }
    public boolean isAppAd() { return false; }
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() { return null; }
    public int getVideoCurrentPosition() { return 0; }

    public boolean isValid() {
        return !destroyed;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * The listener is dropped, so onComplainSuccess never fires here, unlike GDT.
     */
    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews, List<View> creativeViews) {
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(view -> {
                    if (eventListener != null && !destroyed) {
                        eventListener.onADClicked();
                    }
                });
            }
        }
        mainHandler.post(() -> {
            if (eventListener != null && !destroyed) {
                eventListener.onADExposed();
            }
        });
    }

    /**
     * Nothing plays in this stub: only onVideoInit is posted, while GDT plays the video and
     * reports player events.
     */
    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        if (listener != null) {
            mainHandler.post(listener::onVideoInit);
        }
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        eventListener = null;
    }
}
