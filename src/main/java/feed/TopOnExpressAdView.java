/*
 * Shows a TopOn NativeAd as an AdBaseView. bindData stores the ad as the partner ad, attaches an
 * event listener, then asks the SDK to render into this view. An impression marks the view shown,
 * raises the global exposure total, passes the new total to the manager's callback when one is
 * set, and reports it. A click is reported. A close is reported and also removes the ad view.
 * onDestroy releases the native ad before the base teardown.
 */
package feed;

import android.content.Context;

import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.NativeAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import ad.stats.AdEventReporter;
import log.AdLogger;

/**
 * A TopOn template (express) feed ad: the ad rendered into this view, with its exposure, click and
 * close reported; a closed ad takes itself off the screen.
 */
public class TopOnExpressAdView extends AdBaseView<NativeAd> {

    private static final String TAG = "TopOnExpressAdView";

    public TopOnExpressAdView(Context context, AdConfigData config, String fromId) {
        super(context);
        this.mAdConfigData = config;
        this.mFromId = fromId;
    }

    public void bindData(final NativeAd nativeAd, AdRequest request, AdPosition position) {
        setPartnerAd(nativeAd);
        // Reports from the listener use the application context taken here rather than the view's
        // own context.
        final Context appContext = getContext().getApplicationContext();
        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed() {
                AdLogger.e(TAG, "onAdImpressed");
                setShowedOnScreen(true);
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                if (JJAdManager.getInstance().getCallBack() != null) {
                    JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
                }
                // Each impression goes through reportAdViewException, flagged 1 when
                // isExceptionAd() holds and 0 otherwise.
                AdEventReporter.reportAdViewException(appContext, mAdConfigData, mFromId, isExceptionAd() ? 1 : 0);
            }

            @Override
            public void onAdClicked() {
                AdLogger.e(TAG, "onAdClicked");
                AdEventReporter.reportAdClickSimple(appContext, mAdConfigData, mFromId);
            }

            @Override
            public void onAdClosed() {
                AdLogger.e(TAG, "onAdClosed");
                AdEventReporter.reportAdClose(appContext, mAdConfigData, mFromId);
                removeAdView();
            }
        });
        // The listener is attached before rendering starts, so it is already in place when
        // rendering begins.
        nativeAd.renderAdContainer(this);
    }

    @Override
    public void onDestroy() {
        if (getPartnerAd() != null) {
            // Releases the native ad through the SDK before the base view's own teardown.
            getPartnerAd().destory();
        }
        super.onDestroy();
    }
}
