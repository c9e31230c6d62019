/*
 * Pairs an ad id and a position id, fixed at construction, with a render type, a loaded native ad
 * and a width in dp that are filled in later through setters. Only the two ids can be read back.
 */
package com.smart.system.weather.bean;

import com.smart.system.infostream.entity.AdSdkNativeAd;

/**
 * 天气页里的一个广告位，及其加载到的广告和展示方式（1 广告视图，2 自渲染）
 */
public class AdItemBean {
    private final String adId;
    private final String posId;
    /**
     * Stays 0 until setRenderType is called, which is neither of the two documented values.
     */
    private int renderType;
    private AdSdkNativeAd nativeAd;
    private int widthDp;

    public AdItemBean(String adId, String posId) {
        this.adId = adId;
        this.posId = posId;
    }

    public String getAdId() {
        return adId;
    }

    public String getPosId() {
        return posId;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public void setNativeAd(AdSdkNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setWidthDp(int widthDp) {
        this.widthDp = widthDp;
    }

    @Override
    public String toString() {
        // Leaves out the native ad object, so the log text shows only the ids, render type and
        // width.
        return "AdItemBean{adId=" + adId + ", posId=" + posId + ", renderType=" + renderType
                + ", widthDp=" + widthDp + "}";
    }
}
