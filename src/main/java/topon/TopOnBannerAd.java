/*
 * Loads a TopOn banner for the config's placement into one ATBannerView kept by this loader. Each
 * load call creates the view if there is none. It then marks the load start and reports the
 * request. Next it replaces the banner listener and starts the load. The listener reports the
 * response, exposure, click and close. Only failures reach the caller's AdViewListener. onDestroy
 * destroys and drops the view, so the next load builds a new one.
 */
package topon;

import android.content.Context;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.AdError;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import ad.stats.AdEventReporter;
import log.AdLogger;

/**
 * TopOn Banner: one banner view per slot, loaded for the placement; failures reach the listener's
 * onError, and a closed banner takes itself off the screen.
 */
public class TopOnBannerAd extends AdLoader<ATBannerView> {

    private static final String TAG = "TopOnBannerAd";
    private ATBannerView bannerView;

    /**
     * The context is not kept; the banner view is built from the one passed to loadBannerAd.
     */
    public TopOnBannerAd(Context context) {
    }

    public void loadBannerAd(final Context context, final String adId, final AdConfigData config,
                             final JJAdManager.AdViewListener listener, AdPosition position, final boolean preload) {
        AdLogger.e(TAG, "loadBannerAd -> " + config.partnerPosId);
        // The placement is set only when the view is created, so later calls keep the first call's
        // partnerPosId.
        if (bannerView == null) {
            bannerView = new ATBannerView(context);
            bannerView.setPlacementId(config.partnerPosId);
        }
        markLoadStart();
        // The request is reported with type 1 for a preload and 3 otherwise.
        AdEventReporter.reportAdRequestAdapter(context, config, adId, preload ? 1 : 3);
        // Each call replaces the listener, so callbacks report with the latest call's config, adId
        // and preload flag.
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                // Success is reported as code "0" with "success" and the time since markLoadStart.
                AdEventReporter.reportAdResponseAdapter(context, config, adId, preload, "0", "success", getLoadElapsed());
            }

            @Override
            public void onBannerFailed(AdError error) {
                AdLogger.e(TAG, "onBannerFailed " + error.getFullErrorInfo());
                AdEventReporter.reportAdResponseAdapter(context, config, adId, preload, error.getCode(), error.getFullErrorInfo(), getLoadElapsed());
                if (listener != null) {
                    listener.onError(config, error.getCode(), error.getFullErrorInfo());
                }
            }

            @Override
            public void onBannerShow() {
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                AdEventReporter.reportAdExposureSimple(context, config, adId);
            }

            @Override
            public void onBannerClicked() {
                AdEventReporter.reportAdClickSimple(context, config, adId);
            }

            @Override
            public void onBannerClose() {
                AdEventReporter.reportAdClose(context, config, adId);
                // The banner is removed only when its parent is a ViewGroup; an unattached banner
                // is left alone.
                if (bannerView != null && bannerView.getParent() instanceof android.view.ViewGroup) {
                    ((android.view.ViewGroup) bannerView.getParent()).removeView(bannerView);
                }
            }
        });
        bannerView.loadAd();
    }

    @Override
    public void onDestroy() {
        // After this, bannerView is null, so a later loadBannerAd builds and configures a fresh
        // view.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }
}
