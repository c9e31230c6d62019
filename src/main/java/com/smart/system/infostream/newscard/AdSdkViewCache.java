/*
 * Reuses ad views and native ad data per feed slot so that showing a slot again does not need a
 * new ad SDK request. getAdView first looks in mAdViewCache for a matching entry. On a miss it
 * loads through FeedAdWrapper and, if the caller's callback accepts the ad, appends a new entry.
 * mObjToAdView maps each caller key to the entry it is showing. recycleAdView drops that mapping
 * and marks the entry recyclable, and destroyRecycledAdView trims old recyclable entries after
 * each accepted load.
 */
package com.smart.system.infostream.newscard;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.newscard.cache.AdViewCacheEntry;
import com.smart.system.infostream.newscard.cache.WaitingAdCallBackEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新闻卡片视图复用
 * 增加 广告SDK请求 拦截，避免重复AdView
 */
public class AdSdkViewCache {

    private static final String TAG = "AdSdkViewCache";

    /**
     * Upper bound on recyclable entries kept by destroyRecycledAdView; entries still on screen
     * (canRecycle false) do not count against it.
     */
    private final int AD_VIEW_CACHE_MAX_NUM;


    /**
     * Entries in insertion order with the newest at the end; both the lookup and the trimming walk
     * it from the end, so newer entries win.
     */
    private ArrayList<AdViewCacheEntry> mAdViewCache = new ArrayList<>();

    //key=object  value=AdViewCacheEntry
    private HashMap<Object,AdViewCacheEntry> mObjToAdView = new HashMap<>();

    public AdSdkViewCache(int maxNum) {
        AD_VIEW_CACHE_MAX_NUM = maxNum;
    }

    /**
     * Only appends to mAdViewCache; it neither maps the key nor trims the list, so callers do both
     * afterwards.
     */
    @NonNull
    @MainThread
    private AdViewCacheEntry addViewCache(String posId,
                                                           String channelId,
                                                           String adId,
                                                           Object object,
                                                           @Nullable AdBaseView adView,
                                                           @Nullable AdSdkNativeAd adData,
                                                           String extraJsonStr) {
        int cacheSize = mAdViewCache.size();
        DebugLogUtil.d(TAG, "addViewCache [添加到以展示缓存]"
                + " channelId:" + channelId + ", adId:" + adId + ", key:" + object + ", adView:" + adView + ", adData:" +adData + " cache size:" +cacheSize);
        AdViewCacheEntry cacheEntry = new AdViewCacheEntry(posId,channelId,adId,object,adView,adData,extraJsonStr);
        mAdViewCache.add(cacheEntry);
        return cacheEntry;
    }

    /**
     * Keeps the newest AD_VIEW_CACHE_MAX_NUM recyclable entries. Example with a limit of 2 and
     * recyclable entries at indexes 0, 1 and 3: counting from the end, index 3 is 1, index 1 is 2
     * and index 0 is 3, so only index 0 is destroyed and removed.
     */
    @MainThread
    private void destroyRecycledAdView(){
        int retainNum = 0;
        // Walking backwards lets remove(i) run inside the loop without shifting the indexes still
        // to be visited.
        for(int i=mAdViewCache.size()-1;i>=0;i--){
            AdViewCacheEntry cacheEntry = mAdViewCache.get(i);
            if(cacheEntry.canRecycle){
                retainNum++;
                if(retainNum > AD_VIEW_CACHE_MAX_NUM){
                    if (cacheEntry.adView != null) {
                        cacheEntry.adView.onDestroy();
                    }
                    mAdViewCache.remove(i);
                }
            }
        }
        DebugLogUtil.d(TAG,"destroyRecycledAdView 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
    }

    /**
     * Detaches each cached view from its parent before destroying it, then empties both
     * collections.
     */
    @MainThread
    public void destroy(){
        DebugLogUtil.d(TAG,"onDestroy 缓存剩余：" + mAdViewCache.size() + ", mObjToAdView:" + mObjToAdView.size());
        for (int i = mAdViewCache.size() - 1; i >= 0; i--) {
            AdViewCacheEntry cacheEntry = mAdViewCache.get(i);
            if (cacheEntry.adView != null) {
                CommonUtils.removeFromParent(cacheEntry.adView);
                cacheEntry.adView.onDestroy();
            }
        }
        mAdViewCache.clear();
        mObjToAdView.clear();
    }

    /**
     * Delivers an ad through callBack.onLoadSuccess, either at once from the cache or later from
     * the SDK listener. The callback's boolean decides whether the ad counts as shown, and only
     * then is the entry pinned (canRecycle false) and mapped from key.
     */
    @MainThread
    public void getAdView(Context context,
                          ChannelBean channel,
                          String posId,
                          String channelId,
                          String adId,
                          Object key,
                          boolean supportPlaceHolder,
                          int w,
                          int h,
                          WaitingAdCallBackEntry callBack){
        AdViewCacheEntry cacheEntry = null;
        //从缓存拿，命中的第一条没有内容时不再继续查找
        for(int i = mAdViewCache.size() -1; i >= 0; i--) {
            cacheEntry = mAdViewCache.get(i);
            // Only the newest entry matching channelId, adId and key is considered. If it has
            // neither a view with children nor native data, the search stops and a fresh SDK
            // request is made instead of trying older matches.
            if(cacheEntry.equals(channelId,adId,key)){
                if((cacheEntry.adView != null && cacheEntry.adView.getChildCount() != 0) || (cacheEntry.adData != null)){
                    break;
                }
                cacheEntry = null;
                break;
            }
            cacheEntry = null;
        }

        if(cacheEntry != null){
            // When an entry holds both, the cached view takes precedence over the native data.
            AdBaseView adView = cacheEntry.adView;
            AdSdkNativeAd adData = cacheEntry.adData;
            if (adView != null) {
                DebugLogUtil.d(TAG,"getAdView [从已展示缓存获取]"
                        + " channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adView:" + adView);
                boolean showAd = callBack.onLoadSuccess(adView);
                if(showAd){
                    cacheEntry.canRecycle = false;
                    adView.setShowedOnScreen(true);
                    mObjToAdView.put(key,cacheEntry);
                }
            } else if(adData != null){
                DebugLogUtil.d(TAG,"getAdView [从已展示缓存获取]"
                        + " channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", adView:" + adView);
                boolean showAd = callBack.onLoadSuccess(adData);
                if(showAd){
                    cacheEntry.canRecycle = false;
                    adData.setShowedOnScreen(true);
                    mObjToAdView.put(key,cacheEntry);
                }
            }
        }else {
            //异步拿
            DebugLogUtil.d(TAG,"getAdView [从广告SDK获取]<START>"
                    + " channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + w);
            // The time from here to the success callback is stored on the native ad wrapper as its
            // request time; views do not receive it.
            final long startTime = SystemClock.elapsedRealtime();
            AdPosition adPosition = new AdPosition.Builder()
                    .setWidth(w)
                    .setHeight(h)
                    .build();

            // callBack is reached only from loadAdSuccess, so it is not invoked at all if the SDK
            // never reports success.
            FeedAdWrapper.loadFeedAd(context, posId, adId, adPosition, new FeedAdWrapper.AdListener() {
                @Override
                public void loadAdSuccess(List<AdBaseView> adViewList, List<AdBaseData> adDataList) {
                    super.loadAdSuccess(adViewList, adDataList);

                    long elapsedRealtime = SystemClock.elapsedRealtime() - startTime;

                    // Only the first element of each list is used. A view is preferred over native
                    // data, and if both are absent nothing is delivered.
                    AdBaseView adView = CommonUtils.getListIndex(adViewList, 0);
                    AdBaseData adData = CommonUtils.getListIndex(adDataList,0);

                    DebugLogUtil.d(TAG,"getAdView [从广告SDK获取]<END>"
                            + " channelId:" + channelId + ", adId:" + adId + ", key:" + key + ", w:" + w + ", AdView:" + adView + ", adData:" + adData);

                    if (adView != null) {
                        boolean showAd = callBack.onLoadSuccess(adView);
                        // The view is flagged with the callback's decision; a declined view is not
                        // added to the cache.
                        adView.setShowedOnScreen(showAd);
                        if (showAd) {
                            AdViewCacheEntry newEntry = addViewCache( posId, channelId, adId, key, adView, null, null);
                            mObjToAdView.put(key,newEntry);
                            //广告容器缓存 超过数量时，销毁上一次的AdView
                            destroyRecycledAdView();
                        }
                    } else if(adData != null){
                        // Native data is wrapped so the request time travels with it; the wrapper
                        // is what the callback and the cache receive.
                        AdSdkNativeAd adSdkNativeAd = new AdSdkNativeAd(adData);
                        adSdkNativeAd.setReqElapsedTime(elapsedRealtime);

                        boolean showAd = callBack.onLoadSuccess(adSdkNativeAd);
                        adData.setShowedOnScreen(showAd);
                        if (showAd) {
                            AdViewCacheEntry newEntry = addViewCache(posId,channelId,adId,key,null,adSdkNativeAd,null);
                            mObjToAdView.put(key,newEntry);
                            destroyRecycledAdView();
                        }
                    }
                }

                @Override
                public void removeView(AdBaseView view) {
                    super.removeView(view);
                }
            });
        }
    }

    /**
     * Marks the entry behind key as recyclable and removes the mapping; unknown keys are ignored.
     * The entry stays in mAdViewCache, so a matching getAdView can still reuse it until
     * destroyRecycledAdView evicts it.
     */
    @MainThread
    public void recycleAdView(Object key){
        AdViewCacheEntry cacheEntry = mObjToAdView.remove(key);
        if(cacheEntry != null){
            cacheEntry.canRecycle = true;
        }
    }
}
