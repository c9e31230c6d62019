/*
 * Holds display options for news cards, built through obtain() and chained setters that each
 * return the same instance. Most fields stay null or zero when unset, so readers must treat a null
 * Integer or Boolean as not configured. Two helpers, the ad SDK view cache and the entry widget
 * manager, are created lazily on first get, and destroy() lets the caller choose which of the two
 * to tear down.
 */
package com.smart.system.infostream.ui;

import android.graphics.Rect;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.SmartInfoWidgetParams;
import com.smart.system.infostream.newscard.AdSdkViewCache;
import com.smart.system.infostream.ui.newscard.ImageSize;
import com.smart.system.infostream.ui.newscard.entryWidget.NewsCardEntryWidgetManager;

public class NewsCardParams {
    private int titleTextSize;
    /**
     * Integer rather than int so null can mean the color was never set; the other boxed fields
     * work the same way.
     */
    private Integer titleTextColor;
    private Integer descTextSize;
    private Integer descTextColor;
    private boolean mAutoReadTextEnable = false;

    private Integer propertyTextColor;
    private int propertyTextSize;//property_text_size

    private Rect mNewsLayoutPadding;

    private int titleMaxLines;
    private int titleLineSpacingExtra = -1; //-1 不处理，
    @Nullable
    private ImageSize imageSize;
    @Nullable
    private Integer imageCornerRadius; //图片四周的圆角大小
    @DrawableRes
    private Integer nativeAdShadowDrawableResId; //广告背后的4周的阴影，没有则不传

    /**
     * Tri-state: null means not configured, which is distinct from false.
     */
    private Boolean comboxDownloadBtnActionBgEnable;

    private com.smart.system.infostream.SmartInfoWidgetParams mWidgetParams;

    /**
     * Either created on demand by getAdSdkViewCache or supplied through setAdSdkViewCache.
     */
    private AdSdkViewCache mAdSdkViewCache;
    private NewsCardEntryWidgetManager mNewsCardEntryWidgetManager;

    /**
     * Private so instances come only from obtain().
     */
    private NewsCardParams() {
    }

    public static NewsCardParams obtain() {
        return new NewsCardParams();
    }

    /**
     * Each flag destroys its helper only if it exists; the fields are not cleared, so a later
     * getter returns the same destroyed instance instead of building a new one.
     */
    public void destroy(boolean isDestroyAdSdkViewCache, boolean isDestroyEntryWidgetManager) {
        if (isDestroyEntryWidgetManager && mNewsCardEntryWidgetManager != null) {
            mNewsCardEntryWidgetManager.destroy();
        }
        if (isDestroyAdSdkViewCache && mAdSdkViewCache != null) {
            mAdSdkViewCache.destroy();
        }
    }


    @NonNull
    public AdSdkViewCache getAdSdkViewCache() {
        // On the first call builds a cache with a fixed argument of 5, then reuses it on every
        // later call.
        if (mAdSdkViewCache == null) {
            mAdSdkViewCache = new AdSdkViewCache(5);
        }
        return mAdSdkViewCache;
    }

    public Boolean getComboxDownloadBtnActionBgEnable() {
        return comboxDownloadBtnActionBgEnable;
    }

    public Integer getDescTextColor() {
        return descTextColor;
    }

    public Integer getDescTextSize() {
        return descTextSize;
    }


    @Nullable
    public Integer getImageCornerRadius() {
        return imageCornerRadius;
    }


    @Nullable
    public ImageSize getImageSize() {
        return imageSize;
    }

    public Integer getNativeAdShadowDrawableResId() {
        return nativeAdShadowDrawableResId;
    }

    public NewsCardEntryWidgetManager getNewsCardEntryWidgetManager() {
        // setSmartInfoWidgetParams must have been called before the first call, since the manager
        // is built from mWidgetParams' pos id; later changes to the widget params do not rebuild
        // it.
        if (mNewsCardEntryWidgetManager == null) {
            mNewsCardEntryWidgetManager = new NewsCardEntryWidgetManager(mWidgetParams.getPosId());
        }
        return mNewsCardEntryWidgetManager;
    }

    @Nullable
    public Rect getNewsLayoutPadding() {
        return mNewsLayoutPadding;
    }

    public Integer getPropertyTextColor() {
        return propertyTextColor;
    }

    public int getPropertyTextSize() {
        return propertyTextSize;
    }

    /**
     * Returns the same field as getWidgetParams.
     */
    public SmartInfoWidgetParams getSmartInfoWidgetParams() {
        return mWidgetParams;
    }

    public int getTitleLineSpacingExtra() {
        return titleLineSpacingExtra;
    }

    /**
     * Returns 0 when never set, since the field is a primitive int; the same holds for the title
     * and property text sizes.
     */
    public int getTitleMaxLines() {
        return titleMaxLines;
    }

    public Integer getTitleTextColor() {
        return titleTextColor;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public SmartInfoWidgetParams getWidgetParams() {
        return mWidgetParams;
    }

    public boolean isAutoReadTextEnable() {
        return mAutoReadTextEnable;
    }

    /**
     * A null argument is ignored and keeps the current cache, unlike the other setters, which
     * store null as given.
     */
    public NewsCardParams setAdSdkViewCache(AdSdkViewCache adSdkViewCache) {
        if (adSdkViewCache != null) {
            mAdSdkViewCache = adSdkViewCache;
        }
        return this;
    }

    public NewsCardParams setAutoReadTextEnable(boolean autoReadTextEnable) {
        mAutoReadTextEnable = autoReadTextEnable;
        return this;
    }

    public NewsCardParams setComboxDownloadBtnActionBgEnable(Boolean comboxDownloadBtnActionBgEnable) {
        this.comboxDownloadBtnActionBgEnable = comboxDownloadBtnActionBgEnable;
        return this;
    }

    public NewsCardParams setDescTextColor(Integer descTextColor) {
        this.descTextColor = descTextColor;
        return this;
    }

    public NewsCardParams setDescTextSize(Integer descTextSize) {
        this.descTextSize = descTextSize;
        return this;
    }

    public NewsCardParams setImageCornerRadius(Integer imageCornerRadius) {
        this.imageCornerRadius = imageCornerRadius;
        return this;
    }


    public NewsCardParams setImageSize(ImageSize imageSize) {
        this.imageSize = imageSize;
        return this;
    }

    public NewsCardParams setNativeAdShadowDrawableResId(Integer nativeAdShadowDrawableResId) {
        this.nativeAdShadowDrawableResId = nativeAdShadowDrawableResId;
        return this;
    }

    public NewsCardParams setNewsLayoutPadding(Rect newsLayoutPadding) {
        mNewsLayoutPadding = newsLayoutPadding;
        return this;
    }

    public NewsCardParams setPropertyTextColor(Integer propertyTextColor) {
        this.propertyTextColor = propertyTextColor;
        return this;
    }

    public NewsCardParams setPropertyTextSize(int propertyTextSize) {
        this.propertyTextSize = propertyTextSize;
        return this;
    }

    public NewsCardParams setSmartInfoWidgetParams(SmartInfoWidgetParams widgetParams) {
        mWidgetParams = widgetParams;
        return this;
    }

    public NewsCardParams setTitleLineSpacingExtra(int titleLineSpacingExtra) {
        this.titleLineSpacingExtra = titleLineSpacingExtra;
        return this;
    }

    public NewsCardParams setTitleMaxLines(int titleMaxLines) {
        this.titleMaxLines = titleMaxLines;
        return this;
    }

    public NewsCardParams setTitleTextColor(Integer titleTextColor) {
        this.titleTextColor = titleTextColor;
        return this;
    }

    public NewsCardParams setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }
}
