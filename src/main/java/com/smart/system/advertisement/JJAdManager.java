package com.smart.system.advertisement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.config.AdConfigParser;
import ad.config.AdConfigRequester;
import ad.stats.AdEventReporter;
import app.feed.GroupFeedAdSerialMixTask;
import log.AdLogger;
import store.AdConfigStore;

/**
 * The ad layer's entry point. A request names a slot (ad id); the slot's sources come from the ad
 * config (AdConfigParser, fetched by AdConfigRequester and kept by AdConfigStore), sorted by
 * priority. Each source is asked through the adapter of its partner name; a source that fails
 * hands over to the next one, and a slot with no source left ends in the caller's error path.
 */
public class JJAdManager {

    private static final String TAG = "JJAdManager";

    /**
     * Adapter class per partner name of the config. An adapter whose partner module is not in the
     * build is skipped, so its sources fall through to the next ones.
     */
    private static final Map<String, String> ADAPTERS = new HashMap<>();

    static {
        ADAPTERS.put("TT", "com.smart.system.advertisement.TTADPackage.TTAdAdapter");
        ADAPTERS.put("TTGM", "elnoto.feed.ElnotoAdAdapter");
        ADAPTERS.put("YLH", "privivik.YlhAdManager");
        ADAPTERS.put("BMOB", "ad.bmob.BMobAdAdapter");
        ADAPTERS.put("TopOn", "com.smart.system.advertisement.TopOnADPackage.TopOnAdManager");
    }

    public interface LoadSplashListener {
        default Intent getSplashCloseIntent() {
            return null;
        }

        void onAdLoaded();

        void onAdSkip();

        void onTTAdClick();

        void onADDismissed();

        void onADExposure();

        void onAdClick();

        void onAdClose();

        void onTimeout();

        void onError(String code, String error);

        void onGlobalTimeout();
    }

    /**
     * The result of one source's feed request. result: 0 served from the cache, 2/4 fresh from the
     * partner (immediate return on/off), 1 nothing cached under immediate return, 3/5 failed
     * (immediate return on/off), 6 the activity is gone.
     */
    public interface LoadListener {
        void onResult(List<AdBaseView> views, List<AdBaseData> datas, AdConfigData config, String code, String message, int result);

        void preLoadedAd(boolean success, AdConfigData config, String code, String message);

        void removeView(AdBaseView view);
    }

    public interface AdResultListener extends LoadListener {
    }

    /**
     * The caller of a feed slot: the rendered ads, or null when the slot has none.
     */
    public interface ADUnifiedListener {
        void loadAdSuccess(List<AdBaseView> views);

        void removeView(AdBaseView view);
    }

    /**
     * A caller that also takes native (self-rendered) ads.
     */
    public interface ADNativeUnifiedListener extends ADUnifiedListener {
        void loadAdSuccess(List<AdBaseData> datas, List<AdBaseView> views);
    }

    public interface PreLoadAdEventListener {
        void preLoadedAd(boolean success);
    }

    public interface InteractionListener {
        void onAdLoaded(AdBaseView adView);

        void onError(AdConfigData config, String code, String message);

        void onADExposure();

        void onAdClick();

        void onAdClose();
    }

    /**
     * The caller of a banner or other single-view ad.
     */
    public interface AdViewListener {
        void onError(AdConfigData config, String code, String message);
    }

    /**
     * The caller of a partner's banner: the banner view once it is rendered, its events, and the
     * answer of a preload.
     */
    public interface BannerAdListener {
        void onAdLoaded(AdBaseView adView);

        void onError(AdConfigData config, String code, String message);

        void preLoadedAd(boolean success, AdConfigData config, String code, String message);

        void onADExposure();

        void onAdClick();

        void onAdClose();
    }

    public interface DrawAdEventListener {
        void onError(AdConfigData config, String code, String message);
    }

    public interface VideoAdListener {
        void onError(AdConfigData config, String code, String message);
    }

    public interface AdEventListener {
        void onAdLoaded(AdBaseView adView);

        void onADExposure();

        void onAdClick();

        void onAdClose();

        void onError();

        void onADDismissed();
    }

    /**
     * Told each time any ad of the app is exposed, with the process's total.
     */
    public interface CallBack {
        void adTotalExposuredCount(int count);
    }

    private static volatile JJAdManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, AdRequestListener> adapters = new HashMap<>();
    private Context appContext;
    private AdSdkConfig sdkConfig;
    private CallBack callBack;
    private CustomSdkController customSdkController = new CustomSdkController();
    private int totalExposureCount;

    public static JJAdManager getInstance() {
        if (instance == null) {
            synchronized (JJAdManager.class) {
                if (instance == null) {
                    instance = new JJAdManager();
                }
            }
        }
        return instance;
    }

    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Takes the host's settings, loads the last stored ad config, and fetches a fresh one when the
     * host asks for the server config.
     */
    public void init(Context context, AdSdkConfig config) {
        appContext = context.getApplicationContext();
        sdkConfig = config;
        String stored = AdConfigStore.getInstance(appContext).getConfig();
        if (!TextUtils.isEmpty(stored)) {
            try {
                AdConfigParser.parseConfig(stored);
            } catch (Exception e) {
                AdLogger.e(TAG, "stored ad config unreadable: " + e);
            }
        }
        AdConfigRequester.getInstance().setNeedRequest(config != null && config.isNeedReqServerConfig());
        AdConfigRequester.getInstance().requestAdConfig(appContext);
    }

    public String getSmartLibsAppID() {
        return sdkConfig == null ? "" : sdkConfig.getSmartLibsAppID();
    }

    public String getSmartLibsChannel() {
        return sdkConfig == null ? "" : sdkConfig.getSmartLibsChannel();
    }

    public synchronized void autoincreamentTotalExposureCount() {
        totalExposureCount++;
    }

    public synchronized int getTotalExposureCount() {
        return totalExposureCount;
    }

    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public CustomSdkController getCustomSdkController() {
        return customSdkController;
    }

    /**
     * The slot's sources, by ascending priority; empty when the config has no such slot.
     */
    public static List<AdConfigData> getSources(String adId) {
        List<AdConfigData> list = AdConfigParser.getAdConfigsByType().get(adId);
        List<AdConfigData> sources = list == null ? new ArrayList<AdConfigData>() : new ArrayList<>(list);
        Collections.sort(sources, (a, b) -> a.getPriority() - b.getPriority());
        return sources;
    }

    /**
     * The adapter of a partner name, created and initialised once; null when there is none.
     */
    public synchronized AdRequestListener getAdapter(Context context, AdConfigData config) {
        String name = config.getPartnerName();
        AdRequestListener adapter = adapters.get(name);
        if (adapter == null) {
            String className = ADAPTERS.get(name);
            if (className == null) {
                return null;
            }
            try {
                adapter = (AdRequestListener) Class.forName(className).getMethod("getInstance").invoke(null);
            } catch (Throwable e) {
                AdLogger.e(TAG, "no adapter for " + name + ": " + e);
                return null;
            }
            adapters.put(name, adapter);
        }
        adapter.init(context.getApplicationContext(), config);
        return adapter;
    }

    /**
     * Shows the slot's splash ad in container, trying its sources in turn. The listener hears the
     * partner's events; onError when no source has an ad, onGlobalTimeout when none loaded within
     * the config's spot timeout. finishOnJump: whether the activity finishes when the splash
     * closes (after starting the listener's close intent).
     */
    public void showSplashAd(Activity activity, String posId, ViewGroup container, String adId, LoadSplashListener listener,
                             boolean finishOnJump) {
        AdLogger.e(TAG, "showSplashAd posId=" + posId + ", adId=" + adId);
        AdPosition position = new AdPosition.Builder().build();
        new SplashChain(activity, posId, container, adId, getSources(adId), listener, position, finishOnJump).start();
    }

    /**
     * Requests the slot's feed ads for the caller; the sources are tried one after the other.
     */
    public void getFeedAd(Context context, String posId, String adId, ADUnifiedListener listener, AdPosition position) {
        AdLogger.e(TAG, "getFeedAd posId=" + posId + ", adId=" + adId);
        new GroupFeedAdSerialMixTask(context, adId, posId, 0, false, listener, position).start();
    }

    /**
     * Loads the slot's feed ads into the cache for later getFeedAd calls.
     */
    public void preLoadFeedAd(Context context, String posId, String adId, int count, PreLoadAdEventListener listener, AdPosition position) {
        AdLogger.e(TAG, "preLoadFeedAd posId=" + posId + ", adId=" + adId + ", count=" + count);
        new GroupFeedAdSerialMixTask(context, adId, posId, 0, false, listener, position, false).startPreload();
    }

    /**
     * Loads the slot's interstitial ad; the first source that has one answers onAdLoaded.
     */
    public void getInterstitialAd(final Activity activity, final String posId, final String adId, final AdEventListener listener) {
        final List<AdConfigData> sources = getSources(adId);
        requestInterstitial(activity, posId, sources, 0, listener);
    }

    private void requestInterstitial(final Activity activity, final String posId, final List<AdConfigData> sources,
                                     final int index, final AdEventListener listener) {
        if (isDestroy(activity) || index >= sources.size()) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        AdConfigData config = sources.get(index);
        AdRequestListener adapter = getAdapter(activity, config);
        if (adapter == null) {
            requestInterstitial(activity, posId, sources, index + 1, listener);
            return;
        }
        AdEventReporter.reportAdRequest(activity, config, posId, false);
        adapter.loadInterstitialAd(activity, posId, config, new InteractionListener() {
            @Override
            public void onAdLoaded(AdBaseView adView) {
                if (listener != null) {
                    listener.onAdLoaded(adView);
                }
            }

            @Override
            public void onError(AdConfigData config, String code, String message) {
                AdLogger.e(TAG, "interstitial source failed " + code + " " + message);
                requestInterstitial(activity, posId, sources, index + 1, listener);
            }

            @Override
            public void onADExposure() {
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onAdClick() {
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }

    /**
     * Releases the loaders that the slots hold for the application.
     */
    public void onDestroy(List<String> adIds) {
        if (adIds == null || appContext == null) {
            return;
        }
        for (String adId : adIds) {
            if (TextUtils.isEmpty(adId)) {
                continue;
            }
            for (AdConfigData config : getSources(adId)) {
                AdRequestListener adapter = adapters.get(config.getPartnerName());
                if (adapter != null) {
                    adapter.onDestroy(adId, appContext);
                }
            }
        }
    }

    /**
     * One splash request: asks the sources in turn until one loads.
     */
    private class SplashChain implements LoadSplashListener, Runnable {
        private final Activity activity;
        private final String posId;
        private final ViewGroup container;
        private final String adId;
        private final List<AdConfigData> sources;
        private final LoadSplashListener listener;
        private final AdPosition position;
        private final boolean finishOnJump;
        private int index = -1;
        private boolean loaded;
        private boolean finished;

        SplashChain(Activity activity, String posId, ViewGroup container, String adId, List<AdConfigData> sources,
                    LoadSplashListener listener, AdPosition position, boolean finishOnJump) {
            this.finishOnJump = finishOnJump;
            this.activity = activity;
            this.posId = posId;
            this.container = container;
            this.adId = adId;
            this.sources = sources;
            this.listener = listener;
            this.position = position;
        }

        void start() {
            mainHandler.postDelayed(this, AdConfigParser.spotTimeout + AdConfigParser.sdkSpotTimeout);
            next("no splash config for " + adId);
        }

        private void next(String lastError) {
            while (++index < sources.size()) {
                if (isDestroy(activity)) {
                    break;
                }
                AdConfigData config = sources.get(index);
                AdRequestListener adapter = getAdapter(activity, config);
                if (adapter != null) {
                    AdLogger.e(TAG, "splash source " + config);
                    adapter.getSplashAdView(activity, posId, container, config, this, finishOnJump, position);
                    return;
                }
            }
            finish();
            listener.onError("e001", lastError);
        }

        private void finish() {
            finished = true;
            mainHandler.removeCallbacks(this);
        }

        /**
         * The global timeout: no source loaded in time.
         */
        @Override
        public void run() {
            if (!loaded && !finished) {
                finished = true;
                listener.onGlobalTimeout();
            }
        }

        @Override
        public Intent getSplashCloseIntent() {
            return listener.getSplashCloseIntent();
        }

        @Override
        public void onAdLoaded() {
            if (finished) return;
            loaded = true;
            mainHandler.removeCallbacks(this);
            listener.onAdLoaded();
        }

        @Override
        public void onError(String code, String error) {
            if (finished) return;
            AdLogger.e(TAG, "splash source failed " + code + " " + error);
            if (loaded) {
                finish();
                listener.onError(code, error);
            } else {
                next(error);
            }
        }

        @Override
        public void onAdSkip() {
            if (finished) return;
            finish();
            listener.onAdSkip();
        }

        @Override
        public void onADDismissed() {
            if (finished) return;
            finish();
            listener.onADDismissed();
        }

        @Override
        public void onAdClose() {
            if (finished) return;
            finish();
            listener.onAdClose();
        }

        @Override
        public void onTimeout() {
            if (finished) return;
            finish();
            listener.onTimeout();
        }

        @Override
        public void onGlobalTimeout() {
            if (finished) return;
            finish();
            listener.onGlobalTimeout();
        }

        @Override
        public void onTTAdClick() {
            if (!finished) listener.onTTAdClick();
        }

        @Override
        public void onADExposure() {
            if (!finished) listener.onADExposure();
        }

        @Override
        public void onAdClick() {
            if (!finished) listener.onAdClick();
        }
    }
}
