/*
 * Builds the query parameter maps sent with ad server requests by merging the caller's entries
 * with app, device and time fields plus an uppercased digest signature. buildSignedParams produces
 * the fuller set, which includes the list of integrated platforms. buildBasicParams produces a
 * smaller set signed with a sign key, and LogUploadChecker uses it for log uploads. Both read the
 * application context from AppContextHolder, so that context must be available before either is
 * called.
 */
package ad.network;

import android.content.Context;
import android.os.Build;

import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.AppContextHolder;
import com.smart.system.commonlib.AppUtils;
import com.smart.system.commonlib.DeviceUtils;
import com.smart.system.commonlib.data.AppDataManager;
import com.smart.system.commonlib.data.CustomArrayMap;

import screen.ScreenUtils;

import density.DensityUtils;
import util.DigestUtils;
import util.NetworkUtils;

import java.util.Locale;
import java.util.Map;

public class AdRequestParams {


    /**
     * A null params map is treated as empty; the caller's entries are copied in first and the
     * fixed keys are written after them.
     */
    public static Map<String, String> buildSignedParams(Map<String, String> params) {
        CustomArrayMap<String, String> maps = new CustomArrayMap<>();
        if (params != null) {
            maps.putAll(params);
        }

        Context context = AppContextHolder.getContext();
        String aid = JJAdManager.getInstance().getSmartLibsAppID();
        String u = ScreenUtils.getUserId(context);
        String v = AppUtils.getVersionName(context, true);
        String m = DensityUtils.getDeviceModel();
        String d = String.valueOf(android.os.Build.VERSION.SDK_INT);
        // t is captured once and reused both in the signed string and as the "t" parameter, so the
        // timestamp that was signed is the one that is sent.
        String t = String.valueOf(System.currentTimeMillis());
        // The fields are joined with "&" in a fixed order; for example u="abc", v="1.0", m="X1",
        // d="30", t="1000", aid="app" gives "abc&1.0&X1&30&1000&app", and reordering them changes
        // the digest.
        String str = u + "&" + v + "&" + m + "&" + d + "&" + t + "&" + aid;
        String s = DigestUtils.digest(str);

        // 已接入的广告平台
        StringBuilder sdks = new StringBuilder();
        // This comma-separated list is sent as the "sdks" parameter, with no trailing comma after
        // the last entry.
        sdks.append("TT").append(",")
                .append("ZK").append(",")
                .append("GN").append(",")
                .append("TC").append(",")
                .append("YLH").append(",")
                .append("SG").append(",")
                .append("PAD").append(",")
                .append("MOBGI").append(",")
                .append("PLB").append(",")
                .append("BD").append(",")
                .append("DN").append(",")
                .append("BMOB").append(",")
                .append("JD").append(",")
                .append("JJ").append(",")
                .append("SM").append(",")
                .append("TTGM").append(",")
                .append("OPPO").append(",")
                .append("VIVO").append(",")
                .append("XIAOMI").append(",")
                .append("UM").append(",")
                .append("TopOn").append(",")
                .append("JJZT").append(",")
                .append("KJ");

        maps.putIfNotNull("aid", aid);
        maps.putIfNotNull("u", u);
        maps.putIfNotNull("v", v);
        maps.putIfNotNull("shv", "4.34.3");
        maps.putIfNotNull("m", m);
        maps.putIfNotNull("d", d);
        maps.putIfNotNull("t", t);
        maps.putIfNotNull("sv", String.valueOf(1));
        maps.putIfNotNull("ploy", "1");
        maps.putIfNotNull("cad", String.valueOf(AppDataManager.getCommonData().getActiveDays()));
        maps.putIfNotNull("sdks", sdks.toString());
        maps.putIfNotNull("s", s.toUpperCase());

        maps.putIfNotNull("oscs", String.valueOf(1));
        maps.putIfNotNull("dn", DensityUtils.getDeviceModel());
        maps.putIfNotNull("d", String.valueOf(android.os.Build.VERSION.SDK_INT));
        maps.putIfNotNull("ch", JJAdManager.getInstance().getSmartLibsChannel());
        maps.putIfNotNull("lan", Locale.getDefault().getLanguage());
        maps.putIfNotNull("mcc", DeviceUtils.getMcc(context));

        maps.putIfNotNull("f", String.valueOf(8020000));

        return maps;
    }

    /**
     * As in buildSignedParams, the caller's entries go in first; here the signature covers only
     * the version, the time and the sign key, and the sign key itself is never added to the map.
     */
    public static Map<String, String> buildBasicParams(Map<String, String> params) {
        CustomArrayMap<String, String> maps = new CustomArrayMap<>();
        if (params != null) {
            maps.putAll(params);
        }
        Context context = AppContextHolder.getContext();
        long t = System.currentTimeMillis();
        String v = AppUtils.getVersionName(context, true);
        // For v="1.0" and t=1000 the signed string is "1.0&1000&" followed by the sign key; the
        // same t is sent below as the "t" parameter so the sent time matches the signed one.
        String str = v + "&" + t + "&" + ScreenUtils.getSignKey();
        String s = DigestUtils.digest(str);

        maps.putIfNotNull("v", v);
        maps.putIfNotNull("shv", "4.34.3");

        maps.putIfNotNull("t", String.valueOf(t));
        maps.putIfNotNull("s", s.toUpperCase());
        // The network type from NetworkUtils is sent as a decimal string.
        maps.putIfNotNull("n", String.valueOf(NetworkUtils.getNetworkType(context)));
        maps.putIfNotNull("cad", String.valueOf(AppDataManager.getCommonData().getActiveDays()));
        maps.putIfNotNull("dn", DensityUtils.getDeviceModel());
        maps.putIfNotNull("d", String.valueOf(Build.VERSION.SDK_INT));
        maps.putIfNotNull("ch", JJAdManager.getInstance().getSmartLibsChannel());
        maps.putIfNotNull("lan", Locale.getDefault().getLanguage());
        maps.putIfNotNull("mcc", DeviceUtils.getMcc(context));

        maps.putIfNotNull("f", String.valueOf(8020000));
        return maps;
    }


}
