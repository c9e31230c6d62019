package store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per slot and source (ad id, partner position id): how many ads this source has handed out. A
 * group request decays a source's weight by its count (weight * mod ^ count), so sources take turns.
 */
public class AdCacheManager {

    private static final String PREFS = "jj_ad_cache_manager";
    private static volatile AdCacheManager instance;
    private final SharedPreferences prefs;

    private AdCacheManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AdCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdCacheManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private static String key(String adId, String posId) {
        return adId + "|" + posId;
    }

    public int getShowCount(String adId, String posId) {
        return prefs.getInt(key(adId, posId), 0);
    }

    /**
     * An ad of this source has left the group request (handed to the caller, or the group ended on
     * it): counts it against the source.
     */
    public void removeAd(String adId, String posId) {
        String key = key(adId, posId);
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
