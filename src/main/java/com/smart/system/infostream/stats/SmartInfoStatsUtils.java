/*
 * Turns feed, detail-page, video, ad, search and SDK events into DataMap payloads and hands each
 * one to AnalysisReporter.onEvent under a fixed event name. Four of them (strict exposure, click,
 * related-item exposure and detail-item click) also send a copy that adds item ids to
 * SensorsEventReporter. The item-based overloads of info_exp, info_strict_exp and info_click read
 * fields off a NewsCardItem. They let a news bean's own cp id and key replace those of the
 * channel's first ChannelBean, then delegate to parameter overloads that build the payload.
 * getStatsContentType sorts items into content-type codes that several payloads share. The class
 * holds no mutable state, so its methods can be called in any order.
 */
package com.smart.system.infostream.stats;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.smart.system.analysis.SensorsEventReporter;
import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.analysis.Error;
import com.smart.system.commonlib.analysis.AnalysisReporter;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.baiducpu.BdHotWord;
import com.smart.system.infostream.baiducpu.CpuManager;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.constants.EntryCpId;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.ExpNewsBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.entity.NewsEntryBean;
import com.smart.system.infostream.search.data.SearchResultItemBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Every member is static and there are no instance fields. Each method builds a fresh map per call
 * and reads only its arguments, the application context and a few singletons, so calls from
 * different threads share nothing here.
 */
public class SmartInfoStatsUtils
{
    /**
     * Because retention is SOURCE, these constraints exist only for lint on annotated strings and
     * leave nothing in the compiled class. build_info_exp writes one of these values as
     * contentRepeatedResult and substitutes Other when the caller supplies null.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            RepeatedExpUnReplaceReason.Other,
            RepeatedExpUnReplaceReason.SwitchTurnedOff,
            RepeatedExpUnReplaceReason.NoApiChannel,
            RepeatedExpUnReplaceReason.NoAvailableData
    })
    public @interface RepeatedExpUnReplaceReason {
        String Other = "other";
        String SwitchTurnedOff = "switch_turned_off";
        String NoApiChannel = "no_api_channel";
        String NoAvailableData = "no_available_data";
    }

    /**
     * This is a source-only string constraint; annotating a String with it lets lint reject any
     * literal other than these two values at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = {
            AdType.Feed, AdType.Banner
    })
    public @interface AdType {
        String Feed = "feed";
        String Banner = "banner";
    }

    /**
     * Constrains annotated strings to the four listed position values. Note that fullTiny differs
     * in case from the other constant names, but it is referenced the same way.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = { Full2AdPos.Top, Full2AdPos.Bottom, Full2AdPos.VInner, Full2AdPos.fullTiny })
    public @interface Full2AdPos {
        String Top = "top";
        String Bottom = "bottom";
        String VInner = "vInner";
        String fullTiny = "fullTiny";
    }

    /**
     * slow_btn_click annotates its scene parameter with this, so lint flags any scene string other
     * than these four at call sites.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef(value = { SlowBtnScene.fullscreen, SlowBtnScene.listDetailPage, SlowBtnScene.hisDetailPage, SlowBtnScene.favDetailPage })
    public @interface SlowBtnScene {
        String fullscreen = "fullscreen";
        String listDetailPage = "listDetailPage";
        String hisDetailPage = "hisDetailPage";
        String favDetailPage = "favDetailPage";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        String ViewTypeBdHot = "bdhot";
        String ViewTypeBdTopic = "bdtopic";
    }

    public static final String SCENE_HOME_SEARCH_BOX = "home_search_box";

    public static final String SCENE_HOT_LIST = "hot_list";
    public static final String SCENE_HISTORY_WORD = "history_word";
    public static final String SCENE_INPUT_WORD = "input_word";
    public static final String SCENE_INPUT_WORD_HOT = "input_word_hot";
    public static final String SCENE_SUG_WORD = "sug_word";

    /**
     * Builds the exposure payload shared by info_exp and the private info_strict_exp without
     * sending it. The channel fields go in first. The cp id and key from the channel's first
     * ChannelBean are used only where the caller passed null. When a channel is given and either
     * value is null, getFirstChannel must return a bean or the dereference throws.
     */
    public static DataMap build_info_exp(MultiChannel channel, String id, Integer cpId, String cpChannelId,
                                          String cpKey, String cpSrc, String cpSrcChannelId, String viewType, Integer useScene,
                                          String contentType, boolean isVisible, int expCount, boolean fromCache, Long expTime, String repeatedExpUnReplaceReason)
    {
        Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();

        if (channel != null) {
            ChannelBean firstChannelBean = channel.getFirstChannel();
            map.put("pid", channel.getPositionId());
            map.put("cid", channel.getId());
            map.put("cName", channel.getName());
            map.put("adCh", channel.getListADPlaceId());

            map.put("startSource", channel.getStartSource());
            map.put("location", channel.getCity());

            // This is a fallback only: a non-null cpId supplied by the caller keeps its value. For
            // example, a news bean with cp 3 in a channel whose first source has cp 5 reports 3.
            if (cpId == null) {
                cpId = firstChannelBean.getCpId();
            }
            if (cpKey == null) {
                cpKey = firstChannelBean.getCpKey();
            }
        }

        // An exposure time means the item had been exposed before
        if (!fromCache) {
            // Only nullness is tested, so any recorded exposure time, even 0L, marks the exposure
            // as repeated.
            map.putBoolean("repeatedExp", expTime != null);
            if (contentType == "7" || contentType == "2") {
                boolean isContentRepeatedExp = (expTime != null);
                map.putBoolean("contentRepeatedExp", isContentRepeatedExp);
                // The result key appears only for a repeated exposure. A missing reason is
                // reported as Other, so a repeated exposure of this kind never goes out without a
                // result.
                if (isContentRepeatedExp) {
                    String replaceRepeatedExpResponseJsonReason;
                    if (repeatedExpUnReplaceReason != null) {
                        replaceRepeatedExpResponseJsonReason = repeatedExpUnReplaceReason;
                    } else {
                        replaceRepeatedExpResponseJsonReason = RepeatedExpUnReplaceReason.Other;
                    }
                    map.putString("contentRepeatedResult", replaceRepeatedExpResponseJsonReason);
                }
            }
        } else {
            // Items served from cache always report repeatedExp as false, whatever expTime holds,
            // and they never get the content-repeat keys.
            map.putBoolean("repeatedExp", false);
        }

        // Several payloads in this class write the same constant sv string, so every event built
        // here carries an identical value under that key.
        map.put("sv", "2.40.10");
        map.putInteger("cp", cpId);
        map.put("cpChannelId", cpChannelId);
        map.put("cpKey", cpKey);
        map.put("cpSrc", cpSrc);
        map.put("cpSrcChannelId", cpSrcChannelId);

        map.put("contentType", contentType);
        map.put("viewType", viewType);
        // Counts above 500 collapse into one bucket. For example, 501 and 9000 both become "500+",
        // while 500 stays "500"; a negative count passes through as its digits.
        String statsExpCount = (expCount > 500) ? "500+" : String.valueOf(expCount);
        map.put("expCount", statsExpCount);
        // The boolean is encoded as 1 or 0 rather than as a boolean value, so the key matches
        // other integer flags.
        map.putInt("isVisibleToUser", isVisible ? 1 : 0);

        map.putInteger("useScene", useScene);

        map.putBoolean("fromCache", fromCache);

        // Both values come from the CpuManager singleton at build time, so they reflect its
        // current configuration rather than anything stored on the item.
        map.put("cpAppId", CpuManager.getInstance().getBdCpuAppSid());
        map.put("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId());

        return map;
    }



    /**
     * A null news bean sends nothing. Otherwise the caller's action string is reported together
     * with the bean's position, source and channel ids.
     */
    public static void enter_full_v(InfoStreamNewsBean news, String action){
        if (news == null) {
            return;
        }

        Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.put("action", action);
        map.put("pid", news.getPositionId());
        map.put("cpSrc", news.getCpSrc());
        map.put("cid", news.getChannelId());
        AnalysisReporter.onEvent(context, "info_enter_full_v", map);
    }

    /**
     * When repeatCount is null, the key is left out of the map instead of being written as an
     * empty value.
     */
    public static void full2_ad_exp(String pid, String cid, String adPos, String adId, String adType,
                                    @Nullable Integer repeatCount) {
        DataMap map = DataMap.create();
        map.put("adPos", adPos);
        map.put("pid", pid);
        map.put("cid", cid);
        map.put("adType", adType);
        map.put("adId", adId);
        if (repeatCount != null) {
            map.putInteger("repeatCount", repeatCount);
        }
        AnalysisReporter.onEvent(SmartInfoStream.getAppCtx(), "info_full2_ad_exp", map);
    }

    /**
     * Sends nothing for a null bean; the payload has the same three keys used by the other
     * full-screen and detail button events.
     */
    public static void full2_land_click(InfoStreamNewsBean news){
        if (news == null) {
            return;
        }

        Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.put("pid", news.getPositionId());
        map.put("cpSrc", news.getCpSrc());
        map.put("cid", news.getChannelId());
        AnalysisReporter.onEvent(context, "info_full2_land_click", map);
    }

    /**
     * Reports one exposure to two sinks. The full payload goes to AnalysisReporter as
     * smart_info_strict_exp. Then the item id is put only on the map returned by DataMap.copyOf,
     * and that map goes to SensorsEventReporter as smart_info_exposure.
     */
    private static void info_strict_exp(MultiChannel channel, String id, Integer cpId, String cpChannelId,
                                        String cpKey, String cpSrc, String cpSrcChannelId, String viewType, Integer useScene,
                                        String contentType, boolean isVisible, int expCount, boolean fromCache, Long expTime, String repeatedExpUnReplaceReason)
    {
        Context context = SmartInfoStream.getAppCtx();
        DataMap map = build_info_exp(channel, id, cpId, cpChannelId, cpKey, cpSrc,
                cpSrcChannelId, viewType, useScene, contentType, isVisible, expCount,
                fromCache, expTime, repeatedExpUnReplaceReason);
        AnalysisReporter.onEvent(context, "smart_info_strict_exp", map);

        DataMap sensMap = DataMap.copyOf(map);
        sensMap.putString("id", id);
        SensorsEventReporter.onEvent("smart_info_exposure", sensMap);
    }

    /**
     * Gathers exposure fields from the item and delegates to the private overload. newsCardItem
     * must be non-null because it is dereferenced first. The channel's first bean supplies the cp
     * id and key, but a news bean replaces both with its own values.
     */
    public static void info_strict_exp(MultiChannel channel, NewsCardItem newsCardItem) {

        String cpSrc = newsCardItem.getCpSrc();
        String viewType = viewTypeToString(newsCardItem.getRealItemViewType());
        String contentType = getStatsContentType(newsCardItem);
        int expCount = newsCardItem.getExpCount();

        Integer cpId = null;
        String cpKey = null;
        if (channel != null) {
            ChannelBean firstChannelBean = channel.getFirstChannel();
            cpId = firstChannelBean.getCpId();
            cpKey = firstChannelBean.getCpKey();
        }

        String id = null;
        String cpChannelId = null;
        String cpNewsChannelId = null;
        Integer useScene = null;
        boolean fromCache = false;
        Long expTime = null;
        String repeatedExpUnReplaceReason = null;

        // Only news beans carry an id, cp channel id, use scene, cache flag, unreplaced reason and
        // exposure time. Ads and other items report these as null or false.
        if (newsCardItem instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
            id = infoStreamNewsBean.getId();
            cpId = infoStreamNewsBean.getCpId();
            cpChannelId = infoStreamNewsBean.getCpChannelId();
            cpKey = infoStreamNewsBean.getCpKey();
            cpNewsChannelId = infoStreamNewsBean.getCpNewsChannelId();

            useScene = infoStreamNewsBean.getUseScene();

            fromCache = infoStreamNewsBean.isFromCache();

            repeatedExpUnReplaceReason = infoStreamNewsBean.getRepeatedExpUnReplaceReason();

            // expTime stays null when the bean has no ExpNewsBean, and build_info_exp then reports
            // the exposure as not repeated.
            ExpNewsBean expNewsBean = infoStreamNewsBean.getExpNewsBean();
            if (expNewsBean != null) {
                expTime = expNewsBean.getExpTime();
            }
        }
        // Visibility is passed as true, so isVisibleToUser is 1 for every event sent through this
        // overload.
        info_strict_exp(channel, id, cpId, cpChannelId, cpKey,
                cpSrc, cpNewsChannelId, viewType, useScene,
                contentType, true, expCount, fromCache, expTime, repeatedExpUnReplaceReason);
    }

    /**
     * Reports the exposure of a related item on a detail page. It takes the shared related
     * payload, adds an expCount bucketed at 500, and sends it to AnalysisReporter. It then sends a
     * copy that also carries the root and related item ids to SensorsEventReporter, under a
     * different event name.
     */
    public static void info_related_strict_exp(String detailPageType, @NonNull InfoStreamNewsBean rootNewsBean,
                                               NewsCardItem newsCardItem, String pid, String cid, int expCount,
                                               String from, int pageDepth, String firstCpSrc) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = build_info_related_exp_click(detailPageType, rootNewsBean, newsCardItem,
                pid, cid, from, pageDepth, firstCpSrc);
        String statsExpCount = (expCount > 500) ? "500+" : String.valueOf(expCount);
        statsMap.put("expCount", statsExpCount);
        AnalysisReporter.onEvent(context, "info_related_strict_exp", statsMap);

        DataMap sensorMap = DataMap.copyOf(statsMap);
        sensorMap.putString("id", rootNewsBean.getId());
        sensorMap.putString("relatedNewsId", newsCardItem.getId());
        SensorsEventReporter.onEvent("info_custom_detail_item_exp", sensorMap);
    }

    /**
     * This is the click counterpart of info_related_strict_exp. It uses the same shared payload
     * and the same 500 bucketing, applied here to clickCount, and it sends to both reporters with
     * the root and related ids added to the copy.
     */
    public static void info_custom_detail_item_click(String detailPageType, @NonNull InfoStreamNewsBean rootNewsBean,
                                                     NewsCardItem newsCardItem, String pid, String cid,
                                                     int clickCount, String from, int pageDepth, String firstCpSrc) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = build_info_related_exp_click(detailPageType, rootNewsBean, newsCardItem,
                pid, cid, from, pageDepth, firstCpSrc);
        String statsClickCount = (clickCount > 500) ? "500+" : String.valueOf(clickCount);
        statsMap.put("clickCount", statsClickCount);
        AnalysisReporter.onEvent(context, "info_custom_detail_item_click", statsMap);

        DataMap sensorMap = DataMap.copyOf(statsMap);
        sensorMap.putString("id", rootNewsBean.getId());
        sensorMap.putString("relatedNewsId", newsCardItem.getId());
        SensorsEventReporter.onEvent("info_custom_detail_item_click", sensorMap);
    }

    /**
     * Builds the same payload as info_related_strict_exp but reports it only to AnalysisReporter,
     * so it produces no SensorsEventReporter event and no id keys.
     */
    public static void info_custom_detail_item_exp(String detailPageType, @NonNull InfoStreamNewsBean rootNewsBean,
                                                   NewsCardItem newsCardItem, String pid, String cid,
                                                   int expCount, String from, int pageDepth, String firstCpSrc) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = build_info_related_exp_click(detailPageType, rootNewsBean, newsCardItem,
                pid, cid, from, pageDepth, firstCpSrc);
        String statsExpCount = (expCount > 500) ? "500+" : String.valueOf(expCount);
        statsMap.put("expCount", statsExpCount);
        AnalysisReporter.onEvent(context, "info_custom_detail_item_exp", statsMap);
    }

    /**
     * Builds the shared payload for related and detail-page item events without sending it. News
     * beans supply cp, cpKey, cpSrc and cpSrcChannelId. Ads supply only adId. The view type is
     * written as the raw integer, unlike info_exp, which maps it through viewTypeToString.
     */
    public static DataMap build_info_related_exp_click(String detailPageType, @NonNull InfoStreamNewsBean rootCustomNewsBean,
                                                        NewsCardItem newsCardItem, String pid, String cid,
                                                        String from, int pageDepth, String firstCpSrc) {
        String contentType = getStatsContentType(newsCardItem);
        int realItemViewType = newsCardItem.getRealItemViewType();

        String id = null;
        String cpKey = null;
        String cpSrc = null;
        String cpNewsChannelId = null;

        // -1 remains for any item that is not a news bean, including ads, so the cp key is never
        // absent here.
        int cp = -1;
        if (newsCardItem instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;

            cp = newsBean.getCpId();
            cpKey = newsBean.getCpKey();
            cpSrc = newsBean.getCpSrc();
            cpNewsChannelId = newsBean.getCpNewsChannelId();
        } else if (newsCardItem instanceof NewsCardItemAd) {
            NewsCardItemAd newsCardItemAd = (NewsCardItemAd) newsCardItem;
            // The ad id goes under adId; for news beans and other items that key stays null.
            id = newsCardItemAd.getAdId();
        }

        DataMap statsMap = DataMap.create();
        statsMap.put("sv", "2.40.10");
        statsMap.put("detailPageType", detailPageType);
        statsMap.put("pid", pid);
        statsMap.put("cid", cid);
        statsMap.putString("adId", id);
        statsMap.putInt("cp", cp);
        statsMap.put("cpKey", cpKey);
        statsMap.put("cpSrc", cpSrc);
        statsMap.put("cpSrcChannelId", cpNewsChannelId);
        statsMap.put("contentType", contentType);
        // The code is paired with a readable label. For example, "1" adds "ad" and "entry_xsp"
        // repeats itself.
        statsMap.put("contentTypeDesc", toContentTypeString(contentType));
        statsMap.putInt("viewType", realItemViewType);

        statsMap.put("from", from);
        statsMap.putInt("pageDepth", pageDepth);
        statsMap.put("firstCpSrc", firstCpSrc);

        statsMap.put("cpAppId", CpuManager.getInstance().getBdCpuAppSid());
        statsMap.put("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId());

        // The root bean's source is added only from depth 2. For example, pageDepth 2 adds
        // preCpSrc, while depth 0 or 1 leaves the key out.
        if (pageDepth >= 2) {
            statsMap.put("preCpSrc", rootCustomNewsBean.getCpSrc());
        }
        return statsMap;
    }

    /**
     * The type checks run in order and the first match wins. An ad with render type 2 gives "6",
     * and any other ad gives "3". An entry bean gives "entry_xsp" and a hot word gives "2". A news
     * bean gives "1" if it is an ad, "7" if its news type is 101, and otherwise "2". Anything
     * else, including null (which fails every instanceof), gives "2".
     */
    public static String getStatsContentType(Object itemResult) {
        if (itemResult instanceof NewsCardItemAd) {
            if (((NewsCardItemAd)itemResult).getRenderType() == 2) {
                return "6";
            }
            return "3";
        } else if (itemResult instanceof NewsEntryBean) {
            return "entry_xsp";
        } else if (itemResult  instanceof BdHotWord) {
            return "2";
        } else if (itemResult instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) itemResult;
            // isAd is checked before the news type, so an ad bean whose news type is 101 still
            // reports "1".
            if (infoStreamNewsBean.isAd()) {
                return "1";
            } else {
                if (infoStreamNewsBean.getNewsType() == 101) {
                    return "7";

                } else {
                    return "2";
                }
            }
        } else {
            return "2";
        }
    }

    /**
     * Maps a content-type code to the label written as contentTypeDesc. Any code not listed falls
     * to "unknown"; for example, the "7" produced for news type 101 has no entry here.
     */
    private static String toContentTypeString(String contentType) {
        if ("1".equals(contentType)) {
            return "ad";
        } else if ("2".equals(contentType)) {
            return "content";
        } else if ("3".equals(contentType)) {
            return "ad_sdk_view";
        } else if ("entry_xsp".equals(contentType)) {
            return "entry_xsp";
        } else if ("6".equals(contentType)) {
            return "ad_sdk_native_ad";
        }
        return "unknown";
    }

    /**
     * This method is package-private. Seven ids have fixed names, and any other id is reported as
     * its decimal digits; for example, 31 gives "tt_xsp_hori_scroll_card_large" and 12 gives "12".
     */
    static String viewTypeToString(int realItemViewType) {
        if (31 == realItemViewType) {
            return "tt_xsp_hori_scroll_card_large";
        } else if (32 == realItemViewType) {
            return "tt_xsp_hori_scroll_card_small";
        } else if (33 == realItemViewType) {
            return "tt_xsp_single_card";
        } else if (34 == realItemViewType) {
            return "tt_xsp_single_card_custom_height";
        } else if (51 == realItemViewType) {
            return "dy_xsp_hori_scroll_card";
        } else if (52 == realItemViewType) {
            return "dy_xsp_single_card";
        } else if (53 == realItemViewType) {
            return "dy_xsp_single_portrait_card";
        }
        return String.valueOf(realItemViewType);
    }

    /**
     * The repeatCount argument is written under the adScene key, not repeatCount. multiChannel
     * must be non-null because its ids and interstitial place id are read directly.
     */
    public static void info_video_interstitial_ad_exp(MultiChannel multiChannel, int repeatCount) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();

        map.put("sv", "2.40.10");
        map.put("pid", multiChannel.getPositionId());
        map.put("cid", multiChannel.getId());
        map.putInt("adScene", repeatCount);
        map.put("adId", multiChannel.getInterstitialADPlaceId());
        AnalysisReporter.onEvent(context, "info_video_interstitial_ad_exp", map);
    }

    /**
     * A null bean sends nothing; otherwise it reports the position, source and channel ids under
     * info_detail_fullbtn_click.
     */
    public static void detail_full_btn_click(InfoStreamNewsBean infoStreamNewsBean) {
        if (infoStreamNewsBean == null) {
            return;
        }

        final Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.put("pid", infoStreamNewsBean.getPositionId());
        map.put("cpSrc", infoStreamNewsBean.getCpSrc());
        map.put("cid", infoStreamNewsBean.getChannelId());
        AnalysisReporter.onEvent(context, "info_detail_fullbtn_click", map);
    }

    /**
     * This is the exposure counterpart of detail_full_btn_click, with the same null guard and the
     * same three keys.
     */
    public static void detail_full_btn_exp(InfoStreamNewsBean infoStreamNewsBean) {
        if (infoStreamNewsBean == null) {
            return;
        }

        final Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.put("pid", infoStreamNewsBean.getPositionId());
        map.put("cpSrc", infoStreamNewsBean.getCpSrc());
        map.put("cid", infoStreamNewsBean.getChannelId());
        AnalysisReporter.onEvent(context, "info_detail_fullbtn_exp", map);
    }

    /**
     * expandAllAtOnce and expandAllThisTime are reported as separate flags. clickCount uses the
     * same 500 bucket as the feed events, so 600 becomes "500+".
     */
    public static void info_detail_all_click(String detailPageType, String pid, int cp, String cpKey, String cpSrc,
                                             String from, boolean expandAllAtOnce, int clickCount, boolean expandAllThisTime) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.put("sv", "2.40.10");
        map.put("detailPageType", detailPageType);
        map.put("pid", pid);
        map.putInt("cp", cp);
        map.put("from", from);
        map.put("cpKey", cpKey);
        map.put("cpSrc", cpSrc);
        map.putBoolean("expandAllAtOnce", expandAllAtOnce);
        map.putBoolean("expandAllThisTime", expandAllThisTime);
        String statsClickCount = (clickCount > 500) ? "500+" : String.valueOf(clickCount);
        map.put("clickCount", statsClickCount);
        AnalysisReporter.onEvent(context, "info_detail_all_click", map);
    }

    /**
     * cp is an Integer passed straight to putInteger, so the caller decides whether a cp is known.
     */
    public static void info_enter_detail(String from, String detailPageType, Integer cp, String cpKey, String cpSrc) {
        DataMap map = DataMap.create();
        map.put("sv", "2.40.10");
        map.put("from", from);
        map.put("detailPageType", detailPageType);
        map.putInteger("cp", cp);
        map.put("cpKey", cpKey);
        map.put("cpSrc", cpSrc);
        AnalysisReporter.onEvent(SmartInfoStream.getAppCtx(), "info_enter_detail", map);
    }

    /**
     * Every character of the play URL that is not an ASCII letter, digit or dot becomes an
     * underscore; for example, "a/b?c.mp4" becomes "a_b_c.mp4". A null URL stays null.
     */
    public static void video_player_event(String videoPlayer, String event, String playUrl, Long duration, String cpSrc) {
        String playUrlPath = playUrl != null ? playUrl.replaceAll("[^A-Za-z0-9.]", "_") : null;
        // Capped at 60s, rounded up to whole seconds above 5s and to 100ms below; negative values are dropped
        Long prepareDuration = null;
        if (duration != null) {
            // For example, 70000 ms is reported as 60000, and a negative value leaves
            // prepareDuration null.
            if (duration > 60000) {
                prepareDuration = 60000L;
            }else if (duration > 5000) {
                // For example, 5300 ms gives ceil(5.3) = 6 and so 6000. Exactly 5000 is not above
                // the bound, so it takes the next branch and stays 5000.
                prepareDuration = (long)(Math.ceil(duration / 1000f) * 1000);
            }else if (duration >= 0) {
                // For example, 1234 ms gives ceil(12.34) = 13 and so 1300, and 0 stays 0.
                prepareDuration = (long)(Math.ceil(duration / 100f) * 100);
            }
        }
        final Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.put("videoPlayer", videoPlayer);
        map.put("event", event);
        map.put("playUrl", playUrlPath);
        map.put("cpSrc", cpSrc);
        map.putLong("prepareDuration", prepareDuration);
        AnalysisReporter.onEvent(context, "info_video_player_event", map);
    }

    /**
     * Uses the same field extraction as the public info_strict_exp, including the news-bean
     * override of the channel cp values and a visibility of true. The result goes through the
     * parameter overload, which sends only to AnalysisReporter.
     */
    public static void info_exp(MultiChannel channel, NewsCardItem newsCardItem) {
        String cpSrc = newsCardItem.getCpSrc();
        String viewType = viewTypeToString(newsCardItem.getRealItemViewType());
        String contentType = getStatsContentType(newsCardItem);
        int expCount = newsCardItem.getExpCount();

        Integer cpId = null;
        String cpKey = null;
        if (channel != null) {
            ChannelBean firstChannelBean = channel.getFirstChannel();
            cpId = firstChannelBean.getCpId();
            cpKey = firstChannelBean.getCpKey();
        }

        String id = null;
        String cpChannelId = null;
        String cpNewsChannelId = null;
        Integer useScene = null;
        boolean fromCache = false;
        Long expTime = null;
        String repeatedExpUnReplaceReason = null;
        // Non-news items keep the channel's cp id and key, and null ids, scene and exposure time.
        if (newsCardItem instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
            id = infoStreamNewsBean.getId();
            cpId = infoStreamNewsBean.getCpId();
            cpChannelId = infoStreamNewsBean.getCpChannelId();
            cpKey = infoStreamNewsBean.getCpKey();
            cpNewsChannelId = infoStreamNewsBean.getCpNewsChannelId();

            useScene = infoStreamNewsBean.getUseScene();

            fromCache = infoStreamNewsBean.isFromCache();

            repeatedExpUnReplaceReason = infoStreamNewsBean.getRepeatedExpUnReplaceReason();

            ExpNewsBean expNewsBean = infoStreamNewsBean.getExpNewsBean();
            if (expNewsBean != null) {
                expTime = expNewsBean.getExpTime();
            }
        }

        info_exp(channel, id, cpId, cpChannelId, cpKey,
                cpSrc, cpNewsChannelId, viewType, useScene,
                contentType, true, expCount, fromCache, expTime, repeatedExpUnReplaceReason);
    }

    /**
     * Reports under smart_info_exposure, the same event name that info_strict_exp sends to
     * SensorsEventReporter, but through AnalysisReporter and without an id key.
     */
    public static void info_exp(MultiChannel multiChannel, String id, Integer cpId, String cpChannelId,
                                String cpKey, String cpSrc, String cpSrcChannelId, String viewType, Integer useScene,
                                String contentType, boolean isVisible, int expCount, boolean fromCache, Long expTime, String repeatedExpUnReplaceReason) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap map = build_info_exp(multiChannel, id, cpId, cpChannelId, cpKey, cpSrc,
                cpSrcChannelId, viewType, useScene, contentType, isVisible, expCount,
                fromCache, expTime, repeatedExpUnReplaceReason);
        AnalysisReporter.onEvent(context, "smart_info_exposure", map);
    }

    /**
     * Gathers click fields from the item. Unlike the exposure overloads, it reads no cache flag,
     * exposure time or repeat reason, and it passes on the item's click jump page. newsCardItem
     * must be non-null.
     */
    public static void info_click(MultiChannel channel, NewsCardItem newsCardItem) {

        String cpSrc = newsCardItem.getCpSrc();
        String viewType = viewTypeToString(newsCardItem.getRealItemViewType());
        String contentType = getStatsContentType(newsCardItem);
        int clickCount = newsCardItem.getClickCount();

        Integer cpId = null;
        String cpKey = null;
        if (channel != null) {
            ChannelBean firstChannelBean = channel.getFirstChannel();
            cpId = firstChannelBean.getCpId();
            cpKey = firstChannelBean.getCpKey();
        }

        String id = null;
        String cpChannelId = null;
        String cpNewsChannelId = null;
        Integer useScene = null;

        if (newsCardItem instanceof InfoStreamNewsBean) {
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) newsCardItem;
            id = infoStreamNewsBean.getId();
            cpId = infoStreamNewsBean.getCpId();
            cpChannelId = infoStreamNewsBean.getCpChannelId();
            cpKey = infoStreamNewsBean.getCpKey();
            cpNewsChannelId = infoStreamNewsBean.getCpNewsChannelId();

            useScene = infoStreamNewsBean.getUseScene();
        }

        info_click(channel, id, cpId, cpChannelId, cpKey,
                cpSrc, cpNewsChannelId, viewType, useScene,
                contentType, clickCount, newsCardItem.getClickJumpPage());
    }

    /**
     * Delegates to the full overload with a null jump page, so events from this path carry an
     * empty jumpPage key.
     */
    public static void info_click(MultiChannel multiChannel, String id, Integer cpId, String cpChannelId,
                                  String cpKey, String cpSrc, String cpSrcChannelId, String viewType,
                                  Integer useScene, String contentType, int clickCount) {
        info_click(multiChannel, id, cpId, cpChannelId, cpKey,
                cpSrc, cpSrcChannelId, viewType, useScene,
                contentType, clickCount, null);
    }

    /**
     * Builds and sends the click payload. It mirrors build_info_exp except that it has no
     * startSource, visibility, cache or repeat keys, and it adds jumpPage. The full map goes to
     * AnalysisReporter. The map returned by DataMap.copyOf gets the item id and goes to
     * SensorsEventReporter.
     */
    public static void info_click(MultiChannel multiChannel, String id, Integer cpId, String cpChannelId,
                                  String cpKey, String cpSrc, String cpSrcChannelId, String viewType, Integer useScene,
                                  String contentType, int clickCount, String jumpPageUrl) {
        DataMap map = DataMap.create();

        if (multiChannel != null) {
            ChannelBean firstChannelBean = multiChannel.getFirstChannel();
            map.put("pid", multiChannel.getPositionId());
            map.put("cid", multiChannel.getId());
            map.put("cName", multiChannel.getName());
            map.put("adCh", multiChannel.getListADPlaceId());

            map.put("location", multiChannel.getCity());

            // This uses the same fallback as build_info_exp. Caller values win, and the first
            // channel bean must exist when either value is null.
            if (cpId == null) {
                cpId = firstChannelBean.getCpId();
            }
            if (cpKey == null) {
                cpKey = firstChannelBean.getCpKey();
            }
        }

        map.put("sv", "2.40.10");
        map.putInteger("cp", cpId);
        map.put("cpChannelId", cpChannelId);
        map.put("cpKey", cpKey);
        map.put("cpSrc", cpSrc);
        map.put("cpSrcChannelId", cpSrcChannelId);

        map.put("contentType", contentType);
        map.put("viewType", viewType);
        // Clicks are bucketed at 500 like exposures; for example, 750 becomes "500+".
        String statsClickCount = (clickCount > 500) ? "500+" : String.valueOf(clickCount);
        map.put("clickCount", statsClickCount);
        map.putInteger("useScene", useScene);

        map.put("cpAppId", CpuManager.getInstance().getBdCpuAppSid());
        map.put("jumpPage", jumpPageUrl);
        map.put("bdSubChannelId", CpuManager.getInstance().getBdSubChannelId());

        final Context context = SmartInfoStream.getAppCtx();
        AnalysisReporter.onEvent(context, "smart_info_click", map);


        DataMap sensMap = DataMap.copyOf(map);
        sensMap.putString("id", id);
        SensorsEventReporter.onEvent("smart_info_click", sensMap);
    }

    /**
     * newsCardItem must be non-null. The channel id and name are added only when the item has a
     * ChannelBean, so the event still goes out without them.
     */
    public static void info_content_fill_failed(NewsCardItem newsCardItem) {
        ChannelBean channelBean = newsCardItem.getChannelBean();
        String contentType = getStatsContentType(newsCardItem);
        String contentTypeDesc = toContentTypeString(contentType);

        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = DataMap.create();

        statsMap.put("cpSrc", newsCardItem.getCpSrc());
        statsMap.put("contentType", contentType);
        statsMap.put("contentTypeDesc", contentTypeDesc);

        if (channelBean != null) {
            statsMap.put("cid", channelBean.getId());
            statsMap.put("cName", channelBean.getName());
        }

        AnalysisReporter.onEvent(context, "info_content_fill_failed", statsMap);
    }

    /**
     * contentType is written under the sort key and pv under method, so readers of this event must
     * look up those key names.
     */
    public static void info_imageviewer_exp(String contentType, String pv, String cpSrc, boolean isRepeated) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = DataMap.create();

        statsMap.put("sort", contentType);

        statsMap.put("cpSrc", cpSrc);

        statsMap.putBoolean("repeated", isRepeated);

        statsMap.put("method", pv);

        AnalysisReporter.onEvent(context, "info_imageviewer_exp", statsMap);
    }

    /**
     * The bean must be non-null since its cp fields are read first. Error code and message are
     * added only for a non-null error, and pid and channelName only when the bean has a channel.
     */
    public static void info_content_feedback(InfoStreamNewsBean infoStreamNewsBean, String feedbackTitle, Error analysisError) {
        ChannelBean channelBean = infoStreamNewsBean.getChannelBean();

        DataMap statsMap = DataMap.create();
        statsMap.put("sv", "2.40.10");
        statsMap.putInt("cp", infoStreamNewsBean.getCpId());
        statsMap.put("cpKey", infoStreamNewsBean.getCpKey());
        statsMap.put("cpSrc", infoStreamNewsBean.getCpSrc());
        statsMap.putString("feedbackTitle", feedbackTitle);

        if (analysisError != null) {
            statsMap.put("errorCode", analysisError.code);
            statsMap.put("errorMessage", analysisError.message);
        }

        if (channelBean != null) {
            statsMap.put("pid", channelBean.getPositionId());
            statsMap.put("channelName", channelBean.getName());
        }

        final Context context = SmartInfoStream.getAppCtx();
        AnalysisReporter.onEvent(context, "info_content_feedback", statsMap);
    }

    /**
     * channelBean must be non-null. The ad type goes under ttAdType, and the channel's SDK channel
     * id goes under sdkChannel.
     */
    public static void info_tt_news_ad_show(ChannelBean channelBean, String adId, String adType) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.put("posId", channelBean.getPositionId());
        map.put("cpKey", channelBean.getCpKey());
        map.put("sdkChannel", channelBean.getSdkChannelId());
        map.put("chName", channelBean.getName());
        map.put("ttAdType", adType);
        map.put("adId", adId);
        AnalysisReporter.onEvent(context, "smart_info_tt_news_ad_show", map);
    }

    /**
     * This has the same keys as the show event plus clickCount, which is written as given with no
     * 500 bucketing.
     */
    public static void info_tt_news_ad_click(ChannelBean channelBean, String adId, String adType, Integer clickCount) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.put("posId", channelBean.getPositionId());
        map.put("cpKey", channelBean.getCpKey());
        map.put("sdkChannel", channelBean.getSdkChannelId());
        map.put("chName", channelBean.getName());
        map.put("ttAdType", adType);
        map.put("adId", adId);
        map.putInteger("clickCount", clickCount);
        AnalysisReporter.onEvent(context, "smart_info_tt_news_ad_click", map);
    }

    /**
     * This has the same keys as the show event, reported as a play.
     */
    public static void info_tt_news_ad_play(ChannelBean channelBean, String adId, String adType) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();
        map.put("posId", channelBean.getPositionId());
        map.put("cpKey", channelBean.getCpKey());
        map.put("sdkChannel", channelBean.getSdkChannelId());
        map.put("chName", channelBean.getName());
        map.put("ttAdType", adType);
        map.put("adId", adId);
        AnalysisReporter.onEvent(context, "smart_info_tt_news_ad_play", map);
    }


    /**
     * scene is lint-checked against SlowBtnScene; status is written as a plain integer.
     */
    public static void slow_btn_click(@SlowBtnScene String scene, int status, String cid) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = DataMap.create();

        statsMap.put("scene", scene);
        statsMap.putInt("status", status);
        statsMap.put("cid", cid);

        AnalysisReporter.onEvent(context, "info_slowbtn_click", statsMap);
    }

    /**
     * The channel bean is optional. Without it only page and cpKey are sent, and cpKey may itself
     * be null.
     */
    public static void info_tt_news_video_play(String cpuName, @Nullable String sdkCpuKey, @Nullable ChannelBean channelBean) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = DataMap.create();

        statsMap.put("page", cpuName);
        statsMap.put("cpKey", sdkCpuKey);

        if (channelBean != null) {
            statsMap.put("posId", channelBean.getPositionId());
            statsMap.put("sdkChannel", channelBean.getSdkChannelId());
            statsMap.put("chName", channelBean.getName());
        }

        AnalysisReporter.onEvent(context, "smart_info_tt_news_video_play", statsMap);
    }

    /**
     * filterValue is sanitized the same way as play URLs, while word and nativeAdWord are sent
     * unchanged. news must be non-null because its cp id, key and source are read.
     */
    public static void sensitive_words(String cid, String word, String nativeAdWord, InfoStreamNewsBean news,
                                       String filterCase, String filterValue) {

        if (filterValue != null) {
            filterValue = filterValue.replaceAll("[^A-Za-z0-9.]", "_");
        }

        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = DataMap.create();
        statsMap.put("cid", cid);
        statsMap.putString("word", word);
        statsMap.putInt("cp", news.getCpId());
        statsMap.put("cpKey", news.getCpKey());
        statsMap.put("cpSrc", news.getCpSrc());
        statsMap.putString("nativeAdWord", nativeAdWord);
        statsMap.putString("filterCase", filterCase);
        statsMap.putString("filterValue", filterValue);

        AnalysisReporter.onEvent(context, "info_sensitive_words", statsMap);
    }


    /**
     * channelBean must be non-null. switchWay is reported under switchType.
     */
    public static void smart_info_switch(MultiChannel channelBean, int switchWay) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = DataMap.create();
        statsMap.put("sv", "2.40.10");
        statsMap.put("pid", channelBean.getPositionId());
        statsMap.put("cid", channelBean.getId());
        statsMap.putInt("switchType", switchWay);

        AnalysisReporter.onEvent(context, "smart_info_switch", statsMap);
    }

    /**
     * The network type is read from NetWorkUtils when the event is built, so it describes the
     * connection at report time.
     */
    public static void smart_info_refresh(MultiChannel channelBean, int refreshType) {
        final Context context = SmartInfoStream.getAppCtx();
        int netWorkType = NetWorkUtils.getNetworkType(SmartInfoStream.getAppCtx());

        DataMap statsMap = DataMap.create();
        statsMap.put("sv", "2.40.10");
        statsMap.put("pid", channelBean.getPositionId());
        statsMap.put("cid", channelBean.getId());
        statsMap.putInt("refreshType", refreshType);
        statsMap.putInt("netType", netWorkType);

        AnalysisReporter.onEvent(context, "smart_info_refresh", statsMap);
    }

    /**
     * The numeric content id and video type are converted to strings with String.valueOf before
     * they are stored.
     */
    public static void info_ks_video_play(String posId, long ksId, String chName, int ksVideoType) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = DataMap.create();
        statsMap.put("posId", posId);
        statsMap.put("ksContentPosId", String.valueOf(ksId));
        statsMap.put("materialType", String.valueOf(ksVideoType));
        statsMap.put("chName", chName);
        AnalysisReporter.onEvent(context, "info_ks_video_play", statsMap);
    }

    /**
     * This carries the same four keys as info_ks_video_play, reported as a completion.
     */
    public static void info_ks_video_completed(String posId, long ksId, String chName, int ksVideoType) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = DataMap.create();
        statsMap.put("posId", posId);
        statsMap.put("ksContentPosId", String.valueOf(ksId));
        statsMap.put("materialType", String.valueOf(ksVideoType));
        statsMap.put("chName", chName);
        AnalysisReporter.onEvent(context, "info_ks_video_completed", statsMap);
    }

    /**
     * This is the same as the play event but without a material type.
     */
    public static void exit_ks_activity(String posId, long ksId, String chName) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = DataMap.create();
        statsMap.put("posId", posId);
        statsMap.put("ksContentPosId", String.valueOf(ksId));
        statsMap.put("chName", chName);
        AnalysisReporter.onEvent(context, "info_exit_ks_activity", statsMap);
    }

    /**
     * channelBean must be non-null; only its name is reported.
     */
    public static void drama_enter_history(ChannelBean channelBean) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = DataMap.create();
        statsMap.put("chName", channelBean.getName());
        AnalysisReporter.onEvent(context, "info_drama_enter_history", statsMap);
    }

    /**
     * The tab name goes under scene and the position, as a string, under tab.
     */
    public static void drama_tab_changed(String tabName, int position) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = DataMap.create();
        statsMap.put("scene", tabName);
        statsMap.put("tab", String.valueOf(position));
        AnalysisReporter.onEvent(context, "info_drama_tab_change", statsMap);
    }

    /**
     * last and cur are sent as given, and the changed flag is encoded as 1 or 0.
     */
    public static void toggle_font_scale(String scene, String last, String cur, boolean changed) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = DataMap.create();
        statsMap.put("scene", scene);
        statsMap.put("last", last);
        statsMap.put("cur", cur);
        statsMap.putInt("changed", changed ? 1 : 0);
        AnalysisReporter.onEvent(context, "toggle_font_scale", statsMap);
    }

    /**
     * posId is reported under the pid key used by the feed events.
     */
    public static void start_news_activity(String scene, String posId) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = DataMap.create();
        statsMap.put("scene", scene);
        statsMap.put("pid", posId);
        AnalysisReporter.onEvent(context, "smart_info_start_activity", statsMap);
    }

    /**
     * multiChannel must be non-null. The content SDK channel id goes under sdkCid.
     */
    public static void smart_info_video_direct_play(MultiChannel multiChannel, String contentSdkCId, int cp) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();

        map.put("sv", "2.40.10");
        map.put("pid", multiChannel.getPositionId());
        map.put("cid", multiChannel.getId());

        map.put("sdkCid", contentSdkCId);
        map.putInt("cp", cp);

        AnalysisReporter.onEvent(context, "smart_info_video_direct_play", map);
    }

    /**
     * Error code and message are added only when an error is passed, so a null error reports a
     * successful initialization shape.
     */
    public static void info_sdk_initialize(String sdk, Error analysisError) {
        DataMap map = DataMap.create();
        map.put("sdk", sdk);

        if (analysisError != null) {
            map.put("errorCode", analysisError.code);
            map.put("errorMessage", analysisError.message);
        }

        AnalysisReporter.onEvent(SmartInfoStream.getAppCtx(), "info_sdk_initialize", map);
    }

    /**
     * reqStatus is a string, "success" or "failure". The counters are written raw, and the news
     * sensitive-word count goes under filterSensWords. channelBean must be non-null.
     */
    public static void smart_info_request_1(ChannelBean channelBean, int retCount, int retryCount, boolean isReqSuccess,
                                            int expNewsCount, int filterSensWordsNews, int filterSensWordsAd, int filterClickUrl,
                                            @Nullable Error analysisError) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();

        map.put("sv", "2.40.10");
        map.put("pid", channelBean.getPositionId());
        map.put("cid", channelBean.getId());
        map.put("cpChannelId", channelBean.getSdkChannelId());
        map.put("cpKey", channelBean.getCpKey());

        map.put("reqStatus", isReqSuccess ? "success" : "failure");
        map.putInt("retCount", retCount);
        map.putInt("retryCount", retryCount);

        map.putInt("expNewsCount", expNewsCount);
        map.putInt("filterSensWords", filterSensWordsNews);
        map.putInt("filterSensWordsAd", filterSensWordsAd);
        map.putInt("filterClickUrl", filterClickUrl);

        if (analysisError != null) {
            map.put("errorCode", analysisError.code);
            map.put("errorMessage", analysisError.message);
        }

        AnalysisReporter.onEvent(context, "smart_info_request_1", map);
    }

    /**
     * full is encoded as "2" for full screen and "1" otherwise. The play time is divided by 1000
     * with long division before format0, so 2999 ms reaches it as 2.
     */
    public static void smart_info_video_playing(MultiChannel multiChannel, int cp, String cpKey, boolean isFull, long playDurationInMills, String contentType) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();

        map.put("sv", "2.40.10");
        map.put("pid", multiChannel.getPositionId());
        map.put("cid", multiChannel.getId());
        map.putInt("cp", cp);
        map.put("cpKey", cpKey);
        map.put("full", isFull ? "2" : "1");
        map.putNumber("playDur", CommonUtils.format0(playDurationInMills / 1000, 1));
        map.put("contentType", contentType);

        AnalysisReporter.onEvent(context, "smart_info_video_playing", map);
    }

    /**
     * The ad id comes from the channel's video bottom ad id, and repeatCount is written raw.
     */
    public static void smart_info_video_bottom_ad_impression(MultiChannel multiChannel, int repeatCount) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();

        map.put("sv", "2.40.10");
        map.put("pid", multiChannel.getPositionId());
        map.put("cid", multiChannel.getId());

        map.put("adId", multiChannel.getVideoBottomAdId());
        map.putInt("repeatCount", repeatCount);

        AnalysisReporter.onEvent(context, "smart_info_video_bottom_ad_impression", map);
    }

    /**
     * This carries the same key set as smart_info_video_complete and differs only in the event
     * name.
     */
    public static void smart_info_video_paused(MultiChannel multiChannel, String cpKey, String contentType) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();

        map.put("sv", "2.40.10");
        map.put("pid", multiChannel.getPositionId());
        map.put("cid", multiChannel.getId());

        map.put("cpKey", cpKey);
        map.put("contentType", contentType);

        AnalysisReporter.onEvent(context, "smart_info_video_paused", map);
    }
    /**
     * multiChannel must be non-null; cpKey and contentType are sent as given.
     */
    public static void smart_info_video_complete(MultiChannel multiChannel, String cpKey, String contentType) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap map = DataMap.create();

        map.put("sv", "2.40.10");
        map.put("pid", multiChannel.getPositionId());
        map.put("cid", multiChannel.getId());

        map.put("cpKey", cpKey);
        map.put("contentType", contentType);

        AnalysisReporter.onEvent(context, "smart_info_video_complete", map);
    }

    /**
     * The URL is sanitized as in video_player_event. bufferLevel keeps 0 and 100 as they are, maps
     * 1 to 99 to "1", and maps anything else to "-1"; for example, 150 gives "-1".
     */
    public static void video_player_error(String cpKey, int what, int extra, int bufferProgress, String playUrl, String cpSrc) {
        if (playUrl != null) {
            playUrl = playUrl.replaceAll("[^A-Za-z0-9.]", "_");
        }
        String bufferLevel;
        if (bufferProgress == 0 || bufferProgress == 100) {
            bufferLevel = String.valueOf(bufferProgress);
        }else if (bufferProgress > 0 && bufferProgress < 100) {
            bufferLevel = "1"; //缓存中
        }else {
            bufferLevel = "-1"; //未知
        }

        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = DataMap.create();

        statsMap.put("videoPlayer", cpKey);
        statsMap.putInt("what", what);
        statsMap.putInt("extra", extra);
        statsMap.put("playUrl", playUrl);
        statsMap.put("cpSrc", cpSrc);
        // The raw progress is clamped to 0..100. For example, -5 is reported as 0 and 150 as 100,
        // while bufferLevel still shows "-1" for both.
        statsMap.putInt("bufferProgress", Math.min(100, Math.max(0, bufferProgress)));
        statsMap.put("bufferLevel", bufferLevel);

        AnalysisReporter.onEvent(context, "info_video_player_error", statsMap);
    }

    /**
     * This is the only method here that takes its context from AppContextHolder rather than
     * SmartInfoStream. Error fields are added only for a non-null error.
     */
    public static void request_api_monitor(String host, String apiLabel, Error analysisError) {
        DataMap map = DataMap.create();
        map.put("label", apiLabel);
        map.put("host", host);

        if (analysisError != null) {
            map.put("errorCode", analysisError.code);
            map.put("errorMessage", analysisError.message);
        }

        AnalysisReporter.onEvent(AppContextHolder.getContext(), "request_api_monitor", map);
    }

    /**
     * Success is encoded as ret 1 or 0, and expNewsCount goes under reqNum.
     */
    public static void info_tt_news_req(ChannelBean channelBean, boolean success, int expNewsCount) {
        final Context context = SmartInfoStream.getAppCtx();
        DataMap statsMap = DataMap.create();
        statsMap.put("posId", channelBean.getPositionId());
        statsMap.put("cpKey", channelBean.getCpKey());
        statsMap.put("sdkChannel", channelBean.getSdkChannelId());
        statsMap.put("chName", channelBean.getName());

        statsMap.putInt("ret", success ? 1 : 0);
        statsMap.putInt("reqNum", expNewsCount);

        AnalysisReporter.onEvent(context, "smart_info_tt_news_req", statsMap);
    }


    /**
     * The context comes from the caller rather than SmartInfoStream. The caller's scene is added
     * to the shared search payload.
     */
    public static void search_result_exp(Context context, String scene, NewsCardItem newsCardItem) {
        DataMap statsDataMap = toSearchResultExpOrClickDataMap(newsCardItem);
        statsDataMap.put("scene", scene);
        AnalysisReporter.onEvent(context, "search_result_exp", statsDataMap);
    }

    /**
     * Search clicks are bucketed at 20 instead of 500. For example, 21 becomes "20+" while 20
     * stays "20".
     */
    public static void search_result_click(Context context, String scene, NewsCardItem newsCardItem) {
        DataMap statsDataMap = toSearchResultExpOrClickDataMap(newsCardItem);

        int clickCount = newsCardItem.getClickCount();

        statsDataMap.put("scene", scene);
        String statsClickCount = (clickCount > 20) ? "20+" : String.valueOf(clickCount);
        statsDataMap.put("clickCount", statsClickCount);

        AnalysisReporter.onEvent(context, "search_result_click", statsDataMap);
    }

    /**
     * Only SearchResultItemBean gets viewType and searchSource. Its layout is
     * "title_desc" when the image collection is empty and "title_left_img_desc" otherwise. An ad
     * gets only its content type, and any other item leaves all three keys null.
     */
    private static DataMap toSearchResultExpOrClickDataMap(NewsCardItem newsCardItem) {
        String searchSource = null;
        String viewType = null;
        String contentType = null;
        if (newsCardItem instanceof SearchResultItemBean) {
            SearchResultItemBean searchResultItemBean = (SearchResultItemBean) newsCardItem;
            searchSource = searchResultItemBean.getSource();
            viewType =  CommonUtils2.isCollectionEmpty(searchResultItemBean.getImages()) ?
                    "title_desc" : "title_left_img_desc";
            contentType = "2";
        }else if (newsCardItem instanceof NewsCardItemAd) {
            // An ad gets "6" or "3" depending on its render type, via getStatsContentType.
            contentType = getStatsContentType(newsCardItem);
        }

        DataMap statsDataMap = DataMap.create();
        statsDataMap.put("viewType", viewType);
        statsDataMap.put("searchSource", searchSource);
        statsDataMap.put("contentType", contentType);

        return statsDataMap;
    }

    /**
     * The context comes from the caller; only the scene is reported.
     */
    public static void search_enter(Context context, String scene) {
        DataMap statsDataMap = DataMap.create();
        statsDataMap.put("scene", scene);
        AnalysisReporter.onEvent(context, "search_enter", statsDataMap);
    }

    /**
     * The context comes from the caller; only the action is reported.
     */
    public static void search_box_click(Context context, String action) {
        DataMap statsDataMap = DataMap.create();
        statsDataMap.put("action", action);
        AnalysisReporter.onEvent(context, "search_box_click", statsDataMap);

    }

    /**
     * The pay code id is stored with putNumber under codeId. Error code and message are added only
     * when an error is passed.
     */
    public static void info_load_video_card(@EntryCpId String entryCp, long payCodeId, Error analysisError) {
        final Context context = SmartInfoStream.getAppCtx();

        DataMap map = DataMap.create();
        map.put("entryCp", entryCp);
        map.putNumber("codeId", payCodeId);

        if (analysisError != null) {
            map.put("errorCode", analysisError.code);
            map.put("errorMessage", analysisError.message);
        }

        AnalysisReporter.onEvent(context, "info_load_video_card", map);
    }
}
