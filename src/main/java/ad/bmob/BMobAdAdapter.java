package ad.bmob;

import android.app.Application;
import android.content.Context;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.AdRequestListener;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of the Baidu mobads (partner name "BMOB") sources: feed through one BMobFeedAd per
 * position and context.
 */
public class BMobAdAdapter extends AdRequestListener {

    private static volatile BMobAdAdapter instance;
    private final List<AdCacheKey> slots = new ArrayList<>();

    public static BMobAdAdapter getInstance() {
        if (instance == null) {
            synchronized (BMobAdAdapter.class) {
                if (instance == null) {
                    instance = new BMobAdAdapter();
                }
            }
        }
        return instance;
    }

    private synchronized BMobFeedAd getLoader(Context context, String partnerPosId) {
        AdCacheKey key = new AdCacheKey(partnerPosId, context);
        for (AdCacheKey slot : slots) {
            if (slot.equals(key) && slot.getAd() instanceof BMobFeedAd) {
                return (BMobFeedAd) slot.getAd();
            }
        }
        BMobFeedAd loader = new BMobFeedAd(key);
        key.setAd(loader);
        slots.add(key);
        return loader;
    }

    @Override
    public void loadAdWithConfig(Context context, String posId, AdConfigData config, boolean cache, boolean refresh,
                                 JJAdManager.LoadListener listener, AdPosition position) {
        if (!isRequestAllowed(config)) {
            callbackFeedError(listener, "e102", config);
            return;
        }
        BMobFeedAd loader = getLoader(context, config.partnerPosId);
        if (cache) {
            AdRequest request = new AdRequest.Builder().setConfig(config).setPosition(position)
                    .setPosId(posId).setListener(listener).build();
            loader.loadAdFromPartner(request, context, 1, true, false);
        } else {
            loader.loadExpressAd(context, posId, config, 1, listener, position);
        }
    }

    /**
     * Destroys the slot's loaders in the context (all of them when it is the Application).
     */
    @Override
    public synchronized void onDestroy(String adId, Context context) {
        List<AdCacheKey> remove = new ArrayList<>();
        for (AdConfigData config : JJAdManager.getSources(adId)) {
            AdCacheKey key = new AdCacheKey(config.partnerPosId, context);
            for (AdCacheKey slot : slots) {
                if ((context instanceof Application || slot.equals(key)) && slot.getAd() != null) {
                    slot.getAd().onDestroy();
                    remove.add(slot);
                }
            }
        }
        slots.removeAll(remove);
    }
}
