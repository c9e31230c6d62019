package ad.network;

import android.text.TextUtils;

import core.ApiHosts;
import log.AdLogger;

public class BaseUrlProvider {

    // The ad server base URL setting; while it is empty, one of the two ApiHosts URLs is used,
    // chosen by the debug switch. Set it before AdApi is first used.
    private static String host = "";

    public static void setBaseUrl(String baseUrl) {
        host = baseUrl;
    }

    public static String getBaseUrl() {
        String release = ApiHosts.RELEASE_URL;
        if (TextUtils.isEmpty(host)) {
            if (AdLogger.isDebug()) {
                return ApiHosts.DEBUG_URL;
            } else {
                return release;
            }
        }

        return host;
    }


}
