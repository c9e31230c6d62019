/*
 * Loads Baidu native feed ads and delivers them as BmobFeedData objects for a feed placement.
 * loadExpressAd checks the Activity, tries the AdLoader cache, optionally tells the listener at
 * once that nothing is cached, then calls loadAdFromPartner, which starts num SDK requests through
 * loadFromBmob. Successful callbacks pass through handleLoadedAds into loadAdView, which
 * validates, binds, caches or dispatches each response; failures go to handleLoadFailure. Each
 * bound data object is tracked weakly in adRefs so that onPause, onResume and onDestroy can
 * forward lifecycle events to it. The listener is detached after the first delivery, so responses
 * that arrive later go to the cache.
 */
package ad.bmob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdConfigUtils;
import com.smart.system.commonlib.CommonUtils2;
import log.AdLogger;
import ad.stats.AdEventReporter;
import com.smart.system.advertisement.AdRequestListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 百青藤信息流广告加载
 */

public class BMobFeedAd extends AdLoader<NativeResponse> {
    /**
     * Created lazily on the first load and then reused, so later loads keep the partnerPosId of
     * the first AdRequest even if the config changes.
     */
    private BaiduNativeManager nativeManager;
    /**
     * Cleared by onDestroy; appContext remains set for reports sent after teardown.
     */
    private Context context;
    private Context appContext;
    /**
     * Reset to false by every loadExpressAd call, so the instance can load again after onDestroy.
     */
    private boolean destroyed = false;
    /**
     * Weak references to every BmobFeedData handed out by loadAdView; entries are added on SDK
     * callbacks and removed only in onDestroy.
     */
    List<WeakReference<AdBaseData>> adRefs = Collections.synchronizedList(new LinkedList<WeakReference<AdBaseData>>());

    /**
     * The tag combines a description of the key's context, the key id and this instance's hex
     * hash, which separates concurrent loaders in the logs.
     */
    public BMobFeedAd(AdRequestListener.AdCacheKey adIntent) {
        tag = String.format("BMobFeedDataAd-Context(%s)-%s-%s",
                AdConfigUtils.describe(adIntent.getContext()), adIntent.getId(), Integer.toHexString(hashCode()));
    }

    private void handleLoadedAds(List<NativeResponse> datas, AdRequest adItem, boolean prepareLoaded, boolean internalPreLoad) {
        if (datas != null && !datas.isEmpty()) {
            // 检测是否销毁Activity
            if (context != null && context instanceof Activity) {
                if (JJAdManager.isDestroy((Activity) context)) {
                    destroyed = true;
                }
            }
            // The report kind follows a fixed priority: destroyed → detail type 3, internal
            // preload → 2, prepared load → 1, otherwise the plain response report.
            if (destroyed) {
                AdEventReporter.reportAdResponseAdapterDetail(appContext, adItem.getConfig(), adItem.getPosId(), true, "0", "success", getLoadElapsed(), true, 3);
            } else if (internalPreLoad) {
                AdEventReporter.reportAdResponseAdapterDetail(appContext, adItem.getConfig(), adItem.getPosId(), true, "0", "success", getLoadElapsed(), true, 2);  // 成功的缓存
            } else if (prepareLoaded) {
                AdEventReporter.reportAdResponseAdapterDetail(appContext, adItem.getConfig(), adItem.getPosId(), true, "0", "success", getLoadElapsed(), true, 1); // 获取下一个广告，提前缓存广告
            } else {
                AdEventReporter.reportAdResponseAdapter(appContext, adItem.getConfig(), adItem.getPosId(), true, "0", "success", getLoadElapsed());
            }

            // bind=true marks the data as freshly loaded rather than served from cache.
            loadAdView(datas, appContext, adItem, true, prepareLoaded, internalPreLoad);
        } else {
            AdLogger.log(tag, "load success, ad datas empty.");
            // A null or empty list is treated as a failed load with code 0.
            handleLoadFailure(0, "data is null", appContext, adItem, prepareLoaded, internalPreLoad);
        }
    }

    @Override
    public void onDestroy() {
        AdLogger.log(tag, "onDestroy -->");
        // Set before releasing the data so that callbacks still in flight cache their results
        // instead of binding them.
        destroyed = true;
        this.context = null;
        if (!adRefs.isEmpty()) {
            // Iterating a synchronized list is not itself atomic, so the loop holds the list lock
            // against concurrent adds from load callbacks.
            synchronized (adRefs) {
                for (WeakReference<AdBaseData> reference : adRefs) {
                    if (reference != null) {
                        AdLogger.log(tag, "onDestroy1111");
                        AdBaseData ad = reference.get();
                        if (ad != null) {
                            // Each data object that is still alive gets its teardown call, and its
                            // reference is cleared whether or not it was alive.
                            ad.onDestory();
                        }
                        reference.clear();
                    }
                }
                adRefs.clear();
            }
        }
    }

    @Override
    public void onPause() {
        AdLogger.log(tag, "onPause -->");
        // The lock is held while iterating; references already collected are skipped.
        synchronized (adRefs) {
            for (WeakReference<AdBaseData> reference : adRefs) {
                if (reference != null) {
                    AdLogger.log(tag, "onResume1111");
                    AdBaseData ad = reference.get();
                    if (ad != null) {
                        ad.onPause();
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        AdLogger.log(tag, "onResume -->");
        // Same locking and skipping rule as onPause.
        synchronized (adRefs) {
            for (WeakReference<AdBaseData> reference : adRefs) {
                if (reference != null) {
                    AdLogger.log(tag, "onResume1111");
                    AdBaseData ad = reference.get();
                    if (ad != null) {
                        ad.onResume();
                    }
                }
            }
        }
    }

    public void loadExpressAd(Context context, String ad_unit_id, AdConfigData ad_data, int num, JJAdManager.LoadListener adListener, AdPosition position) {
        AdLogger.logFormat(tag, "loadExpressListAd -> [%s]", position.getReqId());
        // Resets the teardown flag and stores both contexts before any check, so the early returns
        // below still leave them updated.
        destroyed = false;
        appContext = context.getApplicationContext();
        this.context = context;
        // 检测是否销毁Activity
        if (context != null && context instanceof Activity) {
            if (JJAdManager.isDestroy((Activity) context)) {
                if (adListener != null) {
                    // A destroyed Activity is answered with result type 6 and no request is made.
                    adListener.onResult(null, null, ad_data, "0", "isDestory", 6);
                }
                return;
            }
        }

        AdRequest adItem = new AdRequest.Builder()
                .setConfig(ad_data)
                .setPosId(ad_unit_id)
                .setPosition(position)
                .setListener(adListener)
                .build();

        // A cache hit delivers from cache and skips the network request.
        if (loadFromCache(context, num, ad_data, adItem)) {
            AdLogger.logFormat(tag, "loadExpressListAd -> [%s] \u6709\u7f13\u5b58\u6570\u636e", position.getReqId());
            return;
        }

        // In immediate-return mode the listener gets code "50000" with type 1 at once, yet the
        // request below still runs; its failures then report type 3 instead of 5, and its
        // deliveries use type 2 instead of 4.
        if (ad_data.isImmediateReturn() && adItem.getListener() != null) {
            AdLogger.logFormat(tag, "\u7acb\u5373\u8fd4\u56de\u5f00-> [%s]\u767e\u9752\u85e4\u6570\u636e\u62ff\u5e7f\u544a\uff0c\u7f13\u5b58\u6ca1\u5e7f\u544a", position.getReqId());
            adItem.getListener().onResult(null, null, ad_data, "50000", "There is no cache\uff0cimmedidateReturn", 1);
        }

        AdLogger.logFormat(tag, "loadExpressListAd -> [%s] \u4ece\u767e\u9752\u85e4\u62ff\u5e7f\u544a", position.getReqId());
        loadAdFromPartner(adItem, context, num, false, false);
    }

    @Override
    public void cacheAd(AdConfigData ad_data, NativeResponse mTTNativeExpressAd) {
        AdLogger.log(tag, "putCached..\uff0c\u653e\u5165\u7f13\u5b58");
        // Stores the response in AdCache under the partner position id, expiring after
        // getCacheDuration().
        AdCache.put(new AdCache.CacheEntry<NativeResponse>(mTTNativeExpressAd, ad_data.partnerPosId, getCacheDuration()) {
            @Override
            public void onTimeout() {
                AdLogger.log(BMobFeedAd.this.tag, "\u7f13\u5b58\u8d85\u65f6\uff0c\u6e05\u695a\u4e00\u4e2a\u7f13\u5b58\u6570\u636e");
                Object data = getData();
                if (data != null && data instanceof NativeResponse) {
                    AdLogger.log(BMobFeedAd.this.tag, "\u7f13\u5b58\u8d85\u65f6\uff0c\u6e05\u695aBMOB\u4e00\u4e2a\u7f13\u5b58\u6570\u636e");
                }
            }
        }, ad_data);
    }

    // 校验数据是否有效
    public boolean isValidResponse(NativeResponse item) {
        // A null item skips the field check and goes straight to the base isValid.
        if (item != null) {
            // Rejected only when all eight text and URL fields are empty; for example, an item
            // with no title but an image URL passes on to the base check.
            if (TextUtils.isEmpty(item.getTitle()) &&
                    (TextUtils.isEmpty(item.getDesc())) &&
                    (CommonUtils2.isCollectionEmpty(item.getMultiPicUrls())) &&
                    (TextUtils.isEmpty(item.getAdLogoUrl())) &&
                    (TextUtils.isEmpty(item.getBaiduLogoUrl())) &&
                    (TextUtils.isEmpty(item.getVideoUrl())) &&
                    (TextUtils.isEmpty(item.getImageUrl())) &&
                    (TextUtils.isEmpty(item.getIconUrl()))
            ) {
                return false;
            }
        }
        return super.isValid(item);
    }

    @Override
    public void loadAdFromPartner(AdRequest adItem, Context context, int num, boolean prepareLoaded, boolean internalPreLoad) {
        // Each of the num iterations issues its own SDK request and gets its own callback.
        appContext = context.getApplicationContext();
        this.context = context;

        for (int i = 0; i < num; i++) {
            loadFromBmob(adItem, context, prepareLoaded, internalPreLoad);
        }
    }

    private void loadFromBmob(AdRequest adItem, Context context, boolean prepareLoaded, boolean internalPreLoad) {
        AdPosition mPositionBean = adItem.getPosition();
        adItem.getConfig();
        String unitId = adItem.getConfig().partnerPosId;
        if (null == nativeManager) {
            nativeManager = new BaiduNativeManager(context.getApplicationContext(), adItem.getConfig().partnerPosId);
        }
        // preLoading is set here and cleared only on failure in handleLoadFailure.
        if (prepareLoaded || internalPreLoad) {
            preLoading = true;
        }
        // Request report types are 1 for a prepared load, 2 for an internal preload, and 3 for
        // anything else.
        if (prepareLoaded) {
            AdEventReporter.reportAdRequestAdapter(context, adItem.getConfig(), adItem.getPosId(), 1);
        } else if (internalPreLoad) {
            AdEventReporter.reportAdRequestAdapter(context, adItem.getConfig(), adItem.getPosId(), 2);
        } else {
            AdEventReporter.reportAdRequestAdapter(context, adItem.getConfig(), adItem.getPosId(), 3);
        }
        AdLogger.logFormat(tag, "loadFeedAdFromBmob start ->[%s], prepareLoaded:%s, internalPreLoad:%s", mPositionBean.getReqId(), prepareLoaded, internalPreLoad);
        // Starts the timer that getLoadElapsed() reads in the response reports.
        markLoadStart();
        nativeManager.setAppSid(adItem.getConfig().partnerAppId);
        nativeManager.loadFeedAd(null, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onLpClosed() {
                AdLogger.log(tag, "onLpClosed ->");
            }

            @Override
            public void onNativeFail(int i, String s, NativeResponse nativeResponse) {
                AdLogger.logFormat(tag, "loadFeedAdFromBmob.onNativeFail -> [%s] code:%d, msg:%s", mPositionBean.getReqId(), i, s);
                // Failure handling uses appContext, which survives onDestroy.
                handleLoadFailure(i, s, appContext, adItem, prepareLoaded, internalPreLoad);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLogger.logFormat(tag, "loadFeedAdFromBmob.onNativeLoad -> [%s] \u5e7f\u544a\u6570\u636e:%s", mPositionBean.getReqId(), list);
                // The raw list, possibly empty or null, is checked in handleLoadedAds.
                handleLoadedAds(list, adItem, prepareLoaded, internalPreLoad);
            }

            @Override
            public void onNoAd(int i, String s, NativeResponse nativeResponse) {
                AdLogger.logFormat(tag, "loadFeedAdFromBmob.onNoAd -> [%s] code:%d, msg:%s", mPositionBean.getReqId(), i, s);
                handleLoadFailure(i, s, appContext, adItem, prepareLoaded, internalPreLoad);
            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.log(tag, "onVideoDownloadFailed ->");
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.log(tag, "onVideoDownloadSuccess ->");
            }
        });
    }

    private void handleLoadFailure(int code, String message, Context context, final AdRequest adItem,
                                   boolean prepareLoaded, boolean internalPreLoad) {
        // The same report priority applies as on success: destroyed 3, internal preload 2,
        // prepared load 1, otherwise the plain report.
        if (destroyed) {
            AdEventReporter.reportAdResponseAdapterDetail(context, adItem.getConfig(), adItem.getPosId(), false, String.valueOf(code), message, getLoadElapsed(), true, 3);
        } else if (internalPreLoad) {
            AdEventReporter.reportAdResponseAdapterDetail(context, adItem.getConfig(), adItem.getPosId(), false, String.valueOf(code), message, getLoadElapsed(), true, 2); // 加载失败，补充缓存
        } else if (prepareLoaded) {
            AdEventReporter.reportAdResponseAdapterDetail(context, adItem.getConfig(), adItem.getPosId(), false, String.valueOf(code), message, getLoadElapsed(), true, 1); // 获取下一个广告失败，提前缓存广告
        } else {
            AdEventReporter.reportAdResponseAdapter(context, adItem.getConfig(), adItem.getPosId(), false, String.valueOf(code), message, getLoadElapsed());
        }

        // Lets the next preload start once this one has failed.
        if (internalPreLoad || prepareLoaded) {
            preLoading = false;
        }

        // A failed prepared load is reported through preLoadedAd(false, …); a failed internal
        // preload notifies nobody.
        if (prepareLoaded) {
            // 提前加载广告失败
            if (adItem.getListener() != null) {
                adItem.getListener().preLoadedAd(false, adItem.getConfig(), String.valueOf(code), message);
            }
        } else if (!internalPreLoad) {
            // 通知使用者外层
            if (adItem.getListener() != null) {
                // Result type 3 signals a failure after an immediate-return answer and 5 a plain
                // failure.
                adItem.getListener().onResult(null, null, adItem.getConfig(),
                        String.valueOf(code), message, adItem.getConfig().isImmediateReturn() ? 3 : 5);
            }

            // Hands the failure to the base class with the current preLoading value, unless the
            // loader was destroyed.
            if (!destroyed) {
                onRequestFailed(context, adItem, preLoading);
            }
        }
    }

    @Override
    public void loadAdView(final List<NativeResponse> ad_datas, Context context, final AdRequest adItem, boolean bind, boolean prepareLoaded, boolean internalPreLoad) {
        AdPosition mPositionBean = adItem.getPosition();
        AdLogger.logFormat(tag, "loadAdView [%s], isBind[%s], prepareLoaded[%s], internalPreLoad[%s]", mPositionBean.getReqId(), bind, prepareLoaded, internalPreLoad);
        List<AdBaseData> feedDatas = new ArrayList<AdBaseData>();
        ArrayList<AdBaseView> ad_view = new ArrayList<AdBaseView>();
        // Responses are processed in order; each one is either skipped, cached or bound.
        int size = ad_datas.size();
        for (int i = 0; i < size; i++) {
            NativeResponse item = ad_datas.get(i);
            // Items with no usable content are reported with code -1020 and dropped.
            if (!isValidResponse(item)) {
                AdEventReporter.reportAdResponseAdapterDetail(appContext, adItem.getConfig(), adItem.getPosId(), false, String.valueOf(-1020), "property_empty", getLoadElapsed(), false, 3); // 属性值错误
                continue;
            }

            // Results after teardown, from preloads, or of a request whose listener an earlier
            // delivery already answered go into the cache instead of being bound to a context that
            // may be gone.
            if (destroyed || prepareLoaded || internalPreLoad || adItem.getListener() == null) {
                cacheAd(adItem.getConfig(), item);
                continue;
            }

            // 直接绑定
            BmobFeedData feedData = new BmobFeedData();
            feedData.setReqId(mPositionBean.getReqId());
            // Binding can fail; such items are reported with code -1010 and are neither delivered
            // nor cached.
            if (feedData.bindResponse(context, item, adItem.getConfig(), adItem.getPosId())) {
                if (bind) {
                    feedData.setUseCache(false);
                } else {
                    feedData.setUseCache(true);
                }
                feedDatas.add(feedData);
                // Tracked weakly so lifecycle forwarding does not keep delivered data alive.
                adRefs.add(new WeakReference<AdBaseData>(feedData));
            } else {
                AdEventReporter.reportAdResponseAdapterDetail(appContext, adItem.getConfig(), adItem.getPosId(), false, String.valueOf(-1010), "Unable to find correct service AsStyle ", getLoadElapsed(), true, 3); // 没这样的服务
            }
        }
        AdLogger.logFormat(tag, "loadAdView [%s] feedAds:%s", mPositionBean.getReqId(), feedDatas);
        // ad_view stays empty; only feedDatas carry ads. Delivery type is 2 or 4 for fresh data,
        // depending on immediate-return mode, and 0 for cached data.
        if (bind) {
            dispatchAds(context, adItem, prepareLoaded, ad_view, feedDatas, internalPreLoad, destroyed, adItem.getConfig().isImmediateReturn() ? 2 : 4);
        } else {
            dispatchAds(context, adItem, prepareLoaded, ad_view, feedDatas, internalPreLoad, destroyed, 0);
        }
        AdLogger.log(tag, "loadFeedAdDone ->end");
        AdLogger.log(tag, "loadFeedAdDone ->11111111");
        // Clearing the listener after delivery keeps later callbacks on the same AdRequest from
        // notifying the caller twice.
        adItem.setListener(null);
    }
}
