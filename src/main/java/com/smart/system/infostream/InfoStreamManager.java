/*
 * Runs the info stream as a process-wide singleton. It is created lazily with double-checked
 * locking and implements NetworkChangeListener. start() registers it with NetworkChangeManager
 * once; after that, each report that the network is available asks the config model to fetch if
 * needed. Registered ISmartInfoWidget instances receive personal-recommend and read-text changes
 * in registration order. Per-news state is kept in plain collections: jump flags, and the ids
 * already reported as rendered. Render-complete reports are posted to the main handler and
 * deduplicated. Detail-page ad preloading runs at most once per process, and only once the config
 * lists at least one ad id.
 */
package com.smart.system.infostream;

import android.content.Context;
import android.util.Log;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ThreadUtils;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.event.NetworkChangeListener;
import com.smart.system.infostream.common.event.NetworkChangeManager;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.data.InfoDataModel;
import com.smart.system.infostream.entity.InfoStreamChannelResponse;
import com.smart.system.infostream.entity.InfoStreamConfigBean;
import com.smart.system.infostream.entity.InfoStreamConfigResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InfoStreamManager implements NetworkChangeListener {

    private static final String TAG = "InfoStreamManager";

    /**
     * Volatile so that the unlocked first null check in getInstance sees a fully constructed
     * instance once another thread publishes it.
     */
    private static volatile InfoStreamManager sInstance;

    /**
     * Maps news id to its jump flag; a missing id reads as false, and entries are never removed
     * here.
     */
    private HashMap<String, Boolean> mIsJumpOtherPageMap = new HashMap<>();

    /**
     * Widgets added through addPagerView; removed only by removePagerView.
     */
    private List<ISmartInfoWidget> mPagerViewList = new ArrayList<>();

    /**
     * Stays true once start has run, so the network listener is added only once.
     */
    private boolean mIsStarted = false;

    /**
     * Set only when the config lists at least one ad id; an empty or missing list leaves it false,
     * so a later call tries again.
     */
    private boolean mPreloadDetailPageAdDone = false;

    /**
     * Ids already reported to the global callback. It grows with each distinct id and is never
     * trimmed. It is touched only inside tasks posted to the main handler.
     */
    private List<String> mNewsRenderCompleteList = new ArrayList<>();

    private InfoStreamManager() {

    }

    /**
     * If the callback is null, the id is not recorded, so a later report for the same id still
     * goes through once a callback is set. A null id is always ignored.
     */
    private void notifyListPageRendered(String newsId) {
        InfoGlobalSettings infoGlobalSettings = SmartInfoStream.getInfoGlobalSettings();
        InfoGlobalCallback mInfoGlobalCallback = infoGlobalSettings.getGlobalCallback();
        if (mInfoGlobalCallback != null && newsId != null && !mNewsRenderCompleteList.contains(newsId)) {
            mNewsRenderCompleteList.add(newsId);
            mInfoGlobalCallback.onListPageRenderComplete(newsId);
        }
    }

    /**
     * Reads the data of the config model's current response on each call; no copy is kept here.
     */
    public static InfoStreamConfigBean getConfig() {
        return getInstance().getConfigResponse().getData();
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two threads from each creating one.
     */
    public static InfoStreamManager getInstance() {
        if (sInstance == null) {
            synchronized (InfoStreamManager.class) {
                if (sInstance == null) {
                    sInstance = new InfoStreamManager();
                }
            }
        }
        return sInstance;
    }

    public static boolean isAdlessEnabled() {
        return InfoDataModel.getUserInfoModel().isAdlessEnabled();
    }

    /**
     * 是否提交给应用市场审核
     */
    public static boolean isAppMarketAuditMode() {
        InfoStreamConfigBean config = getConfig();
        return config.isAppMarketAuditMode();
    }

    public void addPagerView(ISmartInfoWidget pagerView) {
        DebugLogUtil.d(TAG, "addPagerView pagerView:%s", pagerView);
        // Logs before adding, so even repeated registrations of the same widget appear in the
        // debug log.
        CommonUtils2.addIfAbsent(mPagerViewList, pagerView);
    }

    public InfoStreamChannelResponse getChannelResponse() {
        return InfoDataModel.getChannelModel().getChannelsBean();
    }

    public InfoStreamConfigResponse getConfigResponse() {
        return InfoDataModel.getConfigModel().getConfigResponseBean();
    }

    public Context getContext() {

        Context context = SmartInfoStream.getAppCtx();

        return context;
    }

    public void handlePersonalRecommendChanged(boolean isRecommend) {
        DebugLogUtil.d(TAG, "handlePersonalRecommendChanged[%s] mPagerViewList:%d", isRecommend, mPagerViewList.size());
        // Calls each registered widget in list order, on the caller's thread.
        for (int i = 0; i < mPagerViewList.size(); i++) {
            mPagerViewList.get(i).onPersonalRecommendStateChanged(isRecommend);
        }
    }

    public boolean isJumpOtherPage(String newsId) {
        Boolean isJump = mIsJumpOtherPageMap.get(newsId);
        // Unboxes safely: an id that was never set, including null, gives false.
        return isJump != null ? isJump : false;
    }

    public boolean isVoiceEnabled() {
        InfoStreamConfigBean config = getConfig();
        SmartInfoConfig mSmartInfoConfig = SmartInfoStream.getSmartInfoConfig();
        // Both conditions must hold: the server config enables voice, and the local
        // SmartInfoConfig supports reading text.
        return config.isVoiceEnabled() && mSmartInfoConfig.isSupportReadText();
    }

    public void notifyOnListPageRenderComplete(String newsId) {
        // Returns at once; the dedup check and callback run later on the main thread, which is
        // also the only thread that touches mNewsRenderCompleteList.
        ThreadUtils.getMainHandler().post(() -> {
            notifyListPageRendered(newsId);
        });
    }

    @Override
    public void onNetworkStateChange(Context context, boolean mobileNetworkAvailable) {
        // Only the change to available is handled; losing the network is ignored.
        if (mobileNetworkAvailable) {
            DebugLogUtil.d(TAG, "onNetworkStateChange 有网络了");
            InfoDataModel.getConfigModel().fetchIfNeed("NetworkStateChange");
        }
    }

    public void preloadDetailPageAdIfNeed(Context context) {
        // Returns early once a preload has been issued, or when the context is not usable.
        if (mPreloadDetailPageAdDone || !CommonUtils2.isContextUsable(context)) {
            return;
        }
        InfoStreamConfigBean config = InfoStreamManager.getConfig();
        List<String> preloadss = config.getPreloadAds();
        DebugLogUtil.d(TAG, "preloadDetailPageAdIfNeed 开始预加载详情页广告 %s", preloadss);
        if (!CommonUtils2.isCollectionEmpty(preloadss)) {
            // Set before any request starts, so the flag stays true whatever each preload result
            // is.
            mPreloadDetailPageAdDone = true;
            for (int i = 0; i < preloadss.size(); i++) {
                String adId = preloadss.get(i);
                int screenWidth = DataCache.getScreenWidth(context);
                // The ad width is the screen width converted from px to dp; the height is passed
                // as 0.
                int width = DeviceUtils.px2dp(context, screenWidth);
                JJAdManager.getInstance().preLoadFeedAd(
                        context.getApplicationContext(),
                        "preload_detail_page_ad",
                        adId,
                        1,
                        new JJAdManager.PreLoadAdEventListener() {

                            @Override
                            public void preLoadedAd(boolean success) {
                                // The result is only logged; a failed preload does not clear
                                // mPreloadDetailPageAdDone.
                                DebugLogUtil.d(TAG, "preloadDetailPageAdIfNeed %s 预加载结果:%s", adId, success);
                            }
                        },
                        new AdPosition.Builder()
                                .setWidth(width)
                                .setHeight(0)
                                .build()
                );
            }
        }
    }

    public void removePagerView(ISmartInfoWidget pagerView) {
        DebugLogUtil.d(TAG, "removePagerView pagerView:%s", pagerView);
        // A null widget is ignored, and removing a widget that is not in the list does nothing.
        if (pagerView != null) {
            mPagerViewList.remove(pagerView);
        }
    }

    public void setIsJumpOtherPage(String newsId, boolean isJumpOtherPage) {
        if (newsId != null) {
            mIsJumpOtherPageMap.put(newsId, isJumpOtherPage);
            // The Throwable is never thrown; it only captures the caller's stack, which is logged
            // on every set.
            Throwable throwable = new Throwable("setIsJumpOtherPage " + newsId);
            String stackTraceString = Log.getStackTraceString(throwable);
            LogUtils.log(TAG, stackTraceString);
        }
    }

    public void setSupportReadTxtByAppSetting(boolean supportReadTxt) {
        DebugLogUtil.d(TAG, "setSupportReadTxtByAppSetting[%s] mPagerViewList:%d", supportReadTxt, mPagerViewList.size());
        // Pushes the app-level read-text setting to each registered widget, in registration order.
        for (int i = 0; i < mPagerViewList.size(); i++) {
            mPagerViewList.get(i).setSupportReadTxt(supportReadTxt);
        }
    }

    public void start(Context context) {
        // Repeated calls return here; the context parameter is not read.
        if (mIsStarted) return;
        NetworkChangeManager networkChangeManager = NetworkChangeManager.getInstance();
        networkChangeManager.addNetworkChangeListener(this);
        mIsStarted = true;
    }
}
