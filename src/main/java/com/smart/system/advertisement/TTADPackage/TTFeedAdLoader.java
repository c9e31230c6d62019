/*
 * Loads feed ads through TTAdNative and either hands them to the caller as bound TTFeedAdData
 * objects or parks them in AdCache for a later request. loadListAd first tries loadFromCache; on a
 * miss it may answer the listener at once when immediate return is on, and then always calls
 * loadAdFromPartner. The SDK callback reports the outcome to AdEventReporter and routes success
 * into loadAdView and failure into onLoadFailed. The preLoadAd and internalPreLoad flags, together
 * with the destroyed flag, decide which report variant is sent and whether ads are cached or
 * dispatched. destroy() drops adNative and tears down every weakly tracked view and data object.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdConfigUtils;

import com.smart.system.advertisement.AdRequestListener;
import density.DensityUtils;
import log.AdLogger;
import screen.ScreenUtils;
import ad.stats.AdEventReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TTFeedAdLoader extends AdLoader<TTFeedAd> {

    /**
     * Created in the constructor from the application context; destroy() sets it to null and
     * loadListAd creates it again when it is missing.
     */
    private TTAdNative adNative;

    // Whether the loader has been destroyed.
    private boolean destroyed = false;

    /**
     * Replaced by each loadListAd call; the SDK callbacks use it for response reporting instead of
     * the context that was passed to the load.
     */
    private Context appContext;

    /**
     * Weak references let tracked views be garbage-collected; destroy() calls onDestroy on any
     * still reachable and then empties the list.
     */
    List<WeakReference<AdBaseView>> views = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());
    /**
     * Filled by loadAdView with one weak reference per TTFeedAdData whose bind returned true;
     * destroy() calls onDestory on the survivors.
     */
    List<WeakReference<AdBaseData>> dataList = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseData>>());

    public TTFeedAdLoader(Context context, AdRequestListener.AdCacheKey adCacheKey) {
        // The hex hash code is appended so log lines from two loaders with the same cache key can
        // be told apart, e.g. a hash of 0x1a2b ends the tag with "-1a2b".
        tag = String.format("TTNativeDataAd-Context(%s)-%s-%s",
                AdConfigUtils.describe(adCacheKey.getContextKey()), adCacheKey.getId(),
                Integer.toHexString(this.hashCode()));
        AdLogger.e(tag, "MyTTFeedAd");
        destroyed = false;
        adNative = TTAdManagerHolder.get().createAdNative(context.getApplicationContext());
        appContext = context.getApplicationContext();
    }

    @Override
    public void destroy(){
        AdLogger.e(tag,"onDestroy ->");
        destroyed = true;
        if(adNative != null){
            adNative = null;
        }

        // A reference may already be cleared by the collector, so get() can return null; each
        // reference is cleared after use and the list is emptied at the end.
        if(!views.isEmpty()){
            synchronized (views) {
                for(WeakReference<AdBaseView> viewWeakReference : views){
                    if(viewWeakReference != null){
                        AdLogger.e(tag,"onDestroy1111");
                        AdBaseView view = viewWeakReference.get();
                        if(view != null){
                            view.onDestroy();
                        }
                        viewWeakReference.clear();
                    }
                }
                views.clear();
            }
        }

        if(!dataList.isEmpty()){
            synchronized (dataList) {
                for(WeakReference<AdBaseData> viewWeakReference : dataList){
                    if(viewWeakReference != null){
                        AdLogger.e(tag,"onDestroy1111");
                        AdBaseData data = viewWeakReference.get();
                        if(data != null){
                            data.onDestory();
                        }
                        viewWeakReference.clear();
                    }
                }
                dataList.clear();
            }
        }
    }

    @Override
    public void pause() {
        AdLogger.e(tag,"onPause ->");
    }

    @Override
    public void resume() {
        AdLogger.e(tag,"onResume ->");
    }


    /**
     * adPosition must not be null, because its request id is read before any other check.
     * destroyed is reset here, so a loader can take new requests after destroy() has run.
     */
    public void loadListAd(Context context, String partnerPosId, int adCount, AdConfigData adConfigData, JJAdManager.LoadListener listener, AdPosition adPosition) {
        AdLogger.logFormat(tag, "loadListAd -> [%s]",adPosition.getReqId());
        destroyed = false;
        appContext = context.getApplicationContext();
        if (adNative == null) {
            adNative = TTAdManagerHolder.get().createAdNative(appContext);
        }

        // An Activity that JJAdManager reports as destroyed ends the call with code "0" and result
        // 6, with no cache lookup and no network request.
        if((context instanceof Activity) && (JJAdManager.isDestroy((Activity)context))){
            if(listener != null){
                listener.onResult(null,null, adConfigData,"0","isDestory",6);
            }
            return;
        }

        AdRequest adRequest = new AdRequest.Builder()
                .setConfig(adConfigData)
                .setPosition(adPosition)
                .setPosId(partnerPosId)
                .setListener(listener)
                .build();

        // loadFromCache returning true means the request was served from AdCache, so no partner
        // request is made.
        boolean b = loadFromCache(context, adCount, adConfigData, adRequest);
        if(b){
            AdLogger.logFormat(tag, "loadListAd -> [%s] 有缓存数据",adPosition.getReqId());
            return;
        }else{
            // With immediate return on, the listener gets "50000" now, yet the partner request
            // below still goes out, and its results are dispatched later with the immediate-return
            // result value.
            if(adConfigData.isImmediateReturn() && adRequest.getListener() != null){
                AdLogger.logFormat(tag, "loadListAd -> [%s] 立即返回开，缓存无广告",adPosition.getReqId());
                adRequest.getListener().onResult(null,null,adConfigData,"50000","There is no cache，immedidateReturn",1);
            }
        }

        AdLogger.logFormat(tag, "loadListAd -> [%s] 从穿山甲拿广告",adPosition.getReqId());
        loadAdFromPartner(adRequest, context,adCount,false,false);
    }

    /**
     * Takes the smaller screen side in pixels so the fallback width is the same in portrait and
     * landscape, e.g. 1080x2340 gives 1080.
     */
    private int getMinScreenWidth(Context context) {
        int min = Math.min(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
        AdLogger.e(tag, "min width = " + min);
        return min;
    }

    @Override
    public void loadAdFromPartner(AdRequest adRequest,Context context, int adCount,boolean preLoadAd,boolean internalPreLoad) {
        AdPosition adPosition = adRequest.getPosition();
        int w = 0;
        // A width of 0 means "not set": the smaller screen side in px is converted to dp. The
        // height is used as given, even when it is 0.
        if (adRequest.getPosition().getWidth() != 0) {
            w = adRequest.getPosition().getWidth();
        } else {
            w = DensityUtils.pxToDp(context, getMinScreenWidth(context));
        }
        int h = adRequest.getPosition().getHeight();

        // The request's position is replaced by one that carries only width, height and the
        // request id; the callbacks below still log through the original adPosition.
        AdPosition newAdPosition = new AdPosition.Builder().setWidth(w)
                .setHeight(h).build();
        newAdPosition.setReqId(adPosition.getReqId());
        adRequest.setPosition(newAdPosition);
        AdLogger.logFormat(tag, "loadAdFromParterner [%s], w:%d, h:%d, adCount:%d, preLoadAd:%s, internalPreLoad:%s",adPosition.getReqId(),w,h,adCount,preLoadAd,internalPreLoad);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adRequest.getConfig().partnerPosId) //广告代码位ID
                .setSupportDeepLink(true) //是否支持DeepLink
                .setImageAcceptedSize(DensityUtils.dpToPx(context, w),
                        DensityUtils.dpToPx(context, h))
                .setAdCount(adCount) //请求广告数量
                .setExpressViewAcceptedSize(w, h)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder().setBidNotify(true)
                                .build()).build();
        // preLoading is set for both kinds of preload; in this class only the failure path clears
        // it again.
        if(preLoadAd || internalPreLoad){
            this.preLoading = true;
        }

        // Must come before the request so getLoadElapsed() in the callbacks measures from here.
        markLoadStart();

        // The request report's last argument is 1 for preLoadAd, 2 for internalPreLoad and 3
        // otherwise; preLoadAd wins when both flags are set.
        if (preLoadAd) {
            AdEventReporter.reportAdRequestAdapter(context,
                    adRequest.getConfig(), adRequest.getPosId(), 1);
        } else if (internalPreLoad) {
            AdEventReporter.reportAdRequestAdapter(context,
                    adRequest.getConfig(), adRequest.getPosId(), 2);
        } else {
            AdEventReporter.reportAdRequestAdapter(context,
                    adRequest.getConfig(), adRequest.getPosId(), 3);
        }

        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, final String s) {
                AdLogger.logFormat(tag, "loadAdFromParterner.onError [%s], code:%d, message:%s",adPosition.getReqId(),i,s);
                onLoadFailed(i,s,context, adRequest, preLoadAd, internalPreLoad);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                AdLogger.logFormat(tag, "loadAdFromParterner.onFeedAdLoad [%s],   ads:%s",adPosition.getReqId(),ads);

                if (ads != null && !ads.isEmpty()) {
                    // The success report checks destroyed first (3), then internalPreLoad (2),
                    // then preLoadAd (1); the order differs from the request report, so with both
                    // preload flags set the two reports carry different values.
                    if(destroyed){
                        AdEventReporter.reportAdResponseAdapterDetail(appContext,
                                adRequest.getConfig(), adRequest.getPosId(), true, "0",
                                "success", getLoadElapsed(), true, 3);
                    }else if (internalPreLoad){
                        AdEventReporter.reportAdResponseAdapterDetail(appContext,
                                adRequest.getConfig(), adRequest.getPosId(), true, "0",
                                "success", getLoadElapsed(), true, 2);
                    } else if (preLoadAd) {
                        AdEventReporter.reportAdResponseAdapterDetail(appContext,
                                adRequest.getConfig(), adRequest.getPosId(), true, "0",
                                "success", getLoadElapsed(), true, 1);
                    } else {
                        AdEventReporter.reportAdResponseAdapter(appContext,
                                adRequest.getConfig(), adRequest.getPosId(), true, "0",
                                "success", getLoadElapsed());
                    }

                    loadAdView(ads, context, adRequest,true, preLoadAd, internalPreLoad);
                } else {
                    AdLogger.e(tag, "onFeedAdLoad ad is null!");
                    // A null or empty list is treated as a failure with code 0 and "no data", and
                    // appContext is passed as the context.
                    onLoadFailed(0,"no data",appContext, adRequest, preLoadAd, internalPreLoad);
                }
            }
        });
    }

    /**
     * Sends the failure report using the same precedence as the success report, clears preLoading
     * for preloads, then notifies the caller.
     */
    private void onLoadFailed(int errorCode,String errorMsg,Context context,AdRequest adRequest,boolean preLoadAd,boolean internalPreLoad){
        if(destroyed){
            AdEventReporter.reportAdResponseAdapterDetail(appContext, adRequest
                            .getConfig(), adRequest.getPosId(), false, String.valueOf(errorCode),
                    errorMsg,getLoadElapsed(), true, 3);
        }else if(internalPreLoad){
            AdEventReporter.reportAdResponseAdapterDetail(appContext, adRequest
                            .getConfig(), adRequest.getPosId(), false, String.valueOf(errorCode),
                    errorMsg,getLoadElapsed(), true, 2);
        }else {
            if(preLoadAd){
                AdEventReporter.reportAdResponseAdapterDetail(appContext, adRequest
                                .getConfig(), adRequest.getPosId(), false, String.valueOf(errorCode),
                        errorMsg,getLoadElapsed(), true, 1);
            }else {
                AdEventReporter.reportAdResponseAdapter(appContext, adRequest
                                .getConfig(), adRequest.getPosId(), false, String.valueOf(errorCode),
                        errorMsg,getLoadElapsed());
            }
        }

        if(preLoadAd || internalPreLoad){
            this.preLoading = false;
        }

        // preLoadAd failures go to preLoadedAd(false, ...); an internalPreLoad failure alone
        // notifies no one; a normal failure gets onLoadResult with 3 under immediate return or 5
        // otherwise, followed by onRequestFailed unless the loader was destroyed.
        if (preLoadAd) {
            if (adRequest.getListener() != null) {
                adRequest.getListener().preLoadedAd(false, adRequest.getConfig(),
                        String.valueOf(errorCode), errorMsg);
            }
        } else {
            if(!internalPreLoad){
                if (adRequest.getListener() != null) {
                    adRequest.getListener().onResult(null,null,adRequest.getConfig(),String.valueOf(errorCode), errorMsg,
                            adRequest.getConfig().isImmediateReturn() ? 3 : 5);
                }
                if(!destroyed){
                    // For a normal request both flags are false, so preLoading holds whatever
                    // value an earlier preload left in it.
                    onRequestFailed(context, adRequest, this.preLoading);
                }
            }
        }
    }

    @Override
    public void loadAdView(List<TTFeedAd> ads, Context context, AdRequest adRequest,boolean isBind,
                           boolean prepareLoaded, boolean internalPreLoad) {
        AdPosition adPosition = adRequest.getPosition();
        AdLogger.logFormat(tag, "loadAdView [%s], isBind[%s], prepareLoaded[%s], internalPreLoad[%s]",adPosition.getReqId(),isBind, prepareLoaded, internalPreLoad);
        // This local list hides the dataList field; the field is reached through this.dataList
        // below.
        List<AdBaseData> dataList = new ArrayList<>();
        // Feed ads produce no views here, so viewList is passed to dispatchAds empty.
        ArrayList<AdBaseView> viewList = new ArrayList<>();
        AdLogger.e(tag, "loadAdView success" + (context instanceof Activity));

        for (TTFeedAd ad : ads) {
            // A destroyed loader or any preload only fills the cache; nothing is bound and
            // dataList stays empty.
            if(destroyed || prepareLoaded || internalPreLoad){  //预加载时，只需要填充缓存
                cacheAd(adRequest.getConfig(), ad);
            }else {
                TTFeedAdData adBaseData = new TTFeedAdData();
                adBaseData.setReqId(adPosition.getReqId());

                // The boolean result of bind is stored as isPaused; only when it is true is the
                // data kept and tracked.
                boolean isPaused = adBaseData.bind(context, ad,
                        adRequest.getConfig(), adRequest.getPosId(), adRequest.getListener());

                if (isPaused) {
                    // Ads fresh from the partner (isBind true) are marked as not from cache; the
                    // other callers of this method mark them as cached.
                    if (isBind){
                        adBaseData.setUseCache(false);
                    }else {
                        adBaseData.setUseCache(true);
                    }
                    this.dataList.add(new WeakReference<AdBaseData>(adBaseData));

                    dataList.add(adBaseData);
                } else{
                    // An ad whose bind returned false is dropped and reported as a failure with
                    // code -1010 and value 3.
                    AdEventReporter.reportAdResponseAdapterDetail(appContext, adRequest
                                    .getConfig(), adRequest.getPosId(), false, String.valueOf(-1010),
                            "Unable to find correct service AsStyle ", getLoadElapsed(), true, 3);

                }
            }
        }

        // The last argument to dispatchAds is 2 or 4 for partner results, depending on immediate
        // return, and 0 for any other caller.
        if(isBind){
            dispatchAds(context, adRequest,prepareLoaded, viewList, dataList, internalPreLoad, destroyed,
                    adRequest.getConfig().isImmediateReturn() ? 2 : 4);
        }else {
            dispatchAds(context, adRequest,prepareLoaded, viewList, dataList, internalPreLoad, destroyed, 0);
        }
    }

    @Override
    public void cacheAd(final AdConfigData adConfig, final TTFeedAd ad) {
        AdLogger.e(tag, "putCached..，放入缓存");
        AdCache.put(new AdCache.CacheEntry<TTFeedAd>(ad, adConfig.partnerPosId,
                getCacheDuration()) {
            @Override
            public void onTimeout() {
                AdLogger.e(TTFeedAdLoader.this.tag,"缓存超时，清楚一个缓存数据");
                if (getData() != null && (getData() instanceof TTFeedAd)) {
                    AdLogger.e(TTFeedAdLoader.this.tag,"缓存超时，清楚一个缓存穿山甲数据");
                    getData().destroy();
                }
            }
        }, adConfig);
    }
}
