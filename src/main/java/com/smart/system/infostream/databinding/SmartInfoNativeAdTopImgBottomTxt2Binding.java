/*
 * Holds typed references to the views of a top-image, bottom-text native ad layout, so callers
 * avoid repeated lookups. inflate builds the view tree from the layout resource and passes its
 * root to bind. bind finds each required child by id and only then calls the private constructor,
 * which just stores the references. bind stops at the first required view it cannot find and
 * throws with that view's resource name, so a holder exists only when every view is present. The
 * root view serves both as nativeAdContainer and as the value of getRoot.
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
import com.smart.system.infostream.ui.combox.ComBoxAdViewStyle2;
import com.smart.system.infostream.ui.combox.ComBoxDownload2;
import com.smart.system.infostream.ui.widget.InfoFrameLayout;
import com.smart.system.infostream.widget.SpaceView;
import com.smart.system.uikit.widget.CustomFrameLayout;

public final class SmartInfoNativeAdTopImgBottomTxt2Binding implements ViewBinding {

    /**
     * Same object as nativeAdContainer, because bind casts the one supplied root for both.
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
     * Typed as ComBoxAdViewStyle2 here, while the sibling layout's holder uses ComBoxAdView. A
     * view of another class under this id makes the typed lookup in bind throw ClassCastException.
     */
    @NonNull
    public final ComBoxAdViewStyle2 comBoxAdView;

    @NonNull
    public final LinearLayout comBoxDownDetail;

    /**
     * Typed as ComBoxDownload2, unlike the ComBoxDownload used by the sibling holder.
     */
    @NonNull
    public final ComBoxDownload2 comBoxDownload;

    @NonNull
    public final ImageView ivAdLogo;

    @NonNull
    public final ImageView ivThumb;

    /**
     * Present in this holder only. The sibling holder has no blurred thumbnail view and no
     * videoViewClickStub.
     */
    @NonNull
    public final ImageView ivThumbBlur;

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
    public final SpaceView videoViewClickStub;

    @NonNull
    public final FrameLayout videoViewContainer;

    /**
     * Private, so instances come only from bind. bind has checked every argument for null before
     * calling, so the NonNull annotations hold.
     */
    private SmartInfoNativeAdTopImgBottomTxt2Binding(@NonNull InfoFrameLayout rootView,
            @NonNull FrameLayout adLogoCntr, @NonNull LinearLayout adView,
            @NonNull Button btnDebug, @NonNull TextView btnFunction, @NonNull TextView btnPerms,
            @NonNull TextView btnPrivacyPolicy, @NonNull ComBoxAdViewStyle2 comBoxAdView,
            @NonNull LinearLayout comBoxDownDetail, @NonNull ComBoxDownload2 comBoxDownload,
            @NonNull ImageView ivAdLogo, @NonNull ImageView ivThumb, @NonNull ImageView ivThumbBlur,
            @NonNull InfoFrameLayout nativeAdContainer, @NonNull CustomFrameLayout thumbCntr,
            @NonNull TextView tvAppPublisher, @NonNull TextView tvAppVer, @NonNull TextView tvTitle,
            @NonNull SpaceView videoViewClickStub, @NonNull FrameLayout videoViewContainer) {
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
        this.ivThumbBlur = ivThumbBlur;
        this.nativeAdContainer = nativeAdContainer;
        this.thumbCntr = thumbCntr;
        this.tvAppPublisher = tvAppPublisher;
        this.tvAppVer = tvAppVer;
        this.tvTitle = tvTitle;
        this.videoViewClickStub = videoViewClickStub;
        this.videoViewContainer = videoViewContainer;
    }

    @Override
    @NonNull
    public InfoFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmartInfoNativeAdTopImgBottomTxt2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The root then gets no parent-supplied layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartInfoNativeAdTopImgBottomTxt2Binding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false defers
        // attaching so the add below happens only on request. If attachToParent is true, parent
        // must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.smart_info_native_ad_top_img_bottom_txt_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. A missing view therefore still throws even though the root
        // has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static SmartInfoNativeAdTopImgBottomTxt2Binding bind(@NonNull View rootView) {
        // Each step stores the id before its lookup. When a lookup fails and control leaves the
        // block, id still names the view that was missing.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw. Only
        // a run that finds every view reaches the constructor call.
        missingId: {
            id = R.id.adLogoCntr;
            // Views are checked in this fixed order. When several are missing, only the first one
            // in this order is reported.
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
            ComBoxAdViewStyle2 comBoxAdView = rootView.findViewById(id);
            if (comBoxAdView == null) {
                break missingId;
            }

            id = R.id.comBoxDownDetail;
            LinearLayout comBoxDownDetail = rootView.findViewById(id);
            if (comBoxDownDetail == null) {
                break missingId;
            }

            id = R.id.comBoxDownload;
            ComBoxDownload2 comBoxDownload = rootView.findViewById(id);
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

            id = R.id.ivThumbBlur;
            ImageView ivThumbBlur = rootView.findViewById(id);
            if (ivThumbBlur == null) {
                break missingId;
            }

            // The root itself serves as the container, so no id lookup or null check applies. If
            // the root is not an InfoFrameLayout, this cast throws ClassCastException instead of
            // the missing-view error.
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

            id = R.id.videoViewClickStub;
            SpaceView videoViewClickStub = rootView.findViewById(id);
            if (videoViewClickStub == null) {
                break missingId;
            }

            id = R.id.videoViewContainer;
            FrameLayout videoViewContainer = rootView.findViewById(id);
            if (videoViewContainer == null) {
                break missingId;
            }

            // The root is cast again for rootView, so rootView and nativeAdContainer refer to the
            // same object.
            return new SmartInfoNativeAdTopImgBottomTxt2Binding((InfoFrameLayout) rootView, adLogoCntr,
                    adView, btnDebug, btnFunction, btnPerms, btnPrivacyPolicy, comBoxAdView,
                    comBoxDownDetail, comBoxDownload, ivAdLogo, ivThumb, ivThumbBlur, nativeAdContainer,
                    thumbCntr, tvAppPublisher, tvAppVer, tvTitle, videoViewClickStub,
                    videoViewContainer);
        }
        // getResourceName turns the numeric id into its resource name for the message. Example: if
        // only tvTitle is absent, id still holds R.id.tvTitle and the message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers never receive a holder with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
