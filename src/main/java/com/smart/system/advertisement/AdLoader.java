package com.smart.system.advertisement;

import android.content.Context;
import android.os.SystemClock;

import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfigParser;

/**
 * Base of the partner feed loaders. A request is served from AdCache when ads of its position
 * wait there, else from the partner (loadAdFromPartner); the partner's ads are bound
 * (loadAdView) and handed out by dispatchAds, or cached when the load was a preload. With the
 * source's cache switch on, a handed-out or failed request refills the cache with one internal
 * preload. T is the partner's ad object.
 */
public abstract class AdLoader<T> {

    /**
     * A request that came while the loader was busy, run when the current load ends.
     */
    protected static class PendingAdLoad {
        public final AdRequest request;
        public final int adCount;
        public final boolean preLoad;
        public final boolean internalPreLoad;

        public PendingAdLoad(AdRequest request, int adCount, boolean preLoad, boolean internalPreLoad) {
            this.request = request;
            this.adCount = adCount;
            this.preLoad = preLoad;
            this.internalPreLoad = internalPreLoad;
        }
    }

    protected String tag = "AdLoader";
    protected boolean preLoading;
    private long loadStartTime;

    /**
     * Asks the partner; a loader that only serves its own kind of request answers "not supported".
     */
    public void loadAdFromPartner(AdRequest adRequest, Context context, int adCount, boolean preLoadAd, boolean internalPreLoad) {
        JJAdManager.LoadListener listener = adRequest.getListener();
        if (listener == null || internalPreLoad) {
            return;
        }
        if (preLoadAd) {
            listener.preLoadedAd(false, adRequest.getConfig(), "e102", "not supported");
        } else {
            listener.onResult(null, null, adRequest.getConfig(), "e102", "not supported", 5);
        }
    }

    /**
     * Loads ads of the request's source into the cache; its listener hears preLoadedAd.
     */
    public void preLoad(Context context, AdRequest adRequest) {
        if (adRequest.getPosition() == null) {
            adRequest.setPosition(new AdPosition.Builder().build());
        }
        loadAdFromPartner(adRequest, context, 1, true, false);
    }

    /**
     * Binds the partner's ads for the request; without a binding of its own a loader hands out none.
     */
    public void loadAdView(List<T> ads, Context context, AdRequest adRequest, boolean isBind, boolean prepareLoaded, boolean internalPreLoad) {
        dispatchAds(context, adRequest, prepareLoaded, new ArrayList<AdBaseView>(), new ArrayList<AdBaseData>(), internalPreLoad, false, 0);
    }

    /**
     * Keeps a partner ad in the cache for the source's position.
     */
    public void cacheAd(AdConfigData adConfig, T ad) {
        AdCache.put(new AdCache.CacheEntry<T>(ad, adConfig.partnerPosId, getCacheDuration()), adConfig);
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void onDestroy() {
        destroy();
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        resume();
    }

    /**
     * Whether a partner ad can be handed out at all.
     */
    protected boolean isValid(T ad) {
        return ad != null;
    }

    protected void markLoadStart() {
        loadStartTime = SystemClock.elapsedRealtime();
    }

    protected void prepareLoad() {
        markLoadStart();
    }

    protected long getLoadElapsed() {
        return SystemClock.elapsedRealtime() - loadStartTime;
    }

    /**
     * How long a cached ad of this loader stays usable: the config's load interval ("li"), else 30 min.
     */
    protected long getCacheDuration() {
        return AdConfigParser.loadInterval > 0 ? AdConfigParser.loadInterval : 30 * 60 * 1000L;
    }

    /**
     * Serves the request from the cache when ads of its position wait there.
     *
     * @return true when the request was answered from the cache.
     */
    protected boolean loadFromCache(Context context, int adCount, AdConfigData adConfigData, AdRequest adRequest) {
        List<T> cached = AdCache.take(adConfigData.partnerPosId, Math.max(adCount, 1));
        if (cached.isEmpty()) {
            return false;
        }
        loadAdView(cached, context, adRequest, false, false, false);
        return true;
    }

    /**
     * Hands bound ads to the request's listener: preloads answer preLoadedAd, a normal request
     * onResult with the given result code; a destroyed loader or an internal preload tells no one.
     */
    protected void dispatchAds(Context context, AdRequest adRequest, boolean prepareLoaded, List<AdBaseView> views,
                               List<AdBaseData> datas, boolean internalPreLoad, boolean destroyed, int result) {
        JJAdManager.LoadListener listener = adRequest.getListener();
        if (prepareLoaded || internalPreLoad) {
            preLoading = false;
            if (prepareLoaded && listener != null) {
                listener.preLoadedAd(true, adRequest.getConfig(), "0", "success");
            }
            return;
        }
        if (destroyed) {
            return;
        }
        if (listener != null) {
            listener.onResult(views, datas, adRequest.getConfig(), "0", "success", result);
        }
        refillCache(context, adRequest);
    }

    /**
     * Hands a rendered banner to the request's banner listener: a preload answers preLoadedAd, a
     * normal request onAdLoaded; a destroyed loader, an internal preload or no view tells no one.
     */
    protected void onBannerAdLoaded(Context context, AdRequest adRequest, boolean prepareLoaded, AdBaseView view, T ad,
                                    boolean internalPreLoad, boolean destroyed) {
        JJAdManager.BannerAdListener listener = adRequest.getBannerListener();
        if (prepareLoaded || internalPreLoad) {
            preLoading = false;
            if (prepareLoaded && listener != null) {
                listener.preLoadedAd(true, adRequest.getConfig(), "0", "success");
            }
            return;
        }
        if (destroyed || view == null || listener == null) {
            return;
        }
        listener.onAdLoaded(view);
    }

    /**
     * After a failed normal request, tries once to fill the cache for the next request.
     */
    protected void onRequestFailed(Context context, AdRequest adRequest, boolean preLoading) {
        if (!preLoading) {
            refillCache(context, adRequest);
        }
    }

    private void refillCache(Context context, AdRequest adRequest) {
        AdConfigData config = adRequest.getConfig();
        if (config != null && config.isCacheSwitch() && !preLoading
                && AdCache.size(config.partnerPosId) < Math.max(config.getMaxCahceCount(), 1)) {
            loadAdFromPartner(adRequest, context, 1, false, true);
        }
    }
}
