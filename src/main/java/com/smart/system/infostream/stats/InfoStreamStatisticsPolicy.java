/*
 * Reports analytics events for the info stream: each reporting method builds a fresh DataMap of
 * named fields and hands it to AnalysisReporter.onEvent under a fixed event name. Most methods
 * take the application context from SmartInfoStream.getAppCtx(), while a few use the Context
 * passed in by the caller. The int constants hold codes for content type, network, request result,
 * download stage, refresh trigger and channel-switch source, and the nested annotations list the
 * string values used for ad events, scenes, types and positions. No state is kept between calls,
 * so the methods can be called in any order.
 */
package com.smart.system.infostream.stats;

import android.content.Context;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.analysis.AnalysisReporter;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class InfoStreamStatisticsPolicy {
    public static final String TAG = "InfoStreamStatisticsPolicy";

    /*
     * 信息流内容类型
     */
    //---------------信息流广告----------------------
    public static final int TYPE_AD = 1;
    //----------------信息流内容-------------------------
    public static final int TYPE_CONTENT = 2;

    /**
     * Values overlap across groups in this class (for example TYPE_MOBILE_DATA and REQUEST_FAIL
     * are both 2), so a code means something only together with the field it is sent in. TYPE_AD,
     * TYPE_CONTENT, TYPE_AD_SDK_VIEW and TYPE_AD_SDK_NATIVE_AD match the ContentType strings "1",
     * "2", "3" and "6".
     */
    public static final int TYPE_TT_ENTRY = 5;

    public static final int TYPE_KS_ENTRY = 4;

    // 广告SDK视图
    public static final int TYPE_AD_SDK_VIEW = 3;

    // 广告SDK NativeAd
    public static final int TYPE_AD_SDK_NATIVE_AD = 6;

    //无网络
    public static final int NONE = -1;

    //移动数据网络
    public static final int TYPE_MOBILE_DATA = 2;

    //请求失败
    public static final int REQUEST_FAIL = 2;

    //请求成功
    public static final int REQUEST_SUCCESS = 1;

    /**
     * 附加值：下载类型_下载开始
     */
    public static final int TYPE_APP_DOWNLOAD_START = 1;

    /**
     * 安装包下载成功
     */
    public static final int TYPE_APP_DOWNLOAD_SUCCESS = 2;

    /**
     * 安装包安装成功
     */
    public static final int TYPE_APP_INSTALL_SUCCESS = 3;

    /**
     * 点击打开APP
     */
    public static final int TYPE_APP_OPEN = 4;

    //----------信息流刷新值---------------

    /**
     * 自动刷新
     */
    public static final int VALUE_REFRESH_AUTO = 1;

    /**
     * 点击顶部
     */
    public static final int VALUE_REFRESH_CLICK_TOP = 2;

    /**
     * 点击提示刷新
     */
    public static final int VALUE_REFRESH_CLICK_TIP = 3;

    /**
     * 页面到顶部
     */
    public static final int VALUE_REFRESH_TOP = 4;

    /**
     * 滑动到底部刷新
     */
    public static final int VALUE_REFRESH_BOTTOM = 5;

    /**
     * 切换频道刷新
     */
    public static final int VALUE_REFRESH_SWITCH_CHANNEL = 6;

    /**
     * 点击返回键刷新
     */
    public static final int VALUE_REFRESH_CLICK_BACK = 7;

    /**
     * 切换频道统计
     * 滑动切换
     */
    public static final int SWICTH_CHANNEL_SLIDE = 1;
    /**
     * 上方分类点击切换
     */
    public static final int SWICTH_CHANNEL_CLICK = 2;
    /**
     * 默认进入
     */
    public static final int SWICTH_CHANNEL_DEFAULT_ENTER = 3;

    /**
     * Passes a null error, so the report carries no errorCode or errorMessage; the counts are
     * forwarded in the same order even though the two overloads name some parameters differently.
     */
    public static void smart_info_request(ChannelBean bean, long startTime, String reqStatus, int newsItemCount, int baiduFeedApiCount, int headlineAdCount, int customFeedApiCount, int gdtJsADCount, int sdkRenderNativeAdCount, int jsLandingADCount) {
        smart_info_request(bean, startTime, reqStatus, newsItemCount, baiduFeedApiCount, headlineAdCount, customFeedApiCount, gdtJsADCount, sdkRenderNativeAdCount, jsLandingADCount, null);
    }

    /**
     * 信息流内容请求统计
     */
    public static void smart_info_request(ChannelBean bean, long startTime, String reqStatus, int newsItemCount, int baiduFeedAdCount, int headlineAdCount, int customFeedAdCount, int gdtJsAdCount, int sdkRenderNativeAdCount, int jsLandingAdCount, Error error) {
        DataMap map = DataMap.create();
        // The SDK version is a fixed literal here and in the custom_detail_* methods, while
        // infosRequestConfigSstatistics, infosPageScrollStatistics and downloadAppStatistis take
        // it from the caller.
        map.putString("sv", "2.40.10"); //SDK版本
        // The bean must be non-null, since four of its fields are read directly.
        map.putString("pid", bean.getPositionId());  //position id
        map.putString("cid", bean.getId());  //Channel id
        map.putInt("cp", bean.getCpId()); //内容途径ID
        map.putString("cpKey", bean.getCpKey());  //内容途径Key
        map.putValue("startTime", CommonUtils.format0(startTime, 2)); //开始请求时间
        map.putString("reqStatus", reqStatus); // 请求状态
        // Count pairs are sent as one comma-joined string, for example 10 news items and 2 Baidu
        // feed ads give "10,2".
        map.putString("retCount", newsItemCount + "," + baiduFeedAdCount);
        // The second number is a sum; with 10 news items and 3 headline ads this sends "3,13".
        map.putString("insertApi", headlineAdCount + ","
                + (newsItemCount + headlineAdCount)
        );
        // Some counts are sent in two fields. With custom feed 1, SDK native 2, GDT JS 4 and JS
        // landing 5, the three lines give mixedImgTxtToVideo "1,2", mixedImgTxt "4,1" and
        // mixedVideo "5,2".
        map.putString("mixedImgTxtToVideo", customFeedAdCount + "," + sdkRenderNativeAdCount);
        map.putString("mixedImgTxt", gdtJsAdCount + "," + customFeedAdCount);
        map.putString("mixedVideo", jsLandingAdCount + "," + sdkRenderNativeAdCount);
        // Error fields are added only when an error is given, so successful requests send no empty
        // error keys.
        if (error != null) {
            map.putString("errorCode", error.code);
            map.putString("errorMessage", error.message);
        }
        AnalysisReporter.onEvent(SmartInfoStream.getAppCtx(), "smart_info_request", map);
    }

    /**
     * Unlike smart_info_request, reqStatus here is an int and the SDK version comes from the
     * caller.
     */
    public static void infosRequestConfigSstatistics(Context context, String sv, int reqStatus) {
        DataMap map = DataMap.create();
        map.putString("sv", sv); //SDK版本
        map.putInt("reqStatus", reqStatus); //请求状态
        AnalysisReporter.onEvent(context, "smart_info_config_request", map);
    }

    /**
     * 信息流页面滑动统计
     */
    public static void infosPageScrollStatistics(Context context, String sv, String pid, String cid) {
        // Writes a debug log line under TAG before building the event.
        DebugLogUtil.d(TAG, "信息流页面滑动统计");
        /*
         * 统计信息流页面上下滑动的数据
         */
        DataMap map = DataMap.create();
        map.putString("sv", sv);
        map.putString("pid", pid);
        AnalysisReporter.onEvent(context, "smart_info_scroll_ver", map);
    }

    // 除 -1、0、1 以外的网络类型统一按移动数据统计
    private static int networkTypeForStatistic(Context context) {
        int networkType = NetWorkUtils.getNetworkType(context);
        return networkType != -1 && networkType != 0 && networkType != 1 ? 2 : networkType;
    }

    /**
     * adSource is sent under the key adType. The event name is the same one interstitial_ad uses,
     * and the two reports differ only in that this one adds adType.
     */
    public static void preload_ad(String scene, String event, String adId, String adSource) {
        Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.putString("scene", scene);
        map.putString("event", event);
        map.putString("adId", adId);
        map.putString("adType", adSource);
        AnalysisReporter.onEvent(context, "info_interstitial_ad", map);
    }

    /**
     * Unlike the other ad reports, which use scene and event, the keys here are adScene and
     * adEvent.
     */
    public static void info_load_ad(String adScene, String adId, String adType, String adEvent) {
        DataMap map = DataMap.create();
        map.putString("adScene", adScene);
        map.putString("adId", adId);
        map.putString("adType", adType);
        map.putString("adEvent", adEvent);
        map.putString("adId", adId);
        AnalysisReporter.onEvent(SmartInfoStream.getAppCtx(), "info_load_ad", map);
    }

    /**
     * banner_ad and feed_ad send identical keys, each under its own event name.
     */
    public static void banner_ad(String adScene, String adEvent, String adId
    ) {
        Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.putString("scene", adScene);
        map.putString("event", adEvent);
        map.putString("adId", adId);
        AnalysisReporter.onEvent(context, "info_banner_ad", map);
    }

    public static void feed_ad(String adScene, String adEvent, String adId
    ) {
        Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.putString("scene", adScene);
        map.putString("event", adEvent);
        map.putString("adId", adId);
        AnalysisReporter.onEvent(context, "info_feed_ad", map);
    }

    /**
     * interstitial_ad and reward_ad send the same scene, event and adId keys as banner_ad and
     * feed_ad, each under its own event name.
     */
    public static void interstitial_ad(String adScene, String adEvent, String adId
    ) {
        Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.putString("scene", adScene);
        map.putString("event", adEvent);
        map.putString("adId", adId);
        AnalysisReporter.onEvent(context, "info_interstitial_ad", map);
    }

    public static void reward_ad(String adScene, String adEvent, String adId
    ) {
        Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.putString("scene", adScene);
        map.putString("event", adEvent);
        map.putString("adId", adId);
        AnalysisReporter.onEvent(context, "info_reward_ad", map);
    }

    /**
     * start_history, start_hot_list and start_favorite differ only in their event names; each
     * sends just the scene.
     */
    public static void start_history(String scene) {
        Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.putString("scene", scene);
        AnalysisReporter.onEvent(context, "info_start_history", map);
    }

    public static void start_hot_list(String scene) {
        Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.putString("scene", scene);
        AnalysisReporter.onEvent(context, "info_start_hot_list", map);
    }

    public static void start_favorite(String scene) {
        Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.putString("scene", scene);
        AnalysisReporter.onEvent(context, "info_start_favorite", map);
    }

    /**
     * news must be non-null, because its cpKey is read; favStatus is 1 when adding and 0 when
     * removing.
     */
    public static void favorite(InfoStreamNewsBean news, String scene, boolean add) {
        Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.putString("scene", scene);
        map.putString("cpKey", news.getCpKey());
        map.putInt("favStatus", add ? 1 : 0);
        AnalysisReporter.onEvent(context, "info_favorite", map);
    }

    /**
     * A null repeatCount leaves the key out of the event entirely instead of sending an empty
     * value.
     */
    public static void full2_ad_exp(String pid, String cid, String adPos, String adId, String adType, @Nullable Integer repeatCount) {
        DataMap map = DataMap.create();
        map.putString("adPos", adPos);   //全屏广告位置
        map.putString("pid", pid);
        map.putString("cid", cid);
        map.putString("adType", adType);
        map.putString("adId", adId);
        if (repeatCount != null) {
            map.putObject("repeatCount", repeatCount);
        }
        AnalysisReporter.onEvent(SmartInfoStream.getAppCtx(), "info_full2_ad_exp", map); //全屏广告-曝光
    }

    /**
     * The four custom_detail_* reports use the caller's Context rather than the application
     * context, and all send the same fixed sv with pid and cid.
     */
    public static void custom_detail_v_play_start(Context context, String pid, String cid, String playScene) {
        DataMap map = DataMap.create();
        map.putString("sv", "2.40.10"); //SDK版本
        map.putString("pid", pid);
        map.putString("cid", cid);
        map.putString("playScene", playScene);
        AnalysisReporter.onEvent(context, "info_custom_detail_v_play_start", map);
    }

    public static void custom_detail_v_btn(Context context, String pid, String cid, String button) {
        DataMap map = DataMap.create();
        map.putString("sv", "2.40.10"); //SDK版本
        map.putString("pid", pid);
        map.putString("cid", cid);
        map.putString("button", button);
        AnalysisReporter.onEvent(context, "info_custom_detail_v_btn", map);
    }

    /**
     * adScene is sent as an int here, while the other ad reports send their scene as a string.
     */
    public static void custom_detail_v_middle_ad_exposure(Context context, String pid, String cid, String adId, int adScene) {
        DataMap map = DataMap.create();
        map.putString("sv", "2.40.10"); //SDK版本
        map.putString("pid", pid);
        map.putString("cid", cid);
        map.putInt("adScene", adScene);
        map.putString("adId", adId);
        AnalysisReporter.onEvent(context, "info_custom_detail_v_middle_ad_exp", map);
    }

    public static void custom_detail_v_bottom_ad_exposure(Context context, String pid, String cid, String adId) {
        DataMap map = DataMap.create();
        map.putString("sv", "2.40.10"); //SDK版本
        map.putString("pid", pid);
        map.putString("cid", cid);
        map.putString("adId", adId);
        AnalysisReporter.onEvent(context, "info_custom_detail_v_bottom_ad_exp", map);
    }

    public static void custom_detail_float_ad_exposure(Context context, String pid, String cid, String adId) {
        DataMap map = DataMap.create();
        map.putString("sv", "2.40.10"); //SDK版本
        map.putString("pid", pid);
        map.putString("cid", cid);
        map.putString("adId", adId);
        AnalysisReporter.onEvent(context, "info_custom_detail_float_ad_exp", map);
    }

    /**
     * list_full_btn_exp and list_full_btn_click send the same three fields and differ only in
     * their event names.
     */
    public static void list_full_btn_exp(int fullStyle, String pid, String cid) {
        Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.putInt("fullStyle", fullStyle);
        map.putString("pid", pid);
        map.putString("cid", cid);
        AnalysisReporter.onEvent(context, "info_list_fullbtn_exp", map);
    }

    public static void list_full_btn_click(int fullStyle, String pid, String cid) {
        Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.putInt("fullStyle", fullStyle);
        map.putString("pid", pid);
        map.putString("cid", cid);
        AnalysisReporter.onEvent(context, "info_list_fullbtn_click", map);
    }

    /**
     * The int type is sent under the key status, and cp goes as an int next to its string cpKey.
     */
    public static void downloadAppStatistis(Context context, String sv, String pid, String cid,
                                            int cp, String cpKey, int type, String pkgName) {
        DataMap map = DataMap.create();
        map.putString("sv", sv);
        map.putString("pid", pid);
        map.putString("cid", cid);
        map.putInt("cp", cp);  //内容提供方
        map.putString("cpKey", cpKey);
        map.putInt("status", type);  //下载安装状态
        map.putString("pkgName", pkgName);
        AnalysisReporter.onEvent(context, "smart_info__app_download", map);
    }

    /**
     * With SOURCE retention the compiler drops any use of this annotation, so at run time only the
     * string constants matter; the same holds for every nested annotation below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdEvent {
        String click = "click";
        String exposure = "exposure";
        String load = "load";
        String loadFailure = "loadFailure";
        String loadSuccess = "loadSuccess";
        /**
         * Marked deprecated, so new callers should use one of the other event values.
         */
        @Deprecated
        String loadSuccessExp = "loadSuccessExp";
        String preload = "preload";
        String removeByUser = "removeByUser";
    }

    /**
     * The constant names mix capitalisation, but every value is a lower-camel-case string.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdScene {
        String BarrageAd = "barrageAd";
        String FullscreenCornerAd = "fullscreenCornerAd";
        String fullscreenBottom = "fullscreenBottom";
        String fullscreenTop = "fullscreenTop";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {
        String Banner = "banner";
        String Feed = "feed";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Full2AdPos {
        String Bottom = "bottom";
        String Top = "top";
        String VInner = "vInner";
        String fullTiny = "fullTiny";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CustomDetailVPlayScene {
        String Default = "default";
        String ListClick = "listClick";
        String Next = "next";
        String Replay = "replay";
    }

    /**
     * FavScene and StartFavScene both define detailPage with the same value "detailPage", so the
     * two constants can be swapped without changing what is sent.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FavScene {
        String detailPage = "detailPage";
        String favList = "favList";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface StartFavScene {
        String detailPage = "detailPage";
        String homePage = "homePage";
    }

    /**
     * The values are short lowercase strings, "bdhot" and "bdtopic".
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        String ViewTypeBdHot = "bdhot";
        String ViewTypeBdTopic = "bdtopic";
    }
}
