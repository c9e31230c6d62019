/*
 * Builds the query-parameter maps sent with feed requests. getBaseQuery is an older set of device,
 * app and account fields with an MD5 signature over six of them. getBaseQueryV2025 starts from
 * CommonRequestParams.buildParams and adds the SDK version, SDK package, network type and last
 * request date. The endpoint builders (getNewsQuery, getRelationBaseQuery and newGetChannelsQuery)
 * put their own fields into a map and pass it as the extra argument of getBaseQueryV2025, which
 * returns the final map.
 */
package com.smart.system.infostream.network;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.AppUtils;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.bean.LoginInfoBean;
import com.smart.system.commonlib.data.AppDataManager;
import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.commonlib.network.CommonRequestParams;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.network.utils.NetWorkUtils;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.common.util.MD5Util;
import com.smart.system.infostream.ui.newscard.RecentReqDateUtils;
import com.smart.system.weather.bean.LocationBean;
import com.smart.system.weather.location.LocationManager;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Constants {
    static final String TAG = "Constants";
    public static final String QUERY_TIMESTAMP = "t";


    /**
     * 返回 0 默认，1 顶部刷新，2 底部加载
     *
     * @param actionType 顶部刷新 top_refresh,底部加载 bottom_load
     */
    private static int convertRefreshType(String actionType) {
        // A null actionType returns 0 here; getNewsQuery passes its nullable
        // refreshType straight through.
        if ("top_refresh".equals(actionType)) {
            return 1;
        } else if ("bottom_load".equals(actionType)) {
            return 2;
        } else {
            return 0;
        }
    }

    public static Map<String, String> getBaseQuery() {
        // This older variant takes its timestamp from System.currentTimeMillis, while the
        // no-argument getBaseQueryV2025 below reads TimeUtils.currentTimeMillis.
        return getBaseQuery(System.currentTimeMillis(), null);
    }

    public static Map<String, String> getBaseQueryV2025() {
        return getBaseQueryV2025(TimeUtils.currentTimeMillis(), null);
    }

    /**
     * 获取资讯分类列表接口请求参数
     */
    public static Map<String, String> getNewsQuery(@Nullable String pid, @Nullable String cid, int accessType, @Nullable String cci, int page, int dpage
            , int size, int scene, @Nullable String refreshType, List<String> hids) {
        CustomArrayMap<String, String> params = new CustomArrayMap<>();
        Context context = SmartInfoStream.getAppCtx();

        params.putIfNotNull("pid", pid);
        params.putIfNotNull("cid", cid);

        // String.valueOf of an int is never null, so page, dpage and size are always sent; of the
        // arguments, only pid, cid and cci can be null.
        params.putIfNotNull("page", String.valueOf(page));
        params.putIfNotNull("dpage", String.valueOf(dpage));

        params.putIfNotNull("size", String.valueOf(size));

        params.putIfNotNull("ss", DataCache.getDensityDpiSize(context));
        params.putIfNotNull("sv", "3");
        params.putIfNotNull("dsv", "6");
        int deviceWidth = DeviceUtils.getScreenWidth(context);
        params.putIfNotNull("adw",String.valueOf(deviceWidth));
        // The width is scaled and then truncated by the int cast: a width of 1080 gives 601.61,
        // which is sent as "601".
        params.putIfNotNull("adh", String.valueOf((int)(deviceWidth * 0.557047F)));
        params.putIfNotNull("dmk", String.valueOf(DeviceUtils.getDeviceMaker()));
        params.putIfNotNull("dmd", String.valueOf(DeviceUtils.getDeviceModel()));

        params.putIfNotNull("dt", String.valueOf(1));
        params.putIfNotNull("ca", NetWorkUtils.getProvidersName(context));
        params.putIfNotNull("cci", cci);

        params.putIfNotNull("ac", String.valueOf(accessType));
        params.putIfNotNull("scene", String.valueOf(scene));
        // "top_refresh" is sent as "1", "bottom_load" as "2", and null or any other value as "0".
        params.putIfNotNull("refresh", String.valueOf(convertRefreshType(refreshType)));

        // Ids are comma-joined, so ["a", "b"] becomes "a,b"; a null or empty list leaves the key
        // out.
        if (!CommonUtils2.isCollectionEmpty(hids)) {
            params.putIfNotNull("hids", String.join(",", hids));
        }

        LocationBean locationBean = LocationManager.getInstance().getLocation();
        DebugLogUtil.d(TAG, "locationBean:%s", locationBean);
        // Province, city and district are added only when LocationManager already holds a
        // location.
        if (locationBean != null) {
            // 省份
            params.putIfNotNull("prov", locationBean.getProvince());
            // 城市
            params.putIfNotNull("city", locationBean.getCity());
            // 区名称
            params.putIfNotNull("dist", locationBean.getDistrict());
        }

        // Uses System.currentTimeMillis rather than the TimeUtils clock used by the no-argument
        // getBaseQueryV2025.
        return getBaseQueryV2025(System.currentTimeMillis(), params);
    }

    public static Map<String, String> getRelationBaseQuery(@Nullable String sourceArticleId) {
        SmartInfoStream.getAppCtx();
        CustomArrayMap<String, String> params = new CustomArrayMap<>();
        // Only dsv is added here; every other field comes from getBaseQueryV2025.
        params.putIfNotNull("dsv", "3");
        return getBaseQueryV2025(System.currentTimeMillis(), params);
    }

    private static String getSign(String... params) {
        String point = "&";
        StringBuilder builder = new StringBuilder();
        // Values are joined with "&" in argument order and then hashed, so ("a", "b") hashes
        // "a&b". String.join writes a null element as "null".
        String paramString = String.join(point, params);
        builder.append(paramString);
        return MD5Util.getMD5String(builder.toString());
    }

    public static Map<String, String> newGetChannelsQuery() {
        CustomArrayMap<String, String> params = new CustomArrayMap<>();
        params.putIfNotNull("sdks", "33,34,41,42,43,45,44,60,46,102,64");
        params.putIfNotNull("sm", "1");
        return getBaseQueryV2025(System.currentTimeMillis(), params);
    }

    public static Map<String, String> getBaseQuery(long timeStamp, Map<String, String> extra) {
        CustomArrayMap<String, String> params = new CustomArrayMap<>();
        if (extra != null) {
            // extra is copied first, so the base keys are written after it.
            params.putAll(extra);
        }
        Context context = SmartInfoStream.getAppCtx();
        String aid = DataCache.getAppId();
        String imei = DataCache.getEncodedIMEI(context);
        String versionName = AppUtils.getVersionName(context, true);
        String deviceModel = DeviceUtils.getDeviceName();
        String deviceApi = String.valueOf(Build.VERSION.SDK_INT);
        String channel = DataCache.getChannel();
        int network = NetWorkUtils.getNetworkType(context);
        params.putIfNotNull("aid", aid);
        params.putIfNotNull("ch", channel);
        params.putIfNotNull("u", imei);
        params.putIfNotNull("v", versionName);
        params.putIfNotNull("m", deviceModel);
        params.putIfNotNull("d", deviceApi);
        params.putIfNotNull("b", Build.BRAND);
        params.putIfNotNull("os", "Android");
        params.putIfNotNull("osv", Build.VERSION.RELEASE);
        params.putIfNotNull("t", String.valueOf(timeStamp));
        // The digest covers imei, version name, model, API level, the same timestamp sent as t,
        // and aid, in that order; changing the order or any value changes s.
        params.putIfNotNull("s", getSign(imei, versionName, deviceModel, deviceApi, String.valueOf(timeStamp), aid));
        params.putIfNotNull("sv", "2.40.10");
        params.putIfNotNull("sp", "com.smart.system.infostream");
        params.putIfNotNull("pkg", context.getPackageName());
        params.putIfNotNull("f", String.valueOf(8010000));
        params.putIfNotNull("lan", Locale.getDefault().getLanguage());
        params.putIfNotNull("mcc", DataCache.getMcc(context));
        params.putIfNotNull("n", String.valueOf(network));

        LoginInfoBean loginInfo = AppDataManager.getLoginModel().getLoginInfo();
        if (null != loginInfo) {
            // uid is sent only when login info exists.
            params.putIfNotNull("uid",  loginInfo.getUserId());
        }

        params.putIfNotNull("cad", String.valueOf(AppDataManager.getCommonData().getActiveDays()));

        params.putIfNotNull("dstart", String.valueOf(AppDataManager.getCommonData().getLaunchCountCurDay()));
        return params;
    }

    public static Map<String, String> getBaseQueryV2025(long timeStamp, @Nullable Map<String, String> extra) {
        CustomArrayMap<String, String> params = new CustomArrayMap<>();
        // The common fields are built first, and the package-level fields below are added on top
        // of them.
        Map<String, String> commonParams = CommonRequestParams.buildParams(timeStamp, extra);
        params.putAll(commonParams);
        Context context = SmartInfoStream.getAppCtx();
        params.putIfNotNull("sv", "2.40.10");
        params.putIfNotNull("sp", "com.smart.system.infostream");
        int networkType = NetWorkUtils.getNetworkType(context);
        params.putIfNotNull("net", String.valueOf(networkType));

        // InternetManager updates this date after each successful list request, so lrd reflects
        // the last date stored that way.
        String lastReqDate = RecentReqDateUtils.getInstance().getLastDateString(context);
        // 最近请求日期
        params.putIfNotNull("lrd", lastReqDate);

        return params;
    }
}
