/*
 * Turns a JSON config response into per-slot lists of AdConfigData and a set of process-wide
 * settings kept in static fields. parseConfig builds the whole slot map locally first. Then,
 * holding the lock on AdConfigParser.class, it writes the timing values, refills the three string
 * lists and swaps the new map in. The getters take the same lock and hand out copies, so a reader
 * sees either the old or the new contents of each collection. AdConfigRequester reads
 * requestInterval directly to decide when to fetch again.
 */
package ad.config;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.NativeAdStyleBean;
import com.smart.system.commonlib.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import log.AdLogger;

public class AdConfigParser {

    /**
     * These defaults of 15 minutes in milliseconds (900000) hold only until the first parse.
     * parseConfig then overwrites requestInterval, loadInterval and loadMode with the conf values,
     * or with 0 when conf is absent.
     */
    public static long requestInterval = 15 * 60 * 1000;
    public static long loadInterval = 15 * 60 * 1000;
    public static int loadMode = 5;
    /**
     * parseConfig changes a timeout only when the new value is above zero. A conf without the key,
     * or with zero, keeps the previous timeout, while a response without any conf sets them back
     * to 4000 and 7000.
     */
    public static int spotTimeout = 4000;
    public static int sdkSpotTimeout = 7000;

    private static List<String> statisticAppPackages = new ArrayList<>();
    private static List<String> sensitiveWords = new ArrayList<>();
    private static List<String> zhitouAppPackages = new ArrayList<>();

    /**
     * Keyed by the slot id "i". Each list holds one entry per source, sorted by ascending
     * priority, and the whole map is replaced only when a parse yields at least one slot.
     */
    public static HashMap<String, List<AdConfigData>> adConfigsByType = new HashMap<>();

    private static int compareByPriority(AdConfigData first, AdConfigData second) {
        // Gives ascending order: priority 1 sorts before 5, since 1 - 5 is negative.
        return first.getPriority() - second.getPriority();
    }

    /**
     * This locks on AdConfigParser.class, so it serializes with the update inside parseConfig.
     * A copy of the map is returned.
     */
    public static HashMap<String, List<AdConfigData>> getAdConfigsByType() {
        synchronized (AdConfigParser.class) {
            // The copy is shallow, so the lists inside are the ones parseConfig built. A later
            // parse puts in new lists instead of editing these.
            return new HashMap<>(adConfigsByType);
        }
    }

    /**
     * Returns without change on null or empty input. Malformed JSON throws from the JSONObject
     * constructor before any static field is written.
     */
    public static void parseConfig(String json) throws Exception {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        // Built outside the lock so that parsing does not hold it. A later slot with the same id
        // replaces an earlier one here.
        HashMap configMap = new HashMap();
        JSONObject root = new JSONObject(json);
        // A missing "data" array means zero slots, which leaves adConfigsByType unchanged.
        JSONArray answer = root.optJSONArray("data");
        int length;
        if (answer != null) {
            length = answer.length();
        } else {
            length = 0;
        }

        for (int index = 0; index < length; ++index) {
            //广告位
            JSONObject adSlotJson = answer.optJSONObject(index);
            String adConfigId = adSlotJson.optString("i");
            String adConfigName = adSlotJson.optString("n");
            int adConfigType = adSlotJson.optInt("t");
            int adConfigOpenMode = adSlotJson.optInt("om");
            long adConfigPriorityTime = adSlotJson.optLong("td");
            int adConfigPloy = adSlotJson.optInt("ploy", 1);
            long adConfigShowIntervalTime = adSlotJson.optLong("ei");
            int adConfigImmediateReturn = adSlotJson.optInt("rn", 0);
            int adConfigEffectiveDays = adSlotJson.optInt("vd", 0);
            int adConfigContinueEffectiveDays = adSlotJson.optInt("svd", 0);
            long banner_rotation_time = adSlotJson.optLong("brt", -1L);
            String banner_ratio = adSlotJson.optString("bratio", "600:90");
            int split_show_max = adSlotJson.optInt("max", -1);
            int split_show_rate = adSlotJson.optInt("rate", 100);
            String split_show_max_ratio = adSlotJson.optString("maxratio", "");
            // A missing "pr" reads as 0, so cache-first is on unless the slot sends a non-zero
            // value.
            boolean ad_is_first_cache = adSlotJson.optInt("pr", 0) == 0;
            JSONArray adConfigSourceArray = adSlotJson.optJSONArray("sourceArr");
            // A slot without a source array is skipped entirely. A slot with an empty array still
            // gets an empty list in the map.
            if (adConfigSourceArray == null) {
                AdLogger.e("AdDataHelper", "drop one data not sourceArr.");
            } else {
                String styleV2 = adSlotJson.optString("styleV2","");
                String style = adSlotJson.optString("style", "");
                int adAnimation = adSlotJson.optInt("anim", 0);
                List styleList = null;
                // styleV2, a JSON list of NativeAdStyleBean, wins over the comma-separated style.
                // As a fallback, "a,b" yields two beans, each built with 100 and null, and a
                // failure keeps whatever was added before it.
                if (!TextUtils.isEmpty(styleV2)){
                    Type typeToken = new TypeToken<List<NativeAdStyleBean>>(){}.getType();
                    styleList = JsonUtils.fromJson(styleV2,typeToken);
                }else  if (!TextUtils.isEmpty(style)) {
                    styleList = new ArrayList<>();
                    try {
                        String[] styles = style.split(",");
                        for (int j = 0; j < styles.length; j++) {
                            String tempStyle = styles[j];
                            NativeAdStyleBean styleBean = new NativeAdStyleBean(tempStyle,100,null);
                            styleList.add(styleBean);
                        }
                    }catch (Exception e){
                    }
                }
                // Guarantees a non-null list. The same list object is shared by every AdConfigData
                // of this slot.
                if (styleList == null){
                    styleList = new ArrayList<>();
                }
                List<AdConfigData> dataList = new ArrayList<AdConfigData>();

                JSONObject tempJson;
                String tempAppID;
                String tempAppKey;
                String tempPartnerSlot;
                String tempPartnerId;
                int tempPartnerType;
                String tempPartnerChannel;
                int tempPartnerAccessType;
                int tempPartnerSid;
                int tempPartnerPriority;
                int tempPartnerRequestCount;
                int tempPartnerWeight;
                int tempPartnerMod;
                int isCacheSwitch;
                int isCacheAssistSwitch;
                int tempPartnerMaxCache;
                long tempPartnerCacheValid;
                int partnerImmediateReturn;
                int count = adConfigSourceArray.length();
                // Creates one AdConfigData per source, and the slot-level fields are copied onto
                // every entry.
                for(int size = 0;size<count;size++){
                    tempJson = adConfigSourceArray.optJSONObject(size);
                    //源信息
                    tempAppID = tempJson.optString("ai");
                    tempAppKey = tempJson.optString("ak");
                    tempPartnerSlot = tempJson.optString("si");
                    tempPartnerId = tempJson.optString("i");
                    tempPartnerType = tempJson.optInt("t");
                    tempPartnerChannel = tempJson.optString("ch");
                    tempPartnerAccessType = tempJson.optInt("at");
                    tempPartnerSid = tempJson.optInt("sid");
                    tempPartnerPriority = tempJson.optInt("priority");
                    // Missing source fields fall back to count 30, weight 10 and mod 30.
                    tempPartnerRequestCount = tempJson.optInt("count",30);
                    tempPartnerWeight = tempJson.optInt("weight",10);
                    tempPartnerMod = tempJson.optInt("mod",30);
                    isCacheSwitch = tempJson.optInt("cs", 0);
                    isCacheAssistSwitch = tempJson.optInt("cas", 0);
                    tempPartnerMaxCache = tempJson.optInt("mcc", 0);
                    tempPartnerCacheValid = tempJson.optLong("cv", 0);
                    partnerImmediateReturn = tempJson.optInt("rn",0);

                    AdConfigData adConfigData = new AdConfigData(tempAppID,tempPartnerSlot,adConfigId,adConfigType);
                    adConfigData.setAdName(adConfigName);
                    adConfigData.setAdOpenMode(adConfigOpenMode);
                    adConfigData.partnerAppKey = tempAppKey;
                    adConfigData.setPartnerName(tempPartnerId);

                    adConfigData.setPartnerType(tempPartnerType);
                    adConfigData.setPartnerChannel(tempPartnerChannel);
                    adConfigData.setPartnerAccessType(tempPartnerAccessType);
                    adConfigData.setPartnerAdslotSid(tempPartnerSid);


                    adConfigData.setPriority(tempPartnerPriority);
                    adConfigData.setRequestCount(tempPartnerRequestCount);
                    adConfigData.setPriorityTime(adConfigPriorityTime);
                    adConfigData.setAdPloy(adConfigPloy);
                    adConfigData.setmAdWeight(tempPartnerWeight);

                    // Multiplying by 100 and dividing by 100 in int arithmetic leaves
                    // tempPartnerMod as it was, so only the final division counts: the default 30
                    // becomes 0.3 and 125 becomes 1.25.
                    double v = Math.round(tempPartnerMod * 100 / 100) / 100.0;

                    adConfigData.setmAdMod(v);
                    adConfigData.setCacheSwitch(isCacheSwitch == 1);
                    adConfigData.setCacheAssistSwitch(isCacheAssistSwitch == 1);
                    adConfigData.setMaxCahceCount(tempPartnerMaxCache);
                    adConfigData.setCacheValid(tempPartnerCacheValid);
                    // Immediate return is on if either the slot's or this source's "rn" is 1.
                    adConfigData.setImmediateReturn(adConfigImmediateReturn == 1 || partnerImmediateReturn == 1);
                    adConfigData.setShowIntervalTime(adConfigShowIntervalTime);
                    adConfigData.setContinueEffectiveDays(adConfigContinueEffectiveDays);
                    adConfigData.setEffectiveDays(adConfigEffectiveDays);
                    adConfigData.setSplashShowedMaxCount(split_show_max);
                    adConfigData.setSplashShowedRate(split_show_rate);
                    // When "brt" is missing, its -1 default passes through the int cast unchanged.
                    adConfigData.setBanner_rotation_time((int) banner_rotation_time);
                    adConfigData.setAdStyle(styleList);
                    adConfigData.setAnimPercent(adAnimation);
                    adConfigData.setIsCacheFirst(ad_is_first_cache);

                    // The stored value is height over width, so the default "600:90" gives 90 /
                    // 600 = 0.15. A non-numeric part is caught and leaves the ratio unset.
                    String[] banner_ratios = banner_ratio.split(":");

                    try {
                        if (banner_ratios.length >= 2) {
                            int banner_ratioWidth = Integer.parseInt(banner_ratios[0]);
                            int banner_ratioHeight =Integer.parseInt(banner_ratios[1]);
                            if (banner_ratioWidth >= 0) {
                                adConfigData.setBanner_ratio((float) banner_ratioHeight / (float) banner_ratioWidth);
                            }
                        }
                    } catch (NumberFormatException e) {
                        // ignore errors...
                    }

                    if (!TextUtils.isEmpty(split_show_max_ratio)) {
                        String[] maxratios = split_show_max_ratio.split(":");

                        try {
                            if (maxratios.length >= 2) {
                                int infostream_max_hightwidth_ratioWidth = Integer.parseInt(maxratios[0]);
                                int infostream_max_hightwidth_ratioHeight =Integer.parseInt(maxratios[1]);
                                if (infostream_max_hightwidth_ratioHeight >= 0) {
                                    // Unlike the banner value, this one is width over height, so
                                    // "3:2" gives 1.5.
                                    adConfigData.setInfostream_max_hightwidth_ratio((float) infostream_max_hightwidth_ratioWidth / (float) infostream_max_hightwidth_ratioHeight);
                                }
                            }
                        } catch (NumberFormatException e) {
                            // ignore errors..
                        }
                    }
                    dataList.add(adConfigData);
                    AdLogger.e("AdDataHelper","adConfigData = " + adConfigData.toString());
                }

                // Each slot's list is sorted on its own, so its entries come out in ascending
                // priority.
                Collections.sort(dataList,(o1, o2) -> compareByPriority(o1,o2));
                configMap.put(adConfigId, dataList);
            }
        }

        // These local defaults survive only when conf is absent, and in that case both timeouts
        // are reset to 4000 and 7000 below.
        int spot = 4000;
        int sdkSpot = 7000;
        JSONObject conf = root.optJSONObject("conf");
        synchronized(AdConfigParser.class) {
            long newRequestInterval;
            long newLoadInterval;
            int newLoadMode;
            if (conf != null) {
                // optLong and optInt yield 0 for absent keys. So a conf without "ri" sets
                // requestInterval to 0, which makes the interval test in AdConfigRequester pass on
                // any later call.
                newRequestInterval = conf.optLong("ri");
                newLoadInterval = conf.optLong("li");
                newLoadMode = conf.optInt("lm");
                spot = conf.optInt("spot");
                sdkSpot = conf.optInt("sdkspot", 0);

                JSONArray statisticAppPackageArray = conf.optJSONArray("statistic_app");
                // Each list is cleared in place; readers hold copies. A missing array leaves the
                // list empty.
                statisticAppPackages.clear();
                if(statisticAppPackageArray != null){
                    for(int i = 0;i < statisticAppPackageArray.length();i++){
                        String app_pck_name = statisticAppPackageArray.optString(i,"");
                        AdLogger.e("AdDataHelper","app_pck_name..." + app_pck_name);
                        statisticAppPackages.add(app_pck_name);
                    }
                }

                JSONArray zhitouAppPackageArray = conf.optJSONArray("zt_n_app");
                zhitouAppPackages.clear();
                if(zhitouAppPackageArray != null){
                    for(int i = 0;i < zhitouAppPackageArray.length();i++){
                        String app_zhitou_pck_name = zhitouAppPackageArray.optString(i,"");
                        AdLogger.e("AdDataHelper","app_zhitou_pck_name..." + app_zhitou_pck_name);
                        zhitouAppPackages.add(app_zhitou_pck_name);
                    }
                }

                JSONArray sensitiveWordArray = conf.optJSONArray("sensWords");
                sensitiveWords.clear();
                if(sensitiveWordArray != null){
                    for(int i = 0;i < sensitiveWordArray.length();i++){
                        String word = sensitiveWordArray.optString(i,"");
                        // Unlike the two package lists, this list skips empty strings.
                        if(!TextUtils.isEmpty(word)){
                            sensitiveWords.add(word);
                        }
                    }
                }
            } else {
                // Without conf, the two intervals and the load mode drop to 0. The three string
                // lists keep their previous contents, because they are cleared only inside the
                // branch above.
                newLoadMode = 0;
                newLoadInterval = 0L;
                newRequestInterval = 0L;
            }

            AdConfigParser.requestInterval = newRequestInterval;
            AdConfigParser.loadInterval = newLoadInterval;
            AdConfigParser.loadMode = newLoadMode;
            if (spot > 0) {
                spotTimeout = spot;
            }

            if (sdkSpot > 0) {
                sdkSpotTimeout = sdkSpot;
            }

            // An empty result keeps the previous map, so a response with no usable slots does not
            // wipe the existing config.
            if (!configMap.isEmpty()) {
                adConfigsByType.clear();
                adConfigsByType.putAll(configMap);
            }
        }
    }

    /**
     * Like getAdConfigsByType, these return a copy, so parseConfig's clear and refill do not
     * reach a reader.
     */
    public static List<String> getStatisticAppPackages(){
        synchronized (AdConfigParser.class){
            return new ArrayList<>(statisticAppPackages);
        }
    }

    public static List<String> getSensitiveWords(){
        synchronized (AdConfigParser.class){
            return new ArrayList<>(sensitiveWords);
        }
    }

    public static List<String> getZhitouAppPackages(){
        synchronized (AdConfigParser.class){
            return new ArrayList<>(zhitouAppPackages);
        }
    }
}
