/*
 * Stores fixed ad-spot configurations as JSON text, keyed by a channel string, and returns the
 * text for a requested channel. A static initializer fills the map once, when the class is first
 * initialized. After that, every call to getAdSpotList reads the same two entries, and nothing
 * shown adds, removes or replaces them. The method hands back the stored string without parsing
 * it. Parsing is left to the caller, which can receive either a full document with "data" and
 * "conf" or the literal "{}".
 */
package com.smart.app.jijia.xin.todayVideo;

import java.util.HashMap;

/**
 * Used only through its static method; instances would carry no state of their own.
 */
public class AdSpotConfig {
    /**
     * Keys match exactly and case-sensitively, so only "channelOPPO" and "channelVIVO" resolve.
     * Values are whole JSON documents held as strings, not parsed objects, so a syntax slip in a
     * literal below only surfaces when a caller parses it.
     */
    private static HashMap<String, String> adSpots = new HashMap<>();

    static {
        // The channelOPPO document has a top-level "data" array of eight entries, with "i" values
        // E456, E457, E464, E470, E483, E520, E558 and E634, plus one "conf" object. Every entry
        // has a one-element "sourceArr" whose object is repeated field for field as "source", so
        // changing one copy without the other leaves them disagreeing. Keys such as "i" and "t"
        // appear on both the entry and its source object with different values ("t" is 5 on the
        // entry and 2 inside), so an edit has to target the right nesting level.
        adSpots.put("channelOPPO","{\"data\":[{\"sourceArr\":[{\"cas\":1," +
                "\"sid\":630," +
                "\"ai\":\"YOUR_BMOB_APP_ID\"," +
                "\"t\":2,\"count\":-1," +
                "\"mcc\":2," +
                "\"priority\":0," +
                "\"at\":0," +
                "\"ch\":\"\"," +
                "\"cv\":1800000," +
                "\"cs\":1," +
                "\"si\":\"8077239\"," +
                "\"i\":\"BMOB\"}]," +
                "\"rn\":1,\"t\":5," +
                "\"source\":{\"cas\":1," +
                "\"sid\":630," +
                "\"ai\":\"YOUR_BMOB_APP_ID\"," +
                "\"t\":2," +
                "\"count\":-1," +
                "\"mcc\":2," +
                "\"priority\":0," +
                "\"at\":0," +
                "\"ch\":\"\"," +
                "\"cv\":1800000," +
                "\"cs\":1," +
                "\"si\":\"8077239\"," +
                "\"i\":\"BMOB\"}," +
                "\"ei\":300000," +
                "\"om\":1," +
                "\"n\":\"百度_列表页广告\"," +
                "\"ploy\":1," +
                "\"td\":500," +
                "\"i\":\"E456\"}," +
                "{\"sourceArr\":[{\"cas\":1,\"sid\":555,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":2,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1200000,\"cs\":1,\"si\":\"948063548\",\"i\":\"TT\"}]," +
                "\"rn\":1," +
                "\"t\":5," +
                "\"source\":{\"cas\":1," +
                "\"sid\":555,\"ai\":\"YOUR_TT_APP_ID\"," +
                "\"t\":2," +
                "\"count\":-1," +
                "\"mcc\":2," +
                "\"priority\":0," +
                "\"at\":0," +
                "\"ch\":\"\"," +
                "\"cv\":1200000," +
                "\"cs\":1," +
                "\"si\":\"948063548\"," +
                "\"i\":\"TT\"}," +
                "\"ei\":300000," +
                "\"om\":1," +
                "\"n\":\"内部标题穿山甲_列表页广告\"," +
                "\"ploy\":1,\"td\":500,\"i\":\"E457\"}," +
                "{\"sourceArr\":[{\"cas\":1,\"sid\":672,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":1,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":0,\"si\":\"948798420\",\"i\":\"TT\"}]," +
                "\"rn\":1," +
                "\"t\":5," +
                "\"source\":{\"cas\":1," +
                "\"sid\":672," +
                "\"ai\":\"YOUR_TT_APP_ID\"," +
                "\"t\":2," +
                "\"count\":-1," +
                "\"mcc\":1,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":0,\"si\":\"948798420\",\"i\":\"TT\"}," +
                "\"ei\":300000," +
                "\"om\":1," +
                "\"n\":\"百度视频详情页底部悬浮\"," +
                "\"ploy\":1,\"td\":500,\"i\":\"E464\"}," +
                "{\"sourceArr\":[{\"cas\":1,\"sid\":671,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":1,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":1,\"si\":\"948666014\",\"i\":\"TT\"}]," +
                "\"rn\":1," +
                "\"t\":5," +
                "\"source\":{\"cas\":1," +
                "\"sid\":671," +
                "\"ai\":\"YOUR_TT_APP_ID\"," +
                "\"t\":2," +
                "\"count\":-1," +
                "\"mcc\":1," +
                "\"priority\":0," +
                "\"at\":0," +
                "\"ch\":\"\"," +
                "\"cv\":1800000," +
                "\"cs\":1," +
                "\"si\":\"948666014\"," +
                "\"i\":\"TT\"}," +
                "\"ei\":300000," +
                "\"om\":1," +
                "\"n\":\"列表页视频内部_插屏\"," +
                "\"ploy\":1,\"td\":500,\"i\":\"E470\"}," +
                "{\"sourceArr\":[{\"cas\":1,\"sid\":670,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":1,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":1,\"si\":\"948666005\",\"i\":\"TT\"}]," +
                "\"rn\":1,\"t\":5," +
                "\"source\":{\"cas\":1," +
                "\"sid\":670," +
                "\"ai\":\"YOUR_TT_APP_ID\"," +
                "\"t\":2," +
                "\"count\":-1," +
                "\"mcc\":1," +
                "\"priority\":0," +
                "\"at\":0," +
                "\"ch\":\"\"," +
                "\"cv\":1800000," +
                "\"cs\":1," +
                "\"si\":\"948666005\"," +
                "\"i\":\"TT\"}," +
                "\"ei\":300000," +
                "\"om\":1," +
                "\"n\":\"列表页视频播放中广告\"," +
                "\"ploy\":1," +
                "\"td\":500," +
                "\"i\":\"E483\"}," +
                "{\"sourceArr\":[{\"cas\":1,\"sid\":669,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":1,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":1,\"si\":\"948798393\",\"i\":\"TT\"}]," +
                "\"rn\":1," +
                "\"t\":5," +
                "\"source\":{\"cas\":1," +
                "\"sid\":669," +
                "\"ai\":\"YOUR_TT_APP_ID\",\"t\":2," +
                "\"count\":-1," +
                "\"mcc\":1," +
                "\"priority\":0," +
                "\"at\":0," +
                "\"ch\":\"\"," +
                "\"cv\":1800000," +
                "\"cs\":1," +
                "\"si\":\"948798393\"," +
                "\"i\":\"TT\"}," +
                "\"ei\":300000," +
                "\"om\":1," +
                "\"n\":\"外部标题_穿山甲_列表页广告\"," +
                "\"ploy\":1," +
                "\"td\":500," +
                "\"i\":\"E520\"}," +
                "{\"sourceArr\":[{\"cas\":1,\"sid\":673,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":1,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":1,\"si\":\"948666566\",\"i\":\"TT\"}]," +
                "\"rn\":1,\"t\":5," +
                "\"source\":{\"cas\":1," +
                "\"sid\":673," +
                "\"ai\":\"YOUR_TT_APP_ID\",\"t\":2," +
                "\"count\":-1," +
                "\"mcc\":1," +
                "\"priority\":0," +
                "\"at\":0," +
                "\"ch\":\"\"," +
                "\"cv\":1800000," +
                "\"cs\":1," +
                "\"si\":\"948666566\"," +
                "\"i\":\"TT\"}," +
                "\"ei\":300000," +
                "\"om\":1," +
                "\"n\":\"横屏列表页广告\"," +
                "\"ploy\":1," +
                "\"td\":500,\"i\":\"E558\"}," +
                "{\"sourceArr\":[{\"cas\":1,\"sid\":753,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":1,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":1,\"si\":\"948861260\",\"i\":\"TT\"}]," +
                "\"rn\":1," +
                "\"t\":5," +
                "\"source\":{\"cas\":1," +
                "\"sid\":753," +
                "\"ai\":\"YOUR_TT_APP_ID\"," +
                "\"t\":2," +
                "\"count\":-1,\"mcc\":1," +
                "\"priority\":0," +
                "\"at\":0," +
                "\"ch\":\"\"," +
                "\"cv\":1800000," +
                "\"cs\":1," +
                "\"si\":\"948861260\"," +
                "\"i\":\"TT\"}," +
                "\"ei\":300000," +
                "\"om\":1," +
                "\"n\":\"图文信息流列表页广告_oppo_推荐频道\"," +
                "\"ploy\":1," +
                "\"td\":500," +
                "\"i\":\"E634\"}]," +
                "\"conf\":{\"li\":3600000," +
                "\"lm\":5," +
                "\"ri\":86400000," +
                "\"spot\":5000}}");

        // The channelVIVO document has six entries instead of eight: E470 and E483 are absent.
        // E464 and E520 point at different "sid"/"si" pairs (sid 707 and 706 in place of 672 and
        // 669). The remaining entries and the "conf" object match the channelOPPO document field
        // for field, so a change meant for both channels has to be made in both literals.
        adSpots.put("channelVIVO","{\"data\":[{\"sourceArr\":[{\"cas\":1,\"sid\":630,\"ai\":\"YOUR_BMOB_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":2,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":1,\"si\":\"8077239\",\"i\":\"BMOB\"}]," +
                "\"rn\":1," +
                "\"t\":5," +
                "\"source\":{\"cas\":1,\"sid\":630,\"ai\":\"YOUR_BMOB_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":2,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":1,\"si\":\"8077239\",\"i\":\"BMOB\"}," +
                "\"ei\":300000," +
                "\"om\":1," +
                "\"n\":\"百度_列表页广告\"," +
                "\"ploy\":1," +
                "\"td\":500,\"i\":\"E456\"}," +
                "{\"sourceArr\":[{\"cas\":1,\"sid\":555,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":2,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1200000,\"cs\":1,\"si\":\"948063548\",\"i\":\"TT\"}]," +
                "\"rn\":1," +
                "\"t\":5," +
                "\"source\":{\"cas\":1,\"sid\":555,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":2,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1200000,\"cs\":1,\"si\":\"948063548\",\"i\":\"TT\"}," +
                "\"ei\":300000," +
                "\"om\":1,\"n\":\"内部标题穿山甲_列表页广告\",\"ploy\":1,\"td\":500,\"i\":\"E457\"}," +
                "{\"sourceArr\":[{\"cas\":1,\"sid\":707,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":1,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":0,\"si\":\"948777085\",\"i\":\"TT\"}]," +
                "\"rn\":1," +
                "\"t\":5," +
                "\"source\":{\"cas\":1,\"sid\":707,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":1,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":0,\"si\":\"948777085\",\"i\":\"TT\"}," +
                "\"ei\":300000," +
                "\"om\":1,\"n\":\"百度视频详情页底部悬浮\",\"ploy\":1,\"td\":500,\"i\":\"E464\"}," +
                "{\"sourceArr\":[{\"cas\":1,\"sid\":706,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":1,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":1,\"si\":\"948777090\",\"i\":\"TT\"}]," +
                "\"rn\":1," +
                "\"t\":5,\"source\":{\"cas\":1,\"sid\":706,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":1,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":1,\"si\":\"948777090\",\"i\":\"TT\"}," +
                "\"ei\":300000," +
                "\"om\":1,\"n\":\"外部标题_穿山甲_列表页广告\",\"ploy\":1,\"td\":500,\"i\":\"E520\"}," +
                "{\"sourceArr\":[{\"cas\":1,\"sid\":673,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":1,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":1,\"si\":\"948666566\",\"i\":\"TT\"}]," +
                "\"rn\":1,\"t\":5," +
                "\"source\":{\"cas\":1,\"sid\":673,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":1,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":1,\"si\":\"948666566\",\"i\":\"TT\"}," +
                "\"ei\":300000," +
                "\"om\":1,\"n\":\"横屏列表页广告\",\"ploy\":1,\"td\":500,\"i\":\"E558\"}," +
                "{\"sourceArr\":[{\"cas\":1,\"sid\":753,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":1,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":1,\"si\":\"948861260\",\"i\":\"TT\"}]," +
                "\"rn\":1,\"t\":5," +
                "\"source\":{\"cas\":1,\"sid\":753,\"ai\":\"YOUR_TT_APP_ID\",\"t\":2,\"count\":-1,\"mcc\":1,\"priority\":0,\"at\":0,\"ch\":\"\",\"cv\":1800000,\"cs\":1,\"si\":\"948861260\",\"i\":\"TT\"}," +
                "\"ei\":300000," +
                "\"om\":1,\"n\":\"图文信息流列表页广告_oppo_推荐频道\",\"ploy\":1,\"td\":500,\"i\":\"E634\"}]," +
                "\"conf\":{\"li\":3600000,\"lm\":5,\"ri\":86400000,\"spot\":5000}}");
    }

    /**
     * Returns the JSON text stored for the channel key, or "{}" when there is none. For example,
     * getAdSpotList("channelVIVO") returns the six-entry document, while getAdSpotList("vivo") or
     * getAdSpotList("channelvivo") returns "{}".
     */
    public static String getAdSpotList(String channel){
        // HashMap.get yields null both for a key that was never put and for a null argument, since
        // no null key is stored, so a null channel also reaches the fallback.
        String v = adSpots.get(channel);
        // Every stored value is a non-empty literal, so this check only separates a hit from a
        // miss; no entry can produce null or an empty string.
        if(v != null){
            DebugLogUtil.a("AdSdkConfig", "getAdSpotList v:"+v);
            return v;
        }
        // The fallback is still valid JSON, so the result can always be parsed. The parsed object
        // simply has neither a "data" array nor a "conf" object.
        return "{}";
    }

}
