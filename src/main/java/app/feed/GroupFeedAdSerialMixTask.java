/*
 * Runs one feed ad group as a serial mixed request. sortConfigs orders the configs by a weight
 * that decays with each show, and requestAd issues each request with one shared GroupCallback as
 * its result listener. Every provider result passes through that callback. It moves to the main
 * thread and drops items whose title or description the sensitive-word filter flags. It then
 * either hands the ads to the client listener, reports them as unused, or marks the config failed
 * and calls onCurrentFailed to move on. The group ends through finishGroup, or through
 * onGroupFailed, which sends null results or a false preload to the client.
 */
package app.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.SensitiveWordFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.smart.system.advertisement.AdRequestListener;
import ad.stats.AdEventReporter;
import store.AdCacheManager;
import log.AdLogger;

/**
 * Ad real request task
 * Information flow混合分组
 */
public class GroupFeedAdSerialMixTask extends BaseSerialAdTask {
    /**
     * Handler bound to the main looper. onResult posts Runnables here so handleResult and the
     * client callbacks run on the UI thread; posted Runnables do not pass through handleMessage.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {

        }
    };
    /**
     * One callback per task, passed to every request in requestAd, so every config in the group
     * reports into the same listener and the same task state.
     */
    private GroupCallback callback;

    /**
     * Preload constructor: the callback holds only a PreLoadAdEventListener, so adListener stays
     * null and successes go through handleNullListener or preLoadedAd. The tag adds the group name
     * and identity hash so logs from several tasks can be told apart.
     */
    public GroupFeedAdSerialMixTask(Context context, String groupId, String groupName, int groupIndex, boolean refresh, JJAdManager.PreLoadAdEventListener listener, AdPosition position, boolean isSizeLite) {
        super(context, groupId, groupName, groupIndex, refresh, position, isSizeLite, "feed");
        tag ="GroupFeedAdSerialMixTask" + "-" + groupName + "-" + Integer.toHexString(hashCode());
        callback = new GroupCallback(listener);
    }

    /**
     * Display constructor: size-lite is fixed to false, and the callback holds the client's
     * ADUnifiedListener, whose type selects the native or view-only delivery path.
     */
    public GroupFeedAdSerialMixTask(Context context, String groupId, String groupName, int groupIndex, boolean refresh, JJAdManager.ADUnifiedListener listener, AdPosition position) {
        super(context, groupId, groupName, groupIndex, refresh, position, false, "feed");
        tag ="GroupFeedAdSerialMixTask" + "-" + groupName + "-" + Integer.toHexString(hashCode());
        callback = new GroupCallback(listener);
    }

    @Override
    public void sortConfigs(List<AdConfigData> configDataList) {
        //按照权重排序
        Collections.sort(configDataList, new Comparator<AdConfigData>() {
            @Override
            public int compare(AdConfigData o1, AdConfigData o2) {
                // Show counts are read from AdCacheManager on every comparison, so a config's
                // score is recomputed each time it is compared.
                int showCount1 = AdCacheManager.getInstance(context.getApplicationContext()).getShowCount(o1.adId, o1.partnerPosId);
                int showCount2 = AdCacheManager.getInstance(context.getApplicationContext()).getShowCount(o2.adId, o2.partnerPosId);
                AdLogger.e(tag, "ascSort.." + o1.getPartnerType() + o1.partnerName + o1.partnerPosId + o1.getmAdWeight() * Math.pow(o1.getmAdMod(), showCount1) + "o2=" + o2.getPartnerType() + o2.partnerName + o2.partnerPosId + o2.getmAdWeight() * Math.pow(o2.getmAdMod(), showCount2));
                // Items are ordered by descending score, where score = weight * mod^showCount.
                // With weight 100, mod 0.5 and 2 prior shows, the score is 100 * 0.25 = 25. A
                // score above 1 means each show lowers the rank when mod < 1. Equal scores return
                // 0.
                if (o1.getmAdWeight() * Math.pow(o1.getmAdMod(), showCount1) > o2.getmAdWeight() * Math.pow(o2.getmAdMod(), showCount2)) {
                    // Returning -1 for the larger score sorts in descending order. For example,
                    // weight 80 with mod 1 stays 80 after any number of shows, so it sorts ahead
                    // of weight 100 with mod 0.5 after one show (50). Collections.sort is stable,
                    // so configs with equal scores keep their incoming order.
                    return -1;
                } else if (Double.compare(o1.getmAdWeight() * Math.pow(o1.getmAdMod(), showCount1), o2.getmAdWeight() * Math.pow(o2.getmAdMod(), showCount2)) == 0) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }

    @Override
    public boolean isGroupTask() {
        return true;
    }

    /**
     * onGroupEnd does nothing here, so the visible effect is finishGroupFailed sending null
     * results or a false preload to the client.
     */
    @Override
    public void onGroupFailed(String message) {
        AdLogger.e(tag, "整个分组广告请求结束，失败->");
        if (callback != null) {
            callback.onGroupEnd(true);
            callback.finishGroupFailed();

        }
    }

    /**
     * Builds an AdRequest for one config with the shared callback as its listener. In
     * direct-return mode, loadAd receives the built request. Otherwise loadAdWithConfig receives
     * the config, refresh flag and callback directly. The listener parameter is the loader, not
     * the client listener.
     */
    @Override
    public void requestAd(Context context, String groupName, AdConfigData configData, AdRequestListener listener) {
        //分组回调的监听
        AdLogger.e(tag, "当前正在请求广告数量->" + configData.partnerName);
        AdRequest adRequest = new AdRequest.Builder().setConfig(configData).setPosId(groupName).setPosition(adPosition).setListener(callback).build();
        if (isDirectReturn()) {
            listener.loadAd(context, adRequest, cache);
        } else {
            listener.loadAdWithConfig(context, groupName, configData, cache, refresh, callback, adPosition);
        }
    }

    /**
     * Receives every per-config result of the group. Each constructor sets exactly one of
     * adListener and preLoadListener; the other stays null, and the branches below test for that.
     */
    private class GroupCallback implements JJAdManager.AdResultListener {
        private JJAdManager.ADUnifiedListener adListener;
        private JJAdManager.PreLoadAdEventListener preLoadListener;

        public GroupCallback(JJAdManager.ADUnifiedListener listener) {
            this.adListener = listener;
        }

        public GroupCallback(JJAdManager.PreLoadAdEventListener listener) {
            this.preLoadListener = listener;
        }

        @Override
        public void onResult(List<AdBaseView> views, List<AdBaseData> adDataList, final AdConfigData adConfigData, String code, final String message, final int adRequestResult) {
            // Results from other threads are reposted to the main handler, so status updates and
            // client callbacks run on the main thread; results already on it are handled inline.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                handleResult(views, adDataList, adConfigData, code, message, adRequestResult);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(views, adDataList, adConfigData, code, message, adRequestResult);
                    }
                });
            }
        }

        /**
         * Filters the returned data, then chooses between failure, delivery to the client, and
         * reporting the result as unused.
         */
        private void handleResult(List<AdBaseView> views, List<AdBaseData> datas, final AdConfigData adConfigData, String code, final String message, final int adRequestResult) {
            AdLogger.e(tag, "MIX" + "group。。。请求一个广告结束。..adRequestResult" + adRequestResult + "...." + adConfigData);
            List<AdBaseData> adBaseDatas = new ArrayList<>();
            String keyword = null;
            String scene = "";
            // Each item is checked on its title first and only then on its description; only items
            // with neither flagged are kept, and views are not filtered. keyword and scene keep
            // their values from the last item examined. For example, if the first item's title is
            // flagged and the second passes both checks, the first is dropped, the second is kept,
            // and keyword ends as the filter's result on the second description.
            if (datas != null && datas.size() > 0) {
                for (AdBaseData adBaseData : datas) {
                    keyword = SensitiveWordFilter.filter(adBaseData.getTitle());
                    if (!TextUtils.isEmpty(keyword)) {
                        scene = "adTitle";
                    } else {
                        keyword = SensitiveWordFilter.filter(adBaseData.getDesc());
                        if (!TextUtils.isEmpty(keyword)) {
                            scene = "adDescription";
                        } else {
                            adBaseDatas.add(adBaseData);
                        }
                    }
                }
            }
            // Failure needs both lists empty. A provider success whose data was all filtered out,
            // with no views, lands here.
            if (!checkResult(views) && !checkDataResult(adBaseDatas)) {
                //失败
                AdLogger.e(tag, "MIX" + "group。。。请求一个广告失败。。adRequestResult" + adRequestResult);

                // A non-empty keyword means the last item was flagged, so the failure is reported
                // as a sensitive-word block with code -102 instead of the provider's code.
                // Otherwise result code 2 is not reported here.
                if (!TextUtils.isEmpty(keyword)) {
                    AdLogger.e(tag, "请求一个广告失败 被过滤");
                    AdEventReporter.reportSensitiveWords(context, groupName, adConfigData, posId, keyword, scene);
                    report(adConfigData, posId, false, "-102", "blocking " + "sensitiveWord", false, "unsave_cache");
                } else if (adRequestResult != 2) {
                    report(adConfigData, posId, false, code, message, false, "unsave_cache");
                }

                // The status update, and the choice between moving on and ending the group, happen
                // in handleFailure after the report.
                handleFailure(adConfigData, adRequestResult);
            } else {
                //成功
                if (allowsMixing()) {

                    // Native listeners receive both filtered data and views. Other listeners take
                    // only views, which handleNonTemplate checks.
                    if (adListener != null) {
                        //信息流广告
                        if (adListener instanceof JJAdManager.ADNativeUnifiedListener) {
                            handleSuccess(views, adConfigData, code, message, adRequestResult, adBaseDatas, adListener);
                            // After native delivery, this config's cache entry is removed from
                            // AdCacheManager.
                            AdCacheManager.getInstance(context.getApplicationContext()).removeAd(adConfigData.adId, adConfigData.partnerPosId);
                        } else {
                            //listener非信息流监听
                            handleNonTemplate(views, adBaseDatas, adConfigData, code, message, adRequestResult);
                        }
                    } else {
                        //listener为空
                        if (checkDataResult(adBaseDatas)) {
                            // With no client listener (preload constructor), a success is reported
                            // as unused and saved to cache. The cache flag comes from the first
                            // data item, or from the first view if there is no data.
                            report(adConfigData, posId, true, code, "listener is null" + " success_nouse", adBaseDatas.get(0).useCache, "save_cache");
                        } else if (checkResult(views)) {
                            report(adConfigData, posId, true, code, "listener is null" + " success_nouse", views.get(0).getUseCache(), "save_cache");
                        }
                        handleNullListener(views, adBaseDatas, adConfigData);
                    }
                } else {
                    // When allowsMixing is false, a success is not delivered; it is reported as
                    // unused and cached, and resetShowedState marks it not shown.
                    AdLogger.e(tag, "MIX" + "group。。。已经有广告给客户端，此时只需要更新广告的状态告知广告未使用保存到缓存");
                    if (checkDataResult(adBaseDatas)) {
                        report(adConfigData, posId, true, code, "success_nouse", adBaseDatas.get(0).useCache, "save_cache");
                    } else if (checkResult(views)) {
                        report(adConfigData, posId, true, code, "success_nouse", views.get(0).getUseCache(), "save_cache");
                    }
                    // 未使用的话，状态改为未曝光
                    resetShowedState(views, adBaseDatas, adConfigData, adRequestResult);
                }

            }

        }

        /**
         * Maps a failed config's result code to a status and decides whether the group continues.
         */
        private void handleFailure(AdConfigData adConfigData, int adRequestResult) {

            if (allowsMixing()) {
                // Result 6, or the last config, ends the whole group with status 10 after removing
                // this config's cache entry.
                if (adRequestResult == 6 || isLastAd(adConfigData)) {
                    AdLogger.e(tag, "MIX" + "group。。。请求一个广告失败。当前因为activity销毁或者是最后一条广告所以结束整组请求。adRequestResult" + adRequestResult);
                    AdCacheManager.getInstance(context.getApplicationContext()).removeAd(adConfigData.adId, adConfigData.partnerPosId);
                    updateStatus(adConfigData, 10);
                    finishGroup("activity is destory or isLastRequestAd is no ad");

                } else {
                    AdLogger.e(tag, "MIX" + "group。。。请求一个广告失败。。可以请求下一条广告。adRequestResult" + adRequestResult);
                    // Mapping here: 5 to 9, 3 to 4, 1 to 2, and any other code to 4, so a result
                    // of 0 also becomes status 4.
                    if (adRequestResult == 5 || adRequestResult == 6) {
                        updateStatus(adConfigData, 9);
                    } else if (adRequestResult == 3) {
                        updateStatus(adConfigData, 4);
                    } else if (adRequestResult == 1) {
                        updateStatus(adConfigData, 2);
                    } else {
                        updateStatus(adConfigData, 4);
                    }

                    // The next config is started through onCurrentFailed only when
                    // hasPendingRequest is false; otherwise nothing further starts from this
                    // result.
                    if (!hasPendingRequest()) {
                        AdLogger.e(tag, "MIX" + "group。。。请求一个广告失败。无正在请求广告。可以请求下一条广告。adRequestResult" + adRequestResult);
                        onCurrentFailed("current ad failed");
                    }
                }
            } else {
                // Here the group neither continues nor ends. Only codes 5, 6, 3 and 1 change the
                // status; any other code leaves it unchanged.
                AdLogger.e(tag, "MIX" + "group。。。请求一个广告失败。已经有广告给客户端，此状态不需要给客户端。adRequestResult" + adRequestResult);
                if (adRequestResult == 5 || adRequestResult == 6) {
                    updateStatus(adConfigData, 9);
                } else if (adRequestResult == 3) {
                    updateStatus(adConfigData, 4);
                } else if (adRequestResult == 1) {
                    updateStatus(adConfigData, 2);
                }
            }
        }

        /**
         * Precondition: listener is an ADNativeUnifiedListener, which the caller checks first; the
         * cast below would throw otherwise. The success report comes before onAdLoaded and the
         * status update, and the client is called last.
         */
        private void handleSuccess(List<AdBaseView> views, AdConfigData adConfigData, String code, String message, int adRequestResult, List<AdBaseData> adBaseDatas, JJAdManager.ADUnifiedListener listener) {
            AdLogger.e(tag, "MIX" + "group。。。请求一个广告返回给客户端。。adRequestResult" + adRequestResult);
            if (checkDataResult(adBaseDatas)) {
                report(adConfigData, posId, true, code, message, adBaseDatas.get(0).useCache, "unsave_cache");
            } else if (checkResult(views)) {
                report(adConfigData, posId, true, code, message, views.get(0).getUseCache(), "unsave_cache");
            }
            onAdLoaded(adConfigData);
            JJAdManager.ADNativeUnifiedListener adNativeUnifiedListener = (JJAdManager.ADNativeUnifiedListener) listener;

            // Success status mapping: 4 to 7, 2 to 5, 0 to 3. Any other code keeps the current
            // status.
            if (adRequestResult == 4) {
                updateStatus(adConfigData, 7);
            } else if (adRequestResult == 2) {
                updateStatus(adConfigData, 5);
            } else if (adRequestResult == 0) {
                updateStatus(adConfigData, 3);
            }
            // adBaseDatas holds only the filtered items, so flagged data never reaches the client.
            adNativeUnifiedListener.loadAdSuccess(adBaseDatas, views);
        }

        /**
         * For listeners that accept only views. A result with views is delivered much as in
         * handleSuccess. A data-only result cannot be handed over and is treated as unused.
         */
        private void handleNonTemplate(List<AdBaseView> views, List<AdBaseData> adBaseDatas, AdConfigData adConfigData, String code, String message, int adRequestResult) {
            if (checkResult(views)) {
                AdLogger.e(tag, "MIX" + "group。。。请求一个广告返回给客户端。。adRequestResult" + adRequestResult);
                // Unlike the native path, the cache entry is removed before the report and
                // delivery.
                AdCacheManager.getInstance(context.getApplicationContext()).removeAd(adConfigData.adId, adConfigData.partnerPosId);
                report(adConfigData, posId, true, code, message, views.get(0).getUseCache(), "unsave_cache");
                onAdLoaded(adConfigData);

                if (adRequestResult == 4) {
                    updateStatus(adConfigData, 7);
                } else if (adRequestResult == 2) {
                    updateStatus(adConfigData, 5);
                } else if (adRequestResult == 0) {
                    updateStatus(adConfigData, 3);
                }
                adListener.loadAdSuccess(views);
            } else {
                // Data-only result: reported as saved to cache and marked not shown. The group
                // then ends if this is the last config (status 10), or moves on when nothing is
                // pending, as in handleFailure.
                AdLogger.e(tag, "MIX" + "group。。。请求一个广告非模版无法给客户端。。adRequestResult" + adRequestResult);
                if (checkDataResult(adBaseDatas)) {
                    report(adConfigData, posId, true, code, "return AdData have not interface success no use", adBaseDatas.get(0).useCache, "save_cache");
                }
                // 未使用的话，状态改为未曝光
                resetShowedState(views, adBaseDatas, adConfigData, adRequestResult);
                if (isLastAd(adConfigData)) {
                    AdLogger.e(tag, "MIX" + "group。。。请求一个广告非模版无法给客户端。当前是最后一个广告结束整个请求。adRequestResult" + adRequestResult);
                    AdCacheManager.getInstance(context.getApplicationContext()).removeAd(adConfigData.adId, adConfigData.partnerPosId);
                    updateStatus(adConfigData, 10);
                    finishGroup("no ad View return custom");
                } else {
                    if (!hasPendingRequest()) {
                        AdLogger.e(tag, "MIX" + "group。。。请求一个广告非模版无法给客户端。当前不是最后一个且没有正在请求的广告，继续请求下一个广告。adRequestResult" + adRequestResult);
                        onCurrentFailed("current ad failed");
                    }
                }
            }
        }

        /**
         * Runs when there is no client listener. Every returned view and data item is marked not
         * shown, and the group ends with status 10 since there is no one to deliver to.
         */
        private void handleNullListener(List<AdBaseView> views, List<AdBaseData> adBaseDatas, AdConfigData adConfigData) {
            AdLogger.e(tag, "MIX" + "group。。。请求一个广告监听未null，无法返回客户端");

            if (views != null) {
                for (AdBaseView adBaseView : views) {
                    adBaseView.setShowedOnScreen(false);
                }
            }
            if (adBaseDatas != null) {
                for (AdBaseData adBaseData : adBaseDatas) {
                    adBaseData.setShowedOnScreen(false);
                }
            }
            if (allowsMixing()) {
                AdLogger.e(tag, "MIX" + "group。。。请求一个广告监听未null，无法返回客户端，结束整个组请求");
                updateStatus(adConfigData, 10);
                finishGroup("listener is null");
            }
        }

        /**
         * Tells the client the group produced nothing. Native listeners get loadAdSuccess(null,
         * null) and others get loadAdSuccess(null), so client code must accept null lists.
         */
        public void finishGroupFailed() {
            AdLogger.e(tag, "整组广告请求结束，且失败");
            if (adListener != null) {
                if (adListener instanceof JJAdManager.ADNativeUnifiedListener) {
                    AdLogger.e(tag, "整组广告请求结束，且失败....回调给客户端。。loadAdSuccess(null,null)");
                    (((JJAdManager.ADNativeUnifiedListener) adListener)).loadAdSuccess(null, null);
                } else {
                    AdLogger.e(tag, "整组广告请求结束，且失败....回调给客户端。loadAdSuccess(null)");
                    adListener.loadAdSuccess(null);
                }
            }
            // The preload listener receives false when the whole group failed.
            if (preLoadListener != null) {
                preLoadListener.preLoadedAd(false);
            }
        }

        /**
         * Empty hook; onGroupFailed calls it before finishGroupFailed.
         */
        public void onGroupEnd(boolean isGroupFailed) {
        }

        /**
         * Preload outcome for one config, always reported as unsaved. On success it notifies the
         * preload listener and marks the config loaded. On failure it moves on through
         * onCurrentFailed.
         */
        @Override
        public void preLoadedAd(boolean preLoadSuccess, AdConfigData configData, String code, String message) {
            AdLogger.e(tag, "preLoadSuccess ->" + preLoadSuccess);
            report(configData, posId, preLoadSuccess, code, message, false, "unsave_cache");
            if (preLoadSuccess) {
                if (preLoadListener != null) {
                    preLoadListener.preLoadedAd(preLoadSuccess);
                }
                onAdLoaded(configData);
            } else {
                AdLogger.e(tag, "混存一家广告失败");
                onCurrentFailed("current ad failed");
            }
        }

        /**
         * Forwarded only to a display listener; with the preload constructor the removal is only
         * logged.
         */
        @Override
        public void removeView(AdBaseView adBaseView) {
            if (adListener != null) {
                adListener.removeView(adBaseView);
            }
            AdLogger.e(tag, "removeView end ->");
        }

    }

    /**
     * Returns false as soon as any entry in sources has type 3, 5, 7 or 10. Returns true when none
     * does, including for an empty list. handleResult and handleFailure use it to decide whether a
     * result may still be delivered or the group continued.
     */
    private boolean allowsMixing() {
        for (AdSource adSource : sources) {
            if (adSource.getType() == 3
                    || adSource.getType() == 5
                    || adSource.getType() == 7
                    || adSource.getType() == 10) {
                return false;
            }
        }
        return true;
    }

    /**
     * Status mapping for unused results: 4 to 8, 2 to 6, 0 to 11; any other code leaves the
     * status. Every view and data item is then marked not shown on screen.
     */
    private void resetShowedState(List<AdBaseView> views, List<AdBaseData> adBaseDatas, AdConfigData adConfigData, int adRequestResult) {

        //根据请求结果更新状态
        if (adRequestResult == 4) {
            updateStatus(adConfigData, 8);
        } else if (adRequestResult == 2) {
            updateStatus(adConfigData, 6);
        } else if (adRequestResult == 0) {
            updateStatus(adConfigData, 11);
        }

        if (views != null) {
            for (AdBaseView adBaseView : views) {
                adBaseView.setShowedOnScreen(false);
            }
        }

        if (adBaseDatas != null) {
            for (AdBaseData adBaseData : adBaseDatas) {
                adBaseData.setShowedOnScreen(false);
            }
        }
    }

    /**
     * True only for a non-null, non-empty list, whose size is logged.
     */
    private boolean checkDataResult(List<AdBaseData> datas) {
        if (datas != null && !datas.isEmpty()) {
            AdLogger.e(tag, "checkDataResult ad size= " + datas.size());
            return true;
        }
        return false;

    }

    /**
     * Same rule for views: true only when the list is non-null and non-empty.
     */
    private boolean checkResult(List<AdBaseView> views) {
        if (views != null && !views.isEmpty()) {
            AdLogger.e(tag, "checkResult ad size= " + views.size());
            return true;
        }
        return false;
    }
}
