/*
 * Stand-in for the Pangle content SDK (DP: short videos, news, dramas): 
 * settings of the news widget.
 */
package com.bytedance.sdk.dp;

/**
 * Setters return this; DPSdk's widget reads only listener, ignoring category, animation and
 * adListener.
 */
public class DPWidgetNewsParams {
    boolean showRefreshAnim;
    String channelCategory;
    IDPNewsListener listener;
    IDPAdListener adListener;

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams showRefreshAnim(boolean show) {
        this.showRefreshAnim = show;
        return this;
    }

    public DPWidgetNewsParams channelCategory(String channelCategory) {
        this.channelCategory = channelCategory;
        return this;
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        this.listener = listener;
        return this;
    }

    public DPWidgetNewsParams adListener(IDPAdListener adListener) {
        this.adListener = adListener;
        return this;
    }
}
