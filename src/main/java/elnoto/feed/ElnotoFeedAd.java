/*
 * Loads feed ads through the TTAdNative SDK with mediation slot settings, then either caches each
 * returned ad or turns it into a view or data item for the caller. loadListAd tries the cache
 * first and otherwise calls loadAdFromPartner, which sizes an AdSlot from the request position (or
 * the shorter screen side), reports the request and starts loadFeedAd. On success loadAdView binds
 * template ads to an exposure/click listener and hands the rest to dispatchAds; failures go
 * through onLoadError, which reports and notifies according to the preload flags. Views and data
 * items are held weakly so onDestroy can tear down whatever is still reachable, and the destroyed
 * flag it sets changes how later SDK callbacks are reported and whether results are cached.
 */
package elnoto.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.qq.e.ads.cfg.VideoOption;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.TTADPackage.TTFeedAdData;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdConfigUtils;
import density.DensityUtils;
import drararo.DraraRoAdView;
import log.AdLogger;
import ad.stats.AdEventReporter;
import com.smart.system.advertisement.AdRequestListener;
import screen.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * ElnoTo 信息流广告
 */
public class ElnotoFeedAd extends AdLoader<TTFeedAd> {
    /**
     * Weak references to template-ad views built by loadAdView; onAdShow scans it to find the view
     * owning the shown ad, and onDestroy destroys and clears it.
     */
    List<WeakReference<AdBaseView>> adViews = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseView>>());
    /**
     * Tracks only non-template (TTFeedAdData) results, so that onDestroy can call onDestory on
     * each one that is still reachable.
     */
    List<WeakReference<AdBaseData>> adDataList = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseData>>());
    /**
     * Created in the constructor, set to null by onDestroy and recreated on demand in
     * loadAdFromPartner, so a loader can still load after being destroyed.
     */
    private TTAdNative adNative;
    /**
     * Set by onDestroy and reset by the constructor and loadListAd; while true, late SDK results
     * are cached instead of shown and responses are reported through the detail call with the last
     * argument 3.
     */
    private boolean destroyed = false;//数据是否已经销毁
    /**
     * Refreshed on every loadListAd; the SDK callbacks use it for reporting instead of the
     * caller's context.
     */
    private Context appContext;//global context

    public ElnotoFeedAd(Context context, AdRequestListener.Params config) {
        // The ad type name, scene id and hex identity hash make log lines from separate loader
        // instances distinguishable.
        tag = String.format("TTGroNativeDataAd-Context(%s)-%s-%s",
                AdConfigUtils.getAdTypeName(config.getConfig()),
                config.getSceneId(), Integer.toHexString(this.hashCode()));
        AdLogger.debug(tag, "MyTTFeedAd");
        //创建TTAdNative对象
        destroyed = false;
        // The SDK object gets the application context, not the context passed in.
        adNative = TTAdManagerHolder.get().createAdNative(context.getApplicationContext());
        appContext = context.getApplicationContext();
    }

    /**
     * Attaches the listener before calling render(), so render and show callbacks from this ad
     * reach the code below; called for each template ad in loadAdView when isBind is true.
     */
    private void bindAdListener(final String sceneId, final AdConfigData data, final TTFeedAd bindView, final Context content) {
        AdLogger.debug(tag,"bindAdListener -->" );
        bindView.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                AdLogger.debug(tag, "onAdClicked -->");
                AdEventReporter.reportAdClickSimple(appContext,data,sceneId);
            }

            @Override
            public void onAdShow() {
                // Each show bumps the global exposure counter and passes the new total to the
                // manager's callback when one is registered.
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                if (JJAdManager.getInstance().getCallBack() != null)
                    JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
                // If a tracked view wraps this very ad (reference equality on getPartnerAd), only
                // the view-exception report is sent, with 1 or 0 from isExceptionAd, and the
                // method returns; the plain exposure report at the end is sent only when no
                // tracked view matches, for example an ad that loadAdView cached instead of
                // wrapping.
                if (!adViews.isEmpty()) {
                    // Iterating a synchronizedList requires holding its monitor; the isEmpty check
                    // outside the lock is only a shortcut.
                    synchronized (adViews) {
                        for (WeakReference<AdBaseView> item : adViews) {
                            if (item != null) {
                                AdBaseView adBaseView = item.get();
                                if (adBaseView != null && adBaseView.getPartnerAd() == bindView) {
                                    AdLogger.debug(tag, "onAdShow -->" +adBaseView.isExceptionAd());
                                    AdEventReporter.reportAdViewException(appContext,data,sceneId,adBaseView.isExceptionAd()?1:0);
                                    return;
                                }
                            }
                        }
                    }
                }
                AdEventReporter.reportAdExposureSimple(appContext,data,sceneId);
            }

            @Override
            public void onRenderFail(View adView, String msg, int code) {
                // Render failure and success are only logged; there is no retry and no callback to
                // the request listener.
                AdLogger.debug(tag, "onRenderFail --> code=" + code+", msg= "+msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                AdLogger.debug(tag, "onRenderSuccess -->");
            }

        });
        bindView.render();
    }

    @Override
    public void onDestroy() {
        // Marks the loader destroyed before anything else so SDK callbacks still in flight take
        // the destroyed branches, then drops adNative and destroys every still-reachable view and
        // data item, clearing each reference and both lists. Ads held in AdCache are not touched
        // here; their entry's onTimeout destroys them.
        AdLogger.debug(tag, "onDestroy ->");
        destroyed = true;
        if (adNative != null) {
            adNative = null;
        }

        if(!adViews.isEmpty()){
            synchronized (adViews) {
                for(WeakReference<AdBaseView> item : adViews){
                    if(item != null){
                        AdLogger.debug(tag, "onDestroy1111");
                        AdBaseView adBaseView = item.get();
                        if(adBaseView != null){
                            adBaseView.onDestroy();
                        }
                        item.clear();
                    }
                }
                adViews.clear();
            }
        }

        if(!adDataList.isEmpty()){
            synchronized (adDataList) {
                for(WeakReference<AdBaseData> item : adDataList){
                    if(item != null){
                        AdLogger.debug(tag, "onDestroy1111");
                        AdBaseData data = item.get();
                        if(data != null){
                            data.onDestory();
                        }
                        item.clear();
                    }
                }
                adDataList.clear();
            }
        }
    }

    @Override
    public void onPause() {
        // Pause and resume are only logged; nothing is forwarded to the ads.
        AdLogger.debug(tag, "onPause ->");
    }

    @Override
    public void onResume() {
        AdLogger.debug(tag, "onResume ->");
    }

    /**
     * Entry point for a list request. A destroyed Activity context ends the call at once with code
     * 6. On a cache miss with immediate return configured, the listener first gets "50000" with
     * value 1, and the partner load below still runs, so the listener can be called again later
     * with the real result.
     */
    public void loadListAd(final Context context, final String sceneId, final int adCount, final AdConfigData data, boolean preloadAd,
                           JJAdManager.LoadListener listener,
                           final AdPosition position) {
        AdLogger.debugFormat(tag, "loadListAd -> [%s]", position.getReqId());
        // Resetting the flag lets a loader reused after onDestroy show results again instead of
        // caching them.
        destroyed = false;
        appContext = context.getApplicationContext();
        // Only Activity contexts are checked for being destroyed; any other context goes straight
        // to the request.
        if(context instanceof Activity){
            if(JJAdManager.isDestroy((Activity) context)){
                if(listener != null)
                    listener.onResult(null,null,data, "0",
                            "isDestory", 6);
                return;
            }
        }

        // The request carries config, position, scene id and listener; every later step reads them
        // from it rather than from these parameters.
        AdRequest adRequest = new AdRequest.Builder()
                .setConfig(data)
                .setPosition(position)
                .setSceneId(sceneId)
                .setCallback(listener)
                .build();

        // A true result means the cache satisfied the request, so no partner call is made.
        if (!loadFromCache(context, adCount, data, adRequest)) {
            if (data.isImmediateReturn() && adRequest.getCallback() != null) {
                // 立即返回开Gromore返回数据拿广告，缓存没广告
                AdLogger.debug(tag, "立即返回开Gromore返回数据拿广告，缓存没广告");
                adRequest.getCallback().onResult(null, null, data, "50000",
                        "There is no cache，immedidateReturn", 1);
            }
            AdLogger.debugFormat(tag, "loadListAd -> [%s] 从Gromore穿山甲拿广告", position.getReqId());
            // Both preload flags are false here, so the result is shown rather than cached unless
            // onDestroy runs first, and the request is reported with value 3.
            loadAdFromPartner(adRequest, context, adCount, false, false);
        } else {
            AdLogger.debugFormat(tag, "loadListAd -> [%s] 有缓存数据", position.getReqId());
        }

    }

    /**
     * Takes the shorter screen side in pixels so the width fits both orientations; for example a
     * 1080 x 2340 screen gives 1080.
     */
    private int calculateMinWidth(Context context){
        int minWidth = Math.min(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
        AdLogger.debug(tag, "min width = "+minWidth);
        return minWidth;
    }

    @Override
    public void loadAdFromPartner(final AdRequest adRequest, final Context context, int adCount, final boolean preLoadAd,  final boolean internalPreLoad) {
        final AdPosition requestPosition = adRequest.getPosition();
        final int w;
        if(adRequest.getPosition().getWidth() != 0){
            w = adRequest.getPosition().getWidth();
        }else {
            w = DensityUtils.pxToDp(context, calculateMinWidth(context));
        }
        //dp
        final int h = adRequest.getPosition().getHeight();
        // The request's position is replaced by a new one carrying only w, h and the original
        // reqId; loadAdView and the views it creates see this new position, while requestPosition
        // keeps the original for logging.
        AdPosition position = new AdPosition.Builder().setWidth(w)
                .setHeight(h).build();
        //信息流广告
        adRequest.setPosition(position);
        position.setReqId(requestPosition.getReqId());
        AdLogger.debugFormat(tag, "loadAdFromParterner [%s], w:%d, h:%d, adCount:%d, preLoadAd:%s, internalPreLoad:%s", requestPosition.getReqId(), w, h, adCount, preLoadAd, internalPreLoad);
        // prepare() runs before the video option flag is read.
        ElnotoConfig.getInstance().prepare();
        boolean isVideoOption = ElnotoConfig.getInstance().isVideoOptionEnabled();
        // The image size is converted from dp to pixels while the express view size stays in dp.
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                .setCodeId(adRequest.getConfig().partnerPosId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(DensityUtils.dpToPx(context, w), DensityUtils.dpToPx(context, h))
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(w, h);

        MediationAdSlot.Builder mediationAdSlotBuilder = new MediationAdSlot.Builder()
                .setBidNotify(true)
                .setUseSurfaceView(true)
                .setMuted(true)//muted，是否静音
                .setExtraObject("key_gdt_native_logo_params", new FrameLayout.LayoutParams(0, 0));//隐藏广点通logo

        if(isVideoOption){
            // The video option is attached only when the config enables it; without it the slot
            // carries only the settings above.
            mediationAdSlotBuilder.setExtraObject("key_gdt_video_option",new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build());
        }

        adSlotBuilder.setMediationAdSlot(mediationAdSlotBuilder.build());
        AdSlot adSlot = adSlotBuilder.build();
        // Set for either preload kind; onLoadError clears it again on failure.
        if (preLoadAd||internalPreLoad) {
            preLoading = true;
        }
        prepareLoad();
        // Requests are reported with 1 for preload, 2 for internal preload and 3 otherwise; when
        // both flags are true, preLoadAd wins and 1 is sent.
        if (preLoadAd) {
            AdEventReporter.reportAdRequestAdapter(context,adRequest.getConfig(),adRequest.getSceneId(),1);
        } else if(internalPreLoad){
            AdEventReporter.reportAdRequestAdapter(context,adRequest.getConfig(),adRequest.getSceneId(),2);
        } else {
            AdEventReporter.reportAdRequestAdapter(context,adRequest.getConfig(),adRequest.getSceneId(),3);
        }

        // Needed after onDestroy, which sets adNative to null.
        if (adNative == null) {
            adNative = TTAdManagerHolder.get().createAdNative(context.getApplicationContext());
        }
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int code, String message) {
                AdLogger.debugFormat(tag, "loadAdFromParterner.onError [%s], code:%d, message:%s", requestPosition.getReqId(), code, message);
                onLoadError(code,message,context,adRequest,preLoadAd,internalPreLoad);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                AdLogger.debugFormat(tag, "loadAdFromParterner.onFeedAdLoad [%s], ads:%s", requestPosition.getReqId(), ads);
                // A null or empty list is treated as an error with code 0 and "no data".
                if (null == ads || ads.isEmpty()) {
                    AdLogger.debug(tag, "onFeedAdLoad ad is null!");
                    onLoadError(0,"no data",appContext,adRequest,preLoadAd,internalPreLoad);
                    return;
                }

                // The response checks destroyed first, then internalPreLoad, then preLoadAd, the
                // reverse of the request check; with both preload flags true the request is
                // reported as 1 but the response as 2.
                if(destroyed){
                    //Ad在上报的时候，已经被destory
                    AdEventReporter.reportAdResponseAdapterDetail(appContext, adRequest.getConfig(), adRequest.getSceneId(), true, "0"
                        , "success", getLoadElapsed(), true,3);
                } else if(internalPreLoad){
                    AdEventReporter.reportAdResponseAdapterDetail(appContext, adRequest.getConfig(), adRequest.getSceneId(), true, "0"
                            , "success", getLoadElapsed(), true,2);
                } else if (preLoadAd) {
                    AdEventReporter.reportAdResponseAdapterDetail(appContext, adRequest.getConfig(), adRequest.getSceneId(), true, "0"
                            , "success", getLoadElapsed(), true,1);
                } else {
                    AdEventReporter.reportAdResponseAdapter(appContext, adRequest.getConfig(), adRequest.getSceneId(), true, "0"
                            , "success", getLoadElapsed());
                }

                // isBind is true, so template ads get their listener and dispatchAds receives 2 or
                // 4.
                loadAdView(ads, context, adRequest, true, preLoadAd,internalPreLoad);
            }
        });
    }

    /**
     * Reports the failure with the same branch order as the success path, clears preLoading for
     * preloads, then notifies: preLoadAd gets preLoadedAd(false, ...), internal preloads get no
     * callback, and normal requests get onResult with 3 under immediate return or 5 otherwise,
     * followed by onRequestFailed unless destroyed.
     */
    private void onLoadError(int code, String message, Context context,
                             AdRequest adRequest, boolean preLoadAd,boolean internalPreLoad){
        if(destroyed){
           //Ad在上报的时候，已经被destory
            AdEventReporter.reportAdResponseAdapterDetail(appContext, adRequest.getConfig(), adRequest.getSceneId(), false,
                    String.valueOf(code)
                    , message, getLoadElapsed(),true,3);
        } else if (internalPreLoad){
            AdEventReporter.reportAdResponseAdapterDetail(appContext, adRequest.getConfig(), adRequest.getSceneId(), false,
                    String.valueOf(code)
                    , message, getLoadElapsed(),true,2);
        } else if (preLoadAd) {
            AdEventReporter.reportAdResponseAdapterDetail(appContext, adRequest.getConfig(), adRequest.getSceneId(), false,
                    String.valueOf(code)
                    , message, getLoadElapsed(),true,1);
        } else {
            AdEventReporter.reportAdResponseAdapter(appContext, adRequest.getConfig(), adRequest.getSceneId(), false,
                    String.valueOf(code)
                    , message, getLoadElapsed());
        }
        if (preLoadAd||internalPreLoad) {
            preLoading = false;
        }
        // 加载广告失败,通知回调
        if (preLoadAd) {
            if (adRequest.getCallback() != null) {
                adRequest.getCallback().preLoadedAd(false, adRequest.getConfig(),
                        String.valueOf(code),
                        message);
            }
        } else if (!internalPreLoad) {
            if (adRequest.getCallback() != null) {
                adRequest.getCallback().onResult(null, null, adRequest.getConfig(), String.valueOf(code)
                        , message, adRequest.getConfig().isImmediateReturn() ? 3 : 5);
            }
            // In this branch preLoading was not changed above, so onRequestFailed receives its
            // current value, which may still be true from another preload in progress.
            if (!destroyed)
                onRequestFailed(context, adRequest, preLoading);
        }
    }



    @Override
    public void loadAdView(List<TTFeedAd> ads, final Context context, final AdRequest adRequest, boolean isBind, final boolean prepareLoaded, final boolean internalPreLoad) {
        final AdPosition requestPosition = adRequest.getPosition();
        AdLogger.debugFormat(tag, "loadAdView [%s], isBind[%s], prepareLoaded[%s], internalPreLoad[%s]", requestPosition.getReqId(), isBind, prepareLoaded,internalPreLoad);
        final List<AdBaseData> list = new ArrayList<>();
        final List<AdBaseView> adViewList = new ArrayList<>();
        AdLogger.debug(tag, "loadAdView success" + (context instanceof Activity));
        for (final TTFeedAd ad : ads) {
            AdLogger.debug(tag, "loadAdView success...isExpress="+ad.getMediationManager().isExpress());
            // The listener is bound even for ads about to be cached, so an ad later taken from the
            // cache already carries it.
            if (ad.getMediationManager().isExpress()) {//模板
                if (isBind)
                    bindAdListener(adRequest.getSceneId(), adRequest.getConfig(), ad, context);
            }
            if (destroyed||prepareLoaded||internalPreLoad) {
                cacheAd(adRequest.getConfig(), ad);
            } else {
                if (ad.getMediationManager().isExpress()) {//模板
                    // adType falls back to 0 when the request has no config.
                    int apiAdType = adRequest.getConfig() != null ? adRequest.getConfig().adType : 0;
                    AdBaseView adView = new DraraRoAdView(context.getApplicationContext(), adRequest.getConfig(), adRequest.getSceneId(),false)
                            .create(context, ad, adRequest.getCallback(), apiAdType, adRequest.getPosition());
                    // A null view is skipped silently: it is neither dispatched nor tracked nor
                    // reported.
                    if (adView != null) {
                        AdLogger.debug(tag, "onFeedAdLoad success");
                        // isBind true marks items as freshly loaded (setUseCache(false)); false
                        // marks them as served from cache.
                        if (isBind) {
                            adView.setUseCache(false);
                        } else {
                            adView.setUseCache(true);
                        }
                        adViewList.add(adView);
                        // Tracked weakly so onAdShow can match it to its ad and onDestroy can
                        // destroy it.
                        adViews.add(new WeakReference<AdBaseView>(adView));
                        AdLogger.debug(tag, "onFeedAdLoad successend");
                    }
                } else {
                    TTFeedAdData styledFeedAd = new TTFeedAdData();
                    styledFeedAd.setReqId(requestPosition.getReqId());
                    // A failed bind drops the ad and is reported as a failed response with code
                    // -1010 and value 3.
                    if (styledFeedAd.bind(context, ad, adRequest.getConfig(), adRequest.getSceneId(), adRequest.getCallback())) {
                        if (isBind) {
                            styledFeedAd.setUseCache(false);
                        } else {
                            styledFeedAd.setUseCache(true);
                        }
                        adDataList.add(new WeakReference<AdBaseData>(styledFeedAd));
                        list.add(styledFeedAd);
                    }else{
                        AdEventReporter.reportAdResponseAdapterDetail(appContext,adRequest.getConfig(),adRequest.getSceneId(),false
                            ,String.valueOf(-1010)
                            ,"Unable to find correct service "+"AsStyle "
                            ,getLoadElapsed(),true,3);
                    }
                }
            }

        }
        // The last argument is 2 under immediate return or 4 otherwise for freshly bound ads, and
        // 0 when isBind is false; the current destroyed flag is passed along too.
        if (isBind) {
            dispatchAds(context,adRequest,prepareLoaded,adViewList,list,internalPreLoad,destroyed,adRequest.getConfig().isImmediateReturn() ? 2 : 4);
        } else {
            dispatchAds(context,adRequest,prepareLoaded,adViewList,list,internalPreLoad,destroyed,0);
        }
    }

    @Override
    public void cacheAd(AdConfigData adConfigData, TTFeedAd ad) {
        AdLogger.debug(tag, "putCached..，放入缓存");
        // The entry is keyed by partnerPosId and expires after getCacheDuration(). onTimeout
        // destroys the ad, so an expired entry must not be handed out afterwards.
        AdCache.put(new AdCache.CacheEntry<TTFeedAd>(ad, adConfigData.partnerPosId,getCacheDuration()) {
            @Override
            public void onTimeout() {
                AdLogger.debug(tag, "缓存超时，清楚一个缓存数据");
                // An entry whose data is already gone has nothing left to destroy.
                if (getData() == null) {
                    return;
                }
                if (getData() instanceof TTFeedAd) {
                    AdLogger.debug(tag, "缓存超时，清楚一个缓存穿山甲数据");
                    getData().destroy();
                }
            }
        },adConfigData);
    }

}
