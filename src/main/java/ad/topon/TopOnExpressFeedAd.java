/*
 * Loads TopOn native express feed ads through one lazily created ATNative and turns each loaded
 * NativeAd into a view for the caller or into an AdCache entry. loadExpressAd tries the cache
 * first and otherwise calls loadAdFromPartner, which runs at most one request at a time and queues
 * any others. Each started request appends its AdRequest to adConfigs and its internal-preload
 * flag to internalPreLoadFlags; the ATNative callbacks remove the last entry of each, report the
 * outcome, pass the ad to loadAdView or reportLoadFailure, and then start the next queued request.
 * onPause, onResume and onDestroy forward to every still-reachable view, and onDestroy also
 * detaches listeners and empties all pending state.
 */
package ad.topon;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TopOnADPackage.TopOnAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import screen.ScreenUtils;
import feed.TopOnExpressAdView;
import log.AdLogger;
import ad.stats.AdEventReporter;
import density.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TopOnExpressFeedAd extends AdLoader<NativeAd> {
    private static final String TAG = "d";
    /**
     * Created on the first partner load and reused for every later request; onDestroy nulls it, so
     * the next load builds a fresh instance with a fresh listener.
     */
    private ATNative nativeAd;
    /**
     * Weak references to every view built by loadAdView, walked by onPause, onResume and
     * onDestroy; entries are only removed in onDestroy.
     */
    List<WeakReference<AdBaseView>> cachedViews = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());
    /**
     * Parallel to internalPreLoadFlags: each started load appends one entry to both, and each
     * result removes the last entry of both, so the two lists must stay the same length.
     */
    List<AdRequest> adConfigs = new ArrayList<>();
    /**
     * True while a request to ATNative is outstanding; while it is set, loadAdFromPartner queues
     * new requests instead of starting them.
     */
    private boolean loading = false;
    private Context appContext;
    /**
     * Served in arrival order, because loadNextWaiting always removes index 0.
     */
    private List<PendingAdLoad> waitingLoads = Collections.synchronizedList(new LinkedList<PendingAdLoad>());
    List<Boolean> internalPreLoadFlags = new ArrayList<>();
    /**
     * Set by onDestroy and reset by the constructor and loadExpressAd; while true, loaded ads go
     * to the cache instead of becoming views, and reports carry detail code 3.
     */
    private boolean destroyed = false;
    /**
     * Set from the preload argument each time loadAdFromPartner starts a load and set to false by
     * loadExpressAd; the result paths read this field rather than a per-request value.
     */
    private boolean preLoad = false;

    public TopOnExpressFeedAd(Context context) {
        AdLogger.e(TAG, "MyTTExpressFeedAd");
        destroyed = false;
        appContext = context.getApplicationContext();
    }

    /**
     * The report branch tests destroyed first, so a destroyed loader reports 3 even for a preload,
     * then internal preload (2), then preload (1); only a normal live load uses the plain report.
     * A preload then gets preLoadedAd(false), a normal load gets onResult with type 3 when
     * immediateReturn is set and 5 otherwise, and an internal preload gets no listener callback.
     */
    private void reportLoadFailure(String code, String msg, Context context, AdRequest adConfig, boolean preLoad, boolean internalPreLoad) {
        if (destroyed) {
            AdEventReporter.reportAdResponseAdapterDetail(context, adConfig.getConfig(), adConfig.getPosId(), false, String.valueOf(code), msg, getLoadElapsed(), true, 3);
        } else if (internalPreLoad) {
            AdEventReporter.reportAdResponseAdapterDetail(context, adConfig.getConfig(), adConfig.getPosId(), false, String.valueOf(code), msg, getLoadElapsed(), true, 2);
        } else if (preLoad) {
            AdEventReporter.reportAdResponseAdapterDetail(context, adConfig.getConfig(), adConfig.getPosId(), false, String.valueOf(code), msg, getLoadElapsed(), true, 1);
        } else {
            AdEventReporter.reportAdResponseAdapter(context, adConfig.getConfig(), adConfig.getPosId(), false, String.valueOf(code), msg, getLoadElapsed());
        }
        // Clears the inherited preLoading flag that loadAdFromPartner set for preload and
        // internal-preload requests.
        if (preLoad || internalPreLoad) {
            preLoading = false;
        }
        if (preLoad) {
            if (adConfig.getListener() != null) {
                adConfig.getListener().preLoadedAd(false, adConfig.getConfig(), String.valueOf(code), msg);
            }
        } else if (!internalPreLoad) {
            if (adConfig.getListener() != null) {
                adConfig.getListener().onResult(null, null, adConfig.getConfig(), String.valueOf(code), msg, adConfig.getConfig().isImmediateReturn() ? 3 : 5);
            }
            // onRequestFailed is skipped once destroyed, so a torn-down loader does not react to
            // the failure.
            if (!destroyed) {
                onRequestFailed(context, adConfig, preLoading);
            }
        }
    }

    /**
     * Called after every delivered result, so queued requests run strictly one after another; an
     * empty queue leaves the loader idle.
     */
    private void loadNextWaiting(Context context) {
        AdLogger.e(TAG, "operateWaitLoad..." + waitingLoads.size());
        if (waitingLoads.size() > 0) {
            PendingAdLoad load = waitingLoads.remove(0);
            AdLogger.e(TAG, "operateWaitLoad..." + (load == null));
            if (load != null) {
                loadAdFromPartner(load.request, context, load.adCount, load.preLoad, load.internalPreLoad);
            }
        }
    }

    @Override
    public void onDestroy() {
        AdLogger.e(TAG, "onDestroy ->");
        // Clearing loading lets a later load start immediately instead of being queued behind a
        // request whose callbacks are detached below.
        destroyed = true;
        loading = false;
        if (this.nativeAd != null) {
            // Detaching both listeners stops any in-flight ATNative result from reaching this
            // loader after destruction.
            nativeAd.setAdListener(null);
            nativeAd.setAdSourceStatusListener(null);
            nativeAd = null;
        }
        // Queued requests lose their listener before the queue is cleared, so none of their
        // callers is notified later; the lock is held because a synchronized list needs manual
        // locking while iterating.
        synchronized (waitingLoads) {
            for (PendingAdLoad pad : waitingLoads) {
                pad.request.setListener((JJAdManager.LoadListener) null);
            }
            waitingLoads.clear();
        }
        if (!cachedViews.isEmpty()) {
            synchronized (cachedViews) {
                for (WeakReference<AdBaseView> viewWeakReference : cachedViews) {
                    if (viewWeakReference != null) {
                        AdLogger.e(TAG, "onDestroy call");
                        AdBaseView adView = viewWeakReference.get();
                        if (adView != null) {
                            adView.onDestroy();
                        }
                        // The reference is cleared as well, since the list itself is emptied right
                        // after.
                        viewWeakReference.clear();
                    }
                }
                cachedViews.clear();
            }
        }
        // Both parallel lists are emptied together, keeping them the same length for the next
        // load.
        if (!adConfigs.isEmpty()) {
            for (AdRequest adConfigWeakReference : adConfigs) {
                adConfigWeakReference.setListener((JJAdManager.LoadListener) null);
            }
            adConfigs.clear();
        }
        internalPreLoadFlags.clear();
    }

    @Override
    public void onPause() {
        AdLogger.e(TAG, "onPause ->");
        // Only views that are still reachable are paused; references whose view has been collected
        // are skipped.
        if (!cachedViews.isEmpty()) {
            synchronized (cachedViews) {
                for (WeakReference<AdBaseView> viewWeakReference : cachedViews) {
                    if (viewWeakReference != null) {
                        AdLogger.e(TAG, "onDestroy call");
                        AdBaseView adView = viewWeakReference.get();
                        if (adView != null) {
                            adView.onPause();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        AdLogger.e(TAG, "onResume ->");
        // Mirrors onPause, resuming each view that is still reachable.
        if (!cachedViews.isEmpty()) {
            synchronized (cachedViews) {
                for (WeakReference<AdBaseView> viewWeakReference : cachedViews) {
                    if (viewWeakReference != null) {
                        AdLogger.e(TAG, "onDestroy call");
                        AdBaseView adView = viewWeakReference.get();
                        if (adView != null) {
                            adView.onResume();
                        }
                    }
                }
            }
        }

    }


    /**
     * Returns null when context is null; loadAdView drops null views, so that ad is neither shown
     * nor cached.
     */
    public TopOnExpressAdView createAdView(Context context, AdRequest adConfig, NativeAd nativeExpressAD) {
        if (context == null) {
            AdLogger.e(TAG, "context is null");
            return null;
        }
        TopOnExpressAdView adView = new TopOnExpressAdView(context, adConfig.getConfig(), adConfig.getPosId());
        adView.bindData(nativeExpressAD, adConfig, adConfig.getPosition());
        return adView;
    }


    @Override
    public void cacheAd(AdConfigData adPositionConfig, NativeAd data) {
        AdLogger.e(TAG, "putCached..，放入缓存");
        AdCache.put(new AdCache.CacheEntry<NativeAd>(data, adPositionConfig.partnerPosId, getCacheDuration()) {
            @Override
            public void onExpired() {
                AdLogger.e(TAG, "缓存超时，清楚一个缓存数据");
                if (getData() != null && getData() instanceof NativeAd) {
                    AdLogger.e(TAG, "缓存超时，清楚一个缓存穿山甲数据");
                    getData().destory();
                }
            }
        }, adPositionConfig);
    }

    /**
     * Public entry point. A destroyed Activity gets onResult type 6 and no load. A cache hit ends
     * here. With immediateReturn and an empty cache the caller is first told there is no cache
     * (type 1), yet a network load still follows, and its ad reaches the caller through loadAdView
     * with type 2.
     */
    public void loadExpressAd(Context context, String mCodeId, int dp, AdConfigData adPositionConfig, boolean isImmediateReturn, JJAdManager.LoadListener listener, AdPosition adPosition) {
        AdLogger.e(TAG, "loadExpressListAd ->" + context);
        destroyed = false;
        appContext = context.getApplicationContext();
        // Only Activity contexts are checked for destruction; any other context proceeds.
        if (context instanceof Activity) {
            if (JJAdManager.isDestroy((Activity) context)) {
                if (listener != null) {
                    listener.onResult(null, null, adPositionConfig, "0", "isDestory", 6);
                }
                return;
            }
        }

        preLoad = false;
        AdRequest adConfig = new AdRequest.Builder()
                .setConfig(adPositionConfig)
                .setPosId(mCodeId)
                .setPosition(adPosition)
                .setListener(listener)
                .build();
        // A true return means the cached ad was already handed out, so no network request is made.
        if (loadFromCache(context, dp, adPositionConfig, adConfig)) {
            return;
        }

        if (adPositionConfig.isImmediateReturn()) {
            if (adConfig.getListener() != null) {
                AdLogger.e(TAG, "立即返回开topon模版拿广告，缓存没广告");
                adConfig.getListener().onResult(null, null, adPositionConfig, "50000", "There is no cache，immedidateReturn", 1);
            }
        }
        AdLogger.e(TAG, "缓存没广告，从TopOn模版拿广告 ");
        loadAdFromPartner(adConfig, context, dp, false, false);
    }

    @Override
    public void loadAdFromPartner(AdRequest adConfig, Context context, int dp, boolean preLoad, boolean internalPreLoad) {
        if (loading) {
            AdLogger.e(TAG, "loadAdFromParterner...wait load ad");
            PendingAdLoad load = new PendingAdLoad(adConfig, dp, preLoad, internalPreLoad);
            waitingLoads.add(load);
        } else {
            loading = true;
            // A zero position width falls back to the smaller screen dimension converted from px
            // to dp; the height is taken as given, even when it is 0.
            int width = adConfig.getPosition().getWidth() != 0 ? adConfig.getPosition().getWidth() : DensityUtils.pxToDp(context, getMinWidth(context));
            int height = adConfig.getPosition().getHeight();
            AdLogger.e(TAG, "loadAdFromParterner TopOn..preLoadAd" + preLoad + "internalPreLoad=" + internalPreLoad);
            AdPosition position = new AdPosition.Builder().setWidth(width).setHeight(height).build();
            // The request's position is replaced by one built from just this width and height, so
            // later view binding sees these values.
            adConfig.setPosition(position);
            this.preLoad = preLoad;
            if (preLoad || internalPreLoad) {
                preLoading = true;
            }
            markLoadStart();
            // Request reports test preLoad before internalPreLoad (1, then 2, else 3), while
            // response reports test internal preload first.
            if (preLoad) {
                AdEventReporter.reportAdRequestAdapter(context, adConfig.getConfig(), adConfig.getPosId(), 1);
            } else if (internalPreLoad) {
                AdEventReporter.reportAdRequestAdapter(context, adConfig.getConfig(), adConfig.getPosId(), 2);
            } else {
                AdEventReporter.reportAdRequestAdapter(context, adConfig.getConfig(), adConfig.getPosId(), 3);
            }
            // Records this load in the parallel lists before any result path removes entries from
            // them.
            internalPreLoadFlags.add(internalPreLoad);
            this.adConfigs.add(adConfig);
            // When the existing ATNative already holds an ad, it is delivered at once without a
            // new network request, and loading is cleared first so the queue can continue.
            if (nativeAd != null) {
                NativeAd ad = nativeAd.getNativeAd();
                if (ad != null) {
                    AdLogger.e(TAG, "topon NativeExpressAdLoad ->从TopOn获取大广告" + "internalPreLoad");
                    loading = false;
                    boolean thisInternalPreLoad;
                    // The next waiting load starts only after this result is delivered, so the
                    // removals below take this request's entries.
                    // The flag and request lists are consumed from the end, so when several loads
                    // have been added the newest entry is matched to this result, not the oldest.
                    thisInternalPreLoad = internalPreLoadFlags.remove(internalPreLoadFlags.size() - 1);
                    if (destroyed) {
                        AdEventReporter.reportAdResponseAdapterDetail(appContext, adConfig.getConfig(), adConfig.getPosId(), true, "0", "success", getLoadElapsed(), true, 3);
                    } else if (thisInternalPreLoad) { //标示内部预加载
                        AdEventReporter.reportAdResponseAdapterDetail(appContext, adConfig.getConfig(), adConfig.getPosId(), true, "0", "success", getLoadElapsed(), true, 2);
                    } else if (preLoad) {
                        AdEventReporter.reportAdResponseAdapterDetail(appContext, adConfig.getConfig(), adConfig.getPosId(), true, "0", "success", getLoadElapsed(), true, 1);
                    } else {
                        AdEventReporter.reportAdResponseAdapter(appContext, adConfig.getConfig(), adConfig.getPosId(), true, "0", "success", getLoadElapsed());
                    }
                    List<NativeAd> aggDatas = new ArrayList<>();
                    aggDatas.add(ad);
                    if (adConfigs != null && adConfigs.size() > 0) {
                        AdLogger.e(TAG, "topon NativeExpressAdLoad ->从TopOn获取大广告" + "adConfigWeakReferenceList=" + adConfigs.size());
                        // Uses this.preLoad, which was just set from this call's argument,
                        // together with the flag removed above.
                        loadAdView(aggDatas, context, adConfigs.remove(adConfigs.size() - 1), true, this.preLoad, thisInternalPreLoad);
                    } else {
                        loadAdView(aggDatas, context, adConfig, true, this.preLoad, thisInternalPreLoad);
                    }
                    // The early return skips the ATNative request below, since this load was
                    // already satisfied.
                    loadNextWaiting(context);
                    return;
                }
            }
            if (nativeAd == null) {
                // The listener is built only once; the adConfig and context it captures are those
                // of the first request, and they are used only as a fallback when adConfigs is
                // empty.
                nativeAd = new ATNative(context, adConfig.getConfig().getPartnerPosId(), new ATNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoadFail(AdError adError) {

                        AdLogger.e(TAG, "topnon onError -> code= " + adError.getCode() + ", msg= " + adError.getFullErrorInfo());
                        // loading is cleared before the failure is handled so that loadNextWaiting
                        // can start the next request.
                        loading = false;
                        // The waiting load is started only after this failure is reported, so the
                        // last flag and request belong to this load.
                        boolean thisInternalPreLoad = internalPreLoadFlags.remove(internalPreLoadFlags.size() - 1);
                        AdRequest thisAdConfig;
                        if (adConfigs != null && adConfigs.size() > 0) {
                            thisAdConfig = adConfigs.remove(adConfigs.size() - 1);
                            reportLoadFailure(adError.getCode(), adError.getFullErrorInfo(), appContext, thisAdConfig, TopOnExpressFeedAd.this.preLoad, thisInternalPreLoad);
                        } else {
                            reportLoadFailure(adError.getCode(), adError.getFullErrorInfo(), appContext, adConfig, TopOnExpressFeedAd.this.preLoad, thisInternalPreLoad);
                        }
                        loadNextWaiting(context);
                    }

                    @Override
                    public void onNativeAdLoaded() {
                        // preLoading is cleared on every successful load, whether or not the ad is
                        // then accepted.
                        preLoading = false;
                        NativeAd ad = nativeAd.getNativeAd();
                        loading = false;
                        boolean thisInternalPreLoad = internalPreLoadFlags.remove(internalPreLoadFlags.size() - 1);
                        if (adConfigs != null && adConfigs.size() > 0) {
                            AdLogger.e(TAG, "topon NativeExpressAdLoad ->从TopOn获取大广告" + "adConfigWeakReferenceList=" + adConfigs.size());
                            AdRequest thisAdConfig = adConfigs.remove(adConfigs.size() - 1);
                            AdLogger.e(TAG, "topon NativeExpressAdLoad ->从TopOn获取大广告" + "internalPreLoad=" + thisInternalPreLoad + "adConfig1=" + thisAdConfig);
                            // Only a non-null express-style ad counts as success; anything else is
                            // reported as a failure with code "000" and the queue moves on.
                            if (ad != null && ad.isNativeExpress()) {
                                if (destroyed) {
                                    AdEventReporter.reportAdResponseAdapterDetail(appContext, thisAdConfig.getConfig(), thisAdConfig.getPosId(), true, "0", "success", getLoadElapsed(), true, 3);
                                } else if (thisInternalPreLoad) { //标示内部预加载
                                    AdEventReporter.reportAdResponseAdapterDetail(appContext, thisAdConfig.getConfig(), thisAdConfig.getPosId(), true, "0", "success", getLoadElapsed(), true, 2);
                                } else if (TopOnExpressFeedAd.this.preLoad) {
                                    AdEventReporter.reportAdResponseAdapterDetail(appContext, thisAdConfig.getConfig(), thisAdConfig.getPosId(), true, "0", "success", getLoadElapsed(), true, 1);
                                } else {
                                    AdEventReporter.reportAdResponseAdapter(appContext, thisAdConfig.getConfig(), thisAdConfig.getPosId(), true, "0", "success", getLoadElapsed());
                                }
                            } else {
                                String msg = "onNativeExpressAdLoad --> empty datas";
                                AdLogger.e(TAG, msg);
                                reportLoadFailure("000", msg, context, thisAdConfig, TopOnExpressFeedAd.this.preLoad, thisInternalPreLoad);
                                loadNextWaiting(context);
                                return;
                            }
                            // A single ad is wrapped in a list because loadAdView takes a list.
                            List<NativeAd> aggDatas = new ArrayList<>();
                            aggDatas.add(ad);
                            loadAdView(aggDatas, context, thisAdConfig, true, TopOnExpressFeedAd.this.preLoad, thisInternalPreLoad);
                            loadNextWaiting(context);
                        } else {
                            String msg = "onNativeExpressAdLoad --> empty datas";
                            AdLogger.e(TAG, msg);
                            // With no recorded request, the failure is reported against the
                            // request captured when the listener was created.
                            reportLoadFailure("0000", "onNativeExpressAdLoad --> adConfig empty datas", context, adConfig, TopOnExpressFeedAd.this.preLoad, thisInternalPreLoad);
                            loadNextWaiting(context);
                        }
                    }


                });
            }
            //设置一些参数
            Map<String, Object> serverExtra = new HashMap<>();
            // ATNative receives the size in pixels, converted from the dp width and height
            // computed above.
            serverExtra.put("key_width", DensityUtils.dpToPx(context, width));
            serverExtra.put("key_height", DensityUtils.dpToPx(context, height));
            // gdtad_height is added only when the class com.qq.e.ads.nativ.ADSize can be found at
            // runtime.
            if (TopOnAdManager.isClassAvailable("com.qq.e.ads.nativ.ADSize")) {
                serverExtra.put("gdtad_height", -2);//广点通自动高度
            }
            AdLogger.e(TAG, "LoadexpressfromTop ....." + DensityUtils.dpToPx(context, width) + "h=" + DensityUtils.dpToPx(context, height));
            // Extras are set before every request because each request may carry a different size.
            nativeAd.setLocalExtra(serverExtra);
            nativeAd.makeAdRequest();
        }
    }


    @Override
    public void loadAdView(final List<NativeAd> datas, final Context context, final AdRequest adConfig, boolean loadMore, boolean preLoad, boolean internalPreLoad) {
        // mAdDatas is never filled here, so dispatchAds always gets an empty data list from this
        // method.
        List<AdBaseView> mAbAgg = new ArrayList<>();
        ArrayList<AdBaseData> mAdDatas = new ArrayList<>();
        for (NativeAd ad : datas) {
            // Once destroyed, or for either kind of preload, each ad goes into the cache instead
            // of becoming a view; dispatchAds is still called, with an empty view list.
            if (destroyed || preLoad || internalPreLoad) {//检测是否被销毁 或者   预加载处理
                cacheAd(adConfig.getConfig(), ad);
                continue;
            }
            AdBaseView adView = createAdView(context, adConfig, ad);
            if (adView != null) {
                // Every call in this class passes loadMore as true, so views built here are marked
                // as not coming from the cache.
                if (loadMore) {
                    adView.setUseCache(false);
                } else {
                    adView.setUseCache(true);
                }
                mAbAgg.add(adView);
                // Registered weakly so lifecycle calls can reach the view without keeping it
                // alive.
                cachedViews.add(new WeakReference<>(adView));
                AdLogger.e(TAG, "on ExpFeedAdLoaded: successend");
            }
        }
        AdLogger.e(TAG, "topon loadAdView: successend");
        if (loadMore) {

            // The result type is 2 with immediateReturn and 4 without; a non-loadMore call uses 0.
            this.dispatchAds(context, adConfig, preLoad, mAbAgg, mAdDatas, internalPreLoad, destroyed, adConfig.getConfig().isImmediateReturn() ? 2 : 4);

        } else {
            this.dispatchAds(context, adConfig, preLoad, mAbAgg, mAdDatas, internalPreLoad, destroyed, 0);
        }
    }

    /**
     * Takes the smaller of the screen width and height in pixels, so the fallback width is the
     * same in portrait and landscape.
     */
    private int getMinWidth(Context context) {
        int width = Math.min(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
        AdLogger.e(TAG, "min width = " + width);
        return width;
    }
}
