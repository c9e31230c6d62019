package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.AdRequestListener;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.List;

import log.AdLogger;
import util.AppUtils;

/**
 * The adapter of the Pangle (CSJ, partner name "TT") sources: splash through SplashAdLoader, feed
 * through one TTFeedAdLoader per position and context, interstitial through TTInteractionAdLoader.
 */
public class TTAdAdapter extends AdRequestListener {

    private static final String TAG = "TTAdAdapter";
    private static volatile TTAdAdapter instance;
    private final List<AdCacheKey> slots = new ArrayList<>();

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

    private synchronized TTFeedAdLoader getLoader(Context context, String partnerPosId) {
        AdCacheKey key = new AdCacheKey(partnerPosId, context);
        for (AdCacheKey slot : slots) {
            if (slot.equals(key) && slot.getAd() instanceof TTFeedAdLoader) {
                return (TTFeedAdLoader) slot.getAd();
            }
        }
        TTFeedAdLoader loader = new TTFeedAdLoader(context, key);
        key.setAd(loader);
        slots.add(key);
        return loader;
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
    public synchronized void onDestroy(String adId, Context context) {
        List<AdCacheKey> remove = new ArrayList<>();
        for (AdConfigData config : JJAdManager.getSources(adId)) {
            AdCacheKey key = new AdCacheKey(config.partnerPosId, context);
            for (AdCacheKey slot : slots) {
                if ((context instanceof Application || slot.equals(key)) && slot.getAd() != null) {
                    AdLogger.e(TAG, "onDestroy " + slot);
                    slot.getAd().onDestroy();
                    remove.add(slot);
                }
            }
        }
        slots.removeAll(remove);
    }
}
