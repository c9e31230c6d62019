/*
 * Stand-in for the Pangle (CSJ) ad SDK: a loaded feed ad. Rendered as a template ("express") when
 * render() is called: the placeholder is the ad view, and the render listener hears success and,
 * when posted, the exposure.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTFeedAd extends TTNativeAd {

    public static final int IMAGE_MODE_SMALL_IMG = 2;
    public static final int IMAGE_MODE_LARGE_IMG = 3;
    public static final int IMAGE_MODE_GROUP_IMG = 4;

    private final boolean express;
    private MediationExpressRenderListener renderListener;

    TTFeedAd(Context context, String codeId, String title, boolean express) {
        super(context, codeId, title);
        this.express = express;
    }

    public MediationNativeManager getMediationManager() {
        return new MediationNativeManager(express);
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    public void render() {
        mainHandler.post(() -> {
            if (renderListener == null || isDestroyed()) {
                return;
            }
            renderListener.onRenderSuccess(getAdView(), 0, 0, true);
            renderListener.onAdShow();
        });
    }
}
