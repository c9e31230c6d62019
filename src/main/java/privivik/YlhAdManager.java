/*
 * Singleton ad adapter that serves only feed ads through the GDT SDK, while every other ad format
 * immediately reports an error code to its listener. getFeedAdView initializes GDT and then checks
 * four things: GDT initialization, whether a request is allowed, whether the SDK classes are
 * present, and whether the partner type is 3 or 20. When all pass, loadFeedAd finds or creates a
 * cache key for the position and context and hands the load to a YlhFeedNativeAd attached to it.
 * cachedAds is the shared state: loadFeedAd adds keys, onPause and onResume forward to matching
 * loaders, and onDestroy destroys them and removes their keys.
 */
package privivik;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import ad.config.AdConfigParser;
import com.smart.system.advertisement.AdRequestListener;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.GDTADPackage.GDTAdManager;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import log.AdLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

/**
 * AdCacheKey, used unqualified below, comes from AdRequestListener; each key is built from a
 * partner position id and a Context and carries one AdLoader through getAd and setAd.
 */
public final class YlhAdManager extends AdRequestListener {
    /**
     * Keys with attached loaders. loadFeedAd appends a key when it attaches a new YlhFeedNativeAd,
     * and onDestroy removes keys after destroying their loader. Lookups build a probe key from a
     * position id and a context and compare it with equals.
     */
    private List<AdCacheKey> cachedAds;
    /**
     * Probed once in the constructor and never rechecked; when false, every allowed feed request
     * fails with e100.
     */
    private boolean gdtSdkAvailable;

    /**
     * volatile so a thread that sees a non-null instance also sees a fully constructed object
     * under the double-checked locking in getInstance.
     */
    private static volatile YlhAdManager instance;

    private YlhAdManager() {
        this.cachedAds = new ArrayList<>();
        new WeakHashMap();
        gdtSdkAvailable = checkGdtSdkAvailable();
        AdLogger.e("YLHAdManager", "mIsSupportGDTSdk = " + gdtSdkAvailable);
    }

    public static YlhAdManager getInstance() {
        // The unlocked check skips synchronization once the instance exists; the second check
        // inside the lock stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (YlhAdManager.class) {
                if (instance == null) {
                    instance = new YlhAdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void initSdk(Context context, AdConfigData adConfigData) {
        // Registers the config's partner app id with the shared GDTAdManager; getFeedAdView
        // repeats this on every request.
        GDTAdManager.getInstance().init(context, adConfigData.partnerAppId);
    }

    @Override
    public void getAdView(Context context, String adId, AdConfigData adConfigData, JJAdManager.AdViewListener listener, AdPosition position) {
        // Plain ad views are not served by this adapter: the listener gets e103 straight away and
        // nothing is loaded.
        callbackAdViewError(listener, "e103", adConfigData);
    }

    @Override
    public void getBannerAdView(Context context, String adId, AdConfigData adConfigData, JJAdManager.AdViewListener listener, AdPosition position) {
        AdLogger.e("YLHAdManager", "getBannerAdView");
        // Banner ads are not served here and always report e102.
        callbackBannerError(listener, "e102", adConfigData);
    }

    @Override
    public void getFeedAdView(Context context, String adId, AdConfigData adConfigData, int adCount, final boolean isBind, final JJAdManager.LoadListener listener, AdPosition position) {
        // Errors are chosen in this order: GDT not initialized gives e103, a request not allowed
        // gives e102, SDK classes missing give e100, and a partner type other than 3 or 20 gives
        // e102. For example, partner type 20 with the SDK present and the request allowed goes on
        // to loadFeedAd.
        AdLogger.e("YLHAdManager", "getFeedAdView");
        // 注册广点通id
        GDTAdManager.getInstance().init(context, adConfigData.partnerAppId);
        // 广点通未初始化时直接回调失败
        if (!GDTAdManager.getInstance().isInitialized()) {
            callbackFeedError(listener, "e103", adConfigData);
            return;
        }
        if (isRequestAllowed(adConfigData)) { // 判断是否需要发送广告请求
            if (gdtSdkAvailable) {
                if (adConfigData.getPartnerType() == 3 || adConfigData.getPartnerType() == 20) {
                    // 优量汇广告
                    loadFeedAd(adId, adConfigData.adId, adCount, isBind, listener, context, adConfigData, position);
                } else {
                    callbackFeedError(listener, "e102", adConfigData);
                }
            } else {
                // 第三方sdk的jar包没导入工程
                callbackFeedError(listener, "e100", adConfigData);
            }
        } else {
            callbackFeedError(listener, "e102", adConfigData);
        }
    }

    /**
     * 判断第三方jar包是否导入工程
     * @return true 已经导入
     */
    private boolean checkGdtSdkAvailable() {
        try {
            // Loading GDTAdSdk by name succeeds only when the GDT SDK is on the classpath; a
            // ClassNotFoundException is printed and turned into false.
            Class.forName("com.qq.e.comm.managers.GDTAdSdk");
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void getDrawAdView(Context context, String adId, AdConfigData adConfigData, int adCount, JJAdManager.DrawAdEventListener listener, AdPosition position) {
        // Draw ads are not served here and always report e102.
        callbackDrawError(listener, "e102", adConfigData);
    }

    @Override
    public void loadSplashAd(Activity context, String adId , ViewGroup container, AdConfigData adConfigData, JJAdManager.LoadSplashListener listener, boolean preload, AdPosition position) {
        // Splash ads report e102 through the Activity-based splash callback, without passing the
        // config.
        callbackSplashError(context, listener, "e102");
    }

    @Override
    public void loadVideoAd(Context context, String adId, AdConfigData adConfigData, String userId, String customData, JJAdManager.VideoAdListener listener, boolean preload) {
        // Video ads are not served here and always report e100.
        callbackVideoError(listener, "e100", adConfigData);
    }

    @Override
    public void onDestroy(final String adId, final Context context) {
        AdLogger.e("YLHAdManager", "onDestroy adId= " + adId);
        // Each config registered under adId is handled in turn, so the cleanup below runs once per
        // config.
        List<AdConfigData> configs = AdConfigParser.getAdConfigsByType().get(adId);
        for (AdConfigData adConfigData : configs) {
            // With an Application context, every cached loader is destroyed regardless of position
            // id or owning context; later configs in the loop then find nothing left to destroy.
            if (context instanceof Application) {
                // Removals are collected and applied after the scan, because removing from
                // cachedAds inside the for-each would throw ConcurrentModificationException.
                List<AdCacheKey> toBeRemove = new ArrayList<>();
                for (AdCacheKey adCacheKey : this.cachedAds) {
                    AdLoader ad = adCacheKey.getAd();
                    if (ad != null) {
                        AdLogger.e("YLHAdManager", "onDestroy adConfigData.partnerPosId");
                        ad.onDestroy();
                        toBeRemove.add(adCacheKey);
                    }
                }
                for (AdCacheKey adCacheKey : toBeRemove) {
                    this.cachedAds.remove(adCacheKey);
                }
            } else {
                // Otherwise, only keys equal to a probe built from this config's position id and
                // the given context are destroyed; keys with no loader stay in the list.
                AdCacheKey testKey = new AdCacheKey(adConfigData.partnerPosId, context);
                AdLogger.e("YLHAdManager", "onDestroy..." + testKey);
                List<AdCacheKey> toBeRemove = new ArrayList<>();
                for (AdCacheKey adCacheKey : this.cachedAds) {
                    if (adCacheKey.equals(testKey)) {
                        AdLoader ad = adCacheKey.getAd();
                        if (ad != null) {
                            AdLogger.e("YLHAdManager", "onDestroy adConfigData.partnerPosId");
                            ad.onDestroy();
                            toBeRemove.add(adCacheKey);
                        }
                    }
                }
                for (AdCacheKey adCacheKey : toBeRemove) {
                    this.cachedAds.remove(adCacheKey);
                }
            }
        }
    }

    @Override
    public void onPause(String adId, Context context) {
        AdLogger.e("YLHAdManager", "onPause adId= " + adId);
        List<AdConfigData> configs = AdConfigParser.getAdConfigsByType().get(adId);
        for (AdConfigData adConfigData : configs) {
            // Uses the same probe-key match as onDestroy, but entries are only paused and never
            // removed.
            AdCacheKey testKey = new AdCacheKey(adConfigData.partnerPosId, context);
            for (AdCacheKey adCacheKey : this.cachedAds) {
                if (adCacheKey.equals(testKey)) {
                    AdLoader ad = adCacheKey.getAd();
                    if (ad != null) {
                        AdLogger.e("YLHAdManager", "onDestroy adConfigData.partnerPosId");
                        // For a YlhFeedNativeAd loader this call only writes a log line.
                        ad.onPause();
                    }
                }
            }
        }
    }

    @Override
    public void onResume(String adId, Context context) {
        AdLogger.e("YLHAdManager", "onResume adId= " + adId);
        List<AdConfigData> configs = AdConfigParser.getAdConfigsByType().get(adId);
        for (AdConfigData adConfigData : configs) {
            AdCacheKey testKey = new AdCacheKey(adConfigData.partnerPosId, context);
            for (AdCacheKey adCacheKey : this.cachedAds) {
                if (adCacheKey.equals(testKey)) {
                    AdLoader ad = adCacheKey.getAd();
                    if (ad != null) {
                        AdLogger.e("YLHAdManager", "onDestroy adConfigData.partnerPosId");
                        // For a YlhFeedNativeAd loader this resumes every native ad it has loaded
                        // since its last onDestroy.
                        ad.onResume();
                    }
                }
            }
        }
    }

    @Override
    public void preLoadFeedAdView(Context context, AdRequest request, int adCount) {
        // No preloading happens here; the call is logged and the request is ignored.
        AdLogger.e("YLHAdManager", "preLoadFeedAdView");
    }

    /**
     * Returns the stored key equal to a probe of (posId, context), so its attached loader is
     * reused. With no match it returns the probe itself, which is not yet in cachedAds; loadFeedAd
     * adds it once a loader is attached.
     */
    private AdCacheKey findOrCreateAdHolder(Context context, String posId) {
        AdCacheKey newAdCacheKey = new AdCacheKey(posId, context);
        Iterator<AdCacheKey> iterator = this.cachedAds.iterator();
        while (iterator.hasNext()) {
            AdCacheKey adCacheKey = iterator.next();
            if (adCacheKey.equals(newAdCacheKey)) {
                return adCacheKey;
            }
        }
        return newAdCacheKey;
    }

    private void loadFeedAd(String postId, String configAdId, int adCount, boolean isBind, JJAdManager.LoadListener listener, Context context, final AdConfigData adConfigData, AdPosition position) {
        // Example: the first feed request for position P from one Activity creates a key, attaches
        // a new YlhFeedNativeAd and stores the key. A second request for P from the same Activity
        // finds that key and reuses the same loader, whose loaded ad list keeps growing until
        // onDestroy.
        AdCacheKey adCacheKey = findOrCreateAdHolder(context, adConfigData.partnerPosId);
        YlhFeedNativeAd ylhFeedNativeAd = null;
        AdLoader expressAd = adCacheKey.getAd();
        // A key whose loader is some other AdLoader type gets a new YlhFeedNativeAd in its place.
        if (expressAd != null && (expressAd instanceof YlhFeedNativeAd)) {
            ylhFeedNativeAd = (YlhFeedNativeAd) expressAd;
        }
        if (ylhFeedNativeAd == null) {
            ylhFeedNativeAd = new YlhFeedNativeAd(adCacheKey);
            adCacheKey.setAd(ylhFeedNativeAd);
            this.cachedAds.add(adCacheKey);
        }
        // The caller's adId travels on as the post id of the AdRequest the loader builds.
        ylhFeedNativeAd.loadExpressListAd(context, postId, adCount, adConfigData, isBind, listener, position);
    }
}
