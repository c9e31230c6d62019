/*
 * Stand-in for the TopOn (AnyThink) SDK: a loaded template native ad. Its view is a solid
 * placeholder with the ad's title, an "AD" label and a close button; once the view is shown it tells
 * the exposure (posted to the main thread), a tap tells a click, the close button the close.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String title;
    private final int widthPx;
    private final int heightPx;
    private ATNativeEventListener eventListener;
    private boolean destroyed;

    NativeAd(String title, int widthPx, int heightPx) {
        this.title = title;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    /**
     * Always true in this stub, so every ad is treated as a template (express) ad, whereas in the
     * SDK this value depends on the ad that was loaded.
     */
    public boolean isNativeExpress() {
        return true;
    }

    public String getTitle() {
        return title;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    /**
     * Renders the ad into container (its old content is replaced) and tells the exposure.
     */
    public void renderAdContainer(ViewGroup container) {
        if (destroyed || container == null) {
            return;
        }
        Context context = container.getContext();
        container.removeAllViews();
        FrameLayout ad = new FrameLayout(context);
        ad.setBackgroundColor(Color.parseColor("#DDDDDD"));
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextColor(Color.parseColor("#222222"));
        text.setGravity(Gravity.CENTER);
        ad.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.parseColor("#80000000"));
        ad.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setTextColor(Color.parseColor("#222222"));
        ad.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null && !destroyed) {
                    eventListener.onAdClosed();
                }
            }
        });
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null && !destroyed) {
                    eventListener.onAdClicked();
                }
            }
        });
        int width = widthPx > 0 ? widthPx : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = heightPx > 0 ? heightPx : (int) (context.getResources().getDisplayMetrics().density * 180);
        container.addView(ad, new ViewGroup.LayoutParams(width, height));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null && !destroyed) {
                    eventListener.onAdImpressed();
                }
            }
        });
    }

    public void destory() {
        destroyed = true;
        eventListener = null;
    }
}
