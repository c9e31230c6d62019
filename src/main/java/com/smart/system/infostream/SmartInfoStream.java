/*
 * A process-wide singleton facade for the info-stream SDK: static and instance methods pass
 * settings, favorites, history and widget requests on to InfoGlobalSettings, InfoStreamManager,
 * the data models and the database helpers. init(Context, SmartInfoConfig) fills in the app id and
 * channel, stores the application context, sets the domain constants and data cache, then starts
 * the network listener, data model, stream manager, web view SDK, ad SDK and activity lifecycle
 * tracking in that order. Accessors that read the stored config or context return null or throw
 * until init has finished. The other init overloads build a SmartInfoConfig and pass it to that
 * method.
 */
package com.smart.system.infostream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdSdkConfig;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.infostream.common.data.AppConstants;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.event.NetworkChangeManager;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.data.InfoDataModel;
import com.smart.system.infostream.data.db.DbUtils;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.app.jijia.xin.todayVideo.entity.Pair;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.search.data.SearchConfigBean;
import com.smart.system.infostream.search.data.SearchModel;
import com.smart.system.infostream.stats.InfoStreamStatisticsPolicy;
import com.smart.system.commonlib.ActivityLifecycleManager;
import com.smart.system.infostream.ui.favorite.FavUtils;
import com.smart.system.infostream.ui.favorite.SmartInfoFavoriteActivity;
import com.smart.system.infostream.ui.history.SmartInfoHistoryActivity;
import com.smart.system.infostream.ui.newspager.NewsCardPagerView;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.webview.AdWebViewSdk;
import com.smart.system.webview.WebPlusConfig;

import java.util.Date;

public final class SmartInfoStream {
    private static final String TAG = "SmartInfoStream";

    /**
     * volatile so that the double-checked locking in getInstance never gives another thread a
     * reference to a half-built instance.
     */
    private static volatile SmartInfoStream INSTANCE = null;
    /**
     * Created with the singleton rather than in init, so the global setting setters work before
     * init has run.
     */
    private final InfoGlobalSettings mInfoGlobalSettings = new InfoGlobalSettings();
    /**
     * Set true only as the last step of init, so if an earlier step throws, a later call runs the
     * whole setup again.
     */
    private boolean mIsInited;
    /**
     * Holds the application context captured in init, and stays null before it runs.
     */
    private Context mContext;
    /**
     * The config passed to init; methods that read it, such as getPersonalRecommend,
     * setPersonalRecommend and startHistoryActivity, dereference it and need init to have run
     * first.
     */
    private SmartInfoConfig mSmartInfoConfig;

    /**
     * key is the last calendar day counted and value is the day count, starting at 1 for the day
     * the singleton was created; the Date object is changed in place rather than replaced.
     */
    private Pair<Date, Integer> mAliveDays = new Pair<>(new Date(), 1);

    private SmartInfoStream() {
    }

    /**
     * 获取全局的Context, 该Context为状态为ApplicationContext
     */
    public static Context getAppCtx() {
        // Returns null until init has stored the application context.
        return getInstance().mContext;
    }

    @NonNull
    public static InfoGlobalSettings getInfoGlobalSettings() {
        return getInstance().mInfoGlobalSettings;
    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once the instance exists,
     * and the second check inside the lock stops two racing threads from both creating one.
     */
    public static SmartInfoStream getInstance() {
        if (INSTANCE == null) {
            synchronized (SmartInfoStream.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SmartInfoStream();
                }
            }
        }
        return INSTANCE;
    }

    public static boolean getPersonalRecommend() {
        return getSmartInfoConfig().isPersonalRecommend();
    }

    public static SmartInfoConfig getSmartInfoConfig() {
        return getInstance().mSmartInfoConfig;
    }

    @Keep
    public static boolean isAppMarketAuditMode() {
        // Reads the flag from the server config response held by InfoStreamManager, so it reflects
        // whatever config that manager has loaded.
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode();
    }

    public static boolean isTestENV() {
        return getInfoGlobalSettings().isTestENV();
    }

    /**
     * 是否支持语音朗读功能
     *
     * @return 是否开启语音朗读功能
     */
    public static boolean isVoiceEnabled() {
        return InfoStreamManager.getInstance().isVoiceEnabled();
    }

    /**
     * 设置默认频道数据，JSON格式
     */
    public static void setDefaultChannelsJson(String json) {
        InfoDataModel.getChannelModel().setDefaultChannelsJson(json);
    }

    /**
     * 设置默认配置数据，JSON格式
     */
    public static void setDefaultConfigJson(String json) {
        InfoDataModel.getConfigModel().setDefaultConfigJson(json);
    }

    /**
     * 设置是否支持自动播放
     */
    public static void setGlobalAutoPlay(boolean supportAutoPlay) {
        getInfoGlobalSettings().setSupportAutoPlayFunction(supportAutoPlay);
    }

    /**
     * 审核模式下是否仅保留视频类型的内容
     *
     * @param onlyVideoWhenAuditMode 是否仅留下视频类型的内容
     */
    public static void setOnlyVideoWhenAuditMode(boolean onlyVideoWhenAuditMode) {
        getInfoGlobalSettings().setOnlyVideoWhenAuditMode(onlyVideoWhenAuditMode);
    }

    @Keep
    public static void setPersonalRecommend(boolean isRecommend) {
        SmartInfoConfig config = getSmartInfoConfig();
        // Logs the old and the new value before comparing them.
        DebugLogUtil.d(TAG, "setPersonalRecommend %s --> %s", config.isPersonalRecommend(), isRecommend);
        // Only an actual change updates the config and notifies InfoStreamManager; setting the
        // same value again does nothing.
        if (config.isPersonalRecommend() != isRecommend) {
            config.setPersonalRecommend(isRecommend);
            InfoStreamManager.getInstance().handlePersonalRecommendChanged(isRecommend);
        }
    }

    public static void setSearchConfigBean(SearchConfigBean configBean) {
        SearchModel.setSearchConfigBean(configBean);
    }

    /**
     * 设置是否支持无广告功能
     */
    public static void setSupportAdlessFunction(boolean openAdless) {
        getInfoGlobalSettings().setSupportAdlessFunction(openAdless);
    }

    @Keep
    public static void setSupportClickableTips(boolean isSupportClickableTips) {
        getInfoGlobalSettings().setSupportClickableTips(isSupportClickableTips);
    }

    public static void setTestENV(boolean isTestEnv) {
        getInfoGlobalSettings().setTestENV(isTestEnv);
    }

    @Keep
    public static void setWxAppId(String wxAppId) {
        getInfoGlobalSettings().setWxAppId(wxAppId);
    }

    /**
     * 检查收藏中是否存在
     */
    @Keep
    public void checkFavoriteExist(@Nullable FnRunnable<Boolean> callback) {
        FavUtils.checkFavoriteExist(callback);
    }

    /**
     * 检查该新闻的收藏状态
     */
    @Keep
    public void checkFavoriteStatus(String newsId, FnRunnable<Boolean> callback) {
        DbUtils.checkFavoriteStatus(newsId, callback);
    }

    /**
     * 创建信息流 Widget
     *
     * @param context      Activity, 调用者应确保context为你的Activity
     * @param widgetParams 信息流Widget配置参数
     */
    @Keep
    public ISmartInfoWidget createInfoWidget(Activity context, SmartInfoWidgetParams widgetParams) {
        DebugLogUtil.d(TAG, "createInfoWidget:" + widgetParams);
        // Builds the same pager view as inflateView(Activity, SmartInfoWidgetParams).
        NewsCardPagerView view = new NewsCardPagerView(context, widgetParams);
        // Clears the jump-to-other-page flag for this widget's posId each time a widget is created
        // for it.
        InfoStreamManager.getInstance().setIsJumpOtherPage(widgetParams.getPosId(), false);
        return view;
    }

    /**
     * 获取经过的天数, 日期变化时累加一天
     */
    public int getAliveDays() {
        Date mParseDate = mAliveDays.key;
        Date today = DateUtils.getDate(System.currentTimeMillis());
        // Compares the two dates as yyyyMMdd strings, so only the calendar day counts and the time
        // of day is ignored.
        if (!DateUtils.yyyyMMdd.get().format(mParseDate).equals(DateUtils.yyyyMMdd.get().format(today))) {
            // Adds exactly one per differing day seen, however many days have passed: a key three
            // days old with value 5 yields 6, not 8, and the key then moves to today.
            mAliveDays.value += 1;
            mAliveDays.key.setTime(today.getTime());
        }
        return mAliveDays.value;
    }

    public int getTestBdDeputyChannelId() {
        return getInfoGlobalSettings().getTestBdDeputyChannelId();
    }

    public int getTestBdMainChannelId() {
        return getInfoGlobalSettings().getTestBdMainChannelId();

    }

    @Keep
    public String getWebParseJsFunction() {
        return InfoStreamManager.getConfig().getWebParseJsFunction();
    }

    /**
     * 显示新闻视图
     *
     * @param context 调用者应确保context为你的Activity
     * @param posId   模块Id
     */
    @Deprecated
    public ISmartInfoWidget inflateView(Activity context, String posId) {
        // Uses the light style (isDark false).
        return inflateView(context, posId, false);
    }

    /**
     * 初始化, 重复调用时直接返回, appId 与渠道从AndroidManifest中读取
     *
     * @param context      app application
     * @param keyguardIsOn 是否需要锁屏显示
     * @deprecated use {@link #init(Context, SmartInfoConfig)} instead.
     */
    @Deprecated
    public void init(Context context, boolean keyguardIsOn) {
        // Returns before reading the manifest when already initialised; the delegated init checks
        // the same flag again.
        if (mIsInited) {
            return;
        }
        init(context,
                CommonUtils.getAppIdFromManifest(context),
                CommonUtils.getChannelFromManifest(context),
                keyguardIsOn);
    }

    /**
     * 修改经过的天数, 并以今天为起点
     */
    @Keep
    public void setAliveDays(int aliveDays) {
        // Anchors the count to today, so getAliveDays returns aliveDays for the rest of today and
        // aliveDays + 1 on a later day.
        Date today = DateUtils.getDate(System.currentTimeMillis());
        mAliveDays.value = aliveDays;
        mAliveDays.key.setTime(today.getTime());
    }

    @Keep
    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
        getInfoGlobalSettings().setOnVideoEventListener(onVideoEventListener);
    }

    @Keep
    public void setRefreshHeaderStyle(int refreshStyle) {
        getInfoGlobalSettings().setRefreshHeaderStyle(refreshStyle);
    }

    @Keep
    public void setSupportReadTxtByAppSetting(boolean isSupportReadTxtByAppSetting) {
        // The setting is forwarded only when voice reading is enabled; otherwise the call is
        // ignored.
        if (InfoStreamManager.getInstance().isVoiceEnabled()) {
            InfoStreamManager.getInstance().setSupportReadTxtByAppSetting(isSupportReadTxtByAppSetting);
        }
    }

    @Keep
    public void setTestBdDeputyChannelId(int testBdDeputyChannelId) {
        getInfoGlobalSettings().setTestBdDeputyChannelId(testBdDeputyChannelId);
    }

    @Keep
    public void setTestBdMainChannelId(int testBdMainChannelId) {
        getInfoGlobalSettings().setTestBdMainChannelId(testBdMainChannelId);
    }

    /**
     * 启动收藏页面
     *
     * @param fromFlag 启动源标记
     */
    @Keep
    public void startFavoriteActivity(Activity context, String fromFlag) {
        Intent intent = new Intent();
        // Explicit intent to the favorites screen, started from the caller's activity.
        intent.setClass(context, SmartInfoFavoriteActivity.class);
        context.startActivity(intent);
        // The statistic is recorded after the activity has been started.
        InfoStreamStatisticsPolicy.start_favorite(fromFlag);
    }

    /**
     * 启动历史页面
     *
     * @param fromFlag 启动源标记
     */
    @Keep
    public void startHistoryActivity(Activity context, String fromFlag) {
        // When the config does not support the history list, nothing is started and no statistic
        // is recorded.
        if (getSmartInfoConfig().isSupportHistoryList()) {
            Intent intent = new Intent();
            intent.setClass(context, SmartInfoHistoryActivity.class);
            context.startActivity(intent);
            InfoStreamStatisticsPolicy.start_history(fromFlag);
        }
    }

    /**
     * 更新收藏状态
     *
     * @param fromFlag 统计来源
     */
    @Keep
    public void updateFavoriteStatus(String fromFlag, InfoStreamNewsBean bean, boolean isFav, FnRunnable<Boolean> callback) {
        // Updates the in-memory bean first, so callers holding it see the new state before the
        // database write completes.
        bean.setFavStatus(isFav);
        DbUtils.updateFavorite(bean, isFav, callback);
        InfoStreamStatisticsPolicy.favorite(bean, fromFlag, isFav);
        // Only adding a favorite sets the cached "favorites exist" flag; removing one leaves the
        // flag unchanged.
        if (isFav) {
            FavUtils.setFavoriteExist(Boolean.TRUE);
        }
    }

    /**
     * 是否为应用市场审核模式
     */
    @Keep
    public static boolean isAppMarketAuditMode(boolean isContainNoAds) {
        return InfoStreamManager.getInstance().getConfigResponse().getData().isAppMarketAuditMode(isContainNoAds);
    }

    /**
     * 显示新闻视图
     *
     * @param context 调用者应确保context为你的Activity
     * @param posId   模块Id
     * @param isDark  背景是否为黑色
     */
    @Deprecated
    public ISmartInfoWidget inflateView(Activity context, String posId, boolean isDark) {
        // Builds widget params from the posId and dark flag, always with ad padding enabled, then
        // uses the params-based inflateView.
        return inflateView(context, SmartInfoWidgetParams.obtain()
                .setPosId(posId)
                .setDarkStyle(isDark)
                .setSupportAdPadding(true)
        );
    }

    /**
     * 显示新闻视图
     *
     * @param context      Activity, 调用者应确保context为你的Activity
     * @param widgetParams 信息流Widget配置参数
     */
    @Keep
    public ISmartInfoWidget inflateView(Activity context, SmartInfoWidgetParams widgetParams) {
        DebugLogUtil.d(TAG, "inflateView:" + widgetParams);
        NewsCardPagerView view = new NewsCardPagerView(context, widgetParams);
        // Resets the jump-to-other-page flag for this posId to false, as createInfoWidget does.
        InfoStreamManager.getInstance().setIsJumpOtherPage(widgetParams.getPosId(), false);
        return view;
    }

    /**
     * 初始化
     *
     * @param context      app application
     * @param appId        app Id
     * @param channelId    app 渠道Id
     * @param keyguardIsOn 是否需要锁屏显示
     * @deprecated use {@link #init(Context, SmartInfoConfig)} instead.
     */
    @Deprecated
    public void init(Context context, String appId, String channelId, boolean keyguardIsOn) {
        // Passes an empty country code, which the next overload ignores.
        init(context, appId, channelId, keyguardIsOn, "");
    }

    /**
     * 初始化, countryCode 不被使用
     *
     * @deprecated use {@link #init(Context, SmartInfoConfig)} instead.
     */
    @Deprecated
    public void init(Context context, String appId, String channelId, boolean keyguardIsOn, String countryCode) {
        // Only app id, channel and keyguard are set; the remaining options keep the defaults from
        // SmartInfoConfig.obtain().
        SmartInfoConfig config = SmartInfoConfig.obtain()
                .setSmartLibsAppID(appId)
                .setSmartLibsChannel(channelId)
                .setKeyGuard(keyguardIsOn);
        init(context, config);
    }

    /**
     * 初始化, countryCode 与 languageCode 不被使用
     *
     * @deprecated use {@link #init(Context, SmartInfoConfig)} instead.
     */
    @Deprecated
    public void init(Context context, String appId, String channelId, String countryCode, int languageCode) {
        // Unlike the keyguard overloads, this one does not set a keyguard value, so the default
        // from obtain() applies.
        SmartInfoConfig config = SmartInfoConfig.obtain()
                .setSmartLibsAppID(appId)
                .setSmartLibsChannel(channelId);
        init(context, config);
    }

    /**
     * 初始化, 重复调用时直接返回, 如果 smartSystemInfoConfig 中配置项信息不全，则sdk内部会从AndroidManifest中读取
     *
     * @param context               app application
     * @param smartSystemInfoConfig 信息流设置
     */
    public void init(Context context, SmartInfoConfig smartSystemInfoConfig) {
        // A repeated call returns at once and the new config is discarded.
        if (mIsInited) {
            return;
        }
        // Only a null app id falls back to the manifest; an empty string is kept as given. The
        // channel is handled the same way below.
        if (smartSystemInfoConfig.getSmartLibsAppID() == null) {
            smartSystemInfoConfig.setSmartLibsAppID(CommonUtils.getAppIdFromManifest(context));
        }
        if (smartSystemInfoConfig.getSmartLibsChannel() == null) {
            smartSystemInfoConfig.setSmartLibsChannel(CommonUtils.getChannelFromManifest(context));
        }
        mSmartInfoConfig = smartSystemInfoConfig;
        // Stores the application context, not the passed context, so a long-lived singleton does
        // not keep an Activity alive.
        mContext = context.getApplicationContext();
        // A DOMAIN_URL already set before init is kept, while TEST_DOMAIN_URL is always
        // overwritten from resources.
        AppConstants.DOMAIN_URL  = AppConstants.DOMAIN_URL != null ? AppConstants.DOMAIN_URL : mContext.getString(R.string.smart_info_host_domain);
        AppConstants.TEST_DOMAIN_URL  = mContext.getString(R.string.smart_info_host_domain_test);
        // The resolved app id and channel, including any manifest fallback, are put in DataCache
        // for the rest of the SDK.
        DataCache.setAppId(smartSystemInfoConfig.getSmartLibsAppID());
        DataCache.setChannel(smartSystemInfoConfig.getSmartLibsChannel());



        //** 网络状态监听
        NetworkChangeManager.getInstance().registerNetworkReceiver(mContext);
        // The data model is initialised before InfoStreamManager starts.
        InfoDataModel.getInstance().init();
        //** 信息流模块
        InfoStreamManager.getInstance().start(mContext);
        // The web view SDK gets the same app id, channel and lock-screen flag as the info stream.
        WebPlusConfig webPlusConfig = new WebPlusConfig.Builder()
                .setSmartLibsAppID(smartSystemInfoConfig.getSmartLibsAppID())
                .setSmartLibsChannel(smartSystemInfoConfig.getSmartLibsChannel())
                .setShowWhenLocked(smartSystemInfoConfig.isKeyGuard())
                .build();
        AdWebViewSdk.init(mContext, webPlusConfig);

        //**广告sdk初始化
        AdSdkConfig jjAdConfig = new AdSdkConfig.Builder()
                .setSmartLibsAppID(smartSystemInfoConfig.getSmartLibsAppID())
                .setSmartLibsChannel(smartSystemInfoConfig.getSmartLibsChannel())
                .setShowWhenLocked(smartSystemInfoConfig.isKeyGuard())
                .setNeedReqServerConfig(true)
                .build();
        // The ad manager receives the context exactly as the caller passed it, while the other
        // components above receive the application context.
        JJAdManager.getInstance().init(context,jjAdConfig);
        DebugLogUtil.d(TAG, "init " + smartSystemInfoConfig);
        // Video player debug logging follows the same logcat switch as DebugLogUtil.
        SmartAbsVideoView.setDebugLog(DebugLogUtil.isLogcatEnable());
        // Lifecycle tracking registers on the Application held by AppContextHolder, not on the
        // context passed to init.
        ActivityLifecycleManager.getInstance().register(AppContextHolder.getInstance().getApplication());
        // Marked initialised only after every step has succeeded.
        mIsInited = true;
    }
}
