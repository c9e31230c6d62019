/*
 * Turns ad lifecycle moments into analytics events, from connection and request through response,
 * exposure, click and close to splash skips, downloads and install state. Most public methods
 * build an ordered list of strings and pass it to reportEvent, then build a keyed EventParams and
 * send it with EventReporter.onEvent. reportEvent forwards the list to ReportDispatcher only when
 * the id is in eventIds, so for many calls only the keyed event goes out. Partner text in mJJAPICp
 * is split on '+': its first segment feeds cp_adType, cut by truncateUtf8, and the segments,
 * padded to four, feed reportCpDetail. Splash timing lives in one static field, so
 * markShowBeginTime must run before reportSplashSkip.
 */
package ad.stats;

import android.content.Context;
import android.os.SystemClock;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.config.AdStyleTypes;
import com.smart.system.commonlib.analysis.Error;

import log.AdLogger;

import util.NetworkUtils;

import reporting.ReportDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * All members are static, so callers use the class without an instance; showBeginTime is its only
 * mutable state and is shared by every caller.
 */
public class AdEventReporter {
    // 只有这些事件ID会交给 ReportDispatcher 上报
    private static final int[] eventIds = {
            8020003,
            8020004,
            8020005,
            8020006,
    };


    /**
     * -1 means no splash show is being timed; markShowBeginTime sets it from elapsedRealtime and
     * reportSplashSkip puts it back to -1 after one report.
     */
    private static long showBeginTime = -1;

    /**
     * Id 8020001 isn't in eventIds, so reportEvent returns without dispatching, and the req_con
     * value event is what is actually sent.
     */
    public static void reportConRequest(Context context) {
        List<String> params = new ArrayList<>();
        params.add(JJAdManager.getInstance().getSmartLibsAppID());
        params.add("4034003");
        params.add(String.valueOf(NetworkUtils.getNetworkType(context)));
        reportEvent(context, 8020001, params);

        EventReporter.onEventValue(context, "req_con", "4034003");
    }

    /**
     * requestCode goes out under msg; errorCode and errorMessage are added only when error is
     * non-null. Id 8020002 isn't enabled, so the positional list is not dispatched.
     */
    public static void reportConResponse(Context context, String requestCode, Error error) {

        List<String> params = new ArrayList<>();
        params.add(JJAdManager.getInstance().getSmartLibsAppID());
        params.add("4034003");
        reportEvent(context, 8020002, params);

        EventParams eventParams = new EventParams();
        eventParams.putString("msg", requestCode);
        if (null != error){
            eventParams.putString("errorCode",error.code);
            eventParams.putString("errorMessage",error.message);
        }
        EventReporter.onEvent(context,"resp_con",eventParams);

    }

    /**
     * Returns without reporting anything when adConfigData is null. Id 8020003 is enabled;
     * isPreload only picks pre_req_ad or req_ad, and the parameters are the same either way.
     */
    public static void reportAdRequest(Context context, AdConfigData adConfigData, String frameWorkId, boolean isPreload) {
        if (adConfigData == null) return;
        List<String> params = new ArrayList<>();
        params.add(adConfigData.getAdId());
        params.add(String.valueOf(adConfigData.getAdType()));
        params.add(JJAdManager.getInstance().getSmartLibsAppID());
        params.add(frameWorkId);
        params.add("4034003");

        final String partnerName = adConfigData.getPartnerName();
        final String partnerType = String.valueOf(adConfigData.getPartnerType());
        final String partnerId = adConfigData.partnerPosId;
        // Joins name, type and position id with hyphens, e.g. name P, type 3, position 77 gives
        // P-3-77; the same text goes into cp_adType below without truncation.
        params.add(partnerName + "-" + partnerType + "-" + partnerId);
        params.add(String.valueOf(NetworkUtils.getNetworkType(context)));

        reportEvent(context, 8020003, params);


        EventParams eventParams = new EventParams();
        eventParams.putString("adId", adConfigData.getAdId());
        eventParams.putInt("adType", adConfigData.getAdType());
        eventParams.putString("pos_id", frameWorkId);
        eventParams.putString("cp_adType", partnerName + "-" + partnerType + "-" + partnerId);
        if (isPreload) {
            EventReporter.onEvent(context, "pre_req_ad", eventParams);
        } else {
            EventReporter.onEvent(context, "req_ad", eventParams);
        }
    }

    /**
     * Sends the same positional list under the same id 8020003 as reportAdRequest, so the
     * dispatcher can't tell the two apart. The keyed event differs in its name, req_ad_adapter,
     * and in ad_req_reason, which holds requestReason as a string.
     */
    public static void reportAdRequestAdapter(Context context, AdConfigData adConfigData, String frameWorkId, int requestReason) {
        if (adConfigData == null) return;
        List<String> params = new ArrayList<>();
        params.add(adConfigData.getAdId());
        params.add(String.valueOf(adConfigData.getAdType()));
        params.add(JJAdManager.getInstance().getSmartLibsAppID());
        params.add(frameWorkId);
        params.add("4034003");

        final String partnerName = adConfigData.getPartnerName();
        final String partnerType = String.valueOf(adConfigData.getPartnerType());
        final String partnerId = adConfigData.partnerPosId;
        params.add(partnerName + "-" + partnerType + "-" + partnerId);
        params.add(String.valueOf(NetworkUtils.getNetworkType(context)));

        reportEvent(context, 8020003, params);

        EventParams eventParams = new EventParams();
        eventParams.putString("adId", adConfigData.getAdId());
        eventParams.putInt("adType", adConfigData.getAdType());
        eventParams.putString("pos_id", frameWorkId);
        eventParams.putString("cp_adType", partnerName + "-" + partnerType + "-" + partnerId);
        eventParams.putString("ad_req_reason", String.valueOf(requestReason));
        EventReporter.onEvent(context, "req_ad_adapter", eventParams);
    }

    /**
     * Normal exposure: exception code 0, plus style fields from the loaded ad result.
     */
    public static void reportAdExposureWithStyle(Context context, AdConfigData adConfigData, String frameWorkId, AdBaseData advResult) {
        reportAdExposure(context, adConfigData, frameWorkId, 0, advResult);
    }

    /**
     * Exposure with exception code 0 and no style fields.
     */
    public static void reportAdExposureSimple(Context context, AdConfigData adConfigData, String frameWorkId) {
        reportAdExposure(context, adConfigData, frameWorkId, 0, null);
    }

    /**
     * A view exception goes through the exposure path, so it is also sent as ad_exp and ad_exp_cp,
     * with the code in ad_view_exception and no style fields.
     */
    public static void reportAdViewException(Context context, AdConfigData adConfigData, String frameWorkId, int exceptionCode) {
        reportAdExposure(context, adConfigData, frameWorkId, exceptionCode, null);
    }

    /**
     * adConfigData and its mJJAPICp are dereferenced with no null check, so callers must pass both
     * non-null. Id 8020005 is enabled, so the list is dispatched.
     */
    public static void reportAdExposure(Context context, AdConfigData adConfigData, String frameWorkId, int exceptionCode, AdBaseData advResult) {
        List<String> params = new ArrayList<>();
        params.add(adConfigData.getAdId());
        params.add(String.valueOf(adConfigData.getAdType()));
        params.add(JJAdManager.getInstance().getSmartLibsAppID());
        params.add(frameWorkId);
        params.add("4034003");
        final String partnerName = adConfigData.getPartnerName();
        final String partnerType = String.valueOf(adConfigData.getPartnerType());
        final String mJJAPICp = adConfigData.mJJAPICp;
        final String partnerId = adConfigData.partnerPosId;
        // The dispatched text keeps the whole mJJAPICp, '+' signs included, while cp_adType keeps
        // only its first segment. With mJJAPICp x+12+n+o, partner P, type 3 and position 77, this
        // slot is P-3-x+12+n+o-77 and cp_adType is P-3-x-77.
        params.add(partnerName + "-" + partnerType + "-" + mJJAPICp + "-" + partnerId);
        reportEvent(context, 8020005, params);

        // split drops trailing empty parts, so x+12+ yields two elements and an empty mJJAPICp
        // yields one empty element.
        String[] cpInfos = adConfigData.mJJAPICp.split("\\+");
        EventParams eventParams = new EventParams();
        eventParams.putString("adId", adConfigData.getAdId());
        eventParams.putInt("adType", adConfigData.getAdType());
        eventParams.putString("pos_id", frameWorkId);
        // Cut to at most 250 bytes by truncateUtf8; a null result of the join isn't possible here,
        // since concatenation always yields a string.
        eventParams.putString("cp_adType", truncateUtf8(partnerName + "-" + partnerType + "-" + cpInfos[0] + "-" + partnerId, 250));
        eventParams.putInt("ad_view_exception", exceptionCode);
        // Style fields are added only when an ad result is supplied; the second-level style is
        // prefixed by the style name, e.g. name-2nd.
        if (advResult != null) {
            String styleName = AdStyleTypes.getStyleName(advResult.getAdStyleType());
            eventParams.putString("adStyle", styleName);
            eventParams.putString("adStyle2nd", styleName + "-" + advResult.getAdStyleType2nd());
            eventParams.putInt("cp_ad_category", advResult.getCp_ad_category());
        }
        EventReporter.onEvent(context, "ad_exp", eventParams);

        // 补齐到 4 项，供 reportCpDetail 使用
        if (cpInfos.length == 2) {
            // copyOf fills the new slots with null, and the two assignments replace them with
            // empty strings so reportCpDetail sends no nulls. A one-element split is left as it is
            // and skipped by reportCpDetail; four or more elements pass unchanged.
            cpInfos = Arrays.copyOf(cpInfos, 4);
            cpInfos[2] = "";
            cpInfos[3] = "";
        }
        // Runs after the two-element case, which is already length 4 by now, so only a
        // three-element split is padded here.
        if (cpInfos.length == 3) {
            cpInfos = Arrays.copyOf(cpInfos, 4);
            cpInfos[3] = "";
        }
        reportCpDetail(context, adConfigData.getAdId(), "ad_exp_cp", cpInfos);
    }

    /**
     * Call when the splash ad starts showing; calling again before reportSplashSkip replaces the
     * earlier start time.
     */
    public static void markShowBeginTime() {
        showBeginTime = SystemClock.elapsedRealtime();
    }

    /**
     * Needs markShowBeginTime since the last skip report; otherwise it only logs an error and
     * reports nothing. Example: mark at 10000 ms elapsed and skip at 13500 ms gives showTime 3500.
     */
    public static void reportSplashSkip(Context context, AdConfigData adConfigData, String frameWorkId, int skipTime) {
        if (showBeginTime == -1) {
            AdLogger.e("AdStatictis", "SPLASH AD showBeginTime INVALID.");
            return;
        }
        long showTime = SystemClock.elapsedRealtime() - showBeginTime;
        reportSplashSkipEvent(context, adConfigData, frameWorkId, skipTime, showTime);
        // Reset after reporting so a second skip for the same show isn't timed from an old start.
        showBeginTime = -1;
    }

    /**
     * Id 8020009 isn't enabled, so only splash_skip is sent, with skipTime under splash_skip_type
     * and the shown milliseconds under show_time.
     */
    private static void reportSplashSkipEvent(Context context, AdConfigData adConfigData, String frameWorkId, int skipTime, long showTime) {

        List<String> params = new ArrayList<>();
        params.add(adConfigData.getAdId());
        params.add(String.valueOf(adConfigData.getAdType()));
        params.add(JJAdManager.getInstance().getSmartLibsAppID());
        params.add(frameWorkId);
        params.add("4034003");
        params.add(String.valueOf(skipTime));
        params.add(String.valueOf(showTime));
        reportEvent(context, 8020009, params);

        EventParams eventParams = new EventParams();
        eventParams.putString("adId", adConfigData.getAdId());
        eventParams.putInt("adType", adConfigData.getAdType());
        eventParams.putString("pos_id", frameWorkId);
        eventParams.putInt("splash_skip_type", skipTime);
        eventParams.putLong("show_time", showTime);

        EventReporter.onEvent(context, "splash_skip", eventParams);
    }

    /**
     * Id 8020008 isn't enabled; pkgState and packageName go into the list and also under
     * ad_download_pkgstate and ad_download_pkg.
     */
    public static void reportAdDownload(Context context, AdConfigData adConfigData, String frameWorkId, int pkgState, String packageName) {
        List<String> params = new ArrayList<>();
        params.add(adConfigData.getAdId());
        params.add(String.valueOf(adConfigData.getAdType()));
        params.add(JJAdManager.getInstance().getSmartLibsAppID());
        params.add(frameWorkId);
        params.add("4034003");

        params.add(String.valueOf(pkgState));
        params.add(packageName);
        reportEvent(context, 8020008, params);

        EventParams eventParams = new EventParams();
        eventParams.putString("adId", adConfigData.getAdId());
        eventParams.putInt("adType", adConfigData.getAdType());
        eventParams.putString("pos_id", frameWorkId);
        eventParams.putInt("ad_download_pkgstate", pkgState);
        eventParams.putString("ad_download_pkg", packageName);
        EventReporter.onEvent(context, "ad_download", eventParams);
    }

    /**
     * Partner text here is name and type only, e.g. P-3, without mJJAPICp or position id. Id
     * 8020011 isn't enabled.
     */
    public static void reportAdMyClick(Context context, AdConfigData adConfigData, String frameWorkId) {
        List<String> params = new ArrayList<>();
        params.add(adConfigData.getAdId());
        params.add(String.valueOf(adConfigData.getAdType()));
        params.add(JJAdManager.getInstance().getSmartLibsAppID());
        params.add(frameWorkId);
        params.add("4034003");

        final String partnerName = adConfigData.getPartnerName();
        final String partnerType = String.valueOf(adConfigData.getPartnerType());
        params.add(partnerName + "-" + partnerType);
        params.add(String.valueOf(NetworkUtils.getNetworkType(context)));
        reportEvent(context, 8020011, params);

        EventParams eventParams = new EventParams();
        eventParams.putString("adId", adConfigData.getAdId());
        eventParams.putInt("adType", adConfigData.getAdType());
        eventParams.putString("pos_id", frameWorkId);
        eventParams.putString("cp_adType", partnerName + "-" + partnerType);
        EventReporter.onEvent(context, "ad_my_click", eventParams);

    }

    /**
     * playTimes is sent under play_fun and videoCallBackTime under play_time as a long. Id 8020010
     * isn't enabled.
     */
    public static void reportAdVideoPlay(Context context, AdConfigData adConfigData, String frameWorkId, int playTimes, long videoCallBackTime) {
        List<String> params = new ArrayList<>();
        params.add(adConfigData.getAdId());
        params.add(String.valueOf(adConfigData.getAdType()));
        params.add(JJAdManager.getInstance().getSmartLibsAppID());
        params.add(frameWorkId);
        params.add("4034003");
        params.add(String.valueOf(playTimes));
        params.add(String.valueOf(videoCallBackTime));
        reportEvent(context, 8020010, params);

        EventParams eventParams = new EventParams();
        eventParams.putString("adId", adConfigData.getAdId());
        eventParams.putInt("adType", adConfigData.getAdType());
        eventParams.putString("pos_id", frameWorkId);
        eventParams.putInt("play_fun", playTimes);
        eventParams.putLong("play_time", videoCallBackTime);
        EventReporter.onEvent(context, "ad_video", eventParams);
    }

    /**
     * Click with no style fields.
     */
    public static void reportAdClickSimple(Context context, AdConfigData adConfigData, String frameWorkId) {
        reportAdClick(context, adConfigData, frameWorkId, null);
    }

    /**
     * Builds the same list as reportAdExposure with network type added as a seventh slot, and
     * sends id 8020006, which is enabled. The padded cp detail goes out under ad_click_cp.
     */
    public static void reportAdClick(Context context, AdConfigData adConfigData, String frameWorkId, AdBaseData advResult) {
        List<String> params = new ArrayList<>();
        params.add(adConfigData.getAdId());
        params.add(String.valueOf(adConfigData.getAdType()));
        params.add(JJAdManager.getInstance().getSmartLibsAppID());
        params.add(frameWorkId);
        params.add("4034003");

        final String partnerName = adConfigData.getPartnerName();
        final String partnerType = String.valueOf(adConfigData.getPartnerType());
        final String mJJAPICp = adConfigData.mJJAPICp;
        final String partnerId = adConfigData.partnerPosId;
        params.add(partnerName + "-" + partnerType + "-" + mJJAPICp + "-" + partnerId);
        params.add(String.valueOf(NetworkUtils.getNetworkType(context)));
        reportEvent(context, 8020006, params);

        String[] cpInfos = adConfigData.mJJAPICp.split("\\+");
        EventParams eventParams = new EventParams();
        eventParams.putString("adId", adConfigData.getAdId());
        eventParams.putInt("adType", adConfigData.getAdType());
        eventParams.putString("pos_id", frameWorkId);
        eventParams.putString("cp_adType", truncateUtf8(partnerName + "-" + partnerType + "-" + cpInfos[0] + "-" + partnerId, 250));
        if (advResult != null) {
            String styleName = AdStyleTypes.getStyleName(advResult.getAdStyleType());
            eventParams.putString("adStyle", styleName);
            eventParams.putString("adStyle2nd", styleName + "-" + advResult.getAdStyleType2nd());
            eventParams.putInt("cp_ad_category", advResult.getCp_ad_category());
        }
        EventReporter.onEvent(context, "ad_click", eventParams);

        // 补齐到 4 项，供 reportCpDetail 使用
        if (cpInfos.length == 2) {
            cpInfos = Arrays.copyOf(cpInfos, 4);
            cpInfos[2] = "";
            cpInfos[3] = "";
        }
        if (cpInfos.length == 3) {
            cpInfos = Arrays.copyOf(cpInfos, 4);
            cpInfos[3] = "";
        }
        reportCpDetail(context, adConfigData.getAdId(), "ad_click_cp", cpInfos);
    }

    /**
     * Partner text is name and type only; id 8020007 isn't enabled, so only ad_close is sent.
     */
    public static void reportAdClose(Context context, AdConfigData adConfigData, String frameWorkId) {
        List<String> params = new ArrayList<>();
        params.add(adConfigData.getAdId());
        params.add(String.valueOf(adConfigData.getAdType()));
        params.add(JJAdManager.getInstance().getSmartLibsAppID());
        params.add(frameWorkId);
        params.add("4034003");
        final String partnerName = adConfigData.getPartnerName();
        final String partnerType = String.valueOf(adConfigData.getPartnerType());
        params.add(partnerName + "-" + partnerType);
        reportEvent(context, 8020007, params);

        EventParams eventParams = new EventParams();
        eventParams.putString("adId", adConfigData.getAdId());
        eventParams.putInt("adType", adConfigData.getAdType());
        eventParams.putString("pos_id", frameWorkId);
        eventParams.putString("cp_adType", partnerName + "-" + partnerType);
        EventReporter.onEvent(context, "ad_close", eventParams);
    }

    /**
     * The int code becomes a string before the string path, e.g. -3 becomes -3 and then 10-3 or
     * 20-3 once prefixed.
     */
    public static void reportAdResponseAdapterCode(Context context, AdConfigData adConfigData, String frameWorkId, boolean isPreload, int responseCode, String responseMessage, long costTime) {
        reportAdResponseAdapter(context, adConfigData, frameWorkId, isPreload, String.valueOf(responseCode), responseMessage, costTime);
    }

    /**
     * Fills saveCache false and reason -1, so the event carries unsave_cache and ad_save_reason
     * -1.
     */
    public static void reportAdResponseAdapter(Context context, AdConfigData adConfigData, String frameWorkId, boolean isPreload, String responseCode, String responseMessage, long costTime) {
        reportAdResponseAdapterDetail(context,adConfigData, frameWorkId, isPreload, responseCode, responseMessage, costTime, false, -1);
    }

    /**
     * Returns without reporting when adConfigData is null. The event name is picked by cacheExit;
     * isPreAdResponse only sets the code prefix. Id 8020015 isn't enabled.
     */
    public static void reportAdResponse(Context context, AdConfigData adConfigData, String frameWorkId, boolean isPreAdResponse, String responseCode,
                                        String responseMessage, long costTime, boolean cacheExit, boolean hasUseCache, String adSaveStatue) {
        if(null == adConfigData )return;

        List<String> params = new ArrayList<>();
        params.add(adConfigData.getAdId());
        params.add(String.valueOf(adConfigData.getAdType()));
        params.add(JJAdManager.getInstance().getSmartLibsAppID());
        params.add(frameWorkId);
        params.add("4034003");
        final String linkName = adConfigData.getPartnerName();
        final String linkCpName = String.valueOf(adConfigData.getPartnerType());
        final String cpname = adConfigData.mJJAPICp;
        final String cpPosId = adConfigData.partnerPosId;
        params.add(linkName + "-" + linkCpName + "-" + cpname + "-" + cpPosId);
        // 返回码加前缀：预请求为 20，否则为 10
        if(isPreAdResponse){
            // Example: code 0 becomes 200 for a pre-request and 100 otherwise; the prefixed code
            // goes into both the list and errorcode.
            responseCode = "20" + responseCode;
        }else {
            responseCode = "10" + responseCode;
        }
        params.add(responseCode);
        reportEvent(context, 8020015, params);

        String[] cpInfos = cpname.split("\\+");
        EventParams eventParams = new EventParams();
        eventParams.putString("adId", adConfigData.getAdId());
        eventParams.putInt("adType", adConfigData.getAdType());
        eventParams.putString("pos_id", frameWorkId);
        eventParams.putString("cp_adType", truncateUtf8(linkName + "-" + linkCpName + "-" + cpInfos[0] + "-" + cpPosId, 250));
        eventParams.putString("errorcode", responseCode);
        eventParams.putString("errmsg", truncateUtf8(responseMessage, 250));
        // hasUseCache maps to usecache or no, and adSaveStatue is passed through as given.
        eventParams.putString("ad_use_cache", hasUseCache ? "usecache" : "no");
        eventParams.putString("ad_save_cache",  adSaveStatue);
        if(cacheExit) {
            EventReporter.onEvent(context, "pre_resp_ad", eventParams);
        }else {
            EventReporter.onEvent(context, "resp_ad", eventParams);
        }
    }

    /**
     * Id 8020004 is enabled, so this list is dispatched; the padded cp detail goes out under
     * resp_ad_cp.
     */
    public static void reportAdResponseAdapterDetail(Context context,AdConfigData adConfigData, String frameWorkId, boolean isPreload, String responseCode, String responseMessage, long costTime, boolean saveCache, int saveCacheReason) {
        List<String> params = new ArrayList<>();
        params.add(adConfigData.getAdId());
        params.add(String.valueOf(adConfigData.getAdType()));
        params.add(JJAdManager.getInstance().getSmartLibsAppID());
        params.add(frameWorkId);
        params.add("4034003");

        final String partnerName = adConfigData.getPartnerName();
        final String partnerType = String.valueOf(adConfigData.getPartnerType());
        final String mJJAPICp = adConfigData.mJJAPICp;
        final String partnerId = adConfigData.partnerPosId;
        params.add(partnerName + "-" + partnerType + "-" + mJJAPICp + "-" + partnerId);

        // 返回码加前缀：预加载为 20，否则为 10
        responseCode = (isPreload ? ("20" + responseCode) : ("10" + responseCode));

        params.add(responseCode);
        reportEvent(context, 8020004, params);

        String[] cpInfos = adConfigData.mJJAPICp.split("\\+");
        EventParams eventParams = new EventParams();
        eventParams.putString("adId", adConfigData.getAdId());
        eventParams.putInt("adType", adConfigData.getAdType());
        eventParams.putString("pos_id", frameWorkId);
        eventParams.putString("cp_adType", truncateUtf8(partnerName + "-" + partnerType + "-" + cpInfos[0] + "-" + partnerId, 250));
        eventParams.putString("errorcode", responseCode);
        eventParams.putString("errmsg", truncateUtf8(responseMessage, 250));
        // saveCache maps to save_cache or unsave_cache, and saveCacheReason is sent as its decimal
        // string.
        eventParams.putString("ad_save_cache", saveCache ? "save_cache" : "unsave_cache");
        eventParams.putString("ad_save_reason", String.valueOf(saveCacheReason));
        EventReporter.onEvent(context, "resp_ad_adapter", eventParams);

        // 补齐到 4 项，供 reportCpDetail 使用
        if (cpInfos.length == 2) {
            cpInfos = Arrays.copyOf(cpInfos, 4);
            cpInfos[2] = "";
            cpInfos[3] = "";
        }
        if (cpInfos.length == 3) {
            cpInfos = Arrays.copyOf(cpInfos, 4);
            cpInfos[3] = "";
        }
        reportCpDetail(context, adConfigData.getAdId(), "resp_ad_cp", cpInfos);
    }

    /**
     * Sends only the keyed event, with no positional list. adId carries requestId, not the
     * config's ad id; adType, pos_id and cp_adType are added only when adConfigData is non-null.
     */
    public static void reportSensitiveWords(Context context, String requestId, AdConfigData adConfigData, String frameworkAdId, String words, String which) {
        EventParams eventParams = new EventParams();
        eventParams.putString("sword", words);
        eventParams.putString("swhich", which);
        eventParams.putString("adId", requestId);
        if (adConfigData != null) {
            eventParams.putInt("adType", adConfigData.getAdType());
            eventParams.putString("pos_id", frameworkAdId);
            eventParams.putString("cp_adType", truncateUtf8(adConfigData.getPartnerName() + "-" + adConfigData.getPartnerType() + "-" + adConfigData.partnerPosId, 250));
        }
        EventReporter.onEvent(context, "ad_sensitive_words", eventParams);
    }


    /**
     * Ids outside eventIds return here, so the dispatcher sees only the enabled ones. params is
     * copied into a new list first, so later changes to the caller's list don't reach the list
     * handed to the dispatcher.
     */
    private static void reportEvent(Context context, int eventId, List<String> params) {
        if (!isEventEnabled(eventId)) return;

        List<String> extraParams = new ArrayList<>();
        extraParams.addAll(params);
        ReportDispatcher.dispatch(context, eventId, extraParams);
    }

    /**
     * Linear scan of the four ids in eventIds; adding an id there is what lets reportEvent
     * dispatch it.
     */
    private static boolean isEventEnabled(int eventId) {
        for (int id : eventIds) {
            if (eventId == id) {
                return true;
            }
        }
        return false;
    }

    // 按字节截断；null 或出错时返回 "other"
    private static String truncateUtf8(String adId, int maxBytes) {

        // getBytes uses the platform default charset. Strings of at most maxBytes bytes come back
        // unchanged.
        String result = adId;
        try {
            if (adId != null) {
                byte[] buffer = adId.getBytes();
                if (buffer.length > maxBytes) {
                    // In UTF-8 a negative byte belongs to a multi-byte character, so one byte less
                    // is kept when the last kept byte is negative. Example: with maxBytes 250, if
                    // the byte at index 249 is negative, bytes 0 to 248 are decoded; otherwise
                    // bytes 0 to 249.
                    if (buffer[maxBytes - 1] < 0) {
                        result = new String(buffer, 0, maxBytes - 1);
                    } else {
                        result = new String(buffer, 0, maxBytes);
                    }
                }
            } else {
                result = "other";
            }
        }
        catch (Exception e){
            result = "other";
        }

        return result;
    }


    /**
     * Needs at least two elements and reads indexes 0 to 3, so callers pad to four first. Any
     * exception is caught and ignored, so a cp detail failure never reaches the caller.
     */
    private static void reportCpDetail(Context context, String adId, String key, String[] cpInfos) {
        try {

            if (cpInfos.length > 1) {
                EventParams eventParams = new EventParams();
                eventParams.putString("adId", adId);
                eventParams.putString("ad_cp", cpInfos[0]);
                eventParams.putString("cp_ad_num", cpInfos[1]);
                eventParams.putString("cp_ad_name", cpInfos[2]);
                eventParams.putString("cp_owner", cpInfos[3]);
                EventReporter.onEvent(context, key, eventParams);
            }
        } catch (Exception e) {
        }
    }

    /**
     * requestId fills the ad id slot and the ad type slot is empty; id 8020012 isn't enabled.
     * cp_adType is the fixed text unkonw, and preload only picks the event name.
     */
    public static void reportGroupAdRequest(Context context,String requestId ,String frameworkName, boolean preload, String adType) {

        List<String> params = new ArrayList<>();
        params.add(requestId);
        params.add("");
        params.add(JJAdManager.getInstance().getSmartLibsAppID());
        params.add(frameworkName);
        params.add("4034003");

        reportEvent(context, 8020012, params);

        EventParams eventParams = new EventParams();
        eventParams.putString("adId", requestId);
        eventParams.putString("adType",adType);
        eventParams.putString("pos_id", frameworkName);
        eventParams.putString("cp_adType", "unkonw");
        if(preload){
            EventReporter.onEvent(context, "prreq_group_ad", eventParams);
        }else {
            EventReporter.onEvent(context, "req_group_ad", eventParams);
        }
    }

    /**
     * The int code becomes a string before the string path.
     */
    public static void reportGroupAdResponseCode(Context context, String requestId, AdConfigData adConfigData, String frameworkName, boolean isPreload, int responseCode, String responseMessage, long costTime, boolean hasUseCache) {
        reportGroupAdResponse(context, requestId, adConfigData, frameworkName, isPreload, String.valueOf(responseCode), responseMessage, costTime, hasUseCache);
    }

    /**
     * @param requestId 请求ID
     * @param adConfigData 广告配置
     * @param frameworkName 广告版位
     * @param isPreload 是否预加载
     * @param responseCode 请求返回的代码
     * @param responseMessage  请求返回的消息
     * @param costTime  请求耗时.
     */
    public static void reportGroupAdResponse(Context context,String requestId, AdConfigData adConfigData, String frameworkName, boolean isPreload, String responseCode, String responseMessage, long costTime, boolean hasUseCache) {
        // With isPreload, every value comes from adConfigData, which must be non-null; the list
        // has no 4034003 slot, holds mJJAPICp unsplit, and ends with code and message. Otherwise
        // only requestId and frameworkName are used, and adType and cp_adType go out as unknown.
        // Id 8020013 isn't enabled in either branch.
        if(isPreload){
            List<String> params = new ArrayList<>();
            params.add(adConfigData.getAdId());
            params.add(String.valueOf(adConfigData.getAdType()));
            params.add(JJAdManager.getInstance().getSmartLibsAppID());
            params.add(frameworkName);
            final String linkName = adConfigData.getPartnerName();
            final String linkCpName = String.valueOf(adConfigData.getPartnerType());
            final String cpname = adConfigData.mJJAPICp;
            params.add(linkName + "-" + linkCpName + "-" + cpname);

            // 返回码加前缀：预加载为 20，否则为 10
            if(isPreload){
                responseCode = "20" + responseCode;
            }else {
                responseCode = "10" + responseCode;
            }
            params.add(responseCode);
            params.add(responseMessage);
            reportEvent(context, 8020013, params);

            final String partId = adConfigData.partnerPosId;
            // When mJJAPICp equals unknow, the partner position id is used; otherwise the first
            // '+' segment, e.g. x+12 gives x. This cp_adType isn't truncated.
            String cpId = (cpname.equals("unknow") ? partId : cpname.split("\\+")[0]);
            EventParams eventParams = new EventParams();
            eventParams.putString("adId", adConfigData.getAdId());
            eventParams.putInt("adType", adConfigData.getAdType());
            eventParams.putString("pos_id", frameworkName);
            eventParams.putString("cp_adType", linkName + "-" + linkCpName + "-" + cpId);
            eventParams.putString("errorcode", truncateUtf8(responseCode, 250));
            eventParams.putString("errmsg", truncateUtf8(responseMessage, 250));
            // hasUseCache picks preresp_group_ad or resp_group_ad; the parameters are the same.
            if(hasUseCache) {
                EventReporter.onEvent(context, "preresp_group_ad", eventParams);
            }else {
                EventReporter.onEvent(context, "resp_group_ad", eventParams);
            }

        }else {

            List<String> params = new ArrayList<>();
            params.add(requestId);
            params.add("");
            params.add(JJAdManager.getInstance().getSmartLibsAppID());
            params.add(frameworkName);
            params.add("4034003");

            // 返回码加前缀：预加载为 20，否则为 10
            if(isPreload){
                responseCode = "20" + responseCode;
            }else {
                responseCode = "10" + responseCode;
            }
            params.add(responseCode);
            params.add(responseMessage);
            reportEvent(context, 8020013, params);

            // requestId fills adId here, since adConfigData isn't read in this branch.
            EventParams eventParams = new EventParams();
            eventParams.putString("adId",requestId);
            eventParams.putString("adType", "unknown");
            eventParams.putString("pos_id", frameworkName);
            eventParams.putString("cp_adType", "unknown");
            eventParams.putString("errorcode", truncateUtf8(responseCode, 250));
            eventParams.putString("errmsg", truncateUtf8(responseMessage, 250));
            // Same event choice by hasUseCache as the preload branch.
            if(hasUseCache) {
                EventReporter.onEvent(context, "preresp_group_ad", eventParams);
            }else {
                EventReporter.onEvent(context, "resp_group_ad", eventParams);
            }
        }
    }

    /**
     * Logs at error level before sending; pkgName and state go out unchanged as packagename and
     * installstate.
     */
    public static void reportAppInstallState(Context context, String pkgName, String state) {
        AdLogger.e("AdStatictisEvent", "statisticServiceAppState.." + pkgName + "...state=" + state);
        EventParams eventParams = new EventParams();
        eventParams.putString("packagename", pkgName);
        eventParams.putString("installstate", state);
        EventReporter.onEvent(context, "app_installstate", eventParams);
    }

}
