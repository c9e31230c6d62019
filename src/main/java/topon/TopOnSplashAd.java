/*
 * Loads a TopOn splash placement through ATSplashAd and forwards its callbacks to a
 * JJAdManager.LoadSplashListener and to AdEventReporter. loadSplashAd must store the container,
 * listener and finishOnJump before it builds the ad, because the SDK callbacks read these fields
 * later through TopOnSplashAd.this. The ad shows itself from onAdLoaded, not from the caller.
 * onDestroy clears the fields, so callbacks that arrive afterwards find a null listener and skip
 * the listener calls. On dismissal the listener's close intent is started, and the activity is
 * finished when finishOnJump asks for it.
 */
package topon;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.smart.system.advertisement.AdLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import ad.stats.AdEventReporter;
import log.AdLogger;

/**
 * TopOn 开屏广告: loads the placement, shows it in the container as soon as it is loaded, and on
 * its dismissal starts the listener's close intent (finishing the activity when asked).
 */
public class TopOnSplashAd extends AdLoader<ATSplashAd> {

    private static final String TAG = "TopOnSplashAd";
    /**
     * Set by loadSplashAd and used by onAdLoaded to call show; onDestroy releases it and sets it
     * to null.
     */
    private ATSplashAd splashAd;
    private Activity activity;
    private ViewGroup container;
    /**
     * Every callback reads this field when it runs, not when the ad was built, so a null set by
     * onDestroy silences later callbacks. A second loadSplashAd also redirects the earlier ad's
     * callbacks to the new listener.
     */
    private JJAdManager.LoadSplashListener listener;
    /**
     * Read only on dismissal: true makes onAdDismiss finish the activity after the close intent
     * has been started.
     */
    private boolean finishOnJump;

    /**
     * Stores only the activity; loadSplashAd sets it again along with the other fields.
     */
    public TopOnSplashAd(Activity activity) {
        this.activity = activity;
    }

    public void loadSplashAd(final Activity activity, final String adId, final AdConfigData config, ViewGroup container,
                             JJAdManager.LoadSplashListener listener, boolean finishOnJump, AdPosition position) {
        AdLogger.e(TAG, "loadSplashAd -> " + config.partnerPosId);
        this.activity = activity;
        this.container = container;
        this.listener = listener;
        this.finishOnJump = finishOnJump;
        // Called before the request is reported and the ad is built, ahead of the getLoadElapsed
        // values that both response reports pass.
        markLoadStart();
        AdEventReporter.reportAdRequestAdapter(activity, config, adId, 3);
        // The callbacks capture the parameters activity, config and adId, so the activity they
        // start intents on and finish is the one passed here, not the field that onDestroy clears.
        splashAd = new ATSplashAd(activity, config.partnerPosId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded() {
                AdLogger.e(TAG, "onAdLoaded");
                AdEventReporter.reportAdResponseAdapter(activity, config, adId, false, "0", "success", getLoadElapsed());
                // The response is reported in every case, but onAdLoaded and show are skipped when
                // the listener has been cleared or JJAdManager reports the activity destroyed.
                if (TopOnSplashAd.this.listener == null || JJAdManager.isDestroy(activity)) {
                    return;
                }
                TopOnSplashAd.this.listener.onAdLoaded();
                // Shows the ad in the container stored at load, after the listener has been told
                // that the ad loaded.
                splashAd.show(activity, TopOnSplashAd.this.container);
            }

            @Override
            public void onNoAdError(AdError error) {
                AdLogger.e(TAG, "onNoAdError " + error.getFullErrorInfo());
                // A failure reports the SDK's error code and full error info where a successful
                // load reports "0" and "success".
                AdEventReporter.reportAdResponseAdapter(activity, config, adId, false, error.getCode(), error.getFullErrorInfo(), getLoadElapsed());
                if (TopOnSplashAd.this.listener != null) {
                    TopOnSplashAd.this.listener.onError(error.getCode(), error.getFullErrorInfo());
                }
            }

            @Override
            public void onAdShow() {
                AdLogger.e(TAG, "onAdShow");
                // The count is raised before the callback, so adTotalExposuredCount receives a
                // total that already includes this show.
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                if (JJAdManager.getInstance().getCallBack() != null) {
                    JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
                }
                AdEventReporter.reportAdExposureSimple(activity, config, adId);
                if (TopOnSplashAd.this.listener != null) {
                    TopOnSplashAd.this.listener.onADExposure();
                }
            }

            @Override
            public void onAdClick() {
                AdLogger.e(TAG, "onAdClick");
                AdEventReporter.reportAdClickSimple(activity, config, adId);
                if (TopOnSplashAd.this.listener != null) {
                    TopOnSplashAd.this.listener.onAdClick();
                }
            }

            @Override
            public void onAdDismiss() {
                AdLogger.e(TAG, "onAdDismiss");
                // Read once into a local so that the close intent and onADDismissed come from the
                // same listener.
                JJAdManager.LoadSplashListener l = TopOnSplashAd.this.listener;
                if (l != null) {
                    Intent intent = l.getSplashCloseIntent();
                    if (intent != null) {
                        // The close intent is started before onADDismissed and before finish; a
                        // null intent only skips the start.
                        activity.startActivity(intent);
                    }
                    l.onADDismissed();
                }
                // Runs even when the listener is null, so a requested finish still happens after
                // onDestroy has cleared the listener.
                if (TopOnSplashAd.this.finishOnJump) {
                    activity.finish();
                }
            }
        });
        // Comes after the listener is attached in the constructor, so the load result reaches the
        // callbacks above.
        splashAd.loadAd();
    }

    @Override
    public void onDestroy() {
        AdLogger.e(TAG, "onDestroy");
        // The null check makes a second onDestroy skip the release; removing the container's views
        // takes away the shown splash.
        if (splashAd != null) {
            splashAd.onDestory();
            splashAd = null;
        }
        listener = null;
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
        activity = null;
    }
}
