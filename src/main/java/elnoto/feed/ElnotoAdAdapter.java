package elnoto.feed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.AdRequestListener;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.List;

import util.AppUtils;

/**
 * The adapter of the GroMore (partner name "TTGM") sources, which run on the Pangle SDK: splash
 * through ElnotoSplashAd, feed through one ElnotoFeedAd per position and context.
 */
public class ElnotoAdAdapter extends AdRequestListener {

    private static volatile ElnotoAdAdapter instance;
    private final List<AdCacheKey> slots = new ArrayList<>();

    public static ElnotoAdAdapter getInstance() {
        if (instance == null) {
            synchronized (ElnotoAdAdapter.class) {
                if (instance == null) {
                    instance = new ElnotoAdAdapter();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Context context, AdConfigData config) {
        TTAdManagerHolder.init(context, config.partnerAppId, AppUtils.getAppName(context), null);
    }

    @Override
    public void getSplashAdView(Activity activity, String adId, ViewGroup container, AdConfigData config,
                                JJAdManager.LoadSplashListener listener, boolean finishOnJump, AdPosition position) {
        new ElnotoSplashAd(activity).loadSplashAd(activity, adId, config, container, listener, finishOnJump, position);
    }

    private synchronized ElnotoFeedAd getLoader(Context context, String posId, AdConfigData config) {
        AdCacheKey key = new AdCacheKey(config.partnerPosId, context);
        for (AdCacheKey slot : slots) {
            if (slot.equals(key) && slot.getAd() instanceof ElnotoFeedAd) {
                return (ElnotoFeedAd) slot.getAd();
            }
        }
        ElnotoFeedAd loader = new ElnotoFeedAd(context, new Params(config, posId));
        key.setAd(loader);
        slots.add(key);
        return loader;
    }

    @Override
    public void loadAdWithConfig(Context context, String posId, AdConfigData config, boolean cache, boolean refresh,
                                 JJAdManager.LoadListener listener, AdPosition position) {
        ElnotoFeedAd loader = getLoader(context, posId, config);
        if (cache) {
            AdRequest request = new AdRequest.Builder().setConfig(config).setPosition(position)
                    .setSceneId(posId).setCallback(listener).build();
            loader.loadAdFromPartner(request, context, 1, true, false);
        } else {
            loader.loadListAd(context, posId, 1, config, false, listener, position);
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
