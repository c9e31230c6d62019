/*
 * Draws a native ad as a news card. The constructor inflates the card layout into this view.
 * fillAdData stores the ad through the base class and then fills the card: title, image, the ad's
 * own video view if any, and the bottom bar with its close button. Last, it registers the root,
 * the creative views and the click views with the native ad so that ad can handle interaction with
 * them. A view can be filled again with another ad; the media container is cleared on each fill.
 */
package com.smart.system.infostream.ui.ad.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.util.GlideUtils;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoNativeAdTxtImgBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Native ad drawn as a news card: the title on the left, the ad image on the right and the ad bar
 * under them.
 */
public class TxtImgAdView extends AbsNativeAdView {
    private final SmartInfoNativeAdTxtImgBinding mBinding;

    public TxtImgAdView(@NonNull Context context) {
        this(context, null);
    }

    public TxtImgAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the binding's root sits inside this FrameLayout.
        mBinding = SmartInfoNativeAdTxtImgBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public void fillAdData(AdSdkNativeAd nativeAd) {
        super.fillAdData(nativeAd);
        // Without card parameters, the bar keeps its layout colours.
        if (mNewsCardParams != null) {
            mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
        }
        mBinding.tvTitle.setText(getTitle(nativeAd));
        String imageUrl = nativeAd.getAdImageUrl();
        // No image load is started for an empty or null URL.
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideUtils.with(getContext()).load(imageUrl).into(mBinding.ivThumb);
        }
        // The partner's own media view (a video ad) takes the image's place.
        View videoView = nativeAd.getVideoView();
        // The container is emptied before each fill, so a reused card does not keep the previous
        // ad's media view.
        mBinding.videoViewContainer.removeAllViews();
        if (videoView != null) {
            // A View can have only one parent, and adding one that still has a parent throws
            // IllegalStateException, so the media view is detached first.
            CommonUtils.removeFromParent(videoView);
            mBinding.videoViewContainer.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mBinding.comBoxAdView.fillNativeAdData(nativeAd);
        mBinding.comBoxAdView.getBtnMisLike().setOnClickListener(v -> onClickDownloadAppMisLike());

        // The binder tells the ad layer which ids in this layout hold the title, the logo
        // container and the dislike button.
        JJAdNativeBaseViewBinder.Builder viewBinder = new JJAdNativeBaseViewBinder
                .Builder(R.layout.smart_info_native_ad_txt_img)
                .titleId(mBinding.tvTitle.getId())
                .logoLayoutId(mBinding.adLogoCntr.getId())
                .dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(mBinding.adView);
        creativeViews.add(mBinding.tvTitle);
        creativeViews.add(mBinding.ivThumb);
        List<View> clickViews = new ArrayList<>();
        // The whole card is the click area, while only the ad view, title and thumbnail are listed
        // as creative views.
        clickViews.add(mBinding.getRoot());
        // Registration needs an Activity, so a card built with another kind of context is drawn
        // but never registered.
        if (getContext() instanceof Activity) {
            nativeAd.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(), creativeViews, clickViews, viewBinder.build());
        }
    }
}
