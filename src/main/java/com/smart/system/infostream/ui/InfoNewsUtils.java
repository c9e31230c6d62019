/*
 * Static helpers that turn raw news records into one common InfoStreamNewsBean, check whether each
 * item can be drawn, and decide where a tap on it leads. The two newInfoStreamNewsBean converters
 * set the data source (1 for InfoNewsApiBean, 2 for IBasicCPUData), pick an item view type with
 * checkApiItemViewType or checkBdItemViewType, and attach an InfoNewsApiExtra or InfoNewsBdExtra
 * that later readers unwrap with instanceof. filterNotValid then drops items whose view type and
 * content do not match, using checkNewsCardStyleType and isValidStyle. handleNewsClick reads the
 * data source and the attached extra to choose a detail screen, with config read from the
 * InfoStreamManager singleton. After most navigations it records on that singleton, per position
 * id, that the user left the feed.
 */
package com.smart.system.infostream.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.ActionBarColorTheme;
import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.DateUtils;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.SmartInfoWidgetParams;
import com.smart.system.infostream.baiducpu.BdHotWord;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.DecodeUtils;
import com.smart.system.infostream.common.util.MD5Util;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.CiphertextBean;
import com.smart.system.infostream.entity.FeedbackOptionBean;
import com.smart.system.infostream.entity.InfoNewsApiBean;
import com.smart.system.infostream.entity.InfoNewsApiExtra;
import com.smart.system.infostream.entity.InfoNewsBdExtra;
import com.smart.system.infostream.entity.InfoNewsExtra;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.entity.NewsEntryBean;
import com.smart.system.infostream.ui.imgTxtDetail.CustomImgTextDetailActivity;
import com.smart.system.infostream.ui.newscard.VideoUrlBean;
import com.smart.system.infostream.ui.videoDetail.CustomDetailActivity;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;
import com.smart.system.infostream.ui.webNativeDetail.WebNativeDetailActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class InfoNewsUtils {

    static final String TAG = "InfoNewsUtils";

    /**
     * Data source 1 is the value newInfoStreamNewsBean(InfoNewsApiBean, ...) writes, so this is
     * true for items built from the news API.
     */
    public static boolean isJijiaNews(@NonNull InfoStreamNewsBean newsBean) {
        return newsBean.getDataSource() == 1;
    }

    /**
     * Data source 2 is the value newInfoStreamNewsBean(IBasicCPUData, ...) writes, so this is true
     * for items built from SDK data.
     */
    public static boolean isBaiduNews(@NonNull InfoStreamNewsBean newsBean) {
        return newsBean.getDataSource() == 2;
    }

    /**
     * Counts as video when the type is "video" in any letter case, or when it is "ad" and the
     * record still carries a non-empty video URL. For example, type "AD" with a video URL gives
     * true, and type "ad" with no video URL gives false.
     */
    public static boolean isVideoTypeBaiduNews(IBasicCPUData cpuBean) {
        String type = cpuBean.getType();
        return type.equalsIgnoreCase("video") || (type.equalsIgnoreCase("ad") && !TextUtils.isEmpty(cpuBean.getVUrl()));
    }

    public static boolean isVideoTypeJJApiNews(@NonNull InfoNewsApiBean newsApiBean) {
        return newsApiBean.newsType == 1;
    }

    /**
     * Requires data source 1, and then either cp source or cp key equal to "elad", or cp source
     * equal to "yilan".
     */
    public static boolean isYilan(@NonNull InfoStreamNewsBean newsBean) {
        return newsBean.getDataSource() == 1 && ("elad".equals(newsBean.getCpSrc()) || "elad".equals(newsBean.getCpKey()) || "yilan".equals(newsBean.getCpSrc()));
    }

    /**
     * Returns null when the item has no API extra, when that extra has no custom intent, or when
     * the intent has no video_id query parameter.
     */
    @Nullable
    public static String getYilanVideoId(InfoStreamNewsBean newsBean) {
        return getVideoIdFromIntent(InfoNewsUtils.getNewsApiCustomIntent(newsBean));
    }

    @Nullable
    private static String getVideoIdFromIntent(@Nullable String intent) {
        if (intent != null) {
            Uri uri = Uri.parse(intent);
            return uri.getQueryParameter("video_id");
        }
        return null;
    }

    /**
     * Detects novel content only by a fixed prefix on the content click URL; a null URL gives
     * false.
     */
    public static boolean isBaiduNovel(@NonNull IBasicCPUData cpuBean) {
        String url = cpuBean.getContentClickUrl();
        return url != null && url.startsWith("https://boxnovel.baidu.com/boxnovel/detail");
    }

    public static boolean isVideoTypeNews(@NonNull InfoStreamNewsBean newsBean) {
        return newsBean.getNewsType() == 1;
    }

    /**
     * Returns a tag naming the screen that was opened ("ad_detail", "custom_detail",
     * "baidu_detail", "web_native_detail", "imgtxt_detail" or "web_detail"), or null when nothing
     * was started. Routes are tried in order: source-2 handling first, then source-1 in-app pages,
     * then a generic web detail page whenever a click URL exists. A route that fails falls through
     * to the next one.
     */
    @Nullable
    public static String handleNewsClick(final Context context, View view, InfoStreamNewsBean newsBean, @Nullable MultiChannel multiChannel, @Nullable SmartInfoWidgetParams widgetParams, @Nullable Map<String, Object> params,@Nullable NewsJumpParams newsJumpParams) {

        LogUtils.log(TAG, "handleNewsClick %s", newsBean);
        ChannelBean channelBean = newsBean.getChannelBean();
        // The widget's event-callback bundle, when present, is forwarded to every in-app detail
        // page and merged into the web detail intent.
        Bundle extra = null;
        if (widgetParams != null && widgetParams.getSmartInfoEventCallback() != null) {
            extra = widgetParams.getSmartInfoEventCallback().getExtra();
        }

        String positionId = newsBean.getPositionId();
        // The source-2 branch below is entered only when the extra really is an InfoNewsBdExtra. A
        // source-2 item with another extra type skips straight to the click URL fallback.
        InfoNewsExtra infoNewsExtra = newsBean.getNewsExtra();

        //百度新闻
        if (InfoNewsUtils.isBaiduNews(newsBean) && infoNewsExtra instanceof InfoNewsBdExtra) {
            InfoNewsBdExtra infoNewsBdExtra = (InfoNewsBdExtra) infoNewsExtra;
            // Ad taps always end in this branch and return "ad_detail", whatever the SDK call
            // does. They never reach the click URL fallback.
            if (newsBean.isAd()) {
                DebugLogUtil.d(TAG, "handleNewsClick 点击了百度广告");
                // For download ads, the tap acts on the current download state: a running download
                // is paused, and every other known state is handed to the creative-view handler.
                if(newsBean.isAppDownload()){
                    int downProgress = newsBean.getAppDownProgress();
                    AppDownStatus downStatus = newsBean.getAppDownStatus();
                    DebugLogUtil.d(TAG, "handleNewsClick downStatus:" + downStatus + ", downProgress:" + downProgress );
                    if(AppDownStatus.Running == downStatus) {
                        infoNewsBdExtra.pauseAppDownload();
                    } else if(AppDownStatus.DownPaused == downStatus) {
                        infoNewsBdExtra.handleCreativeView(view);
                    } else if(AppDownStatus.DownSuccessful == downStatus) {
                        infoNewsBdExtra.handleCreativeView(view);
                    } else if(AppDownStatus.InstallSuccessful == downStatus) {
                        infoNewsBdExtra.handleCreativeView(view);
                    } else if(AppDownStatus.DownFailed == downStatus) {
                        infoNewsBdExtra.handleCreativeView(view);
                    } else {
                        // Any state not listed above, such as a download that has not started,
                        // goes by the server confirm policy. When that flag is set, the tap is
                        // sent to the click handler instead of starting the download through the
                        // creative view.
                        boolean isDownAPPConfirmPolicy = InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();
                        if(isDownAPPConfirmPolicy){
                            infoNewsBdExtra.handleCanClickView(view);
                        }else {
                            infoNewsBdExtra.handleCreativeView(view);
                        }

                    }
                }else {
                    // Ads that are not downloads are passed to the SDK click handler.
                    infoNewsBdExtra.handleCanClickView(view);
                }
                InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
                return "ad_detail";
            } else {
                // Non-ad content may open in the in-app video detail page, but only for a sampled
                // share of taps and only while the cached video data is still fresh.
                boolean isVideoTypeNews = InfoNewsUtils.isVideoTypeNews(newsBean);
                boolean isBaiduNewsNativeOpen = InfoStreamManager.getConfig().isBaiduNewsNativeOpen();
                long durationDuration = InfoStreamManager.getConfig().getBaiduVideoUrlDuration(); // 毫秒
                long currentTimeMillis = TimeUtils.currentTimeMillis();
                // Age of the item since it was converted; createTime is stamped by
                // newInfoStreamNewsBean at build time. For example, createTime 1,000 and now 5,000
                // gives 4,000 ms.
                long elapsedTime = currentTimeMillis - newsBean.getCreateTime();
                int percent = InfoStreamManager.getConfig().getBaiduNewsNativeOpenPercent();
                DebugLogUtil.d(TAG, "handleNewsClick 百度视频播 isVideoTypeNews:%s, isBaiduNewsNativeOpen:%s, percent:%d, 有效期:%d, 当前时间%d - 创建时间:%d = " +
                        "elapsedTime:%d ",isVideoTypeNews, isBaiduNewsNativeOpen, percent, durationDuration, currentTimeMillis, newsBean.getCreateTime(), elapsedTime);
                // Every condition must hold: a non-empty cp channel id, percent above zero, video
                // news type, native open enabled, a known create time, and age below the
                // configured duration. With a 60,000 ms duration, the 4,000 ms example passes; an
                // item aged 60,000 ms or more does not.
                if (!TextUtils.isEmpty(newsBean.getCpChannelId()) && percent > 0 && isVideoTypeNews && isBaiduNewsNativeOpen && newsBean.getCreateTime() > 0 && currentTimeMillis - newsBean.getCreateTime() < durationDuration) {
                    // Sampling step: with percent 30, a draw of 25 passes (25 <= 30) and a draw of
                    // 31 does not. If the activity refuses to start, control continues to the
                    // options below.
                    int randomInt = CommonUtils2.randomInt(1, 99);
                    DebugLogUtil.d(TAG, "handleNewsClick 百度视频播 percent:%d, random:%d", percent, randomInt);
                    // isVideoTypeNews 是视频类新闻，显示视频详情页
                    if (randomInt <= percent && CustomDetailActivity.start(context, positionId, newsBean.getChannelId(), newsBean, false, true, extra, channelBean != null && channelBean.isOnlyVideo(), newsJumpParams)) {
                        // The onlyVideo argument comes from the channel bean, so a missing channel
                        // passes false.
                        DebugLogUtil.d(TAG, "handleNewsClick 使用视频详情页打开百度内容");
                        InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
                        return "custom_detail";
                    }
                }

                // A non-null widget setting overrides the global SmartInfoConfig default. The
                // server config must also allow the SDK detail page.
                boolean useBdDetailpage;
                // 是否使用百度自己的详情页
                if (widgetParams != null && widgetParams.getUseBaiduNewsDetailPage() != null) {
                    useBdDetailpage = widgetParams.getUseBaiduNewsDetailPage();
                } else {
                    useBdDetailpage = SmartInfoStream.getSmartInfoConfig().isUseBaiduNewsDetailPage();
                }
                if (useBdDetailpage && InfoStreamManager.getConfig().isUseBaiduNewsDetailPage()) {
                    AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_WHITE_THEME);
                    // If the SDK does not handle the click, the item falls through to the click
                    // URL fallback instead of returning.
                    boolean handle = infoNewsBdExtra.handleCanClickView(view);
                    if (handle) {
                        return "baidu_detail";
                    }
                }
            }
        }

        // Source-1 items try three in-app pages in turn: WebNative, then video detail, then
        // image-text detail. Each start method returns whether it launched, so the first one that
        // accepts the item wins.
        if (InfoNewsUtils.isJijiaNews(newsBean)) {
            // 集嘉新闻 优先使用App内打开
            if (WebNativeDetailActivity.start(context, positionId, newsBean.getChannelId(), newsBean, "0", extra, newsJumpParams)) {
                // Reached only when WebNativeDetailActivity.start returned true.
                DebugLogUtil.d(TAG, "handleNewsClick 打开WebNative详情页");
                InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
                return "web_native_detail";
            } else if (CustomDetailActivity.start(context, positionId, newsBean.getChannelId(), newsBean, false, true, extra, false, newsJumpParams)) {
                DebugLogUtil.d(TAG, "handleNewsClick 打开视频详情页");
                InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
                return "custom_detail";
            } else if (CustomImgTextDetailActivity.start(context, positionId, newsBean.getChannelId(), newsBean, extra, newsJumpParams)) {
                DebugLogUtil.d(TAG, "handleNewsClick 打开图文详情页");
                InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
                return "imgtxt_detail";
            }
        }

        // Generic fallback shared by both data sources: any item with a click URL opens the web
        // detail screen, and an item with no click URL ends with null.
        if (!TextUtils.isEmpty(newsBean.getClickUrl())) {
            DebugLogUtil.d(TAG, "handleNewsClick 打开WebView详情页");
            // The page is chosen by action and data and limited to this app's own package, so only
            // an activity of this app declaring that filter can receive it.
            Intent intent = new Intent();
            intent.putExtra("intent_pos_id", positionId);

            //  将NewsJumpParams相关参数往webdetail传
            if(newsJumpParams != null){
                intent.putExtra("intent_channel_id", newsJumpParams.getInfoChannelId());
                intent.putExtra("pageDepth", newsJumpParams.getPageDepth());
                intent.putExtra("firstCpSrc", newsJumpParams.getFirstCpSrc());
                intent.putExtra("from", newsJumpParams.getFrom());
            }

            // The widget bundle is merged after the item extras, so a key present in both takes
            // the bundle's value.
            DetailActivityIntentParams.putExtra(intent, newsBean);
            if (extra != null) {
                intent.putExtras(extra);
            }
            // The action, data URI and package must match the detail activity's intent filter, or
            // startActivity finds no target.
            intent.setAction("com.smart.system.infostream.ACTION_NEWS_DETAIL");
            intent.setData(Uri.parse("smartapp://smartinfo/detail"));
            intent.setPackage(context.getPackageName());
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context. An Activity caller instead gets a result back under request
            // code 1.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                ((Activity)context).startActivityForResult(intent, 1);
            }
            InfoStreamManager.getInstance().setIsJumpOtherPage(positionId, true);
            return "web_detail";
        } else {
            // Null tells the caller that no screen was opened for this item.
            return null;
        }
    }

    /**
     * Per-item options from the API extra win; when they are null or empty, or the item is not an
     * API item, the global config list is returned.
     */
    @Nullable
    public static List<FeedbackOptionBean> getFeedbackOptions(InfoStreamNewsBean bean) {

        List<FeedbackOptionBean> newsOptions = null;

        InfoNewsExtra infoNewsExtra = bean.getNewsExtra();
        if (infoNewsExtra instanceof InfoNewsApiExtra) {
            InfoNewsApiExtra apiExtra = (InfoNewsApiExtra) infoNewsExtra;
            newsOptions = apiExtra.getFeedbackOptions();
        }

        if (!CommonUtils2.isCollectionEmpty(newsOptions)) {
            return newsOptions;
        }

        return InfoStreamManager.getConfig().getFeedbackOptions();
    }

    /**
     * Returns the API extra only when the data source is 1 and the extra type agrees; otherwise
     * null.
     */
    private static InfoNewsApiExtra getInfoNewsApiExtra(@NonNull InfoStreamNewsBean newsBean) {
        if (newsBean.getDataSource() == 1) {
            InfoNewsExtra infoNewsExtra = newsBean.getNewsExtra();
            if (infoNewsExtra instanceof InfoNewsApiExtra) {
                return (InfoNewsApiExtra) infoNewsExtra;
            }
        }
        return null;
    }

    /**
     * Unwraps the SDK record kept inside the extra, only for data source 2; otherwise null.
     */
    private static IBasicCPUData getIBasicCPUData(@NonNull InfoStreamNewsBean newsBean) {
        if (newsBean.getDataSource() == 2) {
            InfoNewsExtra infoNewsExtra = newsBean.getNewsExtra();
            if (infoNewsExtra instanceof InfoNewsBdExtra) {
                return ((InfoNewsBdExtra) infoNewsExtra).getNewsBdBean();
            }
        }
        return null;
    }

    /**
     * Null for any item whose extra is not an InfoNewsApiExtra, including all source-2 items.
     */
    public static String getNewsApiCustomIntent(@NonNull InfoStreamNewsBean newsBean) {
        String customIntent = null;
        InfoNewsExtra infoNewsExtra = newsBean.getNewsExtra();
        if (infoNewsExtra instanceof InfoNewsApiExtra) {
            customIntent = ((InfoNewsApiExtra) infoNewsExtra).getCustomIntent();
        }
        return customIntent;
    }

    /**
     * Picks the playable URL for an item. The separate video URL source is used only when the
     * SmartInfoConfig switch is on and the API extra holds a non-empty source with an expiry time
     * that is still in the future.
     */
    public static VideoUrlBean getRealVideoUrl(InfoStreamNewsBean newsBean) {

        InfoNewsExtra infoNewsExtra = newsBean.getNewsExtra();

        if (SmartInfoStream.getSmartInfoConfig().isSupportYilanUseVideoUrlSource() && infoNewsExtra instanceof InfoNewsApiExtra) {
            InfoNewsApiExtra newsApiExtra = (InfoNewsApiExtra) infoNewsExtra;
            // The expiry is compared as an absolute millisecond time. For example, with expiry
            // 10,000, a call at 9,000 uses the source URL, while a call at 10,000 or later, or
            // with expiry 0, falls back.
            if (!TextUtils.isEmpty(newsApiExtra.getVideoUrlSource()) && newsApiExtra.getVideoUrlSourceExpiryDate() > 0
                    && TimeUtils.currentTimeMillis() < newsApiExtra.getVideoUrlSourceExpiryDate()) {
                // The bean's own video URL is carried as the third argument alongside the chosen
                // source URL.
                return new VideoUrlBean(newsApiExtra.getVideoUrlSource(), false, newsBean.getVideoUrl());
            }
        }

        // Default case: the item's own video URL with flag true and no alternate URL.
        return new VideoUrlBean(newsBean.getVideoUrl(), true, null);
    }

    /**
     * Silently does nothing for items without an InfoNewsApiExtra.
     */
    public static void setNewsApiCustomIntent(@NonNull InfoStreamNewsBean newsBean, String customIntent) {
        InfoNewsExtra infoNewsExtra = newsBean.getNewsExtra();
        if (infoNewsExtra instanceof InfoNewsApiExtra) {
            ((InfoNewsApiExtra) infoNewsExtra).setCustomIntent(customIntent);
        }
    }

    /**
     * Ad key values exist only on API extras; any other item returns null.
     */
    @Nullable
    public static String getAdKeyAfter(@NonNull InfoStreamNewsBean newsBean) {
        InfoNewsExtra infoNewsExtra = newsBean.getNewsExtra();
        if (infoNewsExtra instanceof InfoNewsApiExtra) {
            InfoNewsApiExtra newsApiExtra = (InfoNewsApiExtra) infoNewsExtra;
            return newsApiExtra.getAdKeyAfter();
        }
        return null;
    }

    /**
     * Same lookup as getAdKeyAfter but for the key placed before the item; null when the extra is
     * not an API extra.
     */
    @Nullable
    public static String getAdKeyBefore(@NonNull InfoStreamNewsBean newsBean) {
        InfoNewsExtra infoNewsExtra = newsBean.getNewsExtra();
        if (infoNewsExtra instanceof InfoNewsApiExtra) {
            InfoNewsApiExtra newsApiExtra = (InfoNewsApiExtra) infoNewsExtra;
            return newsApiExtra.getAdKeyBefore();
        }
        return null;
    }

    /**
     * Non-news card items, such as entries, ad slots and hot words, are never counted as ad news
     * by this check.
     */
    public static boolean isAdNews(NewsCardItem newsCardItem) {
        return (newsCardItem instanceof InfoStreamNewsBean) && ((InfoStreamNewsBean) newsCardItem).isAd();
    }

    /**
     * Builds a source-1 item from a news API record. It copies display fields, stamps the build
     * time as createTime (later read by handleNewsClick), and attaches an InfoNewsApiExtra both as
     * an object and as JSON.
     */
    public static InfoStreamNewsBean newInfoStreamNewsBean(@NonNull InfoNewsApiBean newsApiBean, @Nullable ChannelBean channelBean, boolean fromCache) {
        // 通过InfoNewsApiBean转换为InfoStreamNewsBean
        InfoStreamNewsBean newsBean = new InfoStreamNewsBean();
        newsBean.setDataSource(1);
        newsBean.setId(newsApiBean.id);
        newsBean.setTitle(newsApiBean.title);
        newsBean.setSummary(newsApiBean.summary);
        newsBean.setLabel(newsApiBean.label);
        newsBean.setAuthor(newsApiBean.origin);
        newsBean.setClickUrl(newsApiBean.clickUrl);
        // Unmapped display values become -1, which isValidStyle rejects, so such items are removed
        // by filterNotValid.
        newsBean.setItemViewType(checkApiItemViewType(newsApiBean));
        newsBean.setTagList(newsApiBean.tagList);
        newsBean.setVideoUrl(newsApiBean.video);
        newsBean.setVDuration(newsApiBean.videoDuration);
        // The first image, or null, doubles as the video thumbnail.
        newsBean.setVThumbUrl(CommonUtils2.getOrNull(newsApiBean.images, 0));
        newsBean.setImageUrls(newsApiBean.images);
        newsBean.setAdLogoUrl(newsApiBean.adLogo);
        newsBean.setExposureMonitorList(newsApiBean.exposureMonitorList);
        newsBean.setClickMonitorList(newsApiBean.clickMonitorList);
        newsBean.setAppName(newsApiBean.appName);
        newsBean.setAppPackageName(newsApiBean.packageName);
        newsBean.setAppSize(newsApiBean.appSize);
        newsBean.setAppDownloadUrl(newsApiBean.appDownloadUrl);
        newsBean.setPlayCounts(newsApiBean.playCounts);
        newsBean.setAuthorIconUrl(newsApiBean.iconUrl);
        newsBean.setCreateTime(TimeUtils.currentTimeMillis());
        newsBean.setNewsUpdateTime(newsApiBean.newsUpdateTime);
        newsBean.setNewsType(newsApiBean.newsType);
        // The API flag is folded into the ad type: 1 gives ad type 1, 2 or 3 gives ad type 2, and
        // any other value, including 0, gives 0.
        if (newsApiBean.flag == 1) {
            newsBean.setNewsAdType(1);
        } else if (newsApiBean.flag == 2 || newsApiBean.flag == 3){
            newsBean.setNewsAdType(2);
        } else {
            newsBean.setNewsAdType(0);
        }
        newsBean.setReportUrlsVEnd(newsApiBean.reportUrlsVEnd);
        newsBean.setAppDownloadStart(newsApiBean.appDownloadStart);
        newsBean.setAppDownloadSuccess(newsApiBean.appDownloadSuccess);
        newsBean.setAppInstallStart(newsApiBean.appInstallStart);
        newsBean.setAppInstallSuccess(newsApiBean.appInstallSuccess);
        newsBean.setCpHint(newsApiBean.cpHint);
        newsBean.setCpSrc(newsApiBean.cpSrc);
        newsBean.setCpId(newsApiBean.cpId);
        // Without a channel bean, the position id, channel id, cp key and cp channel id stay
        // unset. handleNewsClick then has no position id to pass on, and its sampled video route
        // is skipped because the cp channel id is empty.
        if (channelBean != null) {
            newsBean.setCpKey(channelBean.getCpKey());
            newsBean.setCpChannelId(channelBean.getSdkChannelId());
            newsBean.setChannelBean(channelBean);
            newsBean.setPositionId(channelBean.getPositionId());
            newsBean.setChannelId(channelBean.getId());
        }
        newsBean.setAdText(newsApiBean.adText);
        newsBean.setDeepLink(newsApiBean.deepLink);
        newsBean.setVDirectPlay(newsApiBean.directPlay);
        newsBean.setFromCache(fromCache);
        // When there are no images but a thumbnail exists, the thumbnail becomes the only image,
        // so image-based styles such as 2 and 6 can still pass checkNewsCardStyleType.
        if (CommonUtils2.isCollectionEmpty(newsBean.getImageUrls()) && !TextUtils.isEmpty(newsBean.getVThumbUrl())) {
            if (newsBean.getImageUrls() == null) {
                newsBean.setImageUrls(new ArrayList<String>());
            }
            CommonUtils2.addIfAbsent(newsBean.getImageUrls(), newsBean.getVThumbUrl());
        }
        // The extra keeps a back-reference to the bean it is attached to. The raw API flag is kept
        // here as well as the derived ad type.
        InfoNewsApiExtra infoNewsApiExtra = new InfoNewsApiExtra();
        infoNewsApiExtra.setInfoNewsBean(newsBean);
        infoNewsApiExtra.setFlag(newsApiBean.flag);
        infoNewsApiExtra.setDisplay(newsApiBean.display);
        infoNewsApiExtra.setCustomIntent(newsApiBean.customIntent);
        infoNewsApiExtra.setVideoUrlSource(newsApiBean.videoUrlSource);
        infoNewsApiExtra.setVideoUrlSourceExpiryDate(newsApiBean.videoUrlSourceExpiryDate);
        infoNewsApiExtra.setMonitorUrlsVideoStart(newsApiBean.monitorUrlsVideoStart);
        infoNewsApiExtra.setMonitorUrlsDetailStayDur(newsApiBean.monitorUrlsDetailStayDur);
        infoNewsApiExtra.setMonitorReqHeaders(newsApiBean.monitorReqHeaders);
        infoNewsApiExtra.setQuote(newsApiBean.quote);
        infoNewsApiExtra.setCpNewsId(newsApiBean.cpNewsId);
        infoNewsApiExtra.setCpNewsChannelId(newsApiBean.cpNewsChannelId);
        infoNewsApiExtra.setCustomCpLog(newsApiBean.customCpLog);
        infoNewsApiExtra.setFeedbackOptions(newsApiBean.feedbackOptions);
        infoNewsApiExtra.setAdKeyBefore(newsApiBean.adKeyBefore);
        infoNewsApiExtra.setAdKeyAfter(newsApiBean.adKeyAfter);
        // The JSON copy is taken now, so later changes to the extra object are not reflected in
        // extraJson unless it is rewritten.
        newsBean.setExtraJson(JsonUtils.toJson(infoNewsApiExtra));
        newsBean.setExtra(infoNewsApiExtra);
        return newsBean;
    }

    /**
     * Builds a source-2 item from an SDK record. The id, view type, image order, news type and ad
     * type are all derived from the record, and the record itself is kept in an InfoNewsBdExtra.
     */
    public static InfoStreamNewsBean newInfoStreamNewsBean(@NonNull IBasicCPUData cpuBean, @Nullable ChannelBean channelBean) {
        // 通过IBasicCPUData转换为InfoStreamNewsBean
        InfoStreamNewsBean newsBean = new InfoStreamNewsBean();
        String newsCpuType = cpuBean.getType();
        // The id is an MD5 of title, author and type joined together, so two records with the same
        // three values get the same id.
        newsBean.setId(MD5Util.getMD5String(cpuBean.getTitle() + cpuBean.getAuthor() + newsCpuType));
        newsBean.setDataSource(2);
        newsBean.setTitle(cpuBean.getTitle());
        newsBean.setSummary(cpuBean.getDesc());
        newsBean.setLabel(cpuBean.getLabel());
        newsBean.setAuthor(cpuBean.getAuthor());
        newsBean.setClickUrl(cpuBean.getContentClickUrl());
        newsBean.setItemViewType(checkBdItemViewType(cpuBean));
        newsBean.setTagList(null);
        newsBean.setVideoUrl(cpuBean.getVUrl());
        // The 1000L factor makes the multiplication long; for example, a duration of 90 becomes
        // 90,000.
        newsBean.setVDuration(cpuBean.getDuration() * 1000L);
        newsBean.setVThumbUrl(cpuBean.getThumbUrl());
        newsBean.setImageUrls(new ArrayList<String>());
        // Ads and image items list the large images first, while other types list the small ones
        // first. The order matters because the first entry is what single-image styles usually
        // show.
        if ("ad".equals(newsCpuType) || "image".equals(newsCpuType)) {
            CommonUtils2.addAllToList(newsBean.getImageUrls(),cpuBean.getImageUrls());
            CommonUtils2.addAllToList(newsBean.getImageUrls(),cpuBean.getSmallImageUrls());
        } else {
            CommonUtils2.addAllToList(newsBean.getImageUrls(),cpuBean.getSmallImageUrls());
            CommonUtils2.addAllToList(newsBean.getImageUrls(),cpuBean.getImageUrls());
        }

        newsBean.setAdLogoUrl(cpuBean.getAdLogoUrl());
        newsBean.setExposureMonitorList(null);
        newsBean.setClickMonitorList(null);
        newsBean.setAppName(cpuBean.getBrandName());
        newsBean.setAppVersion(cpuBean.getAppVersion());
        newsBean.setAppPackageName(cpuBean.getAppPackageName());
        newsBean.setAppPublisher(cpuBean.getAppPublisher());
        newsBean.setAppPrivacyUrl(cpuBean.getAppPrivacyUrl());
        newsBean.setAppPermissionUrl(cpuBean.getAppPermissionUrl());
        newsBean.setAppSize(0);
        newsBean.setAppDownloadUrl(null);
        newsBean.setPlayCounts(cpuBean.getPlayCounts());
        newsBean.setAuthorIconUrl(cpuBean.getIconUrl());
        newsBean.setCreateTime(TimeUtils.currentTimeMillis());
        String updateTimeString = cpuBean.getUpdateTime();
        // The SDK update time is parsed with the yyyyMMdd pattern; a null or unparsable string
        // leaves the update time at 0.
        Date updateTime = DateUtils.parseDateString(DateUtils.yyyyMMdd.get(), updateTimeString);
        if (updateTime != null) {
            newsBean.setNewsUpdateTime(updateTime.getTime());
        } else {
            newsBean.setNewsUpdateTime(0);
        }
        int newsType = 0;
        // The novel check runs before the video check, so an item matching both is typed 101, not
        // 1.
        if (InfoNewsUtils.isBaiduNovel(cpuBean)) {
            newsType = 101; // 百度小说
        } else if (InfoNewsUtils.isVideoTypeBaiduNews(cpuBean)) {
            newsType = 1; // 视频
        }
        newsBean.setNewsType(newsType);
        // Only "ad" records get a non-zero ad type: 2 when the ad needs an app download, otherwise
        // 1.
        if ("ad".equals(newsCpuType)) {
            if (cpuBean.isNeedDownloadApp()) {
                newsBean.setNewsAdType(2);
            } else {
                newsBean.setNewsAdType(1);
            }
        } else {
            newsBean.setNewsAdType(0);
        }
        // The cp source is fixed for every SDK item, while the cp id comes from the channel bean
        // when one is given.
        newsBean.setCpSrc("baidu-yuansheng");
        if (channelBean != null) {
            newsBean.setCpId(channelBean.getCpId());
            newsBean.setCpKey(channelBean.getCpKey());
            newsBean.setCpChannelId(channelBean.getSdkChannelId());
            newsBean.setChannelBean(channelBean);
            newsBean.setPositionId(channelBean.getPositionId());
            newsBean.setChannelId(channelBean.getId());
        }
        // The image list was created above, so the null guard never fires here. The thumbnail is
        // added only when both SDK image lists were empty.
        if (CommonUtils2.isCollectionEmpty(newsBean.getImageUrls()) && !TextUtils.isEmpty(newsBean.getVThumbUrl())) {
            if (newsBean.getImageUrls() == null) {
                newsBean.setImageUrls(new ArrayList<String>());
            }
            CommonUtils2.addIfAbsent(newsBean.getImageUrls(), newsBean.getVThumbUrl());
        }
        // Unlike the API converter, the extra object is attached before its JSON copy is taken.
        InfoNewsBdExtra infoNewsBdExtra = new InfoNewsBdExtra();
        infoNewsBdExtra.setInfoNewsBean(newsBean);
        infoNewsBdExtra.setNewsBdBean(cpuBean);
        infoNewsBdExtra.setType(cpuBean.getType());
        infoNewsBdExtra.setChannelId(cpuBean.getChannelId());
        infoNewsBdExtra.setChannelName(cpuBean.getChannelName());
        newsBean.setExtra(infoNewsBdExtra);
        newsBean.setExtraJson(JsonUtils.toJson(infoNewsBdExtra));
        return newsBean;
    }

    /**
     * Debug label for a card, checked in a fixed order: entry, ad slot, hot word, then news. A
     * news item is labelled ad first, then video when its view type is 9, else image-text; any
     * other card type keeps the unknown label.
     */
    public static String getDebugItemViewLabel(@NonNull NewsCardItem newsCardItem) {
        String debugStr = "[未知]";
        if (newsCardItem instanceof NewsEntryBean) {
            NewsEntryBean newsEntryBean = (NewsEntryBean) newsCardItem;
            if ("kuaishou".equals(newsEntryBean.getEntryCp())) {
                debugStr = "[KS小视频入口]";
            } else if ("chuanshanjia".equals(newsEntryBean.getEntryCp())) {
                debugStr = "[CSJ小视频入口]";
            } else {
                debugStr = "[小视频入口]";
            }
        } else if (newsCardItem instanceof NewsCardItemAd) {
            debugStr = "[广告位]";
        } else if (newsCardItem instanceof BdHotWord) {
            debugStr = "[热榜]";
        } else if (newsCardItem instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
            if (newsBean.isAd()) {
                debugStr =  "[广告]";
            } else {
                // View type 9 is the video style that checkBdItemViewType assigns to video
                // records.
                if ( newsBean.getItemViewType() == 9) {
                    debugStr =  "[视频内容]";
                } else {
                    debugStr =  "[图文内容]";
                }
            }

        }
        return debugStr;
    }

    /**
     * Scene 3 and any unlisted scene both return null, so callers show no description for them.
     */
    @Nullable
    public static String getDebugUseSceneDesc(int useScene) {
        String sceneStr = null;
        if (useScene == 3) {
            // 不显示描述
        } else if (useScene == 4) {
            sceneStr = "[补充填充]";
        } else if (useScene == 5) {
            sceneStr = "[BD混排API]";
        } else if (useScene == 6) {
            sceneStr = "[替换重复内容]";
        }
        return sceneStr;
    }

    /**
     * Cards that are not news beans get an empty title, never null.
     */
    public static String getDebugItemTitle(@NonNull NewsCardItem newsCardItem) {
        return newsCardItem instanceof InfoStreamNewsBean ? ((InfoStreamNewsBean) newsCardItem).getTitle() : "";
    }

    /**
     * Maps the API display value to the item view type. Most values pass through unchanged;
     * display 7, 8, 11 or any other unlisted value gives -1.
     */
    public static int checkApiItemViewType(InfoNewsApiBean apiBean) {
        switch (apiBean.display) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 9:
                return 9;
            // Display 10 maps to view type 11, not 10, because isValidStyle has no style 10.
            case 10:
                return 11;
            case 12:
                return 12;
        }

        return -1;
    }

    /**
     * View type for SDK records: any video-type record is 9 regardless of images, then 4 when
     * either image list holds at least 3 entries, else 6.
     */
    public static int checkBdItemViewType(IBasicCPUData cpuBean) {
        String type = cpuBean.getType();
        List<String> bImages = cpuBean.getImageUrls();
        List<String> sImages = cpuBean.getSmallImageUrls();

        if (InfoNewsUtils.isVideoTypeBaiduNews(cpuBean)) {
            return 9;
        } else if ((sImages != null && sImages.size() >= 3)
                || (bImages != null && bImages.size() >= 3)) {
            return 4;
        }

        // Style 6 still needs at least one image to pass checkNewsCardStyleType, so a record with
        // no images and no thumbnail is later filtered out.
        return 6;
    }

    /**
     * 预留的渲染类型调整入口，目前不做处理
     */
    public static void changeRenderItemViewTypeIfNeed(InfoStreamNewsBean newsBean, List<Integer> types){
    }

    /**
     * Checks that the item's view type is one of the known styles and that the content that style
     * needs is present; null gives false.
     */
    public static boolean checkNewsCardStyleType(InfoStreamNewsBean newsBean) {
        if (newsBean == null) {
            return false;
        }

        int itemViewType = newsBean.getItemViewType();
        if (!isValidStyle(itemViewType)) {
            return false;
        }

        List<String> images = newsBean.getImageUrls();

        // Per-style needs: 1 needs a title, and 2, 6, 11 and 12 need at least one image. Style 5
        // never gets here, because isValidStyle rejects it.
        switch (itemViewType) {
            case 1:
                if (TextUtils.isEmpty(newsBean.getTitle())) {
                    return false;
                }
                break;
            case 2:
            case 6:
            case 11:
            case 12:
                if (CommonUtils2.isCollectionEmpty(images)) {
                    return false;
                }
                break;
            // Style 3 needs two or more images and style 4 needs three or more. For example, style
            // 4 with 2 images fails.
            case 3:
                if (CommonUtils2.sizeOfList(images) >= 2) {
                    return true;
                }
                return false;
            case 4:
                if (CommonUtils2.sizeOfList(images) >= 3) {
                    return true;
                }
                return false;
            // Video style passes when either a thumbnail or at least one image exists.
            case 9:
                return !(TextUtils.isEmpty(newsBean.getVThumbUrl()) && CommonUtils2.isCollectionEmpty(images));
            default:
                break;
        }
        return true;
    }

    /**
     * Removes, in place, news items that fail checkNewsCardStyleType; other card types are always
     * kept. A null or empty list is left as is.
     */
    public static void filterNotValid(List<NewsCardItem> newsCardItemList) {
        int size = CommonUtils2.sizeOfList(newsCardItemList);

        if (size == 0) {
            return;
        }

        // Walking from the end means a removal only shifts indices that have already been visited.
        for (int i = size - 1; i >= 0; i--) {
            NewsCardItem newsCardItem = newsCardItemList.get(i);
            if (newsCardItem instanceof InfoStreamNewsBean && !checkNewsCardStyleType((InfoStreamNewsBean) newsCardItem)) {
                newsCardItemList.remove(i);
            }
        }
    }

    /**
     * Returns null when either argument is empty, or when decryption or JSON parsing throws.
     */
    public static CiphertextBean parseCipherText(String cipherText, String key) {
        CiphertextBean ciphertextBean = null;
        if (!TextUtils.isEmpty(cipherText) && !TextUtils.isEmpty(key)) {
            try {
                String deContent = DecodeUtils.decrypt(cipherText, key);
                ciphertextBean = JsonUtils.fromJson(deContent, CiphertextBean.class);
            } catch (Exception e) {
                // Failures are only logged, so callers must handle the null result.
                DebugLogUtil.d(TAG, "parseCipherText", e);
            }
        }
        return ciphertextBean;
    }

    /**
     * Styles 5, 7, 8, 10 and the -1 from checkApiItemViewType are all rejected.
     */
    public static boolean isValidStyle(int style) {
        return 1 == style
                || 2 == style || 3 == style || 4 == style
                || 6 == style || 9 == style
                || 11 == style || 12 == style;
    }



    /**
     * Converts an SDK hot-word record into a BdHotWord; the numeric hot id is stored as a string.
     */
    public static BdHotWord newBdHotWord(IBasicCPUData cpuData) {
        BdHotWord bdHotWord = new BdHotWord();
        bdHotWord.hotWordId =  String.valueOf(cpuData.getHotId());
        bdHotWord.hotWord = cpuData.getHotWord();
        bdHotWord.score = cpuData.getScore();
        bdHotWord.thumbUrl = "https:" + cpuData.getImage();
        bdHotWord.setCreateTime(System.currentTimeMillis());
        return bdHotWord;
    }

    /**
     * Rebuilds an item from its JSON form; returns null when parsing fails.
     */
    @Nullable
    public static InfoStreamNewsBean newInfoStreamNewsBean(@NonNull String newsBeanJson, @NonNull ChannelBean channelBean, boolean fromCache) {
        // The channel bean and cache flag are set after parsing, overriding whatever the JSON
        // held.
        InfoStreamNewsBean newsBean = JsonUtils.parseJson(newsBeanJson, InfoStreamNewsBean.class);
        if (newsBean != null) {
            newsBean.setChannelBean(channelBean);
            newsBean.setFromCache(fromCache);
        }
        return newsBean;
    }
}
