/*
 * Routes the ad layer's GroMore calls through one shared adapter. init starts the Pangle SDK via
 * TTAdManagerHolder with the partner app id and the app name. Each splash request gets a fresh
 * ElnotoSplashAd. Feed requests fetch a slot loader keyed by context and partner position id. With
 * cache set, they load one ad through an AdRequest; otherwise they load a one-item list straight
 * to the listener. onDestroy hands cleanup to destroySlots.
 */
package elnoto.feed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.AdRequestListener;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.TTADPackage.TTAdManagerHolder;
import com.smart.system.advertisement.config.AdConfigData;

import util.AppUtils;

/**
 * The adapter of the GroMore (partner name "TTGM") sources, which run on the Pangle SDK: splash
 * through ElnotoSplashAd, feed through one ElnotoFeedAd per position and context.
 */
public class ElnotoAdAdapter extends AdRequestListener {

    private static volatile ElnotoAdAdapter instance;

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance
     * once the first caller sets it inside the lock.
     */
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
        // A new splash loader per call, so no splash state carries over from one request to the
        // next.
        new ElnotoSplashAd(activity).loadSplashAd(activity, adId, config, container, listener, finishOnJump, position);
    }

    @Override
    public void loadAdWithConfig(Context context, String posId, AdConfigData config, boolean cache, boolean refresh,
                                 JJAdManager.LoadListener listener, AdPosition position) {
        // The lambda builds a loader with this request's config and scene id (posId) for the
        // context and partner position id key.
        ElnotoFeedAd loader = getSlotLoader(context, config.partnerPosId, ElnotoFeedAd.class,
                key -> new ElnotoFeedAd(context, new Params(config, posId)));
        // cache=true sends the request through an AdRequest built from config, position, scene id
        // and listener; cache=false loads a list delivered to the listener.
        if (cache) {
            AdRequest request = new AdRequest.Builder().setConfig(config).setPosition(position)
                    .setSceneId(posId).setCallback(listener).build();
            // The count 1 asks the partner for a single ad.
            loader.loadAdFromPartner(request, context, 1, true, false);
        } else {
            loader.loadListAd(context, posId, 1, config, false, listener, position);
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
