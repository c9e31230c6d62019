/*
 * Reports network availability by delegating to the common library, and sorts the active
 * connection into this class's four TYPE_ codes.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.smart.system.commonlib.util.NetWorkUtils;

/**
 * Network state for ad requests and reports.
 */
public class NetworkUtils {

    /**
     * These codes are this class's own; getNetworkType maps ConnectivityManager's types onto them.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_OTHER = 3;

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null context or a missing connectivity service yields null, which getNetworkType
        // treats as no connection.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetWorkUtils.isNetworkAvailable(context);
    }

    /**
     * @return TYPE_NONE without a connection, else TYPE_WIFI, TYPE_MOBILE or TYPE_OTHER.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // An active network that is not yet connected also counts as TYPE_NONE.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return TYPE_MOBILE;
        }
        // Any transport other than wifi or mobile, ethernet for example, falls here.
        return TYPE_OTHER;
    }
}
