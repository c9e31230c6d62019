/*
 * Stand-in for the TopOn (AnyThink) SDK: what a shown native ad tells (exposure, click, close).
 */
package com.anythink.nativead.api;

public interface ATNativeEventListener {
    void onAdImpressed();

    void onAdClicked();

    void onAdClosed();
}
