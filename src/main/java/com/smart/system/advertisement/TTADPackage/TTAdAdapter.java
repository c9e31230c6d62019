/*
 * JJAdManager.getAdapter fetches this single instance by reflection and calls init on it before
 * each request, so init must stay cheap to repeat. Feed requests and preloads for one partner
 * position share one loader from getLoader. Splash and interstitial requests build a new loader on
 * each call. Interstitial results are wrapped so the adapter can show and close the ad's dialog
 * itself.
 */
package com.smart.system.advertisement.TTADPackage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import com.smart.system.advertisement.AdBaseView;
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

    /**
     * JJAdManager calls this reflectively by its class name, so it must stay public, static and
     * without arguments.
     */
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
        // Runs on every request; TTAdManagerHolder.init returns early once the SDK has started or
        // is starting, so only the app id of the first call that starts it takes effect. The null
        // listener means nobody waits for the result.
        TTAdManagerHolder.init(context, config.partnerAppId, AppUtils.getAppName(context), null);
    }

    @Override
    public void getSplashAdView(Activity activity, String adId, ViewGroup container, AdConfigData config,
                                JJAdManager.LoadSplashListener listener, boolean finishOnJump, AdPosition position) {
        // SplashChain passes its posId as the second argument and itself as the listener, so a
        // failure here moves the chain to its next source.
        new SplashAdLoader(activity).loadSplashAd(activity, adId, config, container, listener, finishOnJump, position);
    }

    private TTFeedAdLoader getLoader(Context context, String partnerPosId) {
        // The lambda builds a TTFeedAdLoader for the key it receives, which is the config's
        // partnerPosId.
        return getSlotLoader(context, partnerPosId, TTFeedAdLoader.class, key -> new TTFeedAdLoader(context, key));
    }

    @Override
    public void loadAdWithConfig(Context context, String posId, AdConfigData config, boolean cache, boolean refresh,
                                 JJAdManager.LoadListener listener, AdPosition position) {
        TTFeedAdLoader loader = getLoader(context, config.partnerPosId);
        // With cache set, the request goes straight to the partner for one ad through an
        // AdRequest; otherwise loadListAd asks for one ad with the caller's listener.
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
        // Uses the same loader as feed requests for that partner position, with the caller's count
        // instead of one.
        getLoader(context, adRequest.getConfig().partnerPosId).loadAdFromPartner(adRequest, context, adCount, true, false);
    }

    @Override
    public void loadInterstitialAd(final Context context, String posId, AdConfigData config, final JJAdManager.InteractionListener listener) {
        new TTInteractionAdLoader(context).loadInteractionAd(posId, context, config, new JJAdManager.InteractionListener() {
            private Dialog dialog;

            /**
             * A Pangle interstitial (a native ad of the interaction type) is shown by its host in a
             * dialog over the activity; its close button closes the dialog.
             */
            @Override
            public void onAdLoaded(AdBaseView adView) {
                // A dialog needs a live Activity window; with any other context, or a finishing
                // activity, the view is handed on without being shown.
                if (context instanceof Activity && !JJAdManager.isDestroy((Activity) context)) {
                    dialog = new Dialog(context);
                    // Android requires requestWindowFeature before setContentView, so this order
                    // must stay.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(adView);
                    dialog.show();
                }
                listener.onAdLoaded(adView);
            }

            @Override
            public void onError(AdConfigData config, String code, String message) {
                // Passed through unchanged; JJAdManager's interstitial listener answers an error
                // by trying the slot's next source.
                listener.onError(config, code, message);
            }

            @Override
            public void onADExposure() {
                listener.onADExposure();
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                // dialog is null when onAdLoaded did not show it, so only a shown dialog is
                // dismissed.
                if (dialog != null) {
                    dialog.dismiss();
                }
                listener.onAdClose();
            }
        });
    }

    /**
     * Destroys the slot's loaders in the context (all of them when it is the Application).
     */
    @Override
    public void onDestroy(String adId, Context context) {
        destroySlots(adId, context);
    }
}
