package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.AdRequestListener;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import util.AppUtils;

/**
 * The adapter of the Pangle (CSJ, partner name "TT") sources: splash through SplashAdLoader, feed
 * through one TTFeedAdLoader per position and context, interstitial through TTInteractionAdLoader.
 */
public class TTAdAdapter extends AdRequestListener {

    private static volatile TTAdAdapter instance;

    public static TTAdAdapter getInstance() {
        if (instance == null) {
            synchronized (TTAdAdapter.class) {
                if (instance == null) {
                    instance = new TTAdAdapter();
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
        new SplashAdLoader(activity).loadSplashAd(activity, adId, config, container, listener, finishOnJump, position);
    }

    private TTFeedAdLoader getLoader(Context context, String partnerPosId) {
        return getSlotLoader(context, partnerPosId, TTFeedAdLoader.class, key -> new TTFeedAdLoader(context, key));
    }

    @Override
    public void loadAdWithConfig(Context context, String posId, AdConfigData config, boolean cache, boolean refresh,
                                 JJAdManager.LoadListener listener, AdPosition position) {
        TTFeedAdLoader loader = getLoader(context, config.partnerPosId);
        if (cache) {
            AdRequest request = new AdRequest.Builder().setConfig(config).setPosition(position)
                    .setPosId(posId).setListener(listener).build();
            loader.loadAdFromPartner(request, context, 1, true, false);
        } else {
            loader.loadListAd(context, posId, 1, config, listener, position);
        }
    }

    @Override
    public void preLoadFeedAdView(Context context, AdRequest adRequest, int adCount) {
        getLoader(context, adRequest.getConfig().partnerPosId).loadAdFromPartner(adRequest, context, adCount, true, false);
    }

    @Override
    public void loadInterstitialAd(Context context, String posId, AdConfigData config, JJAdManager.InteractionListener listener) {
        new TTInteractionAdLoader(context).loadInteractionAd(posId, context, config, listener);
    }

    /**
     * Destroys the slot's loaders in the context (all of them when it is the Application).
     */
    @Override
    public void onDestroy(String adId, Context context) {
        destroySlots(adId, context);
    }
}
