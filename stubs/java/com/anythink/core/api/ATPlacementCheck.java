/*
 * Stand-in for the TopOn (AnyThink) SDK: why a placement cannot load (not started, empty or
 * unknown placement id; TopOn placement ids are "b" and hex digits), or null when it can.
 */
package com.anythink.core.api;

import android.text.TextUtils;

public final class ATPlacementCheck {

    private ATPlacementCheck() {
    }

    public static AdError check(String placementId) {
        if (!ATSDK.isInited()) {
            return new AdError("2001", "sdk not initialized");
        }
        if (TextUtils.isEmpty(placementId) || !placementId.matches("b[0-9a-fA-F]+")) {
            return new AdError("4001", "unknown placement: " + placementId);
        }
        return null;
    }
}
