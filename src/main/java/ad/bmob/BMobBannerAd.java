/*
 * Fetches native ads from the Baidu SDK and shows the first usable one as a banner that reloads
 * itself on a timer. The flow is showBanner → showBannerView → loadFromCache, or else
 * loadAdFromPartner → loadFromBmob → BaiduNativeManager.loadFeedAd. A loaded list goes to
 * loadAdView and each failure goes to handleLoadFailure. After a banner is shown, or after a
 * failed timed reload, a main-thread message tagged msgWhat is posted with a delay of the banner
 * rotation time. handleMessage then calls showBannerView with immediately=false, so loading
 * repeats until onDestroy removes pending messages and drops the handler. The shared fields
 * immediate, callback, context, destroyed and the inherited preLoading decide which reports are
 * sent and whether a failure goes to the listener or is retried.
 */
package ad.bmob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdCache;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import bmobview.BMobNativeBannerView;
import log.AdLogger;
import ad.stats.AdEventReporter;

import java.util.List;

/**
 * Loader for one banner slot; a single instance keeps one BMobNativeBannerView and rebinds it with
 * each new response.
 */
public class BMobBannerAd extends AdLoader<NativeResponse> {
    private BaiduNativeManager nativeManager;
    private Context context;
    private Context appContext;
    /**
     * Set by onDestroy, or by onNativeLoad when the hosting Activity is gone; once true, responses
     * are cached instead of rendered and showBannerView answers with an error.
     */
    boolean destroyed = false;
    /**
     * True for a caller-driven showBanner and false for a handler-driven reload; it chooses
     * between notifying the listener and scheduling a retry, and whether the request is reported.
     */
    boolean immediate = true;
    private BMobNativeBannerView bannerView;
    /**
     * Replaced on every showBannerView call and by any non-null listener passed to
     * loadAdFromPartner; handleMessage reuses it for timed reloads.
     */
    private JJAdManager.BannerAdListener callback;
    // 消息处理
    public final int msgWhat = hashCode();
    // 消息处理
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message message) {
            // Only messages carrying this instance's msgWhat (its hashCode() at construction) are
            // acted on, so messages from other loaders on the main looper are ignored.
            if (message.what == msgWhat) {
                AdLogger.log("BMobNativeBannerAd", "handleMessage" + msgWhat);
                AdRequest adItem = (AdRequest) message.obj;
                // onDestroy nulls context, so a message already being delivered after teardown
                // stops here.
                if (context == null) {
                    return;
                }
                // immediately=false makes this a silent rotation: failures schedule another try
                // instead of reaching the listener's onError.
                showBannerView(context.getApplicationContext(), adItem.getPosId(), adItem.getConfig(), callback, adItem.getPosition(), false);
            }
        }
    };

    /**
     * 将百度的样式转换为我们定义的样式
     */
    private int toBannerType(NativeResponse item) {
        int styletype = item.getStyleType();
        AdLogger.log("BMobNativeBannerAd", "getStyleType= " + styletype);
        // Any style type not listed below keeps -1; for example 33 gives 2, 35 or 36 give 1, and
        // 37 gives 4, which loadAdView rejects.
        int myType = -1;
        switch (styletype) {
            case 28:
            case 29:
            case 30:
                myType = 0;
                break;
            case 33:
                myType = 2;
                break;
            case 34:
                myType = 3;
                break;
            case 35:
            case 36:
                myType = 1;
                break;
            //视频
            case 37:
                myType = 4;
                break;
        }
        AdLogger.log("BMobNativeBannerAd", "myType= " + myType);
        return myType;
    }

    /**
     * Builds a new view when immediately is true or none exists yet, so timed reloads reuse the
     * view already on screen. It creates the view from this.context rather than the parameter, and
     * bind receives handler and msgWhat. A null result from bind counts as an unsupported ad and
     * is routed to handleLoadFailure.
     */
    private BMobNativeBannerView renderView(Context context, AdRequest adItem, NativeResponse feedAdData, boolean immediately, boolean prepareLoaded, boolean internalPreLoad) {
        AdLogger.log("BMobNativeBannerAd", "renderView ad num= ");
        if (immediately || (null == bannerView && this.context != null)) {
            bannerView = new BMobNativeBannerView(this.context, adItem.getConfig(), adItem.getPosId(), adItem.getBannerListener());
        }
        BMobNativeBannerView nativeView = bannerView.bind(feedAdData, adItem.getPosition(), immediately, handler, msgWhat);
        bannerView    = nativeView;
        if (bannerView == null) {
            AdLogger.log("BMobNativeBannerAd", "renderView fail ->");
            handleLoadFailure(0, "ad not support", context, adItem, prepareLoaded, internalPreLoad);
            return null;
        }
        bannerView = nativeView;
        AdLogger.log("BMobNativeBannerAd", "renderView success ->");
        return bannerView;
    }

    @Override
    public void onDestroy() {
        AdLogger.log("BMobNativeBannerAd", "onDestroy -->");
        // Setting destroyed first makes in-flight SDK callbacks cache or drop their results rather
        // than render.
        destroyed = true;
        if (handler != null) {
            // Removing pending messages and nulling the handler stops rotation, because every
            // later scheduling site checks handler for null.
            handler.removeMessages(msgWhat);
            handler = null;
        }
        if (bannerView != null) {
            bannerView.onDestroy();
            bannerView = null;
        }
        callback = null;
        context = null;
    }

    @Override
    public void onPause() {
        AdLogger.log("BMobNativeBannerAd", "onPause -->");
    }

    @Override
    public void onResume() {
        AdLogger.log("BMobNativeBannerAd", "onResume -->");
    }

    @Override
    public void cacheAd(AdConfigData ad_data, NativeResponse mTTNativeExpressAd) {
        AdLogger.log("BMobNativeBannerAd", "putCached..\uff0c\u653e\u5165\u7f13\u5b58");
        // Stores the response in AdCache under the partner position id, expiring after
        // getCacheDuration().
        AdCache.put(new AdCache.CacheEntry<NativeResponse>(mTTNativeExpressAd, ad_data.partnerPosId, getCacheDuration()) {
            @Override
            public void onTimeout() {
                AdLogger.log("BMobNativeBannerAd", "\u7f13\u5b58\u8d85\u65f6\uff0c\u6e05\u695a\u4e00\u4e2a\u7f13\u5b58\u6570\u636e");
                getData();
            }
        }
                , ad_data);
    }

    public void showBanner(Context context, String ad_unit_id, AdConfigData ad_data, final JJAdManager.BannerAdListener adListener, final AdPosition position) {
        // An explicit show cancels any queued reload so the two do not overlap; this path always
        // runs with immediately=true.
        if (handler != null) {
            handler.removeMessages(msgWhat);
        }
        showBannerView(context, ad_unit_id, ad_data, adListener, position, true);
    }

    public void showBannerView(Context context, String ad_unit_id, AdConfigData ad_data, final JJAdManager.BannerAdListener adListener, final AdPosition position, boolean immediately) {
        AdLogger.log("BMobNativeBannerAd", "showNativeBannerView ->" + position.getHeight() + "w=" + position.getWidth());
        // context is overwritten on each call, including timed reloads, which pass the application
        // context from handleMessage.
        this.context = context;
        this.appContext = context.getApplicationContext();

        AdRequest adItem = new AdRequest.Builder()
                .setConfig(ad_data)
                .setPosId(ad_unit_id)
                .setPosition(position)
                .setBannerListener(adListener)
                .build();
        // A timed reload sets immediate to false here, and that value then applies to every
        // failure or success handled until the next explicit showBanner.
        this.immediate = immediately;
        this.callback  = adListener;
        // 检测是否销毁Activity
        if (context != null && context instanceof Activity) {
            // A destroyed Activity is answered with onError code "0" and no request is made.
            if (JJAdManager.isDestroy((Activity) context)) {
                if (callback != null) {
                    callback.onError(ad_data, "0", "isDestory");
                }
                return;
            }
        }
        if (destroyed) {
            if (callback != null) {
                callback.onError(ad_data, "0", "isDestory");
            }
            return;
        }

        // A count of 1 asks the cache for one ad; true means a cached ad was served and no network
        // request is needed.
        if (loadFromCache(context, 1, ad_data, adItem)) {
            return;
        }

        AdLogger.log("BMobNativeBannerAd", "\u7f13\u5b58\u6ca1\u5e7f\u544a\uff0c\u4eceBmob\u62ff\u5e7f\u544a ");
        // Both preload flags are false, so the result is meant for display, not for the cache.
        loadAdFromPartner(adItem, context, 1, false, false);
    }

    private void handleLoadFailure(int code, String message, Context context, final AdRequest adItem,
                                   boolean prepareLoaded, boolean internalPreLoad) {
        // The report kind follows a fixed priority: destroyed → detail type 3, internal preload →
        // 2, prepared load → 1, otherwise the plain response report.
        if (destroyed) {
            AdEventReporter.reportAdResponseAdapterDetail(context, adItem.getConfig(), adItem.getPosId(), false, String.valueOf(code), message, getLoadElapsed(), true, 3);
        } else if (internalPreLoad) {
            AdEventReporter.reportAdResponseAdapterDetail(context, adItem.getConfig(), adItem.getPosId(), false, String.valueOf(code), message, getLoadElapsed(), true, 2); // 加载失败，补充缓存
        } else if (prepareLoaded) {
            AdEventReporter.reportAdResponseAdapterDetail(context, adItem.getConfig(), adItem.getPosId(), false, String.valueOf(code), message, getLoadElapsed(), true, 1); // 获取下一个广告失败，提前缓存广告
        } else {
            AdEventReporter.reportAdResponseAdapter(context, adItem.getConfig(), adItem.getPosId(), false, String.valueOf(code), message, getLoadElapsed());
        }

        // Any queued reload is dropped so that at most the retry scheduled below stays pending.
        if (handler != null) {
            handler.removeMessages(msgWhat);
        }

        // Clears the preload flag raised in loadAdFromPartner, letting a new preload start.
        if (internalPreLoad || prepareLoaded) {
            preLoading = false;
        }

        // A failed prepared load is reported through preLoadedAd(false, …) instead of onError.
        if (prepareLoaded) {
            // 提前加载广告失败
            if (adItem.getBannerListener() != null) {
                adItem.getBannerListener().preLoadedAd(false, adItem.getConfig(), String.valueOf(code), message);
            }
        } else if (!internalPreLoad) {
            // 通知使用者外层
            if (immediate) {
                if (adItem.getBannerListener() != null) {
                    adItem.getBannerListener().onError(adItem.getConfig(), String.valueOf(code), message);
                }
            } else {
                // 加载下一个
                if (handler != null) {
                    Message retryMessage = handler.obtainMessage(msgWhat, adItem);
                    handler.sendMessageDelayed(retryMessage, adItem.getConfig().getBanner_rotation_time() == -1 ? 30000L : adItem.getConfig().getBanner_rotation_time());
                }
            }

            // Hands the failure to the base class, with the current preLoading value, only while
            // the loader is still alive.
            if (!destroyed) {
                onRequestFailed(context, adItem, preLoading);
            }
        }
    }

    @Override
    public void loadAdFromPartner(AdRequest adItem, Context context, int num, boolean prepareLoaded, boolean internalPreLoad) {
        // Marks a preload in progress; handleLoadFailure clears it on failure.
        if (prepareLoaded || internalPreLoad) {
            preLoading = true;
        }
        // A null listener on the request leaves the current callback in place.
        if(adItem.getBannerListener() != null){
            this.callback = adItem.getBannerListener();
        }
        this.context = context;
        this.appContext = context.getApplicationContext();
        // Each iteration starts its own SDK request, so num > 1 produces num separate callbacks,
        // each running loadAdView or handleLoadFailure.
        for (int i = 0; i < num; i++) {
            loadFromBmob(adItem, context, prepareLoaded, internalPreLoad);
        }
    }

    private void loadFromBmob(AdRequest adItem, Context context, boolean prepareLoaded, boolean internalPreLoad) {
        // The manager is created once and reused, so later loads keep the first request's
        // partnerPosId.
        if (null == nativeManager) {
            nativeManager = new BaiduNativeManager(context.getApplicationContext(), adItem.getConfig().partnerPosId);
        }
        // Starts the timer that getLoadElapsed() reads in the response reports.
        markLoadStart();
        // Request report types are 1 for a prepared load, 2 for an internal preload and 3 for an
        // immediate show; a timed reload sends no request report.
        if (prepareLoaded) {
            AdEventReporter.reportAdRequestAdapter(context, adItem.getConfig(), adItem.getPosId(), 1);
        } else if (internalPreLoad) {
            AdEventReporter.reportAdRequestAdapter(context, adItem.getConfig(), adItem.getPosId(), 2);
        } else if (immediate) {
            AdEventReporter.reportAdRequestAdapter(context, adItem.getConfig(), adItem.getPosId(), 3);
        }

        nativeManager.setAppSid(adItem.getConfig().partnerAppId);
        nativeManager.loadFeedAd(null, new BaiduNativeManager.FeedAdListener() {

                    @Override
            public void onNativeFail(int i, String s, NativeResponse nativeResponse) {
                AdLogger.log("BMobNativeBannerAd", String.format("onLoadFail -> code= %s, msg= %s", i, s));
                // Failures are reported with appContext, which stays set after onDestroy clears
                // context.
                handleLoadFailure(i, s, appContext, adItem, prepareLoaded, internalPreLoad);
            }

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                AdLogger.log("BMobNativeBannerAd", "onNativeLoad ->");
                // 检测是否销毁Activity
                if (BMobBannerAd.this.context != null && BMobBannerAd.this.context instanceof Activity) {
                    // A destroyed Activity turns this response into a cache entry through the
                    // destroyed branch in loadAdView.
                    if (JJAdManager.isDestroy((Activity) BMobBannerAd.this.context)) {
                        destroyed = true;
                    }
                }
                if (destroyed) {
                    AdEventReporter.reportAdResponseAdapterDetail(appContext, adItem.getConfig(), adItem.getPosId(), true, "0", "success", getLoadElapsed(), true, 3);
                } else if (internalPreLoad) {
                    AdEventReporter.reportAdResponseAdapterDetail(appContext, adItem.getConfig(), adItem.getPosId(), true, "0", "success", getLoadElapsed(), true, 2);  // 成功的缓存
                } else if (prepareLoaded) {
                    AdEventReporter.reportAdResponseAdapterDetail(appContext, adItem.getConfig(), adItem.getPosId(), true, "0", "success", getLoadElapsed(), true, 1); // 获取下一个广告，提前缓存广告
                } else if (immediate) {
                    AdEventReporter.reportAdResponseAdapter(appContext, adItem.getConfig(), adItem.getPosId(), true, "0", "success", getLoadElapsed());
                }
                // bind=true marks the view as not coming from cache.
                loadAdView(list, appContext, adItem, true, prepareLoaded, internalPreLoad);
            }

            @Override
            public void onNoAd(int i, String s, NativeResponse nativeResponse) {
                AdLogger.log("BMobNativeBannerAd", String.format("onNoAd -> code= %s, msg= %s", i, s));
                handleLoadFailure(i, s, appContext, adItem, prepareLoaded, internalPreLoad);

            }

            @Override
            public void onVideoDownloadFailed() {
                AdLogger.log("BMobNativeBannerAd", "onVideoDownloadFailed ->");
            }

            @Override
            public void onVideoDownloadSuccess() {
                AdLogger.log("BMobNativeBannerAd", "onVideoDownloadSuccess ->");
            }

            @Override
            public void onLpClosed() {
                AdLogger.log("BMobNativeBannerAd", "onLpClosed ->");
            }
        });
    }

    @Override
    public void loadAdView(List<NativeResponse> ad_datas, final Context context, final AdRequest adItem, boolean bind, boolean prepareLoaded, boolean internalPreLoad) {
        AdLogger.log("BMobNativeBannerAd", "loadAdView ->");
        // An empty or null list counts as a failed load with code 0.
        if (ad_datas == null || ad_datas.isEmpty()) {
            AdLogger.log("BMobNativeBannerAd", "load success, ad datas empty.");
            handleLoadFailure(0, "data is null", context, adItem, prepareLoaded, internalPreLoad);
            return;
        }

        AdBaseView nativeView = null;
        NativeResponse feedAd = ad_datas.get(0);
        // Only the first response is examined; a video style is rejected rather than rendered.
        if(toBannerType(feedAd) == 4){
            handleLoadFailure(0, "ad is video", context, adItem, prepareLoaded, internalPreLoad);
            return;
        }
        // While destroyed or preloading, the first response is cached and nativeView stays null,
        // so neither setUseCache nor the immediate-mode reschedule below applies.
        if (destroyed || prepareLoaded || internalPreLoad) {
            cacheAd(adItem.getConfig(), ad_datas.get(0));
        } else {
            nativeView = renderView(context, adItem, ad_datas.get(0), immediate, prepareLoaded, internalPreLoad);
        }
        if(nativeView != null){
            if (bind) {
                nativeView.setUseCache(false);
            } else {
                nativeView.setUseCache(true);
            }
        }
        // The success callback runs for caller-driven shows and for preloads, passing destroyed so
        // the base class can tell a cached result from a displayed one.
        if(immediate || prepareLoaded || internalPreLoad){
            onBannerAdLoaded(context, adItem, prepareLoaded, nativeView, ad_datas.get(0), internalPreLoad, destroyed);
        }
        if (!immediate && !prepareLoaded && !internalPreLoad) {
            onRequestFailed(context, adItem, preLoading);
        }

        // Display loads schedule the next rotation: a caller-driven show only when a view was
        // rendered, a timed reload always. For example, a rotation time of -1 gives a 30000 ms
        // delay.
        if (!prepareLoaded && !internalPreLoad && (immediate ? nativeView != null : true)) {
            if (handler != null) {
                Message message = handler.obtainMessage(msgWhat, adItem);
                handler.sendMessageDelayed(message, adItem.getConfig().getBanner_rotation_time() == -1 ? 30000L : adItem.getConfig().getBanner_rotation_time());
            }
        }
        // The listener is removed from this request once handled, so later callbacks on the same
        // AdRequest do not reach it.
        adItem.setBannerListener(null);
    }
}
