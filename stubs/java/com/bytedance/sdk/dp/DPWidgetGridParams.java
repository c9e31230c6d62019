/*
 * Stand-in for the Pangle content SDK (DP: short videos, news, dramas): 
 * settings of the grid and double-feed widgets.
 */
package com.bytedance.sdk.dp;

public class DPWidgetGridParams {
    IDPGridListener listener;
    IDPAdListener adListener;

    public static DPWidgetGridParams obtain() {
        return new DPWidgetGridParams();
    }

    public DPWidgetGridParams listener(IDPGridListener listener) {
        this.listener = listener;
        return this;
    }

    public DPWidgetGridParams adListener(IDPAdListener adListener) {
        this.adListener = adListener;
        return this;
    }
}
