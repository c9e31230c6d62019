/*
 * Stand-in for the Pangle content SDK (DP: short videos, news, dramas): 
 * settings of the drama detail page.
 */
package com.bytedance.sdk.dp;

/**
 * Setters store each value and return this; this stub keeps them but applies none.
 */
public class DPDramaDetailConfig {
    final String mode;
    int freeSet;
    int lockSet;
    IDPDramaListener listener;
    IDPAdListener adListener;

    private DPDramaDetailConfig(String mode) {
        this.mode = mode;
    }

    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig(mode);
    }

    public DPDramaDetailConfig freeSet(int freeSet) {
        this.freeSet = freeSet;
        return this;
    }

    public DPDramaDetailConfig lockSet(int lockSet) {
        this.lockSet = lockSet;
        return this;
    }

    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }

    public DPDramaDetailConfig adListener(IDPAdListener adListener) {
        this.adListener = adListener;
        return this;
    }
}
