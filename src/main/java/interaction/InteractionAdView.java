/*
 * Builds an interstitial layout in code and binds a Pangle TTNativeAd to it. The constructor
 * stacks a media container, title and description in a white vertical column. It overlays a close
 * label at the top end corner. bindAd fills those views and registers the whole view with the SDK
 * as its click target. It routes the SDK's show and click callbacks, and the close label, to the
 * event reporter and the caller's InteractionListener. onDestroy destroys the ad before the base
 * cleanup.
 */
package interaction;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.Collections;

import ad.stats.AdEventReporter;
import log.AdLogger;

/**
 * An interstitial (Pangle native ad of type 2) laid out by the ad layer: the ad's title and
 * description over the partner's media, and a close button.
 */
public class InteractionAdView extends AdBaseView<TTNativeAd> {

    private static final String TAG = "InteractionAdView";
    private final TextView titleView;
    private final TextView descView;
    /**
     * Holds the ad's own view from getAdView; it is emptied before a new media view goes in, so it
     * never shows two.
     */
    private final FrameLayout mediaContainer;
    private final TextView closeView;

    public InteractionAdView(Context context, AdConfigData config, String posId) {
        super(context);
        mAdConfigData = config;
        mFromId = posId;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        mediaContainer = new FrameLayout(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(16);
        descView = new TextView(context);
        descView.setTextColor(Color.DKGRAY);
        content.addView(mediaContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(titleView);
        content.addView(descView);
        // The column fills the width and wraps its height; it is added before the close label, so
        // the label draws on top in this FrameLayout.
        addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        closeView = new TextView(context);
        // The multiplication sign serves as the close glyph.
        closeView.setText("\u00d7");
        closeView.setTextSize(20);
        closeView.setTextColor(Color.WHITE);
        // ARGB 0x88000000 is black at alpha 0x88 of 0xFF, about half transparent, behind the white
        // glyph.
        closeView.setBackgroundColor(0x88000000);
        // Padding is in raw pixels, not dp, so its visible size changes with screen density.
        closeView.setPadding(16, 0, 16, 0);
        addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    /**
     * Shows the ad and registers this view with the SDK, which then tells exposure and clicks.
     */
    public void bindAd(TTNativeAd ad, final JJAdManager.InteractionListener listener, final AdConfigData config, final String posId) {
        setPartnerAd(ad);
        titleView.setText(ad.getTitle());
        descView.setText(ad.getDescription());
        View media = ad.getAdView();
        // When the ad has no media view, the container is left as it was.
        if (media != null) {
            mediaContainer.removeAllViews();
            mediaContainer.addView(media);
        }
        // This view is both the container and the only click view; the empty list registers no
        // creative views. Both click callbacks go to onClicked, so either one counts as the same
        // click.
        ad.registerViewForInteraction(this, Collections.<View>singletonList(this), Collections.<View>emptyList(), new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                onClicked(listener, config, posId);
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                onClicked(listener, config, posId);
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                AdLogger.e(TAG, "onAdShow");
                // Exposure is reported and the global total raised before the caller hears
                // onADExposure.
                AdEventReporter.reportAdExposureSimple(getContext(), config, posId);
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                if (listener != null) {
                    listener.onADExposure();
                }
            }
        });
        // Closing reports the close, removes the ad view, and then tells the listener, in that
        // order.
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdEventReporter.reportAdClose(getContext(), config, posId);
                removeAdView();
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
    }

    /**
     * Shared by both SDK click callbacks: logs, reports the click, then notifies the listener if
     * there is one.
     */
    private void onClicked(JJAdManager.InteractionListener listener, AdConfigData config, String posId) {
        AdLogger.e(TAG, "onAdClicked");
        AdEventReporter.reportAdClickSimple(getContext(), config, posId);
        if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    public void onDestroy() {
        if (getPartnerAd() != null) {
            // Releases the TTNativeAd before the base view tears down.
            getPartnerAd().destroy();
        }
        super.onDestroy();
    }
}
