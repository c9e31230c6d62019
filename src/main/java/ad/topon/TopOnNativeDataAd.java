/*
 * Loads TopOn native ads one network request at a time and hands each result either to the caller,
 * as a rendered view or data object, or to the shared ad cache. It also forwards page lifecycle
 * events to what it produced. loadListAd tries the cache first and then calls loadAdFromPartner.
 * While a load is in flight, later requests queue in waitingLoads, and each completion starts the
 * next one through loadNextWaiting. Each running request and its internal-preload flag are pushed
 * onto adConfigs and preLoadFlags and popped from the tail by whichever completion path runs, so
 * the two lists must stay aligned.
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
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.AdRequestListener;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TopOnADPackage.TopOnAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdConfigUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import feed.TopOnExpressAdView;
import density.DensityUtils;
import log.AdLogger;
import ad.stats.AdEventReporter;
import screen.ScreenUtils;

/**
 * 用于获取多个广告数据，并且管理广告资源的生命周期
 * <p>
 * 支持广告缓存
 */
public class TopOnNativeDataAd extends AdLoader<NativeAd> {
    /**
     * Weak references to the express views that loadAdView hands out, kept only so lifecycle calls
     * can reach them; traverse this list only inside synchronized (cachedViews), as the
     * synchronized list wrapper requires.
     */
    List<WeakReference<AdBaseView>> cachedViews = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());
    /**
     * Weak references to the non-express NativeAdData objects that loadAdView hands out; the same
     * locking rule as cachedViews applies.
     */
    List<WeakReference<AdBaseData>> cachedDatas = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseData>>());
    /**
     * Used as a stack of started requests: loadAdFromPartner appends, and each completion path
     * removes the last element.
     */
    List<AdRequest> adConfigs = new ArrayList<>();
    /**
     * Holds the internal-preload flag of the adConfigs entry at the same index; it is always
     * popped together with that entry.
     */
    List<Boolean> preLoadFlags = new ArrayList<>();
    /**
     * Set by onDestroy and reset by loadListAd; while it is true, loaded ads go to the cache and
     * reports use mode 3.
     */
    private boolean destroyed = false;
    private Context appContext;
    /**
     * Created on the first network load and reused afterwards, so its single listener serves every
     * later request; onDestroy sets it to null.
     */
    private ATNative nativeLoader;
    /**
     * True from the start of a network load until a completion path clears it; while it is true,
     * new requests are queued instead of started.
     */
    private boolean loadingAd = false;
    //当前网络加载中的请求是否为预加载
    private boolean loadingPreLoad = false;
    //加载中时排队等待的请求
    private List<PendingAdLoad> waitingLoads = Collections.synchronizedList(new LinkedList<PendingAdLoad>());

    /**
     * The debug tag combines the context description, the key id and this instance's identity
     * hash, so logs from several loaders can be told apart; only the application context is kept,
     * and reports use it.
     */
    public TopOnNativeDataAd(Context context, AdRequestListener.AdCacheKey params) {
        AdLogger.debug(tag = String.format("TopOnNativeDataAd-Context(%s)-%s-%s",
                AdConfigUtils.describe(params.getContext()), params.getId(), Integer.toHexString(hashCode())),
                "TopOnNativeDataAd");
        appContext = context.getApplicationContext();
    }

    /**
     * Reports a failed load and informs the caller. The report mode is chosen in priority order:
     * destroyed gives 3, internal preload 2, preload 1, and otherwise the plain adapter report is
     * used. A preload failure goes to preLoadedAd, an internal preload failure reaches no
     * listener, and only an ordinary request gets onResult with null ads.
     */
    private void reportLoadResult(final String code, final String message, final Context context, final AdRequest adConfig, final boolean preloaded, final boolean internalPreLoad) {
        if (destroyed) {
            AdEventReporter.reportAdResponseAdapterDetail(appContext, adConfig.getConfig(), adConfig.getPosId(), false, String.valueOf(code), message, getLoadElapsed(), true, 3);
        } else if (internalPreLoad) {
            //内加载
            AdEventReporter.reportAdResponseAdapterDetail(appContext, adConfig.getConfig(), adConfig.getPosId(), false, String.valueOf(code), message, getLoadElapsed(), true, 2);
        } else if (preloaded) {
            //预加载
            AdEventReporter.reportAdResponseAdapterDetail(appContext, adConfig.getConfig(), adConfig.getPosId(), false, String.valueOf(code), message, getLoadElapsed(), true, 1);
        } else {
            AdEventReporter.reportAdResponseAdapter(appContext, adConfig.getConfig(), adConfig.getPosId(), false, String.valueOf(code), message, getLoadElapsed());
        }
        if (preloaded || internalPreLoad) {
            preLoading = false;
        }

        if (preloaded) {
            if (adConfig.getListener() != null) {
                adConfig.getListener().preLoadedAd(false, adConfig.getConfig(), String.valueOf(code), message);
            }
        } else {
            if (!internalPreLoad) {
                if (adConfig.getListener() != null) {
                    adConfig.getListener().onResult(null, null, adConfig.getConfig(), String.valueOf(code),
                            message, adConfig.getConfig().isImmediateReturn() ? 3 : 5);//出错返回null
                }
                // Only the empty-result code "000" and the code "50000" trigger onRequestFailed,
                // and never after onDestroy; any other partner error code ends at the onResult
                // call.
                if (!destroyed) {
                    if ("000".equals(code) || "50000".equals(code)) {
                        onRequestFailed(context, adConfig, preLoading);
                    }
                }
            }
        }
    }

    /**
     * Starts the oldest queued request, taking it from the head of waitingLoads so requests run
     * first in, first out. It must run after loadingAd is cleared, or loadAdFromPartner would put
     * the request straight back at the tail.
     */
    private void loadNextWaiting(Context context) {
        AdLogger.debug(tag, "operateWaitLoad..." + waitingLoads.size());
        if (waitingLoads.size() > 0) {
            PendingAdLoad pendingAdLoad = waitingLoads.remove(0);
            AdLogger.debug(tag, "operateWaitLoad..." + (pendingAdLoad == null));
            if (pendingAdLoad != null) {
                loadAdFromPartner(pendingAdLoad.request, context, pendingAdLoad.adCount, pendingAdLoad.preLoad, pendingAdLoad.internalPreLoad);
            }
        }
    }

    /**
     * Clears the listeners on the TopOn loader and drops it, removes caller listeners from queued
     * and started requests, destroys every view and data object still reachable, and empties all
     * bookkeeping lists.
     */
    @Override
    public void onDestroy() {
        AdLogger.debug(tag, "onDestroy ->");
        destroyed = true;
        if (nativeLoader != null) {
            nativeLoader.setAdListener(null);
            nativeLoader.setAdSourceStatusListener(null);
            nativeLoader = null;
        }
        // Traversing a synchronized list must hold its lock; queued requests are dropped here
        // without ever being started.
        synchronized (waitingLoads) {
            for (PendingAdLoad adLoad : waitingLoads) {
                adLoad.request.setListener((JJAdManager.LoadListener) null);
            }
            waitingLoads.clear();
        }
        if (!cachedViews.isEmpty()) {
            synchronized (cachedViews) {
                for (final WeakReference<AdBaseView> weakView : cachedViews) {
                    if (weakView != null) {
                        AdLogger.debug(tag, "onDestroy1111");
                        AdBaseView view = weakView.get();
                        if (view != null) {
                            view.onDestroy();
                        }
                        weakView.clear();
                    }
                }
                cachedViews.clear();
            }
        }
        if (!cachedDatas.isEmpty()) {
            synchronized (cachedDatas) {
                for (final WeakReference<AdBaseData> adBaseData : cachedDatas) {
                    if (adBaseData != null) {
                        AdLogger.debug(tag, "onDestroy1111");
                        AdBaseData data = adBaseData.get();
                        if (data != null) {
                            data.onDestory();
                        }
                        adBaseData.clear();
                    }
                }
                cachedDatas.clear();
            }
        }
        // Started requests lose their caller listener before the list is emptied, so none of them
        // can call back into the caller.
        if (!adConfigs.isEmpty()) {
            for (AdRequest adConfig : adConfigs) {
                adConfig.setListener((JJAdManager.LoadListener) null);
            }
            adConfigs.clear();
        }
        preLoadFlags.clear();
    }

    /**
     * Forwards pause to each view and data object still alive; entries whose referent was
     * collected are skipped but stay in the lists until onDestroy.
     */
    @Override
    public void onPause() {
        AdLogger.debug(tag, "onPause ->");
        if (!cachedViews.isEmpty()) {
            synchronized (cachedViews) {
                for (final WeakReference<AdBaseView> weakView : cachedViews) {
                    if (weakView != null) {
                        AdLogger.debug(tag, "onPause call");
                        AdBaseView view = weakView.get();
                        if (view != null) {
                            view.onPause();
                        }
                    }
                }
            }
        }
        if (!cachedDatas.isEmpty()) {
            synchronized (cachedDatas) {
                for (final WeakReference<AdBaseData> adBaseData : cachedDatas) {
                    if (adBaseData != null) {
                        AdLogger.debug(tag, "onPause.......");
                        AdBaseData data = adBaseData.get();
                        if (data != null) {
                            data.onPause();
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like onPause: it forwards resume to the live views and data objects while holding each
     * list's lock.
     */
    @Override
    public void onResume() {
        AdLogger.debug(tag, "onResume ->");
        if (!cachedViews.isEmpty()) {
            synchronized (cachedViews) {
                for (final WeakReference<AdBaseView> weakView : cachedViews) {
                    if (weakView != null) {
                        AdLogger.debug(tag, "onResume call");
                        AdBaseView view = weakView.get();
                        if (view != null) {
                            view.onResume();
                        }
                    }
                }
            }
        }
        if (!cachedDatas.isEmpty()) {
            synchronized (cachedDatas) {
                for (final WeakReference<AdBaseData> adBaseData : cachedDatas) {
                    if (adBaseData != null) {
                        AdLogger.debug(tag, "onResume1111");
                        AdBaseData data = adBaseData.get();
                        if (data != null) {
                            data.onResume();
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an express view for one NativeAd and binds it with the request's position; it returns
     * null only when context is null, and loadAdView then skips the ad.
     */
    public TopOnExpressAdView createNativeView(Context context, final AdRequest adConfig, NativeAd view) {
        TopOnExpressAdView adView = null;
        if (context == null) {
            AdLogger.debug(tag, "context is null");
            return null;
        }
        adView = new TopOnExpressAdView(context, adConfig.getConfig(), adConfig.getPosId());
        adView.bindData(view, adConfig, adConfig.getPosition());
        return adView;
    }

    /**
     * Stores the ad in AdCache under the partner placement id for getCacheDuration(); when the
     * entry expires, the NativeAd is destroyed, so its resources are released even if it was never
     * shown.
     */
    @Override
    public void cacheAd(AdConfigData adConfigData, NativeAd data) {
        AdLogger.debug(tag, "putCached..，放入缓存");
        //放入缓存后，缓存销毁后调用data的destory
        //缓存本身 缓存超时也会有一些销毁方法
        AdCache.put(new AdCache.CacheEntry<NativeAd>(data, adConfigData.partnerPosId, getCacheDuration()) {
            @Override
            public void onExpired() {
                AdLogger.debug(TopOnNativeDataAd.this.tag, "缓存超时，清楚一个缓存数据");
                // getData() is typed as NativeAd, so the instanceof test succeeds exactly when the
                // value is non-null.
                if (getData() != null && getData() instanceof NativeAd) {
                    AdLogger.debug(TopOnNativeDataAd.this.tag, "缓存超时，清楚一个缓存穿山甲数据");
                    getData().destory();
                }
            }
        }, adConfigData);
    }

    /**
     * Entry point for a caller-facing request. It clears destroyed so the loader can be used
     * again, and it refuses to load for a destroyed Activity, passing code "0" with mode 6 to the
     * listener. Otherwise it serves from the cache when possible and falls back to a network load
     * that is neither a preload nor an internal preload.
     */
    public void loadListAd(Context context, String slotId, int adCount, final AdConfigData adConfigData,
                           final boolean preLoad, final JJAdManager.LoadListener listener, AdPosition adPosition) {
        AdLogger.debugFormat(tag, "loadListAd -> [%s]", adPosition.getReqId());
        destroyed = false;
        appContext = context.getApplicationContext();

        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (listener != null) {
                listener.onResult(null, null, adConfigData, "0", "isDestory", 6);
            }
            return;
        }

        // loadAdFromPartner later replaces this request's position with one that carries the
        // resolved size.
        AdRequest adConfig = new AdRequest.Builder()
                .setConfig(adConfigData)
                .setPosition(adPosition)
                .setPosId(slotId)
                .setListener(listener)
                .build();

        // When loadFromCache returns true, the method stops here and no network request is made.
        if (loadFromCache(context, adCount, adConfigData, adConfig)) {
            AdLogger.debugFormat(tag, "loadListAd -> [%s] 有缓存数据", adPosition.getReqId());
            return;
        }

        //走到内加载流程 -- 立即返回和默认优先缓存，走这里
        if (adConfigData.isImmediateReturn() && adConfig.getListener() != null) {//立即返回的逻辑
            // With immediate return, the caller learns at once that the cache was empty (code
            // "50000", mode 1), yet the network load below still runs, and its result later
            // reaches dispatchAds with mode 2.
            AdLogger.debugFormat(tag, "立即返回开--> [%s] topo返回数据拿广告，缓存没广告", adPosition.getReqId());
            adConfig.getListener().onResult(null, null,
                    adConfigData, "50000", "There is no cache，immedidateReturn", 1);
        }

        AdLogger.debugFormat(tag, "loadListAd -> [%s] 从TopOn拿广告", adPosition.getReqId());
        loadAdFromPartner(adConfig, context, adCount, false, false);
    }

    /**
     * 获取屏幕的最小值
     */
    private int getMinWidth(Context context) {
        // The shorter screen side is used, so the default width is the same in portrait and
        // landscape; for example, 1080 by 2340 yields 1080.
        int w = ScreenUtils.getScreenWidth(context);
        int h = ScreenUtils.getScreenHeight(context);
        int minWidth = Math.min(w, h);
        AdLogger.debug(tag, "min width = " + minWidth);
        return minWidth;
    }

    /**
     * Starts one network load or queues it. If loadingAd is set, the request is wrapped in a
     * PendingAdLoad and waits. Otherwise the method resolves the size, reports the request (mode 1
     * for a preload, 2 for an internal preload, 3 for an ordinary request) and pushes the request
     * and its flag. It then either reuses an ad the TopOn loader already holds or calls
     * makeAdRequest.
     */
    @Override
    public void loadAdFromPartner(final AdRequest adConfig, final Context context, final int adCount, final boolean preLoad, final boolean internalPreLoad) {
        final AdPosition adPosition = adConfig.getPosition();
        final AdConfigData adConfigData = adConfig.getConfig();
        AdLogger.debugFormat(tag, "loadAdFromParterner [%s], loadingAd:%s, preLoadAd[%s], internalPreLoad[%s]", adPosition.getReqId(), loadingAd, preLoad, internalPreLoad);
        if (loadingAd) {
            AdLogger.debug(tag, "loadAdFromParterner...wait load ad && return");
            PendingAdLoad adLoad = new PendingAdLoad(adConfig, adCount, preLoad, internalPreLoad);
            waitingLoads.add(adLoad);
            return;
        } else {
            loadingAd = true;
            // The completion callbacks use this to know whether the running load is a preload, so
            // they must read it before calling loadNextWaiting, which overwrites it.
            loadingPreLoad = preLoad;
        }
        int width = adConfig.getPosition().getWidth();
        // A width of 0 means unspecified, so the shorter screen side in pixels is converted with
        // px2dp; height passes through unchanged, even when it is 0.
        if (width == 0) {
            width = getMinWidth(context);
            width = DensityUtils.px2dp(context, width);
        } else {
            width = adConfig.getPosition().getWidth();
        }

        int height = adConfig.getPosition().getHeight();

        // The new position keeps only the resolved size and the original request id, and it
        // replaces the request's position for all later steps.
        final AdPosition loadPosition = new AdPosition.Builder().setWidth(width).setHeight(height).build();
        loadPosition.setReqId(adPosition.getReqId());
        adConfig.setPosition(loadPosition);
        final int finalWidth = width;
        final int finalHeight = height;
        AdLogger.debug(tag, "loadAdFromParterner...w=" + width + "h=" + height + "adCount=" + adCount);
        // Only preloads and internal preloads set the shared preLoading state; an ordinary load
        // leaves it as it was.
        if (preLoad || internalPreLoad) {
            //预加载开始
            preLoading = true;
        }
        markLoadStart();

        if (preLoad) {
            AdEventReporter.reportAdRequestAdapter(context, adConfig.getConfig(), adConfig.getPosId(), 1);
        } else {
            if (internalPreLoad) {
                AdEventReporter.reportAdRequestAdapter(context, adConfig.getConfig(), adConfig.getPosId(), 2);
            } else {
                AdEventReporter.reportAdRequestAdapter(context, adConfig.getConfig(), adConfig.getPosId(), 3);
            }
        }

        // Pushed last so that whichever path finishes this load can pop the matching pair from the
        // tail.
        preLoadFlags.add(internalPreLoad);
        adConfigs.add(adConfig);

        // If the TopOn loader already holds an ad, it is used at once without a new network
        // request: the pair just pushed is popped, the success is reported, the ad goes through
        // loadAdView, and the next queued request starts.
        if (nativeLoader != null) {
            NativeAd nativeAd = nativeLoader.getNativeAd();
            if (nativeAd != null) {
                AdLogger.debug(tag, "topon NativeExpressAdLoad ->从TopOn获取大广告nativeAd != null");
                loadingAd = false;

                // The tail flag is the one this call pushed a few lines above.
                boolean thisInternalPreLoadFlag = preLoadFlags.remove(preLoadFlags.size() - 1);

                if (destroyed) {
                    AdEventReporter.reportAdResponseAdapterDetail(appContext, adConfig.getConfig(), adConfig.getPosId(), true, "0", "success", getLoadElapsed(), true, 3);
                } else if (thisInternalPreLoadFlag) {
                    //内加载
                    AdEventReporter.reportAdResponseAdapterDetail(appContext, adConfig.getConfig(), adConfig.getPosId(), true, "0", "success", getLoadElapsed(), true, 2);
                } else if (preLoad) {
                    //预加载
                    AdEventReporter.reportAdResponseAdapterDetail(appContext, adConfig.getConfig(), adConfig.getPosId(), true, "0", "success", getLoadElapsed(), true, 1);
                } else {
                    AdEventReporter.reportAdResponseAdapter(appContext, adConfig.getConfig(), adConfig.getPosId(), true, "0", "success", getLoadElapsed());
                }
                List<NativeAd> adList = new ArrayList<>();
                adList.add(nativeAd);
                // The tail is the request appended above, so lastAdConfig is adConfig, and
                // removing it keeps adConfigs aligned with preLoadFlags.
                if (adConfigs != null && adConfigs.size() > 0) {
                    AdLogger.debug(tag, "topon NativeExpressAdLoad ->从TopOn获取大广告adConfigWeakReferenceList=" + adConfigs.size());
                    //等待请求集合不为空
                    AdRequest lastAdConfig = adConfigs.remove(adConfigs.size() - 1);
                    loadAdView(adList, context, lastAdConfig, true, preLoad, thisInternalPreLoadFlag);
                } else {
                    loadAdView(adList, context, adConfig, true, preLoad, thisInternalPreLoadFlag);
                }
                //加载下一个等待的请求
                loadNextWaiting(context);
                return;
            }
        }

        // The listener is created once with the first request's adConfig captured as a fallback;
        // each result uses the preload flag of the request currently being loaded.
        if (nativeLoader == null) {
            AdLogger.debugFormat(tag, "loadAdFromParterner.onNativeAdLoaded mATNative == null .. [%s]", adPosition.getReqId());
            // The loader is bound to the placement id of the request that created it, and later
            // requests reuse it with that placement.
            nativeLoader = new ATNative(context, adConfig.getConfig().getPartnerPosId(), new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    AdLogger.debugFormat(tag, "loadAdFromParterner.onNativeAdLoaded [%s]", adPosition.getReqId());
                    preLoading = false;
                    // The flag and the request are both popped before loadNextWaiting runs,
                    // because the next load pushes its own entries onto the same lists.
                    boolean thisInternalPreLoadFlag = preLoadFlags.remove(preLoadFlags.size() - 1);
                    // Read before loadNextWaiting, which may start another load and overwrite
                    // loadingPreLoad.
                    final boolean thisPreLoad = loadingPreLoad;

                    if (adConfigs != null && adConfigs.size() > 0) {
                        AdRequest thisAdConfig = adConfigs.remove(adConfigs.size() - 1);

                        NativeAd nativeAd = nativeLoader.getNativeAd();
                        loadingAd = false;
                        //加载下一个等待的请求
                        loadNextWaiting(context);
                        AdLogger.debug(tag, "onNativeExpressAdLoad ->从TopOn获取大广告");
                        // A null ad from getNativeAd is treated as an empty result and reported
                        // with code "000", which also triggers onRequestFailed for an ordinary
                        // request.
                        if (nativeAd == null) {
                            //加载失败 上报
                            AdLogger.debug(tag, "onNativeExpressAdLoad --> empty datas");
                            reportLoadResult("000", "onNativeExpressAdLoad --> empty datas", appContext, thisAdConfig, thisPreLoad, thisInternalPreLoadFlag);
                            return;
                        }

                        // Success reports use the same priority as failures: destroyed first, then
                        // internal preload, then preload, then the ordinary report.
                        if (destroyed) {
                            AdEventReporter.reportAdResponseAdapterDetail(appContext, thisAdConfig.getConfig(), thisAdConfig.getPosId(), true, "0", "success", getLoadElapsed(), true, 3);
                        } else if (thisInternalPreLoadFlag) {
                            //内加载
                            AdEventReporter.reportAdResponseAdapterDetail(appContext, thisAdConfig.getConfig(), thisAdConfig.getPosId(), true, "0", "success", getLoadElapsed(), true, 2);
                        } else if (thisPreLoad) {
                            //预加载
                            AdEventReporter.reportAdResponseAdapterDetail(appContext, thisAdConfig.getConfig(), thisAdConfig.getPosId(), true, "0", "success", getLoadElapsed(), true, 1);
                        } else {
                            AdEventReporter.reportAdResponseAdapter(appContext, thisAdConfig.getConfig(), thisAdConfig.getPosId(), true, "0", "success", getLoadElapsed());
                        }
                        List<NativeAd> adList = new ArrayList<>();
                        adList.add(nativeAd);
                        loadAdView(adList, context, thisAdConfig, true, thisPreLoad, thisInternalPreLoadFlag);
                    } else {
                        // Without a tracked request, the empty result is reported against the
                        // adConfig captured when this listener was created.
                        reportLoadResult("000", "onNativeExpressAdLoad --> adConfig empty datas", context, adConfig, thisPreLoad, thisInternalPreLoadFlag);

                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    AdLogger.debugFormat(tag, "loadAdFromParterner.onNativeAdLoadFail [%s], error:%s, getFullErrorInfo:%s", adPosition.getReqId(), adError.getCode(), adError.getFullErrorInfo());

                    // The flag and request are removed before loadNextWaiting, as in the success
                    // path, so the tail here is still this request's.
                    boolean thisInternalPreLoadFlag = preLoadFlags.remove(preLoadFlags.size() - 1);
                    // Captured before loadNextWaiting for the same reason as in onNativeAdLoaded.
                    boolean thisPreLoad = loadingPreLoad;
                    AdRequest thisAdConfig = adConfig;
                    if (adConfigs != null && adConfigs.size() > 0) {
                        thisAdConfig = adConfigs.remove(adConfigs.size() - 1);
                    }

                    loadingAd = false;
                    //加载下一个等待的请求
                    loadNextWaiting(context);
                    // The failure is reported after the next queued load has been started, using
                    // the request and flags captured above.
                    reportLoadResult(adError.getCode(), adError.getFullErrorInfo(), appContext, thisAdConfig, thisPreLoad, thisInternalPreLoadFlag);
                }
            });
        }
        //原生native图片获取
        Map<String, Object> localExtra = new HashMap<>();
        // Sizes are sent to TopOn in pixels, converted back from the dp values worked out above.
        localExtra.put("key_width", DensityUtils.dp2px(context, finalWidth));
        localExtra.put("key_height", DensityUtils.dp2px(context, finalHeight));
        // The gdtad_height entry is added only when that class can be found at runtime.
        if (TopOnAdManager.isClassAvailable("com.qq.e.ads.nativ.ADSize")) {
            localExtra.put("gdtad_height", -2);
        }

        AdLogger.debug(tag, "native ad makeAdRequest------------- ");
        // The extras are set on the shared loader before every request, so each load carries its
        // own resolved size.
        nativeLoader.setLocalExtra(localExtra);
        nativeLoader.makeAdRequest();
    }

    /**
     * Routes each loaded NativeAd. Ads from a preload or internal preload, or ads that arrive
     * after onDestroy, go into AdCache. Otherwise an express ad becomes a TopOnExpressAdView and
     * any other ad becomes a NativeAdData, each tracked weakly for lifecycle calls. Fresh ads
     * (isSuccess) get setUseCache(false), and dispatch uses mode 2 or 4 for them depending on
     * immediate return, and 0 otherwise.
     */
    @Override
    public void loadAdView(final List<NativeAd> adList, Context context,
                           final AdRequest adConfig, boolean isSuccess, final boolean prepareLoaded, boolean internalPreLoad) {
        AdPosition adPosition = adConfig.getPosition();
        AdLogger.debugFormat(tag, "loadAdView [%s], isBind[%s], prepareLoaded[%s], internalPreLoad[%s]", adPosition.getReqId(), isSuccess, prepareLoaded, internalPreLoad);
        List<AdBaseData> datas = new ArrayList<>();
        List<AdBaseView> views = new ArrayList<>();
        AdLogger.debug(tag, "loadAdView success" + (context instanceof Activity));

        for (NativeAd data : adList) {
            AdLogger.debug(tag, "loadAdView success...isExpress=" + data.isNativeExpress());
            if (destroyed || prepareLoaded || internalPreLoad) {
                cacheAd(adConfig.getConfig(), data);
            } else {
                if (data.isNativeExpress()) {
                    //模版渲染
                    AdBaseView view = createNativeView(context, adConfig, data);
                    if (view != null) {
                        AdLogger.debug(tag, "onFeedAdLoad success");
                        if (isSuccess) {
                            view.setUseCache(false);
                        } else {
                            view.setUseCache(true);
                        }
                        views.add(view);
                        cachedViews.add(new WeakReference<AdBaseView>(view));
                        AdLogger.debug(tag, "onFeedAdLoad successend");
                    }
                } else {
                    //非模板渲染
                    NativeAdData adData = new NativeAdData();

                    adData.setReqId(adPosition.getReqId());
                    // When bindAd returns false, the ad is reported with code -1010 and mode 3 and
                    // is not handed to the caller.
                    if (adData.bindAd(context, data, adConfig.getConfig(), adConfig.getPosId(), adConfig.getListener())) {
                        //封装data 并校验是否合法
                        if (isSuccess) {
                            adData.setUseCache(false);
                        } else {
                            adData.setUseCache(true);
                        }

                        cachedDatas.add(new WeakReference<AdBaseData>(adData));
                        datas.add(adData);
                    } else {
                        //没有可用的广告模板
                        AdEventReporter.reportAdResponseAdapterDetail(appContext, adConfig.getConfig(), adConfig.getPosId(), false, String.valueOf(-1010), "Unable to find correct service AsStyle ", getLoadElapsed(), true, 3);
                    }
                }
            }
        }

        // dispatchAds is called even when nothing was built, for example when every ad was cached
        // or failed to bind; the lists are then empty.
        if (isSuccess) {
            dispatchAds(context, adConfig, prepareLoaded, views, datas, internalPreLoad, destroyed, adConfig.getConfig().isImmediateReturn() ? 2 : 4);
        } else {
            dispatchAds(context, adConfig, prepareLoaded, views, datas, internalPreLoad, destroyed, 0);
        }

    }
}
