package com.smart.system.infostream.ui.imgTxtDetail.vh;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.recycler.ReusableCallback;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.SmartInfoImgtxtDetailAdCntrBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.INativeAdRender;
import com.smart.system.infostream.ui.ad.ReqAdParams;
import com.smart.system.infostream.ui.ad.ResponseAdObject;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.imgTxtDetail.AdViewReusableHelper;
import com.smart.system.infostream.ui.newscard.viewholder.BaseViewHolder;

/**
 * An ad place of a detail page or search list: gets the place's ad through the reusable helper and
 * shows its view, or draws its native data with the render.
 */
public class AdViewHolder extends BaseViewHolder<NewsCardItemAd> {
    private final SmartInfoImgtxtDetailAdCntrBinding mBinding;
    private final AdViewReusableHelper mReusableHelper;
    private final INativeAdRender mNativeAdRender;
    private boolean mExposed = false;

    public AdViewHolder(Context context, @NonNull SmartInfoImgtxtDetailAdCntrBinding binding, MultiChannel multiChannel,
                        NewsCardParams newsCardParams, AdViewReusableHelper reusableHelper, INativeAdRender nativeAdRender) {
        super(context, binding.getRoot(), multiChannel, newsCardParams);
        mBinding = binding;
        mReusableHelper = reusableHelper;
        mNativeAdRender = nativeAdRender;
    }

    @Override
    public void onBindViewHolder(NewsCardItemAd item, int position) {
        super.onBindViewHolder(item, position);
        loadAd(item, item.getObjectKey());
    }

    private void loadAd(NewsCardItemAd item, Object key) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        ReqAdParams params = new ReqAdParams().setAdId(item.getAdId()).setPosId(item.getAdPosId())
                .setWidthDp((int) (dm.widthPixels / dm.density));
        mReusableHelper.getData(getContext(), params, key, new ReusableCallback<ResponseAdObject>() {
            @Override
            public boolean call(Object requestKey, ResponseAdObject adObject) {
                if (getItem() != item || isViewRecycled() || adObject == null) {
                    return false;
                }
                return show(adObject);
            }
        });
    }

    private boolean show(ResponseAdObject adObject) {
        View view = null;
        AdBaseView adView = adObject.getAdView();
        AdSdkNativeAd nativeAd = adObject.getNativeAd();
        if (adView != null) {
            view = adView;
        } else if (nativeAd != null) {
            AbsNativeAdView nativeAdView = nativeAd.getNativeAdView();
            if (nativeAdView == null) {
                nativeAdView = mNativeAdRender.render(getContext(), nativeAd, mNewsCardParams);
                nativeAdView.fillAdData(nativeAd);
                nativeAd.setNativeAdView(nativeAdView);
            }
            view = nativeAdView;
        }
        if (view == null) {
            return false;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        mBinding.adViewContainer.removeAllViews();
        mBinding.adViewContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mExposed = true;
        notifyItemExposure(null);
        return true;
    }

    /**
     * Loads a new ad for the place when the current one has been seen, e.g. after the text above it
     * was expanded.
     */
    public void refreshIfExposed(String callScene) {
        NewsCardItemAd item = getItem();
        DebugLogUtil.d(TAG, "refreshIfExposed callScene[%s], exposed[%s]", callScene, mExposed);
        if (item == null || !mExposed) {
            return;
        }
        mExposed = false;
        NewsCardItemAd.ObjectKey oldKey = item.getObjectKey();
        NewsCardItemAd.ObjectKey newKey = new NewsCardItemAd.ObjectKey();
        item.setObjectKey(newKey);
        mReusableHelper.recycle(oldKey);
        loadAd(item, newKey);
    }

    @Override
    public void onViewRecycled() {
        NewsCardItemAd item = getItem();
        if (item != null) {
            mReusableHelper.recycle(item.getObjectKey());
        }
        mBinding.adViewContainer.removeAllViews();
        super.onViewRecycled();
    }
}
