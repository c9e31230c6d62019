/*
 * Fetches a page of news for one channel from the Baidu CPU SDK, turns each returned item into a
 * news bean, drops items that fail the video, sensitive-word or click-URL checks, and passes the
 * rest to a callback. One shared instance holds a page counter and a fixed on/off pattern that
 * decides, page by page, whether the SDK is asked to mix in its own ads. getNative builds the SDK
 * request from config, user id, font scale, channel scene and location, then calls loadAd. The
 * listener processes results on a worker thread, and on error code 1 it calls getNative again with
 * one fewer retry left.
 */
package com.smart.system.infostream.baiducpu;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.smart.system.commonlib.analysis.InfoCode;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ThreadUtils;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.SmartInfoPrefs;
import com.smart.system.infostream.data.db.DbExpNewsUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.newscard.model.Result;
import com.smart.system.infostream.newscard.presenter.DataCheckHelper;
import com.smart.system.infostream.newscard.presenter.InfoStreamResult;
import com.smart.system.infostream.stats.SmartInfoStatsUtils;
import com.smart.system.infostream.ui.InfoNewsFilterUtils;
import com.smart.system.infostream.ui.InfoNewsUtils;
import com.smart.system.infostream.ui.newscard.NewsCardItemAnalysisResult;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.location.LocationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class BaiduNativeLoader {
    static String TAG = "BaiduNativeLoader";

    /**
     * Page counter shared by every channel and request. It is incremented before each request, so
     * the first request asks for page 1. It also picks the slot in mAdPercent.
     */
    private int mPageIndex = 0;
    /**
     * Repeating per-page ad switch. getNative reads it at index pageIndex % size.
     */
    private List<Boolean> mAdPercent = new ArrayList<>();

    public static BaiduNativeLoader getInstance() {
        return BaiduNativeLoader.Holder.instance;
    }

    private BaiduNativeLoader(){
        initAdPercent();
    }

    /**
     * Runs once, from the constructor, so later config changes are not seen. Audit mode or 0%
     * gives [false]. A percentage of 100 or more, or a negative one, gives [true]. For 30%:
     * gcd(100,30)=10, end=10, num=3, so slots 0..9 are true where the random set contains them. If
     * that set holds 3 indexes, 3 pages in every 10 carry ads.
     */
    private void initAdPercent() {
        if (InfoStreamManager.getConfig().isAppMarketAuditMode()) {
            mAdPercent.add(false);
            DebugLogUtil.d(TAG, "initAdPercent 是审核模式");
        } else {
            int adPercent = InfoStreamManager.getConfig().getBdAdPercentage();
            if (adPercent == 0) {
                mAdPercent.add(false);
                DebugLogUtil.d(TAG, "initAdPercent 不带百度广告 " + mAdPercent);
            } else if (adPercent > 0 && adPercent < 100) {
                int gcd = CommonUtils2.gcd(100, adPercent);
                int start = 0;
                int end = 100 / gcd;
                int num = adPercent / gcd;
                DebugLogUtil.d(TAG, "initAdPercent 公约数：" + gcd + ", start:" + start + ", end:" + end + ", num:" + num);
                Set<Integer> list = CommonUtils2.randomIntSet(start, end, num);
                for (int i = 0; i < end; i++) {
                    mAdPercent.add(list.contains(i));
                }
                DebugLogUtil.d(TAG, "initAdPercent 是否请求百度广告：" + mAdPercent);
            } else {
                mAdPercent.add(true);
                DebugLogUtil.d(TAG, "initAdPercent 带百度广告 " + mAdPercent);
            }
        }
    }

    /**
     * Returns true when an item should be dropped. A non-ad is dropped if it is not a video on a
     * video-only channel or request, or in audit mode with video-only set, or if it has sensitive
     * words or a rejected click URL. An ad is dropped only for ad sensitive words. Word and URL
     * rejections are reported to stats. Video type is judged from the SDK data, not from the bean.
     */
    boolean filterOut(ChannelBean channel, InfoStreamNewsBean newsBean, IBasicCPUData cpuData, boolean onlyVideo) {
        if (!newsBean.isAd()) {
            boolean isVideo = InfoNewsUtils.isVideoTypeBaiduNews(cpuData);
            if ((channel.isOnlyVideo() || onlyVideo) && !isVideo) {
                return true;
            }
            // 审核模式下仅展示视频
            if (InfoStreamManager.getConfig().isAppMarketAuditMode()
                    && SmartInfoStream.getInfoGlobalSettings().isOnlyVideoWhenAuditMode() && !isVideo) {
                return true;
            }
            String filterReason = DataCheckHelper.filterSensitiveWords(newsBean);
            if (filterReason != null) {
                SmartInfoStatsUtils.sensitive_words(channel.getId(), filterReason, null, newsBean, null, null);
                return true;
            }
            String clickUrl = cpuData.getContentClickUrl();
            InfoNewsFilterUtils.FilterResult filterResult = InfoNewsFilterUtils.filterClickUrl(clickUrl);
            if (filterResult != null) {
                DebugLogUtil.d(TAG, "load clickUrl 不合法，过滤掉 %s", clickUrl);
                SmartInfoStatsUtils.sensitive_words(channel.getId(), null, null, newsBean, filterResult.getFilterCase(),
                        filterResult.getFilterValue());
                return true;
            }
        } else {
            String filterReason = DataCheckHelper.filterAdSensitiveWords(newsBean);
            if (filterReason != null) {
                SmartInfoStatsUtils.sensitive_words(channel.getId(), null, filterReason, newsBean, null, null);
                return true;
            }
        }
        return false;
    }

    // 递增页数
    public int getAutoIncrementPageIndex() {
        int pageIndex = ++mPageIndex;
        return pageIndex;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    /**
     * Page size comes from the configured refresh number. A null retryCount leaves onAdError to
     * pick the default. includeBaiduAd=true is still subject to the ad pattern in the main
     * overload.
     */
    public synchronized void getNative(Context context, ChannelBean channel, int useScene, Integer retryCount, FnRunnable<InfoStreamResult> callback) {
        BaiduNativeRequestParams requestParams = BaiduNativeRequestParams
                .obtain()
                .setChannel(channel)
                .setUseScene(useScene)
                .setPageSize(InfoStreamManager.getConfig().getRefreshNumber())
                .setRetryCount(retryCount)
                .setIncludeBaiduAd(true);
        getNative(context, requestParams, callback);
    }

    /**
     * Every call, retries included, takes a new page index. The SDK result arrives later through
     * the listener built here.
     */
    public synchronized void getNative(Context context, BaiduNativeRequestParams requestParams, FnRunnable<InfoStreamResult> callback) {
        ChannelBean channel = requestParams.getChannel();
        int useScene = requestParams.getUseScene();
        Integer retryCount = requestParams.getRetryCount();
        // Falls back to the recommend channel when the channel's SDK id does not parse as an int.
        int bdChannelId = CommonUtils2.parseIntOrDefault(channel.getSdkChannelId(), CpuChannel.CHANNEL_RECOMMEND.getValue()); // CPU栏目id
        boolean isAuditMode = InfoStreamManager.getConfig().isAppMarketAuditMode();
        int pageSize = requestParams.getPageSize();
        // Read once per request and kept until a successful response clears the pref. While it is
        // true, a null retryCount means 5 retries.
        boolean isFirstLoad = SmartInfoPrefs.get().getBoolean3(context, "cpu_first_load", true);
        // The elapsed-realtime timestamp serves only as a request id in the logs.
        long reqTime = SystemClock.elapsedRealtime();
        String appSid = CpuManager.getInstance().getBdCpuAppSid();
        String subChannelId = CpuManager.getInstance().getBdSubChannelId();
        int pageIndex = getAutoIncrementPageIndex();
        boolean includeBaiduAd = requestParams.isIncludeBaiduAd();
        // 添加百度广告的逻辑
        if (!InfoStreamManager.isAdlessEnabled() && !InfoStreamManager.isAppMarketAuditMode() && includeBaiduAd) {
            // initAdPercent always adds at least one entry. An empty list is treated as "include
            // ads".
            if (mAdPercent.size() > 0) {
                int index = pageIndex % mAdPercent.size();
                includeBaiduAd = mAdPercent.get(index);
            } else {
                includeBaiduAd = true;
            }
        } else {
            includeBaiduAd = false;
        }
        DebugLogUtil.d(TAG, "getNative <START> reqId[%d] appSid[%s], subChannelId[%s], bdChannelId[%d], isAuditMode[%s], pageSize[%d], isFirstLoad[%s], retryCount[%d], pageIndex[%d], includeBaiduAd[%s]", reqTime, appSid, subChannelId, bdChannelId, isAuditMode, pageSize, isFirstLoad, retryCount, pageIndex, includeBaiduAd);
        NativeCPUManager.CPUAdListener cpuAdListener = new CPUAdListenerImpl() {
            @Override
            public void onAdLoaded(List<IBasicCPUData> list) {
                // Conversion, the DB check, filtering and stats run on a ThreadUtils worker, not
                // on the SDK callback thread.
                ThreadUtils.execute( () -> {
                    List<InfoStreamNewsBean> newsBeanList = CommonUtils2.mapList(list, baiduNews -> CpuNativeDataLoader.transformIBasicCPUData(baiduNews, channel, useScene));
                    int total = CommonUtils2.sizeOfList(newsBeanList);
                    DebugLogUtil.d(TAG, "getNative <END> reqId[%d], 返回数据个数[%d]", reqTime, total);
                    DbExpNewsUtils.checkExpNewsBean("baidu", newsBeanList);
                    // Built from the whole unfiltered list, so the counts it reports to stats are
                    // taken before filtering.
                    NewsCardItemAnalysisResult result = new NewsCardItemAnalysisResult(newsBeanList);
                    ArrayList<NewsCardItem> cardItems = new ArrayList<>();
                    int filterSensitiveWordsCount = 0;
                    int filterAdSensitiveWordsCount = 0;
                    int filterClickUrlCount = 0;
                    for (int i = 0; i < total; i++) {
                        InfoStreamNewsBean newsBean = newsBeanList.get(i);
                        boolean filterOut = false;
                        // Runs the same rules as filterOut, but checks for video with newsType ==
                        // 1 and reads the bean's click URL. All checks run even after one fails,
                        // so one item can raise several counters.
                        if (!newsBean.isAd()) {
                            // 新闻类型1为视频
                            boolean isVideo = newsBean.getNewsType() == 1;
                            if (channel.isOnlyVideo() || requestParams.isOnlyVideo()) {
                                if (!isVideo) {
                                    filterOut = true;
                                }
                            }
                            // 审核模式下仅展示视频
                            if (InfoStreamManager.getConfig().isAppMarketAuditMode() && SmartInfoStream.getInfoGlobalSettings().isOnlyVideoWhenAuditMode()) {
                                if (!isVideo) {
                                    filterOut = true;
                                }
                            }
                            String filterReason = DataCheckHelper.filterSensitiveWords(newsBean);
                            if (filterReason != null) {
                                filterSensitiveWordsCount++;
                                filterOut = true;
                                SmartInfoStatsUtils.sensitive_words(channel.getId(), filterReason, null, newsBean, null, null);
                            }

                            // 过滤不合法的clickUrl
                            String clickUrl = newsBean.getClickUrl();
                            InfoNewsFilterUtils.FilterResult filterResult = InfoNewsFilterUtils.filterClickUrl(clickUrl);
                            if (filterResult != null) {
                                DebugLogUtil.d(TAG, "load clickUrl 不合法，过滤掉 %s", clickUrl);
                                filterClickUrlCount++;
                                filterOut = true;
                                SmartInfoStatsUtils.sensitive_words(channel.getId(), null, null, newsBean, filterResult.getFilterCase(), filterResult.getFilterValue());
                            }
                        } else {
                            String filterReason = DataCheckHelper.filterAdSensitiveWords(newsBean);
                            if (filterReason == null) {
                                filterOut = false;
                            } else {
                                filterAdSensitiveWordsCount++;
                                filterOut = true;
                                SmartInfoStatsUtils.sensitive_words(channel.getId(), null, filterReason, newsBean, null, null);
                            }
                        }

                        DebugLogUtil.d(TAG, "getNative <END> reqId[%d] filterOut[%s] %s", reqTime, filterOut, newsBean);
                        // realRenderItemViewTypes is null unless the caller set it; the
                        // five-argument overload never does.
                        if (!filterOut) {
                            // 添加数据
                            cardItems.add(newsBean);
                            // 根据已有的渲染样式，调整当前渲染样式
                            InfoNewsUtils.changeRenderItemViewTypeIfNeed(newsBean, requestParams.getRealRenderItemViewTypes());
                        }
                    }
                    SmartInfoStatsUtils.smart_info_request_1(channel, result.getNewsCount(), 0, true, result.getNewsExpCount(), filterSensitiveWordsCount, filterAdSensitiveWordsCount, filterClickUrlCount, InfoCode.SUCCESS);
                    InfoStreamResult streamResult = new InfoStreamResult(Result.Success, cardItems);
                    // Success is posted through the main-thread handler.
                    FnRunnable.invoke(ThreadUtils.getMainHandler(), callback, streamResult);
                    // 更新为非第一次请求
                    if (isFirstLoad) {
                        SmartInfoPrefs.get().putBoolean3(SmartInfoStream.getAppCtx(), "cpu_first_load", false);
                    }
                });
            }

            @Override
            public void onAdError(String msg, int errorCode) {
                DebugLogUtil.d(TAG, "getNative <END> reqId[%d] 请求失败! errorCode[%d], msg[%s]", reqTime, errorCode, msg);
                SmartInfoStatsUtils.smart_info_request_1(channel, 0, 0, false, 0, 0, 0, 0, InfoCode.of(errorCode, null));
                // 首次加载时默认重试5次
                int tryCount = 0;
                if (retryCount != null) {
                    tryCount = retryCount;
                } else if (isFirstLoad) {
                    tryCount = 5;
                }
                // maybeRetry
                if (errorCode == 1 && tryCount > 0) {
                    // The retry goes through the five-argument overload, so onlyVideo, render
                    // types, a custom page size and includeBaiduAd=false from the original params
                    // are replaced by that overload's defaults.
                    getNative(context, channel, useScene, tryCount - 1, callback);
                } else {
                    InfoStreamResult streamResult = new InfoStreamResult(Result.CpuError, null);
                    FnRunnable.invoke(callback, streamResult);
                }
            }
        };
        // A new SDK manager and listener are created for each request.
        NativeCPUManager mCpuManager = new NativeCPUManager(context, appSid, cpuAdListener);
        // 配置请求参数
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        String userId = CpuNativeDataLoader.getUserId(context);
        builder.setCustomUserId(userId);
        CpuLpFontSize fontSize = FontScaleSetting.getInstance().getWebDetailBaiduFontScale();
        if (fontSize != null) {
            builder.setLpFontSize(fontSize);
        }
        builder.setLpDarkMode(false);
        builder.addExtra("locknews", CpuUtils.getLockNewsValue());
        // Only the hot and recommend channels set a list scene; other channels leave it unset.
        if (CpuChannel.CHANNEL_HOT.getValue() == bdChannelId) {
            builder.setListScene(19);
        } else if (CpuChannel.CHANNEL_RECOMMEND.getValue() == bdChannelId) {
            builder.setListScene(15);
        }
        if (!TextUtils.isEmpty(subChannelId)) {
            builder.setSubChannelId(subChannelId);
        }
        // A city is sent only for the local channel, and only when LocationManager returns a
        // location.
        if (CpuChannel.CHANNEL_LOCAL.getValue() == bdChannelId) {
            LocationBean locationBean = LocationManager.getInstance().getLocation();
            if (locationBean != null) {
                builder.setCityIfLocalChannel(locationBean.getCity());
            }
        }
        mCpuManager.setRequestParameter(builder.build());
        mCpuManager.setRequestTimeoutMillis(10000);
        // Page size is clamped to 10..20: a config of 5 becomes 10, 30 becomes 20, and 15 stays
        // 15.
        mCpuManager.setPageSize(Math.min(20, Math.max(10, pageSize)));
        mCpuManager.loadAd(pageIndex, bdChannelId, includeBaiduAd);
    }

    /**
     * Empty listener, so the anonymous subclass overrides only onAdLoaded and onAdError.
     */
    private static class CPUAdListenerImpl implements NativeCPUManager.CPUAdListener{
        @Override
        public void onAdError(String msg, int errorCode) {

        }

        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {

        }

        @Override
        public void onDisLikeAdClick(int position, String reason) {

        }

        @Override
        public void onExitLp() {

        }

        @Override
        public void onLpCustomEventCallBack(HashMap<String, Object> map, NativeCPUManager.DataPostBackListener listener) {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }
    }

    /**
     * The instance is created on the first getInstance call, when initAdPercent reads the config.
     * The config must be ready by then.
     */
    private static class Holder {
        private static BaiduNativeLoader instance = new BaiduNativeLoader();
    }
}
