/*
 * Renders a native video ad locally. fillAdData inflates the video layout either into a container
 * supplied by the ad object or straight into this view. It then fills the title, video view and ad
 * logo, and shows either a download box or a plain info box. Finally it gives the ad SDK a view
 * binder holding those regions' IDs, plus lists of creative and click views for interaction. The
 * binding is created on the first fill and reused afterwards, and card styling from
 * mNewsCardParams is applied only at that first inflation.
 */
package com.smart.system.infostream.ui.ad.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.util.GlideUtils;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.SmartInfoNativeAdVideoBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频原生广告
 * 本地渲染
 */
public class VideoAdView extends AbsNativeAdView {

    /**
     * This stays null until the first fillAdData and is created only once, by inflate.
     */
    private SmartInfoNativeAdVideoBinding mBinding;

    /**
     * Registered on the binding root in inflate. On each attach it checks the parent view's class.
     */
    private View.OnAttachStateChangeListener mOnAttachStateChangeListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            ViewParent viewParent = v.getParent();
            // The match is by class-name string, so no compile-time dependency on that class is
            // needed. It matches that exact class only, not subclasses.
            if (viewParent != null && "com.qq.e.ads.nativ.widget.NativeAdContainer".equals(viewParent.getClass().getName())) {
                //这是优量汇广告，刷新 adView paddingBottom, 解决优量汇广告标识问题
                int paddingLeft = mBinding.adView.getPaddingLeft();
                int paddingTop = mBinding.adView.getPaddingTop();
                int paddingRight = mBinding.adView.getPaddingRight();
                int paddingBottom = mBinding.adView.getPaddingBottom();
                DebugLogUtil.d(TAG, "这是优量汇广告，刷新 adView paddingBottom, 解决优量汇广告标识问题");
                // The bottom padding is replaced, not increased, with 20 dp. This overrides any
                // bottom padding set from the card parameters in inflate.
                mBinding.adView.setPadding(paddingLeft, paddingTop, paddingRight, ViewUtils.dp2px(getContext(), 20));
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {

        }
    };


    public VideoAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * attachToRoot is true, so the inflated layout is added to adView. Once mBinding exists, a
     * later call does nothing, even with a different parent, so the layout stays where it was
     * first inflated.
     */
    private void inflate(ViewGroup adView) {
        if (mBinding == null) {
            mBinding = SmartInfoNativeAdVideoBinding.inflate(LayoutInflater.from(getContext()), adView, true);
            mBinding.getRoot().addOnAttachStateChangeListener(mOnAttachStateChangeListener);

            //更新资讯流参数
            if (mNewsCardParams != null) {
                Rect padding = mNewsCardParams.getNewsLayoutPadding();
                if (padding != null) {
                    mBinding.adView.setPadding(padding.left, padding.top, padding.right, padding.bottom);
                }
                int newsTextSize = mNewsCardParams.getTitleTextSize();
                // The size is applied only when positive, and in raw pixels (COMPLEX_UNIT_PX), so
                // getTitleTextSize must return pixels.
                if(newsTextSize > 0){
                    mBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, newsTextSize);
                }
                Integer newsTextColor = mNewsCardParams.getTitleTextColor();
                if (newsTextColor != null) {
                    mBinding.tvTitle.setTextColor(newsTextColor);
                }
                int newsMaxLines = mNewsCardParams.getTitleMaxLines();
                if (newsMaxLines > 0 && newsMaxLines != mBinding.tvTitle.getMaxLines()) {
                    mBinding.tvTitle.setMaxLines(newsMaxLines);
                }
                Integer imageCornerRadius = mNewsCardParams.getImageCornerRadius();
                if (imageCornerRadius != null) {
                    mBinding.thumbCntr.setCornerRadius(imageCornerRadius);
                }

                mBinding.comBoxDownload.refreshNewsCardParams(mNewsCardParams);
                mBinding.comBoxAdView.refreshNewsCardParams(mNewsCardParams);
            }

            //点击打印广告视图信息
            if(DebugLogUtil.isLogcatEnable()){
                mBinding.btnDebug.setVisibility(View.VISIBLE);
                mBinding.btnDebug.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewUtils.printViewsTree(TAG, VideoAdView.this);
                        DebugLogUtil.d(TAG, "返回元素广告：%s", mNativeAd);
                    }
                });
            }
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd nativeAd) {
        super.fillAdData(nativeAd);
        //如果广告数据自带父布局，先获取父布局
        ViewGroup adView = nativeAd.getThirdParteAdContainer(getContext());
        if (adView != null) {
            //将广告内容填充到ViewGroup
            inflate(adView);
            //再把该父布局添加到当前视图
            addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            //没有自带父布局时，直接填充到当前视图
            inflate(this);
        }

        // The builder starts from the layout resource and the title ID. The branches below add the
        // logo, download and dislike IDs, and it is built only at registration.
        JJAdNativeBaseViewBinder.Builder viewBinder = new JJAdNativeBaseViewBinder
                .Builder(R.layout.smart_info_native_ad_video)
                .titleId(mBinding.tvTitle.getId());
        mBinding.tvTitle.setText(getTitle(nativeAd));

        View videoView = nativeAd.getVideoView();
        mBinding.videoViewContainer.setVisibility(View.VISIBLE);
        mBinding.videoViewContainer.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Integer adLogoResId = nativeAd.getAdLogoResId();
        String adLogoUrl = nativeAd.getAdLogoUrl();
        Bitmap bmpLogo = nativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:%s, bmpLogo:%s, adLogoResId:%s", adLogoUrl, bmpLogo, adLogoResId);
        // The logo source is picked in this order: resource ID, then bitmap, then URL. Example: an
        // ad with both a bitmap and a URL shows the bitmap and ignores the URL. The logo container
        // ID goes to the SDK only when none of the three is given.
        if (adLogoResId != null) {
            mBinding.adLogoCntr.setVisibility(View.VISIBLE);
            mBinding.ivAdLogo.setImageResource(adLogoResId);
        } else if (bmpLogo != null) {
            mBinding.adLogoCntr.setVisibility(View.VISIBLE);
            mBinding.ivAdLogo.setImageBitmap(bmpLogo);
        } else if (!TextUtils.isEmpty(adLogoUrl)) {
            mBinding.adLogoCntr.setVisibility(View.VISIBLE);
            GlideUtils.with(getContext()).load(adLogoUrl).into(mBinding.ivAdLogo);
        } else {
            //注意：这里需要把广告标识区域告诉广告SDK
            viewBinder.logoLayoutId(mBinding.adLogoCntr.getId());
        }


        // Exactly one of the two boxes is visible, and the dislike ID passed to the SDK comes from
        // whichever box is shown.
        if (nativeAd.isAppDownload()) {
            mBinding.comBoxDownload.setVisibility(View.VISIBLE);
            mBinding.comBoxDownload.fillNativeAdData(nativeAd);
            mBinding.comBoxDownload.setOnComBoxDownloadClickListener(this);
            //注意：这里需要把下载相关区域等告诉广告SDK
            viewBinder
                    .callToActionId(mBinding.comBoxDownload.getBtnDownload().getId())
                    .setPermissonId(mBinding.comBoxDownload.getBtnAppPermission().getId())
                    .setFunctionId(mBinding.comBoxDownload.getAppFunction().getId())
                    .setPrivacyId(mBinding.comBoxDownload.getBtnAppPrivacy().getId())
                    .setAppVersionId(mBinding.comBoxDownload.getAppVersion().getId())
                    .setAppDevelopId(mBinding.comBoxDownload.getTvAppPublisher().getId())
                    .dislikeId(mBinding.comBoxDownload.getBtnMisLike().getId());

            mBinding.comBoxAdView.setVisibility(View.GONE);
        } else {
            mBinding.comBoxDownload.setVisibility(View.GONE);
            mBinding.comBoxAdView.setVisibility(View.VISIBLE);
            mBinding.comBoxAdView.fillNativeAdData(nativeAd);

            //注意：这里需要把不感兴趣按钮告诉广告SDK
            viewBinder.dislikeId(mBinding.comBoxAdView.getBtnMisLike().getId());
        }

        //注册广告交互视图
        View btnDownload = mBinding.comBoxDownload.getBtnDownload();
        // Only the download button is registered as a click view, even when the download box is
        // hidden. All the other regions, including this view, are creative views.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(btnDownload);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(this);
        creativeViews.add(mBinding.adView);
        creativeViews.add(mBinding.tvTitle);
        creativeViews.add(mBinding.videoViewContainer);
        creativeViews.add(mBinding.comBoxDownload);
        creativeViews.add(mBinding.comBoxAdView);

        // getContext() is cast to Activity, so this view must be created with an Activity context
        // or the cast throws ClassCastException.
        nativeAd.registerViewForInteraction((Activity) getContext(), mBinding.getRoot(), creativeViews, clickViews, viewBinder.build());
    }



}
