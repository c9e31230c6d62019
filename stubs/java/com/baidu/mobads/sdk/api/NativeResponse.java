/*
 * Stand-in for the Baidu mobads SDK: a loaded native ad (an image ad, no app download). Once its
 * views are registered it tells the exposure (posted to the main thread) and each click.
 */
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse {

    public interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    public interface AdPrivacyListener {
        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyClick();

        void onADFunctionClick();
    }

    public interface AdDownloadWindowListener extends AdPrivacyListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();
    }

    public static final int ACTION_TYPE_LANDING_PAGE = 1;
    public static final int STYLE_BIG_IMAGE = 28;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String title;
    private final String unitId;

    NativeResponse(String unitId, String title) {
        this.unitId = unitId;
        this.title = title;
    }

    public String getTitle() { return title; }
    public String getDesc() { return "Stand-in ad of unit " + unitId; }
    public String getBrandName() { return "Baidu"; }
    public String getPublisher() { return "Baidu"; }
    public String getIconUrl() { return null; }
    public String getImageUrl() { return null; }
    public List<String> getMultiPicUrls() { return new ArrayList<>(); }
    public String getAdLogoUrl() { return null; }
    public String getBaiduLogoUrl() { return null; }
    public String getVideoUrl() { return null; }
    public int getDuration() { return 0; }
    public int getMainPicWidth() { return 1280; }
    public int getMainPicHeight() { return 720; }
    public int getStyleType() { return STYLE_BIG_IMAGE; }
    public int getAdActionType() { return ACTION_TYPE_LANDING_PAGE; }
    public int getDownloadStatus() { return -1; }
    public String getAppPackage() { return null; }
    public long getAppSize() { return 0; }
    public String getAppVersion() { return null; }
    public String getAppPrivacyLink() { return null; }
    public String getAppPermissionLink() { return null; }
    public String getAppFunctionLink() { return null; }
    public boolean isAutoPlay() { return false; }
    public boolean isNonWifiAutoPlay() { return false; }

    /**
     * Exposure is posted to the main thread as soon as views are registered, with no check that
     * the ad view is on screen, which the Baidu SDK makes before it reports onADExposed. A null
     * listener leaves the views without click handlers.
     */
    public void registerViewForInteraction(View adView, List<View> clickViews, List<View> creativeViews,
                                           final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        List<View> all = new ArrayList<>();
        if (clickViews != null) {
            all.addAll(clickViews);
        }
        if (creativeViews != null) {
            all.addAll(creativeViews);
        }
        for (View v : all) {
            v.setOnClickListener(view -> {
                listener.onAdClick();
            });
        }
        mainHandler.post(listener::onADExposed);
    }

    /**
     * The listener is dropped, so no privacy or permission callback ever comes from this stub.
     */
    public void setAdPrivacyListener(AdPrivacyListener listener) {
    }

    public void unionLogoClick() {
    }

    public void pauseAppDownload() {
    }

    public void resumeAppDownload() {
    }
}
