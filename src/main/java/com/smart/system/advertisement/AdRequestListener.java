package com.smart.system.advertisement;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.smart.system.advertisement.config.AdConfigData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import log.AdLogger;

/**
 * Base of the per-partner adapters (one per partner name of the ad config). JJAdManager and the
 * group tasks ask an adapter for a source's ad through these methods; a partner that cannot serve
 * a kind of ad answers with an error, so the slot falls back to its next source.
 */
public abstract class AdRequestListener {

    /**
     * The key of one partner position in one context (an Activity, or the Application), and the
     * loader that serves it there.
     */
    public static class AdCacheKey {
        private final String posId;
        private final WeakReference<Context> context;
        private AdLoader<?> ad;

        public AdCacheKey(String posId, Context context) {
            this.posId = posId;
            this.context = new WeakReference<>(context);
        }

        public String getId() {
            return posId;
        }

        public Context getContext() {
            return context.get();
        }

        public Context getContextKey() {
            return context.get();
        }

        public AdLoader<?> getAd() {
            return ad;
        }

        public void setAd(AdLoader<?> ad) {
            this.ad = ad;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AdCacheKey)) {
                return false;
            }
            AdCacheKey other = (AdCacheKey) o;
            return posId != null && posId.equals(other.posId) && getContext() == other.getContext();
        }

        @Override
        public int hashCode() {
            return posId == null ? 0 : posId.hashCode();
        }

        @Override
        public String toString() {
            return "AdCacheKey{posId='" + posId + "', context=" + getContext() + "}";
        }
    }

    /**
     * The source and the caller's scene that a loader is made for.
     */
    public static class Params {
        private final AdConfigData config;
        private final String sceneId;

        public Params(AdConfigData config, String sceneId) {
            this.config = config;
            this.sceneId = sceneId;
        }

        public AdConfigData getConfig() {
            return config;
        }

        public String getSceneId() {
            return sceneId;
        }
    }

    /**
     * Makes the loader of a new slot for its key.
     */
    protected interface LoaderFactory<T extends AdLoader<?>> {
        T create(AdCacheKey key);
    }

    /**
     * The slots of the adapters that keep one loader per partner position and context.
     */
    protected final List<AdCacheKey> slots = new ArrayList<>();

    /**
     * The loader of the given type in the slot of the partner position and context; made by the
     * factory and kept in slots when there is none yet.
     */
    protected synchronized <T extends AdLoader<?>> T getSlotLoader(Context context, String partnerPosId,
                                                                 Class<T> type, LoaderFactory<T> factory) {
        AdCacheKey key = new AdCacheKey(partnerPosId, context);
        for (AdCacheKey slot : slots) {
            if (slot.equals(key) && type.isInstance(slot.getAd())) {
                return type.cast(slot.getAd());
            }
        }
        T loader = factory.create(key);
        key.setAd(loader);
        slots.add(key);
        return loader;
    }

    /**
     * Destroys the adId's slot loaders in the context (all of them when it is the Application) and
     * drops them from slots.
     */
    protected synchronized void destroySlots(String adId, Context context) {
        // Equal keys of different loader types are distinct slots, so the set is by identity.
        Set<AdCacheKey> remove = Collections.newSetFromMap(new IdentityHashMap<>());
        for (AdConfigData config : JJAdManager.getSources(adId)) {
            AdCacheKey key = new AdCacheKey(config.partnerPosId, context);
            for (AdCacheKey slot : slots) {
                boolean match = context instanceof Application
                        ? TextUtils.equals(slot.getId(), config.partnerPosId) : slot.equals(key);
                if (match && slot.getAd() != null && remove.add(slot)) {
                    AdLogger.e(getClass().getSimpleName(), "onDestroy " + slot);
                    slot.getAd().onDestroy();
                }
            }
        }
        slots.removeAll(remove);
    }

    public void init(Context context, AdConfigData config) {
        initSdk(context, config);
    }

    public void initSdk(Context context, AdConfigData config) {
    }

    public void getSplashAdView(Activity activity, String adId, ViewGroup container, AdConfigData config,
                                JJAdManager.LoadSplashListener listener, boolean finishOnJump, AdPosition position) {
        loadSplashAd(activity, adId, container, config, listener, finishOnJump, position);
    }

    public void loadSplashAd(Activity activity, String adId, ViewGroup container, AdConfigData config,
                             JJAdManager.LoadSplashListener listener, boolean finishOnJump, AdPosition position) {
        callbackSplashError(activity, listener, "e102");
    }

    public void loadAd(Context context, AdRequest adRequest, boolean cache) {
        loadAdWithConfig(context, adRequest.getPosId(), adRequest.getConfig(), cache, false,
                adRequest.getListener(), adRequest.getPosition());
    }

    /**
     * Feed ads of a source; cache: load into the ad cache (a preload) rather than for the caller.
     */
    public void loadAdWithConfig(Context context, String posId, AdConfigData config, boolean cache, boolean refresh,
                                 JJAdManager.LoadListener listener, AdPosition position) {
        getFeedAdView(context, posId, config, 1, !cache, listener, position);
    }

    public void getFeedAdView(Context context, String adId, AdConfigData config, int adCount, boolean isBind,
                              JJAdManager.LoadListener listener, AdPosition position) {
        callbackFeedError(listener, "e102", config);
    }

    public void getAdView(Context context, String adId, AdConfigData config, JJAdManager.AdViewListener listener, AdPosition position) {
        callbackAdViewError(listener, "e102", config);
    }

    public void getBannerAdView(Context context, String adId, AdConfigData config, JJAdManager.AdViewListener listener, AdPosition position) {
        callbackBannerError(listener, "e102", config);
    }

    public void getDrawAdView(Context context, String adId, AdConfigData config, int adCount, JJAdManager.DrawAdEventListener listener, AdPosition position) {
        callbackDrawError(listener, "e102", config);
    }

    public void loadVideoAd(Context context, String adId, AdConfigData config, String userId, String customData,
                            JJAdManager.VideoAdListener listener, boolean preload) {
        callbackVideoError(listener, "e102", config);
    }

    public void preLoadFeedAdView(Context context, AdRequest adRequest, int adCount) {
        if (adRequest.getListener() != null) {
            adRequest.getListener().preLoadedAd(false, adRequest.getConfig(), "e102", "preload not supported");
        }
    }

    public void loadInterstitialAd(Context context, String posId, AdConfigData config, JJAdManager.InteractionListener listener) {
        if (listener != null) {
            listener.onError(config, "e102", "interstitial ad not supported");
        }
    }

    public void onDestroy(String adId, Context context) {
    }

    public void onPause(String adId, Context context) {
    }

    public void onResume(String adId, Context context) {
    }

    /**
     * A source can be asked only with a partner app id and position id.
     */
    protected boolean isRequestAllowed(AdConfigData config) {
        return config != null && !TextUtils.isEmpty(config.partnerAppId) && !TextUtils.isEmpty(config.partnerPosId);
    }

    protected void callbackFeedError(JJAdManager.LoadListener listener, String code, AdConfigData config) {
        AdLogger.e("AdRequestListener", "feed error " + code);
        if (listener != null) {
            listener.onResult(null, null, config, code, "feed ad not available", 5);
        }
    }

    protected void callbackAdViewError(JJAdManager.AdViewListener listener, String code, AdConfigData config) {
        if (listener != null) {
            listener.onError(config, code, "ad view not available");
        }
    }

    protected void callbackBannerError(JJAdManager.AdViewListener listener, String code, AdConfigData config) {
        if (listener != null) {
            listener.onError(config, code, "banner ad not available");
        }
    }

    protected void callbackDrawError(JJAdManager.DrawAdEventListener listener, String code, AdConfigData config) {
        if (listener != null) {
            listener.onError(config, code, "draw ad not available");
        }
    }

    protected void callbackInterstitialError(JJAdManager.InteractionListener listener, String code, AdConfigData config) {
        if (listener != null) {
            listener.onError(config, code, "interstitial ad not available");
        }
    }

    protected void callbackVideoError(JJAdManager.VideoAdListener listener, String code, AdConfigData config) {
        if (listener != null) {
            listener.onError(config, code, "video ad not available");
        }
    }

    protected void callbackSplashError(Activity activity, JJAdManager.LoadSplashListener listener, String code) {
        AdLogger.e("AdRequestListener", "splash error " + code);
        if (listener != null) {
            listener.onError(code, "splash ad not available");
        }
    }
}
