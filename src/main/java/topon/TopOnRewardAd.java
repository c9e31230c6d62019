/*
 * Loads and plays a TopOn rewarded video through one ATRewardVideoAd kept by this loader. Each
 * call stores the activity, creates the ad if there is none, marks the load start, reports the
 * request and replaces the listener. A ready ad on a non-preload call plays at once. Otherwise
 * load runs, and onRewardedVideoAdLoaded plays the ad when the call was not a preload and the
 * activity is still alive. Failures reach the listener's onError; onDestroy detaches the listener
 * and drops the references.
 */
package topon;

import android.app.Activity;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import ad.stats.AdEventReporter;
import log.AdLogger;

/**
 * TopOn 激励视频: loads the placement and, unless it is a preload, plays it once loaded. Failures
 * reach the listener's onError.
 */
public class TopOnRewardAd extends AdLoader<ATRewardVideoAd> {

    private static final String TAG = "TopOnRewardAd";
    private ATRewardVideoAd rewardAd;
    /**
     * The activity from the latest load call; cleared in onDestroy.
     */
    private Activity activity;

    public TopOnRewardAd(Activity activity) {
        this.activity = activity;
    }

    public void loadRewardAd(final Activity activity, final String adId, final AdConfigData config,
                             final JJAdManager.VideoAdListener listener, final boolean preload) {
        AdLogger.e(TAG, "loadRewardAd -> " + config.partnerPosId + ", preload=" + preload);
        this.activity = activity;
        if (rewardAd == null) {
            // The ad object is built once, with the first call's activity and placement; later
            // calls reuse it whatever their partnerPosId.
            rewardAd = new ATRewardVideoAd(activity, config.partnerPosId);
        }
        markLoadStart();
        AdEventReporter.reportAdRequestAdapter(activity, config, adId, preload ? 1 : 3);
        rewardAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                AdEventReporter.reportAdResponseAdapter(activity, config, adId, preload, "0", "success", getLoadElapsed());
                // A preload only fills the cache; a non-preload plays only if
                // JJAdManager.isDestroy says the activity is still usable.
                if (!preload && !JJAdManager.isDestroy(activity)) {
                    rewardAd.show(activity);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError error) {
                AdLogger.e(TAG, "onRewardedVideoAdFailed " + error.getFullErrorInfo());
                AdEventReporter.reportAdResponseAdapter(activity, config, adId, preload, error.getCode(), error.getFullErrorInfo(), getLoadElapsed());
                if (listener != null) {
                    listener.onError(config, error.getCode(), error.getFullErrorInfo());
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart() {
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                AdEventReporter.reportAdExposureSimple(activity, config, adId);
            }

            @Override
            public void onReward() {
                // The reward is only logged; no listener method is called for it.
                AdLogger.e(TAG, "onReward");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                AdEventReporter.reportAdClose(activity, config, adId);
            }
        });
        // Four cases: ready and not a preload plays with no new load; ready and a preload still
        // calls load; not ready always loads, and a non-preload then plays from
        // onRewardedVideoAdLoaded.
        if (rewardAd.isAdReady() && !preload) {
            rewardAd.show(activity);
        } else {
            rewardAd.load();
        }
    }

    @Override
    public void onDestroy() {
        if (rewardAd != null) {
            // Detaches the listener and drops the ad, so the next loadRewardAd builds a new
            // ATRewardVideoAd.
            rewardAd.setAdListener(null);
            rewardAd = null;
        }
        activity = null;
    }
}
