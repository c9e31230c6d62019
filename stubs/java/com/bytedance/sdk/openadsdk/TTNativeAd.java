/*
 * Stand-in for the Pangle (CSJ) ad SDK: a loaded native ad. It shows the placeholder; once its
 * views are registered it tells the exposure (when posted to the main thread) and each click.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final Context context;
    private final String title;
    private final String codeId;
    private View adView;
    private boolean destroyed;

    TTNativeAd(Context context, String codeId, String title) {
        this.context = context;
        this.codeId = codeId;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return "Stand-in ad of code id " + codeId;
    }

    public String getSource() {
        return "Pangle";
    }

    public String getIconUrl() {
        return null;
    }

    public List<String> getImageUrls() {
        return new ArrayList<>();
    }

    /**
     * This stub gives large-image mode for every ad, while Pangle reports each loaded ad's own
     * image mode.
     */
    public int getImageMode() {
        return TTFeedAd.IMAGE_MODE_LARGE_IMG;
    }

    public View getAdView() {
        if (destroyed) {
            return null;
        }
        if (adView == null) {
            adView = new StandInAdView(context, title);
        }
        return adView;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        if (clickViews != null) {
            for (View v : clickViews) {
                v.setOnClickListener(view -> listener.onAdClicked(view, TTNativeAd.this));
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                v.setOnClickListener(view -> listener.onAdCreativeClick(view, TTNativeAd.this));
            }
        }
        mainHandler.post(() -> {
            if (!destroyed) {
                listener.onAdShow(TTNativeAd.this);
            }
        });
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        adView = null;
    }
}
