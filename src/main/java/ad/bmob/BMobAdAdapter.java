/*
 * Sends this partner's feed requests to a per-slot BMobFeedAd loader. After a permission check the
 * adapter either preloads into the ad cache or loads an express ad for the caller. getInstance
 * creates one shared adapter on first use.
 */
package ad.bmob;

import android.content.Context;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.AdRequestListener;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * The adapter of the Baidu mobads (partner name "BMOB") sources: feed through one BMobFeedAd per
 * position and context.
 */
public class BMobAdAdapter extends AdRequestListener {

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * adapter.
     */
    private static volatile BMobAdAdapter instance;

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

    @Override
    public void loadAdWithConfig(Context context, String posId, AdConfigData config, boolean cache, boolean refresh,
                                 JJAdManager.LoadListener listener, AdPosition position) {
        // A refused request reports e102 through the listener at once and creates no loader.
        if (!isRequestAllowed(config)) {
            callbackFeedError(listener, "e102", config);
            return;
        }
        // The loader is looked up by the partner's position id, with BMobFeedAd::new passed to
        // build one.
        BMobFeedAd loader = getSlotLoader(context, config.partnerPosId, BMobFeedAd.class, BMobFeedAd::new);
        // For a preload the caller's arguments are packed into an AdRequest for the partner load;
        // otherwise loadExpressAd answers the listener directly.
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
    public void onDestroy(String adId, Context context) {
        destroySlots(adId, context);
    }
}
