/*
 * Stand-in for the Pangle (CSJ) ad SDK: a loaded splash ad. Shown in a container it tells the
 * exposure, a tap on it the click, a tap on its "skip" label a close with code 1, and the end of
 * its countdown a close with code 2.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public static final int CLOSE_SKIP = 1;
    public static final int CLOSE_COUNTDOWN = 2;
    public static final long COUNTDOWN_MS = 5000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final FrameLayout splashView;
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(Context context, String title) {
        splashView = new FrameLayout(context);
        StandInAdView adView = new StandInAdView(context, title);
        adView.setOnClickListener(v -> {
            if (listener != null && !closed) {
                listener.onSplashAdClick(CSJSplashAd.this);
            }
        });
        splashView.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The skip label here is plain text with no remaining seconds, unlike the Pangle splash,
        // whose skip button counts down.
        TextView skip = new TextView(context);
        skip.setText("skip");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x88000000);
        skip.setPadding(24, 8, 24, 8);
        skip.setOnClickListener(v -> close(CLOSE_SKIP));
        splashView.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the splash in the container and starts its countdown.
     */
    public void showSplashView(ViewGroup container) {
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mainHandler.post(() -> {
            if (listener != null && !closed) {
                listener.onSplashAdShow(CSJSplashAd.this);
            }
        });
        mainHandler.postDelayed(() -> close(CLOSE_COUNTDOWN), COUNTDOWN_MS);
    }

    private void close(int type) {
        if (closed) {
            return;
        }
        closed = true;
        mainHandler.removeCallbacksAndMessages(null);
        if (listener != null) {
            listener.onSplashAdClose(this, type);
        }
    }
}
