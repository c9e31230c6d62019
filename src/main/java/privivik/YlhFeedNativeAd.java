/*
 * Loads GDT unified native feed ads for one cache key and turns them into ad data objects for a
 * listener. loadExpressListAd rejects destroyed Activities, builds an AdRequest, tries the
 * inherited loadFromCache, and otherwise calls loadAdFromPartner, which reports the request,
 * creates a NativeUnifiedAD and asks for adCount ads. On success the ads are appended to nativeAds
 * and passed to loadAdView, which wraps each valid one in GdtNativeAdData and hands the list to
 * dispatchAds. On failure, handleLoadFailure reports the error and notifies the listener according
 * to the preload mode. onResume and onDestroy act on nativeAds.
 */
package privivik;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdConfigUtils;
import ad.gdt.GdtNativeAdData;
import com.smart.system.commonlib.CommonUtils2;
import ad.stats.AdEventReporter;
import com.smart.system.advertisement.AdRequestListener;
import log.AdLogger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Loader for NativeUnifiedADData; the tag, the preLoading flag, loadFromCache, markLoadStart,
 * getLoadElapsed, onRequestFailed and dispatchAds come from the AdLoader side.
 */
public class YlhFeedNativeAd extends AdLoader<NativeUnifiedADData> {

    /**
     * Application context taken from the caller on each loadExpressListAd; the success and
     * empty-list report paths use it instead of the caller's context.
     */
    private Context appContext;

    /**
     * Every ad list a load returns is appended here, including ads that loadAdView later rejects;
     * onResume resumes them and onDestroy destroys and clears them.
     */
    private List<NativeUnifiedADData> nativeAds = new ArrayList<>();

    /**
     * Weak references to each GdtNativeAdData created, so this list alone never keeps them
     * reachable; Collections.synchronizedList makes each add run under the list's lock.
     */
    private List<WeakReference<AdBaseData>> adRefs = Collections.synchronizedList(new LinkedList<>());

    /**
     * Cleared at the start of every loadExpressListAd; the report-type-3 branches in the callbacks
     * key on it.
     */
    private boolean usingCache = false;

    public YlhFeedNativeAd(AdRequestListener.AdCacheKey cacheKey) {
        super();
        // The tag combines a description of the key's context, the key id and this instance's hash
        // in hex, so log lines from different keys or loader instances can be told apart.
        this.tag = String.format("YLHFeedNativeAd-Context(%s)-%s-%s",
                AdConfigUtils.describe(cacheKey.getContext()),
                cacheKey.getId(),
                Integer.toHexString(this.hashCode())
        );
    }

    public void loadExpressListAd(Context context, String postId, int adCount, AdConfigData adConfigData, boolean isBind, final JJAdManager.LoadListener listener, AdPosition position) {
        AdLogger.e(this.tag, "loadExpressListAd ->");
        usingCache = false;
        appContext = context.getApplicationContext();
        // A destroyed Activity ends the call: the listener gets result type 6 with code "0", and
        // no request is made.
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (listener != null) {
                listener.onResult(null, null, adConfigData, "0", "isDestory", 6);
            }
            return;
        }
        final AdRequest adAdapterRequest = new AdRequest.Builder().setConfig(adConfigData).setPosition(position).setPosId(postId).setListener(listener).build();
        // 如果缓存中有广告,使用缓存中的广告
        if (loadFromCache(context, adCount, adConfigData, adAdapterRequest)) {
            // loadFromCache returned true, so the request was served from the cache and no partner
            // load starts.
            AdLogger.e(this.tag, "loadExpressListAd -> 有缓存数据");
            return;
        }
        // With immediate return configured, the listener gets a no-cache result right away, with
        // type 1 and code 50000. The method does not return here, so the partner load still runs
        // and its ads are later dispatched with type 2.
        if (adConfigData.isImmediateReturn() && adAdapterRequest.getListener() != null) {
            AdLogger.e(this.tag, "立即返回开从YLH返回数据拿广告，缓存没广告");
            adAdapterRequest.getListener().onResult(null, null, adConfigData, "50000", "There is no cache，immedidateReturn", 1);
        }
        // 加载广告
        AdLogger.e(this.tag, "loadExpressListAd -> 从优量汇拿广告");
        // Both preload flags are false, which marks this as a normal request: request report type
        // 3, the plain response report, and a listener result on failure.
        loadAdFromPartner(adAdapterRequest, context, adCount, false, false);
    }

    @Override
    public void onDestroy() {
        AdLogger.e(this.tag, "onDestroy ->");
        // Each loaded ad is destroyed and the list is emptied, so a later onResume has nothing to
        // resume.
        if (this.nativeAds != null) {
            for (NativeUnifiedADData ad : this.nativeAds) {
                ad.destroy();
                AdLogger.e(this.tag, "onDestroy -> ad = " + ad.getTitle());
            }
        }
        this.nativeAds.clear();
    }

    @Override
    public void onPause() {
        // Loaded ads are not paused; only a log line is written.
        AdLogger.e(this.tag, "onPause ->");
    }

    @Override
    public void onResume() {
        AdLogger.e(this.tag, "onResume ->");
        if (this.nativeAds != null) {
            for (NativeUnifiedADData ad : this.nativeAds) {
                ad.resume();
                AdLogger.e(this.tag, "onResume -> ad = " + ad.getTitle());
            }
        }
    }

    /**
     * A null ad counts as invalid; otherwise the SDK's isValid decides.
     */
    public boolean isAdValid(NativeUnifiedADData ad) {
        if (ad != null) {
            return ad.isValid();
        }
        return false;
    }

    @Override
    public void loadAdFromPartner(final AdRequest request, final Context context, final int adCount, final boolean preLoad, final boolean internalPreLoad) {
        final AdPosition position = request.getPosition();
        AdLogger.logFormat(tag, "loadAdFromParterner [%s], preLoadAd:%s, internalPreLoad:%s", position.getReqId(), preLoad, internalPreLoad);
        // Either preload flavor sets the inherited preLoading flag; handleLoadFailure clears it
        // again on failure.
        if (preLoad) {
            this.preLoading = true;
        } else if (internalPreLoad) {
            this.preLoading = true;
        }
        markLoadStart();
        // Request report type is 1 for preload, 2 for internal preload and 3 for a normal load;
        // preLoad wins when both flags are set.
        if (preLoad) {
            AdEventReporter.reportAdRequestAdapter(context, request.getConfig(), request.getPosId(), 1);
        } else if (internalPreLoad) {
            AdEventReporter.reportAdRequestAdapter(context, request.getConfig(), request.getPosId(), 2);
        } else {
            AdEventReporter.reportAdRequestAdapter(context, request.getConfig(), request.getPosId(), 3);
        }
        final AdConfigData adConfigData = request.getConfig();
        // The anonymous listener captures request, context, position and both flags, so each
        // load's callbacks report against the request that started it.
        NativeUnifiedAD unifiedAD = new NativeUnifiedAD(context, adConfigData.partnerPosId, new NativeADUnifiedListener(){
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                AdLogger.logFormat(YlhFeedNativeAd.this.tag, "loadAdFromParterner.onADLoaded [%s], list:%s", position.getReqId(), list);
                // A null or empty list is treated as a failure with code 0 and the message "no
                // data".
                if (CommonUtils2.isCollectionEmpty(list)) {
                    AdLogger.e(YlhFeedNativeAd.this.tag, "onFeedAdLoad ad is null!");
                    handleLoadFailure(0, "no data", appContext, request, preLoad, internalPreLoad);
                } else {
                    // The success report type is chosen by usingCache first, then internal preload
                    // (2), then preload (1); a normal load uses the plain response report.
                    if (usingCache) {
                        AdEventReporter.reportAdResponseAdapterDetail(appContext, request.getConfig(), request.getPosId(), true, "0", "success", getLoadElapsed(), true, 3);
                    } else if (internalPreLoad) {
                        AdEventReporter.reportAdResponseAdapterDetail(appContext, request.getConfig(), request.getPosId(), true, "0", "success", getLoadElapsed(), true, 2);
                    } else if (preLoad) {
                        AdEventReporter.reportAdResponseAdapterDetail(appContext, request.getConfig(), request.getPosId(), true, "0", "success", getLoadElapsed(), true, 1);
                    } else {
                        AdEventReporter.reportAdResponseAdapter(appContext, request.getConfig(), request.getPosId(), true, "0", "success", getLoadElapsed());
                    }
                    // Ads are kept before filtering, so onDestroy also destroys the ones that
                    // loadAdView rejects.
                    YlhFeedNativeAd.this.nativeAds.addAll(list);
                    // isBind is always true on this path, so loadAdView dispatches with type 2 or
                    // 4.
                    loadAdView(list, context, request, true, preLoad, internalPreLoad);
                }
            }
            @Override
            public void onNoAD(AdError adError) {
                AdLogger.logFormat(YlhFeedNativeAd.this.tag, "loadAdFromParterner.onNoAD [%s], code:%d, msg:%s", position.getReqId(),
                        adError.getErrorCode(), adError.getErrorMsg());
                // Here the caller's context, not appContext, is passed on, and it reaches
                // onRequestFailed for normal loads.
                handleLoadFailure(adError.getErrorCode(), adError.getErrorMsg(), context, request, preLoad, internalPreLoad);
            }
        });
        // Asks the SDK for adCount ads; results arrive only through the listener above.
        unifiedAD.loadData(adCount);
    }

    /**
     * Reports the failure with the same type selection as on success and clears preLoading for
     * preload requests. It then notifies the listener: a preload gets preLoadedAd(false, ...) and
     * stops, and an internal preload stops silently. A normal load gets onResult with type 3 under
     * immediate return or 5 otherwise, followed by onRequestFailed unless usingCache is set.
     * Example: a normal load with immediate return off that hits onNoAD yields a response report,
     * onResult with type 5, then onRequestFailed.
     */
    private void handleLoadFailure(int error, String message, Context context, AdRequest request, boolean preLoad, boolean internalPreLoad) {
        if (usingCache) {
            AdEventReporter.reportAdResponseAdapterDetail(appContext, request.getConfig(), request.getPosId(), false, String.valueOf(error), message, getLoadElapsed(), true, 3);
        } else if (internalPreLoad) {
            AdEventReporter.reportAdResponseAdapterDetail(appContext, request.getConfig(), request.getPosId(), false, String.valueOf(error), message, getLoadElapsed(), true, 2);
        } else if (preLoad) {
            AdEventReporter.reportAdResponseAdapterDetail(appContext, request.getConfig(), request.getPosId(), false, String.valueOf(error), message, getLoadElapsed(), true, 1);
        } else {
            AdEventReporter.reportAdResponseAdapter(appContext, request.getConfig(), request.getPosId(), false, String.valueOf(error), message, getLoadElapsed());
        }
        if (preLoad) {
            this.preLoading = false;
        } else if (internalPreLoad) {
            this.preLoading = false;
        }
        if (preLoad) {
            if (request.getListener() != null) {
                request.getListener().preLoadedAd(false, request.getConfig(), String.valueOf(error), message);
            }
            return;
        }
        if (internalPreLoad) {
            return;
        }
        if (request.getListener() != null) {
            request.getListener().onResult(null, null, request.getConfig(), String.valueOf(error), message,
                    request.getConfig().isImmediateReturn() ? 3 : 5);
        }
        if (!usingCache) {
            onRequestFailed(context, request, this.preLoading);
        }
    }

    @Override
    public void loadAdView(List<NativeUnifiedADData> adList, Context context, AdRequest request, boolean isBind, boolean prepareLoaded, boolean internalPreLoad) {
        AdPosition position = request.getPosition();
        AdLogger.logFormat(this.tag, "loadAdView [%s], isBind[%s], prepareLoaded[%s], internalPreLoad[%s]",
                position.getReqId(), isBind, prepareLoaded, internalPreLoad);
        final List<AdBaseData> adDataList = new ArrayList();
        final ArrayList<AdBaseView> viewList = new ArrayList();
        AdLogger.e(this.tag, "loadAdView success" + (context instanceof Activity));
        Iterator<NativeUnifiedADData> iterator = adList.iterator();
        // The endless loop walks the iterator and breaks only after dispatching once the list is
        // exhausted, so dispatchAds runs exactly once per call, even for an empty list.
        while (true) {
            if (iterator.hasNext()) {
                NativeUnifiedADData ad = iterator.next();
                if (!isAdValid(ad)) {
                    AdEventReporter.reportAdResponseAdapterDetail(appContext, request.getConfig(), request.getPosId(), false,
                            String.valueOf(-1020), "isNotValidAd", getLoadElapsed(), false, 3);
                } else {
                    GdtNativeAdData adData = new GdtNativeAdData();
                    // Each data object carries the request id of the position it was loaded for.
                    adData.setReqId(position.getReqId());
                    if (adData.bindAdData(context, ad, request.getConfig(), request.getPosId(), request.getListener())) {
                        if (isBind) {
                            adData.setUseCache(false);
                        } else {
                            adData.setUseCache(true);
                        }
                        this.adRefs.add(new WeakReference<AdBaseData>(adData));
                        adDataList.add(adData);
                    } else {
                        AdEventReporter.reportAdResponseAdapterDetail(appContext, request.getConfig(), request.getPosId(), false,
                                String.valueOf(-1010), "Unable to find correct service AsStyle ", getLoadElapsed(),
                                true, 3);
                    }
                }
            } else {
                if (isBind) {
                    dispatchAds(context, request, prepareLoaded, viewList, adDataList, internalPreLoad, this.usingCache,
                            request.getConfig().isImmediateReturn() ? 2 : 4);
                    break;
                }
                dispatchAds(context, request, prepareLoaded, viewList, adDataList, internalPreLoad, this.usingCache, 0);
                break;
            }
        }
    }
}
