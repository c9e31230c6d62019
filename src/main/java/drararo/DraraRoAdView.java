package drararo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import log.AdLogger;

/**
 * A GroMore template (express) feed ad: the view the SDK rendered, shown as an AdBaseView.
 */
public class DraraRoAdView extends AdBaseView<TTFeedAd> {

    private final boolean fullScreen;

    /**
     * @param fullScreen whether the ad fills its parent's height (draw ads) or wraps its content.
     */
    public DraraRoAdView(Context context, AdConfigData adConfigData, String fromId, boolean fullScreen) {
        super(context);
        mAdConfigData = adConfigData;
        mFromId = fromId;
        this.fullScreen = fullScreen;
    }

    /**
     * Takes the ad's rendered view into this one.
     *
     * @return this, or null when the ad has no view to show.
     */
    public AdBaseView create(Context context, TTFeedAd ad, JJAdManager.LoadListener listener, int apiAdType, AdPosition position) {
        View adView = ad.getAdView();
        if (adView == null) {
            AdLogger.e("DraraRoAdView", "create: no ad view, type=" + apiAdType);
            return null;
        }
        setPartnerAd(ad);
        DrawExpressAdView.removeFromParent(adView);
        removeAllViews();
        addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public void onDestroy() {
        if (getPartnerAd() != null) {
            getPartnerAd().destroy();
            setPartnerAd(null);
        }
        super.onDestroy();
    }
}
