package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last ad config fetched from the server (its JSON text), when it was fetched, and the app
 * version it was fetched for.
 */
public class AdConfigStore {

    private static final String PREFS = "jj_ad_config";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_REQUEST_TIME = "last_request_time";
    private static final String KEY_APP_VERSION = "last_app_version";

    private static volatile AdConfigStore instance;
    private final SharedPreferences prefs;

    private AdConfigStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AdConfigStore getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigStore.class) {
                if (instance == null) {
                    instance = new AdConfigStore(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public long getLastRequestTime() {
        return prefs.getLong(KEY_REQUEST_TIME, 0L);
    }

    public int getLastAppVersion() {
        return prefs.getInt(KEY_APP_VERSION, 0);
    }

    public String getConfig() {
        return prefs.getString(KEY_CONFIG, null);
    }

    public void clearConfig() {
        prefs.edit().remove(KEY_CONFIG).apply();
    }

    /**
     * Stores the config text and stamps the request time that the next interval check reads.
     */
    public void saveConfig(String config) {
        prefs.edit().putString(KEY_CONFIG, config).putLong(KEY_REQUEST_TIME, System.currentTimeMillis()).apply();
    }

    public void saveAppVersion(int versionCode) {
        prefs.edit().putInt(KEY_APP_VERSION, versionCode).apply();
    }
}
