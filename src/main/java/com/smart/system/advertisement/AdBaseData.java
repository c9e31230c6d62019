/*
 * Holds one native ad's fields, filled in by partner-specific subclasses, together with its style
 * choice and listeners. The host reads the texts and URLs to lay the ad out, then calls
 * registerViewForInteraction, which in this base only stores the listener; the download, button
 * and click hooks here do nothing or return fixed defaults unless a subclass overrides them.
 * closeAd and onDestory drop the listener, and onDestory also drops the partner object, so
 * getInteractionListener and getPartnerAd give null afterwards.
 */
package com.smart.system.advertisement;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.smart.system.advertisement.config.AdConfigData;

import java.util.List;

import ad.config.NativeAdStyleResult;

/**
 * A native (self-rendered) ad: the texts and pictures the host lays out itself, then hands back
 * its views through registerViewForInteraction so the partner counts exposures and clicks. T is
 * the partner's ad object.
 */
public class AdBaseData<T> {

    /**
     * What the host hears about a registered native ad.
     */
    public interface AdInteractionListener {
        void onAdExposure();

        void onAdClick();

        void onADStatusChanged();

        /**
         * The user closed the ad (its dislike/close button); hosts that keep no close button need not listen.
         */
        default void onAdClosed() {
        }
    }

    /**
     * Progress of a download ad's app, for a host that shows it.
     */
    public interface AppDownloadListener {
        void onDownloadStart(long totalSize, long progress, String packageName, String appName);

        void onDownloadUpdate(long totalSize, long progress, String packageName, String appName);

        void onDownloadPaused(long totalSize, long progress, String packageName, String appName);

        void onDownloadFailed(long totalSize, long progress, String packageName, String appName);

        void onDownloadFinished(long totalSize, String packageName, String appName);

        void onInstalled(String packageName, String appName);
    }

    /**
     * Protected so subclasses can report download progress through it; neither closeAd nor
     * onDestory clears it.
     */
    protected AppDownloadListener mAppDownloadListener;

    // Whether this ad came out of the ad cache rather than a fresh partner answer.
    public boolean useCache;

    /**
     * Typed by T and set to null by onDestory, so readers must expect null after that.
     */
    private T partnerAd;
    /**
     * Subclasses reach it directly as well as through the getter.
     */
    protected AdConfigData mAdConfigData;
    private String fromID;
    private String reqId;
    private String title;
    private String desc;
    private String iconUrl;
    private String adImageUrl;
    private List<String> multiPicUrls;
    private String brandName;
    private String source;
    private View videoView;
    private int cp_ad_category;
    private int actionType;
    private String adLogoUrl;
    private String sourcelogoUrl;
    private String videoUrl;
    private int duration;
    private boolean nonWifiAutoPlay;
    private boolean autoPlay;
    private boolean showedOnScreen;
    private JJComplianceInfo complianceInfo;
    /**
     * The three style getters read it and give -1, null or false while it is unset.
     */
    private NativeAdStyleResult nativeAdStyleResult;
    /**
     * Held only between registerViewForInteraction and closeAd or onDestory.
     */
    private AdInteractionListener interactionListener;
    // The container the partner wants the ad's views laid out in (GDT's NativeAdContainer).
    private ViewGroup thirdParteAdContainer;
    /**
     * Only stored here; nothing in this class acts on it.
     */
    private boolean needThirdAdContainer;

    public T getPartnerAd() { return partnerAd; }
    public void setPartnerAd(T partnerAd) { this.partnerAd = partnerAd; }
    public AdConfigData getmAdConfigData() { return mAdConfigData; }
    public void setmAdConfigData(AdConfigData mAdConfigData) { this.mAdConfigData = mAdConfigData; }
    public String getFromID() { return fromID; }
    public void setFromID(String fromID) { this.fromID = fromID; }
    public String getReqId() { return reqId; }
    public void setReqId(String reqId) { this.reqId = reqId; }
    /**
     * The public useCache field and this getter are the same value; either may be written.
     */
    public boolean getUseCache() { return useCache; }
    public void setUseCache(boolean useCache) { this.useCache = useCache; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getAdImageUrl() { return adImageUrl; }
    public void setAdImageUrl(String adImageUrl) { this.adImageUrl = adImageUrl; }
    public List<String> getMultiPicUrls() { return multiPicUrls; }
    public void setMultiPicUrls(List<String> multiPicUrls) { this.multiPicUrls = multiPicUrls; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public void setAppDownloadListener(AppDownloadListener listener) { this.mAppDownloadListener = listener; }
    public int getActionType() { return actionType; }
    public void setActionType(int actionType) { this.actionType = actionType; }
    public String getAdLogoUrl() { return adLogoUrl; }
    public void setAdLogoUrl(String adLogoUrl) { this.adLogoUrl = adLogoUrl; }
    public String getSourcelogoUrl() { return sourcelogoUrl; }
    public void setSourcelogoUrl(String sourcelogoUrl) { this.sourcelogoUrl = sourcelogoUrl; }
    public String getVideoUrl() { return videoUrl; }
    public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
    public boolean isNonWifiAutoPlay() { return nonWifiAutoPlay; }
    public void setNonWifiAutoPlay(boolean nonWifiAutoPlay) { this.nonWifiAutoPlay = nonWifiAutoPlay; }
    /**
     * Accessor pair for autoPlay under this spelling.
     */
    public boolean isAudoPlay() { return autoPlay; }
    public void setAudoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }
    public View getVideoView() { return videoView; }
    public void setVideoView(View videoView) { this.videoView = videoView; }
    public int getCp_ad_category() { return cp_ad_category; }
    public void setCp_ad_category(int cp_ad_category) { this.cp_ad_category = cp_ad_category; }
    public JJComplianceInfo getComplianceInfo() { return complianceInfo; }
    public void setComplianceInfo(JJComplianceInfo complianceInfo) { this.complianceInfo = complianceInfo; }
    public boolean isShowedOnScreen() { return showedOnScreen; }
    public ViewGroup getThirdParteAdContainer() { return thirdParteAdContainer; }
    public void setThirdParteAdContainer(ViewGroup container) { this.thirdParteAdContainer = container; }
    public boolean isNeedThirdAdContainer() { return needThirdAdContainer; }
    public void setNeedThirdAdContainer(boolean need) { this.needThirdAdContainer = need; }
    public void setShowedOnScreen(boolean showedOnScreen) { this.showedOnScreen = showedOnScreen; }

    public void setNativeAdStyleResult(NativeAdStyleResult result) {
        this.nativeAdStyleResult = result;
    }

    /**
     * The style type ("1".."6") chosen for this ad, or -1 when no allowed style fits it.
     */
    public int getAdStyleType() {
        if (nativeAdStyleResult == null) {
            return -1;
        }
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numbers,
            // so both give -1: "3" gives 3, "3a" gives -1.
            return Integer.parseInt(nativeAdStyleResult.getStyle());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getAdStyleType2nd() {
        // The second style stays as unparsed text, null when no result is set.
        return nativeAdStyleResult == null ? null : nativeAdStyleResult.getStyle2nd();
    }

    public boolean isAnimStyle() {
        // False while no style result is set.
        return nativeAdStyleResult != null && nativeAdStyleResult.isAnim();
    }

    /**
     * These fixed defaults (no download, status 0, progress 0, pause and resume doing nothing) are
     * what any subclass that does not override them reports.
     */
    public boolean isNeedDownloadApp() { return false; }
    public int getDownloadStatus() { return 0; }
    public int getDownloadProgress() { return 0; }
    public void pauseAppDownload() { }
    public void resumeAppDownload() { }

    /**
     * The call-to-action button the host may show under the ad; null when the partner has none.
     */
    public LinearLayout getRefinedActButton(Context context) {
        // The base always gives null, so hosts must check before adding it to a layout.
        return null;
    }

    /**
     * Protected so subclasses can pass exposure and click events on; null before registration and
     * after closeAd or onDestory, so they must check.
     */
    protected AdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    /**
     * Keeps the listener; subclasses bind the views to their partner's ad.
     */
    public void registerViewForInteraction(Activity activity, View adView, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener interactionListener, JJAdNativeBaseViewBinder binder) {
        // Only the listener is kept; the activity, views and binder are left to an overriding
        // subclass, and an override that skips this call leaves getInteractionListener returning
        // null.
        this.interactionListener = interactionListener;
    }

    /**
     * Does nothing in the base, as does setAdLogoClick.
     */
    public void setOnClick(View view) { }

    public void setAdLogoClick(View view) { }

    /**
     * Drops only the listener; the partner ad and all fields stay readable, but
     * getInteractionListener returns null from now on.
     */
    public void closeAd() {
        interactionListener = null;
    }

    /**
     * onPause and onResume do nothing in the base.
     */
    public void onPause() { }

    public void onResume() { }

    /**
     * After this, getPartnerAd returns null, while texts, URLs and mAppDownloadListener keep their
     * values.
     */
    public void onDestory() {
        interactionListener = null;
        partnerAd = null;
    }
}
