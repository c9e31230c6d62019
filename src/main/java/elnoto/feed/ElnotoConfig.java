package elnoto.feed;

import android.content.Context;

import com.smart.system.commonlib.AppContextHolder;

import util.NetworkUtils;

/**
 * Settings of the GroMore feed loads, taken before each load: the GDT video option (video ads
 * play on their own, muted) is passed only while the device is on Wi-Fi.
 */
public class ElnotoConfig {

    private static final ElnotoConfig INSTANCE = new ElnotoConfig();
    private boolean videoOptionEnabled;

    public static ElnotoConfig getInstance() {
        return INSTANCE;
    }

    public void prepare() {
        Context context = AppContextHolder.getContext();
        videoOptionEnabled = NetworkUtils.getNetworkType(context) == NetworkUtils.TYPE_WIFI;
    }

    public boolean isVideoOptionEnabled() {
        return videoOptionEnabled;
    }
}
