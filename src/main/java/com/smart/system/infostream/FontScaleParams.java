package com.smart.system.infostream;

import android.content.Context;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.infostream.data.SmartInfoPrefs;

/**
 * The font scale levels FontScaleSetting offers (scale values and their names, in level order),
 * the default level, and where the chosen level is stored.
 */
public class FontScaleParams {
    private boolean supportFontScaleSetting = true;
    private float[] fontScaleValues = {0.85f, 1.0f, 1.15f, 1.3f};
    private String[] fontScaleDesc = {"小", "标准", "大", "超大"};
    private int defaultFontScaleLevel = 1;
    private CpuLpFontSize webDetailBaiduFontScale = CpuLpFontSize.REGULAR;
    private int webViewBaseTextZoom = 100;

    public static FontScaleParams obtain() {
        return new FontScaleParams();
    }

    public boolean isSupportFontScaleSetting() {
        return supportFontScaleSetting;
    }

    public float[] getFontScaleValues() {
        return fontScaleValues;
    }

    public String[] getFontScaleDesc() {
        return fontScaleDesc;
    }

    public int getDefaultFontScaleLevel() {
        return defaultFontScaleLevel;
    }

    /**
     * Baidu's landing-page font size used when the font scale setting is off.
     */
    public CpuLpFontSize getWebDetailBaiduFontScale() {
        return webDetailBaiduFontScale;
    }

    /**
     * The text zoom (percent) of web pages at scale 1.0.
     */
    public int getWebViewBaseTextZoom() {
        return webViewBaseTextZoom;
    }

    /**
     * The stored level, or the default level when none is stored.
     */
    public int readFontScaleLevel(Context context) {
        return SmartInfoPrefs.get().getInt2(context, SmartInfoPrefs.FONT_SCALE_LEVEL, defaultFontScaleLevel);
    }

    public void writeFontScaleLevel(Context context, int level) {
        SmartInfoPrefs.get().putInt2(context, SmartInfoPrefs.FONT_SCALE_LEVEL, level);
    }
}
