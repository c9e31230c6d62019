/*
 * Holds typed references to the views of a top-image, bottom-text native ad layout. It follows the
 * same pattern as the sibling holder, but has no blurred thumbnail or click stub and uses
 * ComBoxAdView and ComBoxDownload. inflate turns the layout resource into a view tree and passes
 * the root to bind. bind resolves each child by id and constructs the holder only when every
 * lookup succeeds, otherwise it throws with the missing view's name. getRoot and nativeAdContainer
 * both return the root that bind received.
 */
package com.smart.system.infostream.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.combox.ComBoxAdView;
import com.smart.system.infostream.ui.combox.ComBoxDownload;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class SmartInfoNativeAdTopImgBottomTxtBinding implements ViewBinding {

    /**
     * Refers to the same view as nativeAdContainer.
     */
    @NonNull
    private final InfoFrameLayout rootView;

    @NonNull
    public final FrameLayout adLogoCntr;

    @NonNull
    public final LinearLayout adView;

    @NonNull
    public final Button btnDebug;

    @NonNull
    public final TextView btnFunction;

    @NonNull
    public final TextView btnPerms;

    @NonNull
    public final TextView btnPrivacyPolicy;

    /**
     * Typed as ComBoxAdView. If the view under this id is of another class, the typed lookup in
     * bind throws ClassCastException.
     */
    @NonNull
    public final ComBoxAdView comBoxAdView;

    @NonNull
    public final LinearLayout comBoxDownDetail;

    @NonNull
    public final ComBoxDownload comBoxDownload;

    @NonNull
    public final ImageView ivAdLogo;

    @NonNull
    public final ImageView ivThumb;

    /**
     * Not found by id: bind assigns the root itself here.
     */
    @NonNull
    public final InfoFrameLayout nativeAdContainer;

    @NonNull
    public final CustomFrameLayout thumbCntr;

    @NonNull
    public final TextView tvAppPublisher;

    @NonNull
    public final TextView tvAppVer;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final FrameLayout videoViewContainer;

    /**
     * Reachable only through bind, which passes only non-null views, so these references are never
     * null.
     */
    private SmartInfoNativeAdTopImgBottomTxtBinding(@NonNull InfoFrameLayout rootView,
            @NonNull FrameLayout adLogoCntr, @NonNull LinearLayout adView,
            @NonNull Button btnDebug, @NonNull TextView btnFunction, @NonNull TextView btnPerms,
            @NonNull TextView btnPrivacyPolicy, @NonNull ComBoxAdView comBoxAdView,
            @NonNull LinearLayout comBoxDownDetail, @NonNull ComBoxDownload comBoxDownload,
            @NonNull ImageView ivAdLogo, @NonNull ImageView ivThumb,
            @NonNull InfoFrameLayout nativeAdContainer, @NonNull CustomFrameLayout thumbCntr,
            @NonNull TextView tvAppPublisher, @NonNull TextView tvAppVer, @NonNull TextView tvTitle,
            @NonNull FrameLayout videoViewContainer) {
        this.rootView = rootView;
        this.adLogoCntr = adLogoCntr;
        this.adView = adView;
        this.btnDebug = btnDebug;
        this.btnFunction = btnFunction;
        this.btnPerms = btnPerms;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
        this.comBoxAdView = comBoxAdView;
        this.comBoxDownDetail = comBoxDownDetail;
        this.comBoxDownload = comBoxDownload;
        this.ivAdLogo = ivAdLogo;
        this.ivThumb = ivThumb;
        this.nativeAdContainer = nativeAdContainer;
        this.thumbCntr = thumbCntr;
        this.tvAppPublisher = tvAppPublisher;
        this.tvAppVer = tvAppVer;
        this.tvTitle = tvTitle;
        this.videoViewContainer = videoViewContainer;
    }

    @Override
    @NonNull
    public InfoFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmartInfoNativeAdTopImgBottomTxtBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is neither attached nor given parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartInfoNativeAdTopImgBottomTxtBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout params, but attaching is left to the check
        // below. Calling with attachToParent true and a null parent fails at addView with
        // NullPointerException.
        View root = inflater.inflate(R.layout.smart_info_native_ad_top_img_bottom_txt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The view lookups happen after the optional attach. A failure in bind leaves the inflated
        // root already inside parent.
        return bind(root);
    }

    @NonNull
    public static SmartInfoNativeAdTopImgBottomTxtBinding bind(@NonNull View rootView) {
        // Records each id before its lookup, so after a failed lookup this variable identifies the
        // missing view for the error message.
        int id;
        // A null lookup breaks out of this block and past the return. Only a root holding all the
        // required views produces a holder.
        missingId: {
            id = R.id.adLogoCntr;
            // Lookups run in a fixed order, and the first missing one ends the search. Example: if
            // adView and tvTitle are both absent, only adView is reported.
            FrameLayout adLogoCntr = rootView.findViewById(id);
            if (adLogoCntr == null) {
                break missingId;
            }

            id = R.id.adView;
            LinearLayout adView = rootView.findViewById(id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.btnDebug;
            Button btnDebug = rootView.findViewById(id);
            if (btnDebug == null) {
                break missingId;
            }

            id = R.id.btnFunction;
            TextView btnFunction = rootView.findViewById(id);
            if (btnFunction == null) {
                break missingId;
            }

            id = R.id.btnPerms;
            TextView btnPerms = rootView.findViewById(id);
            if (btnPerms == null) {
                break missingId;
            }

            id = R.id.btnPrivacyPolicy;
            TextView btnPrivacyPolicy = rootView.findViewById(id);
            if (btnPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.comBoxAdView;
            ComBoxAdView comBoxAdView = rootView.findViewById(id);
            if (comBoxAdView == null) {
                break missingId;
            }

            id = R.id.comBoxDownDetail;
            LinearLayout comBoxDownDetail = rootView.findViewById(id);
            if (comBoxDownDetail == null) {
                break missingId;
            }

            id = R.id.comBoxDownload;
            ComBoxDownload comBoxDownload = rootView.findViewById(id);
            if (comBoxDownload == null) {
                break missingId;
            }

            id = R.id.ivAdLogo;
            ImageView ivAdLogo = rootView.findViewById(id);
            if (ivAdLogo == null) {
                break missingId;
            }

            id = R.id.ivThumb;
            ImageView ivThumb = rootView.findViewById(id);
            if (ivThumb == null) {
                break missingId;
            }

            // Skips any id check and reuses the root as the container. A root that is not an
            // InfoFrameLayout makes this cast throw ClassCastException before any later lookups
            // run.
            InfoFrameLayout nativeAdContainer = (InfoFrameLayout) rootView;

            id = R.id.thumbCntr;
            CustomFrameLayout thumbCntr = rootView.findViewById(id);
            if (thumbCntr == null) {
                break missingId;
            }

            id = R.id.tvAppPublisher;
            TextView tvAppPublisher = rootView.findViewById(id);
            if (tvAppPublisher == null) {
                break missingId;
            }

            id = R.id.tvAppVer;
            TextView tvAppVer = rootView.findViewById(id);
            if (tvAppVer == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.videoViewContainer;
            FrameLayout videoViewContainer = rootView.findViewById(id);
            if (videoViewContainer == null) {
                break missingId;
            }

            // The root cast is repeated for the rootView argument, so both fields hold the same
            // object.
            return new SmartInfoNativeAdTopImgBottomTxtBinding((InfoFrameLayout) rootView, adLogoCntr,
                    adView, btnDebug, btnFunction, btnPerms, btnPrivacyPolicy, comBoxAdView,
                    comBoxDownDetail, comBoxDownload, ivAdLogo, ivThumb, nativeAdContainer, thumbCntr,
                    tvAppPublisher, tvAppVer, tvTitle, videoViewContainer);
        }
        // Converts the stored numeric id into its resource name, so the message names the view
        // rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means a layout without any one of these views cannot produce a holder.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
