/*
 * Routes splash, reward video, banner and feed ad requests to the TopOn (ATSDK) SDK through a
 * lazily created singleton. Each request first checks its input, then isRequestAllowed, then
 * whether the ATSDK class could be loaded. It then goes through initSdk: when a TT or TTGM config
 * exists and TTAdManagerHolder has not yet reached Success, TopOn setup waits for that SDK's init
 * callback, and the pending listeners wait with it. Loaders are cached in adSlots, keyed by
 * partner position id and Context, and reused when a request finds a slot holding a loader of the
 * matching type. onPause, onResume and onDestroy forward to the slots that match an adId's
 * configs, and onDestroy also unregisters them.
 */
package com.smart.system.advertisement.TopOnADPackage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.alex.AlexGromoreInitManager;
import com.anythink.core.api.ATSDK;
import com.anythink.network.ks.KSATInitManager;
import com.anythink.network.toutiao.TTATInitManager;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.commonlib.CommonUtils2;

import com.smart.system.advertisement.AdRequestListener;
import ad.config.AdConfigParser;
import log.AdLogger;
import topon.TopOnBannerAd;
import ad.topon.TopOnExpressFeedAd;
import taltevex.CustomControllerAdapter;
import ad.topon.TopOnNativeDataAd;
import topon.TopOnRewardAd;
import topon.TopOnSplashAd;
import ttcustom.TopOnCustomController;
import util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extends AdRequestListener, from which it takes isRequestAllowed and the callback*Error helpers
 * used to reject requests with codes such as e100, e101 and e102.
 */
public class TopOnAdManager extends AdRequestListener
{
	// 设置单例
	private volatile static TopOnAdManager instance;
	protected String appKey;
	//mInit表示是否已经初始化过了
	private boolean initialized;
	/**
	 * Registered slots, each pairing a partner position id and a Context with its loader. A key is
	 * added only when a new loader is attached to it, and removed only by onDestroy. Every lookup
	 * is a linear scan using AdCacheKey.equals.
	 */
	private List<AdCacheKey> adSlots = new ArrayList<>();
	/**
	 * Holds listeners only while a TT SDK init is pending. notifyInitListeners drains it once the
	 * TT callback runs.
	 */
	private ArrayList<TopOnInitSDkListener> initListeners = new ArrayList<>();

	/**
	 * Fixed at construction from whether the ATSDK class loads. When false, every load path
	 * reports e100 and initTopOnSdk does nothing.
	 */
	private boolean supported;

	private TopOnAdManager()
	{
		supported = isSdkPresent();
		AdLogger.e("TopOnAdManager", "mIsSupportBMobSdk = "+ supported);
	}

	/**
	 * Copies the queue and clears it before calling back, so a callback that adds a new listener
	 * does not modify the list being iterated. That new listener waits for the next notify.
	 */
	private void notifyInitListeners() {
		ArrayList<TopOnInitSDkListener> listeners = new ArrayList<>(initListeners);
		initListeners.clear();
		for (TopOnInitSDkListener initSDkListener : listeners) {
			initSDkListener.initComplete();
		}
		listeners.clear();
	}

	/**
	 * Returns the current singleton, or null if getInstance has never run; it never creates one.
	 */
	public static TopOnAdManager peekInstance() {
		return instance;
	}

	//获取对象
	public static TopOnAdManager getInstance()
	{
		// Double-checked locking. The volatile field makes sure a thread skipping the lock sees a
		// fully constructed instance.
		if(instance == null)
		{
			synchronized (TopOnAdManager.class)
			{
				if(instance == null)
				{
					instance = new TopOnAdManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 初始化 SDK
	 */
	@Override
	public void init(Context context, AdConfigData config) {
		// Passes no listener, so this call only starts initialization and reports nothing back.
		initSdk(context, config.partnerAppId, config.partnerAppKey, null);
	}

	/**
	 * The listener is called exactly once, on one of three paths: right away if already
	 * initialized, after the TT init callback if TT setup is pending, or right after a direct
	 * TopOn init. When TT setup is pending and the listener is null, nothing is queued.
	 */
	private void initSdk(Context context, String adId, String appKeyValue, TopOnInitSDkListener listener) {
		if (initialized) {
			if (listener != null) {
				listener.initComplete();
			}
			return;
		}
		AdConfigData ttConfig = getTtConfig();
		// TT must be initialized first only when some config names TT or TTGM and its holder is
		// not yet in the Success state. Otherwise TopOn starts at once.
		if (ttConfig != null && TTAdManagerHolder.getInstance().getInitState() != TTAdManagerHolder.InitState.Success) {
			if (listener != null) {
				initListeners.add(listener);
			}
			TTAdManagerHolder.init(context.getApplicationContext(), ttConfig.partnerAppId, AppUtils.getAppName(context), new TTAdManagerHolder.TTInitSDkListener() {
				@Override
				public void initComplete(boolean success, int networkId) {
					// Runs whether or not TT reported success. This passes the appKey field as
					// initTopOnSdk's appKey argument, and the config's partnerAppKey as
					// appKeyValue.
					initTopOnSdk(context, adId, appKey, appKeyValue);
					notifyInitListeners();
				}
			});
		} else {
			initTopOnSdk(context, adId, appKey, appKeyValue);
			if (listener != null) {
				listener.initComplete();
			}
		}
	}

	@Keep
	public interface TopOnInitSDkListener {
		void initComplete();
	}

	@Override
	public void getSplashAdView(final Activity activity, final String adId, final ViewGroup container, final AdConfigData adConfigData, final JJAdManager.LoadSplashListener listener, final boolean preload, final AdPosition position) {
		// A null activity is reported as e101. The null itself is passed on to
		// callbackSplashError.
		if (activity == null){
			callbackSplashError(activity,listener,"e101");
			return;
		}

		if(isRequestAllowed(adConfigData))
		{
			if(supported)
			{
				initSdk(activity, adConfigData.partnerAppId, adConfigData.partnerAppKey, new TopOnInitSDkListener() {
					@Override
					public void initComplete() {
						AdCacheKey key = getOrCreateAdSlot(activity, adConfigData.partnerPosId);
						AdLoader adLoader = key.getAd();
						TopOnSplashAd splashAd;
						// Reuse rule shared by every loader helper: a slot already holding a
						// loader of this exact type keeps it. Otherwise a new loader is set on the
						// key, replacing any loader of another type, and the key is added to
						// adSlots.
						if (adLoader != null && adLoader instanceof TopOnSplashAd) {
							splashAd = (TopOnSplashAd) adLoader;
						} else {
							splashAd = new TopOnSplashAd(activity);
							key.setAd(splashAd);
							adSlots.add(key);
						}
						splashAd.loadSplashAd(activity, adId, adConfigData, container, listener, preload, position);
					}
				});
			}else{
				callbackSplashError(activity,listener,"e100");
			}
		}else{
			callbackSplashError(activity,listener,"e102");
		}
	}
	/**
	 * 获取激励视频广告
	 * @param context
	 * @param adId
	 * @param config
	 */
	@Override
	public void loadVideoAd(Context context, String adId, AdConfigData config, String userId, String rewardName, JJAdManager.VideoAdListener listener, boolean preload) {
        AdLogger.e("TopOnAdManager", "showRewardAd -> TopOn");
		// Reward video needs an Activity. An Application or Service context is rejected with e101
		// before any init happens.
		if(!(context instanceof android.app.Activity))
		{
			callbackVideoError(listener,"e101", config);
		}
		else
		{
			final Activity activity = (Activity)context;
			if(isRequestAllowed(config))
			{
				if(supported)
				{
					//获取奖励广告
					initSdk(activity, config.partnerAppId, config.partnerAppKey, new TopOnInitSDkListener() {
						@Override
						public void initComplete() {
							// Only partner type 6 is loaded as reward video. Any other type fails
							// with e102, but only after the SDK init has already run.
							if(config.getPartnerType() == 6)
							{
								loadRewardAd(activity, adId, config, listener, preload);
							}
							else
							{
								callbackVideoError(listener,"e102", config);
							}
						}
					});
				}
				else
				{
					callbackVideoError(listener,"e100", config);
				}
			}
			else
			{
				callbackVideoError(listener,"e102", config);
			}
		}
	}

	/**
	 * 加载 TopOn 激励视频广告
	 * @param activity
	 * @param adId
	 * @param adConfigData
	 * @param listener
	 * @param preload
	 */
	private void loadRewardAd(Activity activity, String adId, AdConfigData adConfigData, JJAdManager.VideoAdListener listener, boolean preload){
		// Uses the same slot lookup as the other loaders. A reward loader and a splash loader for
		// the same position id and activity share one slot, so they replace each other.
		AdCacheKey key = getOrCreateAdSlot(activity, adConfigData.partnerPosId);
		AdLoader adLoader = key.getAd();
		TopOnRewardAd loader;
		if (adLoader != null && adLoader instanceof TopOnRewardAd) {
			loader = (TopOnRewardAd) adLoader;
		} else {
			loader = new TopOnRewardAd(activity);
			key.setAd(loader);
			adSlots.add(key);
		}
		loader.loadRewardAd(activity, adId, adConfigData, listener, preload);
	}

	/*
	 *Draw 广告暂不支持
	 */
	@Override
	public void getDrawAdView(Context context, String adId, AdConfigData config, int width, JJAdManager.DrawAdEventListener listener, AdPosition position) {
		// Draw ads are rejected at once with e102 for every input, and no init is started.
		callbackDrawError(listener, "e102", config);
	}

	/*
	 *获取insertScreenAd的展示view
	 *@param adId 广告位ID
	 *@param listener 监听回调函数
	 */
	@Override
	public void loadInterstitialAd(Context context, String adId, AdConfigData config, final JJAdManager.InteractionListener listener) {
		// 本版本暂不支持 插屏广告
		AdLogger.e("TopOnAdManager", "getInterstitialAdView -> Topon");
		// Interstitial requests always fail with e100, even when the SDK is present.
		callbackInterstitialError(listener,"e100", config);
	}

	/*
	 *获取Banner广告的展示view
	 *@param adId 广告位ID
	 *@param listener 监听回调函数
	 */
	@Override
	public void getBannerAdView(Context context, String adId, AdConfigData config, final JJAdManager.AdViewListener listener, AdPosition position) {
		AdLogger.e("TopOnAdManager", "getBannerAdView -> BMOB");
		if(context == null)
		{
			callbackBannerError(listener,"e101", config);
			return;
		}
		if(isRequestAllowed(config))
		{
			if(supported)
			{
				// Skips initSdk once initialized. Since initSdk would call back synchronously
				// anyway, both branches give the same result: partner type 4 loads a banner, any
				// other type gets e102.
				if(initialized)
				{
					if(config.getPartnerType() == 4)
					{
						loadBannerAd(context, adId, config, listener, position);
					}
					else
					{
						callbackBannerError(listener,"e102", config);
					}
				}
				else
				{
					initSdk(context, config.partnerAppId, config.partnerAppKey, new TopOnInitSDkListener() {
						@Override
						public void initComplete() {
							if(config.getPartnerType() == 4)
							{
								loadBannerAd(context, adId, config, listener, position);
							}
							else
							{
								callbackBannerError(listener,"e102", config);
							}
						}
					});
				}
			}
			else
			{
				callbackBannerError(listener,"e100", config);
			}
		}
		else
		{
			callbackBannerError(listener,"e102", config);
		}
	}

	/*
	 *获取FeedAd的展示view
	 *@param adId 广告位ID
	 *@param listener 监听回调函数
	 */
	@Override
	public void getFeedAdView(Context context, String adId, AdConfigData config, int showWidth, boolean hasNative, final JJAdManager.LoadListener listener, AdPosition position) {
        AdLogger.e("TopOnAdManager", "getFeedAdView -> topon");
        if(context == null)
		{
			callbackFeedError(listener,"e101", config);
		}
		else
		{
			if(isRequestAllowed(config))
			{
				if(supported)
				{
					if(initialized)
					{
						// Feed routing: type 2 becomes an express (template) ad, types 20 and 3
						// become native data ads, and any other type fails with e102. hasNative is
						// passed in the loaders' preload argument position.
						final int type = config.getPartnerType();
						if(type == 2) {
							loadExpressFeedAd(context,adId, config ,showWidth ,hasNative, listener,position);
						}else  if(type == 20 || type == 3){
							loadNativeFeedAd(context,adId, config ,showWidth ,hasNative, listener,position);
						}else{
							callbackFeedError(listener,"e102", config);
						}
					}
					else
					{
						//获取原生广告
						initSdk(context, config.partnerAppId, config.partnerAppKey, new TopOnInitSDkListener() {
							@Override
							public void initComplete() {
								final int type = config.getPartnerType();
								if(type == 2) {
									loadExpressFeedAd(context,adId, config ,showWidth ,hasNative, listener,position);
								}else  if(type == 20 || type == 3){
									loadNativeFeedAd(context,adId, config ,showWidth ,hasNative, listener,position);
								}else{
									callbackFeedError(listener,"e102", config);
								}
							}
						});
					}
				}
				else
				{
				    // 不支持此SDK
					callbackFeedError(listener,"e100", config);
				}
			}
			else
			{
				// 异常
				callbackFeedError(listener,"e102", config);
			}
		}
	}

	/**
	 * 加载 TopOn Banner广告
	 * @param context
	 * @param adId
	 * @param adConfigData
	 * @param listener
	 * @param adPosition
	 */
	private void loadBannerAd(Context context, String adId, AdConfigData adConfigData, JJAdManager.AdViewListener listener, AdPosition adPosition){
		// The banner loader's last argument is always false here.
		AdCacheKey key = getOrCreateAdSlot(context, adConfigData.partnerPosId);
		AdLoader adLoader = key.getAd();
		TopOnBannerAd loader;
		if (adLoader != null && adLoader instanceof TopOnBannerAd) {
			loader = (TopOnBannerAd) adLoader;
		} else {
			loader = new TopOnBannerAd(context);
			key.setAd(loader);
			adSlots.add(key);
		}
		loader.loadBannerAd(context, adId, adConfigData, listener, adPosition, false);
	}

	/**
	 * 加载自渲染广告
	 * @param context
	 * @param adId
	 * @param adConfigData
	 * @param showWidth
	 * @param preload
	 * @param listener
	 * @param adPosition
	 */
	private void loadNativeFeedAd(Context context,String adId, AdConfigData adConfigData,int showWidth ,boolean preload, final JJAdManager.LoadListener listener, AdPosition adPosition){
		// Native feed loads and native preloads look up the same slot, so after a preload with the
		// same position id and Context, this call reuses that same loader instance.
		AdCacheKey  key = getOrCreateAdSlot(context, adConfigData.partnerPosId);
		AdLoader adLoader = key.getAd();
		TopOnNativeDataAd loader;
		if (adLoader != null && adLoader instanceof TopOnNativeDataAd) {
			loader = (TopOnNativeDataAd) adLoader;
		} else {
			// The native loader is given its own AdCacheKey, unlike the other loaders.
			loader = new TopOnNativeDataAd(context,key);
			key.setAd(loader);
			adSlots.add(key);
		}
		// The loader is told its showWidth, while the slot key itself holds only the position id
		// and Context.
		loader.loadListAd(context,adId,showWidth,adConfigData,preload,listener, adPosition);
	}
	/**
	 * 加载 TopOn 模板广告
	 * @param context
	 * @param adId
	 * @param adConfigData
	 * @param showWidth
	 * @param preload
	 * @param listener
	 * @param adPosition
	 */
	private void loadExpressFeedAd(Context context,String adId, AdConfigData adConfigData,int showWidth ,boolean preload, final JJAdManager.LoadListener listener, AdPosition adPosition){
		AdCacheKey key = getOrCreateAdSlot(context, adConfigData.partnerPosId);
		AdLoader adLoader = key.getAd();
		TopOnExpressFeedAd loader;
		if (adLoader != null && adLoader instanceof TopOnExpressFeedAd) {
			loader = (TopOnExpressFeedAd) adLoader;
		} else {
			loader = new TopOnExpressFeedAd(context);
			key.setAd(loader);
			adSlots.add(key);
		}
		loader.loadExpressAd(context, adId, showWidth, adConfigData, preload, listener, adPosition);
	}
	/**
	 * 	预加载
	 * @param context
	 * @param adRequest
	 * @param width 广告宽度
	 */
	@Override
	public void preLoadFeedAdView(Context context, AdRequest adRequest, int width) {
		AdLogger.e("TopOnAdManager","preLoadFeedAdView -> TopOn");
		// Every failure in feed preloading goes to the feed preload listener, if one is set, as
		// preLoadedAd(false, config, "0", "config error"). No exception is thrown.
		if(context == null){
			if(adRequest.getFeedPreLoadListener() != null){
				adRequest.getFeedPreLoadListener().preLoadedAd(false,adRequest.getAdConfig(),"0","config error");
			}
			return;
		}
		if(isRequestAllowed(adRequest.getAdConfig())){
			if(supported)
			{
				initSdk(context, adRequest.getAdConfig().partnerAppId, adRequest.getAdConfig().partnerAppKey, new TopOnInitSDkListener() {
					@Override
					public void initComplete() {
                        // Uses the same type routing as getFeedAdView: type 2 goes to express,
                        // types 20 and 3 go to native, and anything else is a failure callback.
                        final int partnerType = adRequest.getAdConfig().getPartnerType();
						if(partnerType == 2) {
							preLoadExpressFeedAd(context,adRequest,width);
						}
						else if(partnerType == 20 || partnerType == 3){
							preLoadNativeFeedAd(context,adRequest,width);
						}
						else{
							if(adRequest.getFeedPreLoadListener() != null){
								adRequest.getFeedPreLoadListener().preLoadedAd(false,adRequest.getAdConfig(),"0","config error");
							}
						}
					}
				});
			} else {
				if(adRequest.getFeedPreLoadListener() != null){
					adRequest.getFeedPreLoadListener().preLoadedAd(false,adRequest.getAdConfig(),"0","config error");
				}
			}
		}else{
			if(adRequest.getFeedPreLoadListener() != null){
				adRequest.getFeedPreLoadListener().preLoadedAd(false,adRequest.getAdConfig(),"0","config error");
			}
		}
	}

	/**
	 * 预加载：本渠道不支持，初始化后回调失败
	 * @param context
	 * @param adRequest
	 * @param width
	 */
	public void preLoadAd(Context context, AdRequest adRequest, int width) {
		// Never reports success. An initialized SDK answers "not support preLoad" at once.
		// Otherwise it answers after init: for example, when the ATSDK class is missing,
		// initTopOnSdk leaves initialized false, and the listener gets "not init".
		if(initialized){
			if(adRequest.getPreLoadListener() != null){
				adRequest.getPreLoadListener().preLoadedAd(false,adRequest.getAdConfig(),"0","not support preLoad");
			}
			return;
		}
		initSdk(context, adRequest.getAdConfig().partnerAppId, adRequest.getAdConfig().partnerAppKey, new TopOnInitSDkListener() {
			@Override
			public void initComplete() {
				if(!initialized){
					if(adRequest.getPreLoadListener() != null){
						adRequest.getPreLoadListener().preLoadedAd(false,adRequest.getAdConfig(),"0","not init");
					}
					return;
				}
				if(adRequest.getPreLoadListener() != null){
					adRequest.getPreLoadListener().preLoadedAd(false,adRequest.getAdConfig(),"0","not support preLoad");
				}
			}
		});
	}
	/**
	 * 预加载自渲染feed
	 * @param context
	 * @param adRequest
	 * @param adWidth
	 */
	private void preLoadNativeFeedAd(Context context, AdRequest adRequest, int adWidth) {
		// Registers the slot exactly as loadNativeFeedAd does, so a later native feed load for the
		// same position id and Context finds this loader.
		AdLogger.e("TopOnAdManager","preLoadNativeFeedAd");
		AdCacheKey  key = getOrCreateAdSlot(context, adRequest.getAdConfig().partnerPosId);
		AdLoader adLoader = key.getAd();
		TopOnNativeDataAd loader;
		if (adLoader != null && adLoader instanceof TopOnNativeDataAd) {
			loader = (TopOnNativeDataAd) adLoader;
		} else {
			loader = new TopOnNativeDataAd(context, key);
			key.setAd(loader);
			adSlots.add(key);
		}
		loader.preLoad(context,adRequest);
	}
	/**
	 * 预加载ER feed
	 * @param context
	 * @param adRequest
	 * @param adWidth
	 */
	private void preLoadExpressFeedAd(Context context, AdRequest adRequest, int adWidth) {
		// adWidth is not passed to the loader; preLoad receives only the context and the request.
		AdLogger.e("TopOnAdManager","preLoadExpressFeedAd");
		final AdCacheKey key = getOrCreateAdSlot(context, adRequest.getAdConfig().partnerPosId);
		AdLoader adLoader = key.getAd();
		TopOnExpressFeedAd loader;
		if (adLoader != null && adLoader instanceof TopOnExpressFeedAd) {
			loader = (TopOnExpressFeedAd) adLoader;
		} else {
			loader = new TopOnExpressFeedAd(context);
			key.setAd(loader);
			adSlots.add(key);
		}
		loader.preLoad(context,adRequest);
	}

	/**
	 * initSDK初始化
	 */
	private synchronized void initTopOnSdk(Context context, String adId, String appKey, String appKeyValue)
	{
		if (supported) {
			if (!initialized) {
				// Each mediation adapter found on the classpath is given a controller wrapping
				// JJAdManager's custom SDK controller. This happens before ATSDK.init so the
				// adapters already have it when the SDK starts.
				if (CommonUtils2.isClassAvailable("com.alex.AlexGromoreInitManager")) {
					TopOnCustomController bMobCustomController = new TopOnCustomController(JJAdManager.getInstance().getCustomSdkController());
					AlexGromoreInitManager.getInstance().setTtCustomController(bMobCustomController);
				}

				if(CommonUtils2.isClassAvailable("com.anythink.network.toutiao.TTATInitManager"))
				{
					// 用户隐私授权状态透传
					TopOnCustomController ttCustomController = new TopOnCustomController(JJAdManager.getInstance().getCustomSdkController());
					TTATInitManager.getInstance().setTtCustomController(ttCustomController);
				}
				if(CommonUtils2.isClassAvailable("com.anythink.network.ks.KSATInitManager"))
				{
					//用户隐私授权状态透传
					CustomControllerAdapter customController = new CustomControllerAdapter(
							JJAdManager.getInstance().getCustomSdkController()
					);
					KSATInitManager.getInstance().setKSATCustomController(customController);
				}
				// From API 28, WebView data directories can't be shared between processes.
				// Non-main processes get a suffix equal to their process name, and this must
				// happen before any WebView is created in that process.
				if (Build.VERSION.SDK_INT >= 28) {
					// 获取当前进程名
					String processName = Application.getProcessName();
					if (!context.getPackageName().equals(processName)) {
						// 如果处理的进程不是主进程的话，为避免冲突设置的不同的数据目录
						WebView.setDataDirectorySuffix(processName);
					}
				}
				isClassAvailable("com.anythink.network.toutiao.TTATInitManager");
				// SDK network logging follows AdLogger's debug mode, and the integration check
				// runs only in debug mode.
				ATSDK.setNetworkLogDebug(AdLogger.isDebugMode());
				if(AdLogger.isDebugMode()){
					ATSDK.integrationChecking(context.getApplicationContext());
				}
				// adId and appKeyValue are the partnerAppId and partnerAppKey of the config that
				// triggered this first init. Later configs with other keys don't re-initialize.
				ATSDK.init(context, adId, appKeyValue);
				initialized = true;
				AdLogger.e("TopOnAdManager", "init topon sdk, verson= " + ATSDK.getSDKVersionName());
			}
			AdLogger.e("TopOnAdManager", "init topon -> mInit= " + initialized);
		} else {
			AdLogger.e("TopOnAdManager", "init topon init unsupported.");
		}
	}

	/*
	 *暂停Banner广告
	 */
	@Override
	public void onPause(String adId, final Context context) {
		AdLogger.e("TopOnAdManager", "onPause adId= " + adId);
		// Pause and resume reach only the slots whose AdCacheKey matches one of this adId's partner
		// position ids together with this Context.
		List<AdConfigData> configList = AdConfigParser.getAdConfigsByType().get(adId);
		// A slot matches only when both position id and Context are equal. For example, a banner
		// loaded with one activity is not paused by a call that passes a different activity.
		for (AdConfigData config : configList) {
			AdCacheKey key = new AdCacheKey(config.partnerPosId, context);
			for (AdCacheKey adSlot : adSlots) {
				if (adSlot != null && adSlot.equals(key)) {
					AdLoader adLoader = adSlot.getAd();
					if (adLoader != null) {
						AdLogger.e("TopOnAdManager", "onDestroy adConfigData.partnerPosId");
						adLoader.onPause();
					}
				}
			}
		}
	}

	/*
	 *重启Banner广告
	 */
	@Override
	public void onResume(String adId, final Context context) {
		AdLogger.e("TopOnAdManager", "onResume adId= " + adId);
		List<AdConfigData> configList = AdConfigParser.getAdConfigsByType().get(adId);
		for (AdConfigData config : configList) {
			AdCacheKey key = new AdCacheKey(config.partnerPosId, context);
			for (AdCacheKey adSlot : adSlots) {
				if (adSlot != null && adSlot.equals(key)) {
					AdLoader adLoader = adSlot.getAd();
					if (adLoader != null) {
						AdLogger.e("TopOnAdManager", "onDestroy adConfigData.partnerPosId");
						adLoader.onResume();
					}
				}
			}
		}
	}

	/**
	 * Returns the first TT or TTGM config found across all ad types, in the map's iteration order,
	 * or null if there is none. Its partnerAppId is used to initialize TT.
	 */
	private AdConfigData getTtConfig() {
		Map<String,List<AdConfigData>> adConfigMap = AdConfigParser.getAdConfigsByType();
		// 查找穿山甲（TT / TTGM）的广告配置
		for (List<AdConfigData> configDataList : adConfigMap.values()) {
			for (AdConfigData adConfigData : configDataList) {
				if ("TT".equals(adConfigData.partnerName) || "TTGM".equals(adConfigData.partnerName)) {
					return adConfigData;
				}
			}
		}
		return null;
	}

	/**
	 * Called once by the constructor. A missing class prints a stack trace and yields false, with
	 * no exception thrown.
	 */
	private boolean isSdkPresent() {
		try {
			Class.forName("com.anythink.core.api.ATSDK");
			return true;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Public helper with the same check as isSdkPresent, used for any class name.
	 */
	public static boolean isClassAvailable(String clazzName) {
		try {
			Class.forName(clazzName);
			return true;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns the registered slot equal to (posId, context) if there is one. Otherwise it returns
	 * a fresh AdCacheKey that is not yet in adSlots. Callers add it to adSlots only when they attach a
	 * new loader.
	 */
	private AdCacheKey getOrCreateAdSlot(Context context, String posId) {
		AdCacheKey key = new AdCacheKey(posId, context);
		for (AdCacheKey adSlot : adSlots) {
			// Returns the first registered slot that matches. Null entries are skipped.
			if (adSlot != null && adSlot.equals(key)) {
				return adSlot;
			}
		}
		return key;
	}

	/**
	 * 释放广告view
	 */
	@Override
	public void onDestroy(String adId, final Context context) {
		AdLogger.e("TopOnAdManager", "onDestroy adId= " + adId);
		List<AdConfigData> configList = AdConfigParser.getAdConfigsByType().get(adId);
		for (AdConfigData config : configList) {
			//全局Application,回收所有service映射的ad
			if (context instanceof Application) {
				List<AdCacheKey> removeKeys = new ArrayList<>();
				for (AdCacheKey adSlot : adSlots) {
					AdLoader adLoader = adSlot.getAd();
					if (adLoader != null) {
						AdLogger.e("TopOnAdManager", "onDestroy adConfigData.partnerPosId");
						adLoader.onDestroy();
						removeKeys.add(adSlot);
					}
				}
				// Removal is done after the loop because removing during the for-each would throw
				// ConcurrentModificationException. remove drops the first element equal to each
				// key.
				for (AdCacheKey removeKey : removeKeys) {
					adSlots.remove(removeKey);
				}
				continue;
			}
			AdCacheKey key = new AdCacheKey(config.partnerPosId, context);
			AdLogger.e("TopOnAdManager", "onDestroy..." + key);
			// Only slots that have a loader are destroyed and unregistered. A matching slot whose
			// loader is null stays in adSlots.
			List<AdCacheKey> removeKeys = new ArrayList<>();
			for (AdCacheKey adSlot : adSlots) {
				if (adSlot != null && adSlot.equals(key)) {
					AdLoader adLoader = adSlot.getAd();
					if (adLoader != null) {
						AdLogger.e("TopOnAdManager", "onDestroy adConfigData.partnerPosId");
						adLoader.onDestroy();
						removeKeys.add(adSlot);
					}
				}
			}
			for (AdCacheKey removeKey : removeKeys) {
				adSlots.remove(removeKey);
			}
		}
	}
}
