package ad.network;

import android.text.TextUtils;

import core.ApiHosts;
import debug.DebugSwitch;

public class BaseUrlProvider {

    public static String getBaseUrl() {
        String release = ApiHosts.RELEASE_URL;
        // Because host is always empty, the method always returns one of the two ApiHosts URLs,
        // chosen by the debug switch.
        String host = "";
        if (TextUtils.isEmpty(host)) {
            if (DebugSwitch.isDebug()) {
                return ApiHosts.DEBUG_URL;
            } else {
                return release;
            }
        }

        return host;
    }


}
