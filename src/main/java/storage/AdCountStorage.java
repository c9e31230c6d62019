/*
 * Keeps splash display counts in a private SharedPreferences file, behind a singleton. Each ad id
 * has its own show count, stored under "show_" + ad id. One last-show timestamp is shared by all
 * slots. Writes use apply, so they take effect in memory at once and reach disk asynchronously.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * How often each splash slot (ad id) has been shown, and when a splash was last shown.
 */
public class AdCountStorage {

    private static final String PREFS = "jj_ad_count";
    private static final String KEY_LAST_SHOW = "last_show_time";

    private static volatile AdCountStorage instance;
    private final SharedPreferences prefs;

    private AdCountStorage(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AdCountStorage getInstance(Context context) {
        if (instance == null) {
            synchronized (AdCountStorage.class) {
                if (instance == null) {
                    // Keeping the application context means the singleton never holds on to an
                    // Activity.
                    instance = new AdCountStorage(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public int getShowCount(String adId) {
        // An ad id never written reads 0; a null adId maps to the key "show_null".
        return prefs.getInt("show_" + adId, 0);
    }

    public void setShowCount(int count, String adId) {
        prefs.edit().putInt("show_" + adId, count).apply();
    }

    public long getLastShowTime() {
        // 0 means no splash has been recorded yet.
        return prefs.getLong(KEY_LAST_SHOW, 0L);
    }

    public void setLastShowTime(long time) {
        prefs.edit().putLong(KEY_LAST_SHOW, time).apply();
    }
}
