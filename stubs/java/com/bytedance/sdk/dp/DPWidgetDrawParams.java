/*
 * Stand-in for the Pangle content SDK (DP: short videos, news, dramas): 
 * settings of the draw widget.
 */
package com.bytedance.sdk.dp;

import android.view.View;

/**
 * Setters store each value and return this for chaining; DPSdk builds every widget from listener
 * alone, so this stub ignores all other settings and adListener, which the SDK applies to the draw
 * widget.
 */
public class DPWidgetDrawParams {
    int adOffset;
    int drawContentType;
    int drawChannelType;
    boolean hideChannelName;
    boolean hideDramaInfo;
    boolean hideDramaEnter;
    int dramaFree;
    long topDramaId;
    DPDramaDetailConfig dramaDetailConfig;
    boolean hideClose;
    View.OnClickListener closeListener;
    IDPDrawListener listener;
    IDPAdListener adListener;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams adOffset(int adOffset) {
        this.adOffset = adOffset;
        return this;
    }

    public DPWidgetDrawParams drawContentType(int drawContentType) {
        this.drawContentType = drawContentType;
        return this;
    }

    public DPWidgetDrawParams drawChannelType(int drawChannelType) {
        this.drawChannelType = drawChannelType;
        return this;
    }

    public DPWidgetDrawParams hideChannelName(boolean hide) {
        this.hideChannelName = hide;
        return this;
    }

    public DPWidgetDrawParams hideDramaInfo(boolean hide) {
        this.hideDramaInfo = hide;
        return this;
    }

    public DPWidgetDrawParams hideDramaEnter(boolean hide) {
        this.hideDramaEnter = hide;
        return this;
    }

    public DPWidgetDrawParams dramaFree(int dramaFree) {
        this.dramaFree = dramaFree;
        return this;
    }

    public DPWidgetDrawParams topDramaId(long topDramaId) {
        this.topDramaId = topDramaId;
        return this;
    }

    public DPWidgetDrawParams dramaDetailConfig(DPDramaDetailConfig config) {
        this.dramaDetailConfig = config;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hideClose, View.OnClickListener closeListener) {
        this.hideClose = hideClose;
        this.closeListener = closeListener;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }

    public DPWidgetDrawParams adListener(IDPAdListener adListener) {
        this.adListener = adListener;
        return this;
    }
}
