/*
 * Stand-in for the TopOn (AnyThink) SDK: what a banner placement tells.
 */
package com.anythink.banner.api;

import com.anythink.core.api.AdError;

public interface ATBannerListener {
    void onBannerLoaded();

    void onBannerFailed(AdError error);

    void onBannerShow();

    void onBannerClicked();

    void onBannerClose();
}
