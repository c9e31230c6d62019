/*
 * Builds a banner from a native ad response entirely in code, a title panel with an "AD" label and
 * a close control. It registers the title with the SDK for exposure and click callbacks. Each
 * exposure and click is reported and forwarded to the host listener. bind can run again on the
 * same view when the caller's handler rotates ads. It keeps that handler and message code so a
 * close can cancel the pending rotation before the view is removed.
 */
package bmobview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.List;

import ad.stats.AdEventReporter;
import density.DensityUtils;
import log.AdLogger;

/**
 * A Baidu native ad laid out as a banner: the ad's title on a plain panel with an "AD" label and a
 * close button. A rotation binds the next ad into the same view; closing it stops the rotation.
 */
public class BMobNativeBannerView extends AdBaseView<NativeResponse> {

    private static final String TAG = "BMobNativeBannerView";

    /**
     * Position id used for the exposure, click and close reports; the constructor also stores it
     * as mFromId.
     */
    private final String posId;
    private final JJAdManager.BannerAdListener listener;
    /**
     * The rotation handler and message code from the latest bind; onClose removes that message.
     */
    private Handler rotationHandler;
    private int rotationWhat;

    public BMobNativeBannerView(Context context, AdConfigData config, String posId, JJAdManager.BannerAdListener listener) {
        super(context);
        this.mAdConfigData = config;
        this.mFromId = posId;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Shows the response in this view. Returns the view, or null when the response has nothing to
     * show.
     */
    public BMobNativeBannerView bind(NativeResponse response, AdPosition position, boolean immediately, Handler handler, int msgWhat) {
        // A response without a title returns null before anything is stored or the view changes.
        if (response == null || TextUtils.isEmpty(response.getTitle())) {
            AdLogger.log(TAG, "bind: nothing to show");
            return null;
        }
        AdLogger.log(TAG, "bind immediately=" + immediately);
        this.rotationHandler = handler;
        this.rotationWhat = msgWhat;
        setPartnerAd(response);
        // Clears the previous ad's children so a rotation bind replaces the banner instead of
        // stacking a second one.
        removeAllViews();

        Context context = getContext();
        // A position height in dp is converted to pixels (60 becomes dpToPx(60)); a missing
        // position or a height of 0 leaves the height to wrap content.
        int height = position != null && position.getHeight() > 0 ? DensityUtils.dpToPx(context, position.getHeight())
                : FrameLayout.LayoutParams.WRAP_CONTENT;
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
        setBackgroundColor(Color.parseColor("#E0E0E0"));
        int padding = DensityUtils.dpToPx(context, 8);

        TextView title = new TextView(context);
        title.setText(response.getTitle());
        title.setTextColor(Color.parseColor("#222222"));
        // The right padding is four times the rest, 32dp when padding is 8dp, so the title stays
        // clear of the close control at the top end.
        title.setPadding(padding, padding, padding * 4, padding);
        addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.parseColor("#80000000"));
        addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));

        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setTextColor(Color.parseColor("#222222"));
        close.setPadding(padding, 0, padding, 0);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        // Only the title is registered as a click view, so taps on the label or the close control
        // do not count as ad clicks; the second list registers no creative views.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(title);
        response.registerViewForInteraction(this, clickViews, new ArrayList<View>(), new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                // An exposure marks the view as shown and raises the manager's total exposure
                // count. The host callback then gets the new total before the event is reported
                // and the listener is told.
                AdLogger.log(TAG, "onADExposed");
                setShowedOnScreen(true);
                JJAdManager.getInstance().autoincreamentTotalExposureCount();
                if (JJAdManager.getInstance().getCallBack() != null) {
                    JJAdManager.getInstance().getCallBack().adTotalExposuredCount(JJAdManager.getInstance().getTotalExposureCount());
                }
                AdEventReporter.reportAdExposureSimple(getContext().getApplicationContext(), mAdConfigData, posId);
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onADExposureFailed(int reason) {
                AdLogger.log(TAG, "onADExposureFailed " + reason);
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onAdClick() {
                AdLogger.log(TAG, "onAdClick");
                AdEventReporter.reportAdClickSimple(getContext().getApplicationContext(), mAdConfigData, posId);
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdUnionClick() {
            }
        });
        return this;
    }

    /**
     * The pending rotation message is removed first, so no further ad is bound into the view after
     * it has been closed.
     */
    private void onClose() {
        AdLogger.log(TAG, "onClose");
        if (rotationHandler != null) {
            rotationHandler.removeMessages(rotationWhat);
        }
        AdEventReporter.reportAdClose(getContext().getApplicationContext(), mAdConfigData, posId);
        removeAdView();
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onDestroy() {
        // Drops the handler reference before the base teardown, so the view no longer holds it.
        rotationHandler = null;
        super.onDestroy();
    }
}
