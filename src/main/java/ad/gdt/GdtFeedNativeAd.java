/*
 * Loads feed-style native ads from the GDT SDK and wraps each returned NativeUnifiedADData in a
 * GdtNativeAdData for the shared ad manager. loadAd first tries the base-class cache and otherwise
 * falls through to loadAdFromPartner. That method reports the request kind, starts timing and
 * calls loadData. The SDK listener sends empty or failed loads to reportLoadFailure and good loads
 * to loadAdView, which binds, filters and dispatches them. Accepted partner ads stay in adList so
 * the lifecycle hooks can resume and destroy them.
 */
package ad.gdt;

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
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.AdRequestListener;
import com.smart.system.advertisement.config.AdConfigUtils;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdConfigHelper;
import com.smart.system.commonlib.CommonUtils2;

import log.AdLogger;
import ad.stats.AdEventReporter;


import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 信息流原生广告的接入:
 */
public class GdtFeedNativeAd extends AdLoader<NativeUnifiedADData>
{
    /**
     * Set in loadAd and used by the response reports in place of the caller's context.
     */
    private Context appContext;
    /**
     * Holds the partner ads that passed validation and style binding in loadAdView; onResume
     * resumes them and onDestroy destroys them and then clears the list. Invalid or unmatched ads
     * never enter it.
     */
    private List<NativeUnifiedADData> adList = new ArrayList<>();
    /**
     * Holds weak references to each accepted GdtNativeAdData, so this list alone does not keep
     * them alive; each add on the synchronized wrapper is serialized.
     */
    private List<WeakReference<AdBaseData>> adRefs = Collections.synchronizedList(new LinkedList<>());

    public GdtFeedNativeAd(AdRequestListener.AdCacheKey builder)
    {
       // Builds the log tag from the context's description, the cache key id and this instance's
       // hash in hex, so logs from several loaders on one context can be told apart.
       tag = String.format("GDTFeedNativeAd-Context(%s)-%s-%s", AdConfigUtils.describe(builder.getContext()), builder.getId(), Integer.toHexString(hashCode()));
    }

    /**
     * When true, success and failure reports use the cache kind (3) and the failure path skips
     * onRequestFailed; loadAd resets it to false at the start of each call.
     */
    private boolean cacheMode = false;

    public void loadAd(Context context, final String posId, int count, AdConfigData configData, boolean render, JJAdManager.LoadListener listener, AdPosition adPosition)
    {
        AdLogger.e(tag, "loadExpressListAd ->");
        cacheMode = false;
        appContext = context.getApplicationContext();
        // A destroyed Activity ends the call before any request is built: the listener gets an
        // empty result with code "0", message "isDestory" and kind 6, and nothing is loaded.
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context))
        {
            if (listener != null)
            {
                listener.onResult(null, null, configData, "0", "isDestory", 6);
            }
            return;
        }
        AdRequest request = new AdRequest.Builder()
                .setConfig(configData)
                .setPosition(adPosition)
                .setPosId(posId)
                .setListener(listener)
                .build();
        // When loadFromCache returns true, the request counts as served and no network load
        // starts.
        if (loadFromCache(context, count, configData, request))
        {
            return;
        }

        // With immediate return configured, the listener is told at once that the cache was empty
        // (code "50000", kind 1), yet the partner load below still runs and reports its own
        // outcome.
        if (configData.isImmediateReturn() && request.getListener() != null)
        {
            AdLogger.e(tag, "立即返回开广点通返回数据拿广告，缓存没广告");
            request.getListener().onResult(null, null, configData, "50000", "There is no cache，immedidateReturn", 1);
        }

        AdLogger.e(tag, "广点通返回数据缓存没广告");
        loadAdFromPartner(request, context, count, false, false);
    }

    @Override
    public void onDestroy()
    {
        AdLogger.e(tag, "onDestroy ->");
        if (adList != null)
        {
            // Each stored partner ad is destroyed before the list is cleared, so a later onResume
            // finds nothing to resume.
            for (NativeUnifiedADData ad : adList)
            {
                ad.destroy();
                AdLogger.e(tag, "onDestroy -> ad = " + ad.getTitle());
            }
        }
        adList.clear();
    }

    @Override
    public void onPause()
    {
        AdLogger.e(tag, "onPause ->");
    }

    @Override
    public void onResume()
    {
        AdLogger.e(tag, "onResume ->");
        if (adList != null)
        {
            for (NativeUnifiedADData ad : adList)
            {
                ad.resume();
                AdLogger.e(tag, "onResume -> ad = " + ad.getTitle());
            }
        }
    }

    /**
     * A null ad counts as invalid; otherwise the SDK's isValid decides, and loadAdView drops any
     * ad that fails here.
     */
    public boolean isAdValid(NativeUnifiedADData ad)
    {
        if (ad != null)
        {
            return ad.isValid();
        }
        return false;
    }

    @Override
    public void loadAdFromPartner(final AdRequest request, final Context context, int count, final boolean pre, final boolean bid)
    {
        // Preload and bid requests set the shared preLoading flag; reportLoadFailure clears it
        // again for those two kinds.
        if (pre || bid)
        {
            this.preLoading = true;
        }
        // Starts the clock that getLoadElapsed reads for every response report of this load.
        markLoadStart();
        // Request kind codes are 1 for preload, 2 for bid and 3 for normal; when both flags are
        // true the request counts as a preload here.
        if (pre)
        {
            AdEventReporter.reportAdRequestAdapter(context, request.getConfig(), request.getPosId(), 1);
        }else if(bid){
            AdEventReporter.reportAdRequestAdapter(context, request.getConfig(), request.getPosId(), 2);
        }else{
            AdEventReporter.reportAdRequestAdapter(context, request.getConfig(), request.getPosId(), 3);
        }
        AdConfigData configData = request.getConfig();
        // Each load creates a fresh NativeUnifiedAD keyed by the partner slot id from the config;
        // its listener captures request, context, pre and bid for the callbacks.
        NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(context, configData.partnerPosId, new NativeADUnifiedListener()
        {
            //加载成功
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list)
            {
                AdLogger.e(tag, "onADLoaded ->");
                // A null or empty list is handled like a failure with code 0 and "no data".
                if (CommonUtils2.isCollectionEmpty(list))
                {
                    AdLogger.e(tag, "onFeedAdLoad ad is null!");
                    reportLoadFailure(0, "no data", appContext, request, pre, bid);
                    return;
                }

                // Unlike the request report, bid is checked before pre here, so a request with
                // both flags logs kind 1 on request and kind 2 on response.
                if (cacheMode)
                {
                    //缓存上报
                    AdEventReporter.reportAdResponseAdapterDetail(appContext, request.getConfig(), request.getPosId(), true, "0", "success", getLoadElapsed(), true, 3);
                }else if(bid){
                    //竞价请求
                    AdEventReporter.reportAdResponseAdapterDetail(appContext, request.getConfig(), request.getPosId(), true, "0", "success", getLoadElapsed(), true, 2);
                }else if(pre){
                    //预加载请求
                    AdEventReporter.reportAdResponseAdapterDetail(appContext, request.getConfig(), request.getPosId(), true, "0", "success", getLoadElapsed(), true,1);
                }else{
                    AdEventReporter.reportAdResponseAdapter(appContext, request.getConfig(), request.getPosId(), true, "0", "success", getLoadElapsed());
                }

                // valueCall is true for live SDK results, which marks the bound ads as not cached
                // and selects the dispatch code in loadAdView.
                loadAdView(list, context, request, true, pre, bid);


            }

            //加载失败
            @Override
            public void onNoAD(AdError adError)
            {
                AdLogger.e(tag, "onNoAd error code: " + adError.getErrorCode() + ", error msg: " + adError.getErrorMsg());
                reportLoadFailure(adError.getErrorCode(), adError.getErrorMsg(), context, request, pre, bid);
            }
        });

        // count is how many ads the SDK is asked for; results arrive later through the listener
        // above.
        nativeUnifiedAD.loadData(count);

    }

    /**
     * Notifies callers by kind: a preload gets preLoadedAd(false), a bid gets no listener call,
     * and a normal load gets an empty onResult plus onRequestFailed unless in cache mode. Example:
     * a normal load with immediate return failing with code 100 calls onResult(null, null, config,
     * "100", msg, 3), then onRequestFailed.
     */
    private void reportLoadFailure(int errorCode, String msg, final Context context, final AdRequest request, final boolean pre, final boolean bid)
    {
        if (cacheMode)
        {
            //缓存上报
            AdEventReporter.reportAdResponseAdapterDetail(appContext, request.getConfig(), request.getPosId(), false, String.valueOf(errorCode), msg, getLoadElapsed(), true, 3);
        }else if(bid){
            //竞价请求
            AdEventReporter.reportAdResponseAdapterDetail(appContext, request.getConfig(), request.getPosId(), false, String.valueOf(errorCode), msg, getLoadElapsed(), true, 2);
        }else if(pre){
            //预加载请求
            AdEventReporter.reportAdResponseAdapterDetail(appContext, request.getConfig(), request.getPosId(), false, String.valueOf(errorCode), msg, getLoadElapsed(),true, 1);
        }else{
            AdEventReporter.reportAdResponseAdapter(appContext, request.getConfig(), request.getPosId(), false, String.valueOf(errorCode), msg, getLoadElapsed());
        }

        // Clears the flag set at request start for preload and bid requests.
        if (pre || bid)
        {
            this.preLoading = false;
        }
        if (pre)
        {
            if (request.getListener() != null)
            {
                request.getListener().preLoadedAd(false, request.getConfig(), String.valueOf(errorCode), msg);
            }
        } else
        {
            if (!bid)
            {
                if (request.getListener() != null)
                {
                    // Uses kind 3 when the config asks for immediate return and 5 otherwise; both
                    // carry null ads.
                    request.getListener().onResult(null, null, request.getConfig(), String.valueOf(errorCode), msg, (request.getConfig().isImmediateReturn() ? 3 : 5));
                }

                // onRequestFailed gets preLoading, which a normal load never changes, so it
                // carries whatever earlier calls left.
                if (!cacheMode)
                {
                    onRequestFailed(context, request, this.preLoading);
                }
            }
        }
    }



    @Override
    public void loadAdView(List<NativeUnifiedADData> ads, Context context, AdRequest request, boolean valueCall, boolean pre, boolean bid)
    {

        List<AdBaseData> adBaseDataList = new ArrayList<>();
        // Nothing is ever added to this list, so dispatchAds always receives an empty view list
        // and the ads travel only as AdBaseData.
        ArrayList<AdBaseView> adBaseViews = new ArrayList<>();
        AdLogger.e(tag, "loadAdView success" + (context instanceof Activity));
        for(NativeUnifiedADData ad : ads)
        {
            // Ads the SDK reports as invalid are reported with -1020 and skipped without being
            // stored.
            if (!isAdValid(ad))
            {
                AdEventReporter.reportAdResponseAdapterDetail(appContext, request.getConfig(), request.getPosId(), false, String.valueOf(-1020), "isNotValidAd", getLoadElapsed(), false, 3);
                continue;
            }
            GdtNativeAdData adData = new GdtNativeAdData();
            // bindAdData returns false when no configured style matches the ad; such ads are
            // reported with -1010 and dropped.
            boolean valid = adData.bindAdData(context, ad, request.getConfig(), request.getPosId(), request.getListener());
            if (!valid)
            {
                AdEventReporter.reportAdResponseAdapterDetail(appContext, request.getConfig(), request.getPosId(), false, String.valueOf(-1010), "Unable to find correct service AsStyle ", getLoadElapsed(), true, 3);
            }else{

                // Ads bound from a live response are flagged as not cached, all others as cached.
                if (valueCall)
                {
                    adData.setUseCache(false);
                }else{
                    adData.setUseCache(true);
                }
                // Only accepted ads are tracked: the weak reference, the raw partner ad for
                // lifecycle calls and the wrapper for dispatch.
                adRefs.add(new WeakReference<>(adData));
                adList.add(ad);
                adBaseDataList.add(adData);
            }
        }
        // Live responses dispatch with code 2 under immediate return and 4 otherwise; other
        // callers use 0.
        if (valueCall)
        {
            dispatchAds(context, request, pre, adBaseViews, adBaseDataList, bid, cacheMode, request.getConfig().isImmediateReturn() ? 2 : 4);
        }else{
            dispatchAds(context, request, pre, adBaseViews, adBaseDataList, bid, cacheMode, 0);
        }

    }
}
