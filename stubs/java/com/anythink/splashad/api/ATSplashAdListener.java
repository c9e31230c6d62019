/*
 * Stand-in for the TopOn (AnyThink) SDK: what a splash placement tells.
 */
package com.anythink.splashad.api;

import com.anythink.core.api.AdError;

public interface ATSplashAdListener {
    void onAdLoaded();

    void onNoAdError(AdError error);

    void onAdShow();

    void onAdClick();

    void onAdDismiss();
}
