/*
 * Shows one ad item of a news list. On bind it empties its container and asks the card parameters'
 * ad SDK view cache for the item's ad, passing the screen width in dp and a callback. The callback
 * puts the result in the container only if the holder is still bound to the same item. A result is
 * either a ready ad view or a native ad; a native ad is drawn once with the native render set from
 * outside, then kept on the ad. On recycle the item's ad goes back to the cache and the container
 * is emptied before the base class recycles.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.SmartInfoNewsAdplaceBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.newscard.cache.WaitingAdCallBackEntry;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.INativeAdRender;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;

/**
 * An ad slot of a news list: asks the card's ad view cache for the slot's ad and shows the ad view
 * the ad layer returns (or draws a native ad with the render). The slot stays empty until then.
 */
public class AdPlaceHolder extends BaseViewHolder<NewsCardItemAd> {
    private final SmartInfoNewsAdplaceBinding mBinding;
    /**
     * Set from outside; while it is null, native ads are declined and only ready ad views can be
     * shown.
     */
    @Nullable
    private INativeAdRender mNativeAdRender;

    public AdPlaceHolder(Context context, @NonNull SmartInfoNewsAdplaceBinding binding, MultiChannel multiChannel, NewsCardParams newsCardParams) {
        super(context, binding.getRoot(), multiChannel, newsCardParams);
        mBinding = binding;
    }

    public void setNativeAdRender(@Nullable INativeAdRender nativeAdRender) {
        mNativeAdRender = nativeAdRender;
    }

    @Override
    public void onBindViewHolder(NewsCardItemAd item, int position) {
        super.onBindViewHolder(item, position);
        // Holders are reused, so the previous item's ad is removed at once rather than staying
        // visible while the new ad loads.
        mBinding.adViewContainer.removeAllViews();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Screen width in dp, truncated: 1080 px at density 3.0 gives 360, and 1080 at 2.75 gives
        // 392.
        int widthDp = (int) (dm.widthPixels / dm.density);
        // The cache may answer later, after this holder has been recycled or rebound to another
        // item, so each callback checks the binding first.
        mNewsCardParams.getAdSdkViewCache().getAdView(getContext(),
                mMultiChannel.getFirstChannel(),
                mMultiChannel.getPositionId(),
                mMultiChannel.getId(),
                item.getAdId(),
                item,
                true,
                widthDp,
                0,
                new WaitingAdCallBackEntry() {
                    @Override
                    public boolean onLoadSuccess(AdBaseView adView) {
                        // A late answer for an item this holder no longer shows leaves the views
                        // untouched and returns false.
                        if (!isBoundTo(item)) {
                            return false;
                        }
                        showAdView(adView);
                        return true;
                    }

                    @Override
                    public boolean onLoadSuccess(AdSdkNativeAd nativeAd) {
                        // A native ad needs a render to become a view, so without one it is
                        // refused like a stale answer.
                        if (!isBoundTo(item) || mNativeAdRender == null) {
                            return false;
                        }
                        AbsNativeAdView adView = nativeAd.getNativeAdView();
                        // The view is rendered and filled only the first time this ad is shown;
                        // later binds of the same ad reuse the view stored on it.
                        if (adView == null) {
                            adView = mNativeAdRender.render(getContext(), nativeAd, mNewsCardParams);
                            adView.fillAdData(nativeAd);
                            nativeAd.setNativeAdView(adView);
                        }
                        showAdView(adView);
                        return true;
                    }
                });
    }

    private boolean isBoundTo(NewsCardItemAd item) {
        // Compares by identity, and a recycled holder counts as unbound even if it still holds the
        // item.
        return getItem() == item && !isViewRecycled();
    }

    private void showAdView(View adView) {
        DebugLogUtil.d(TAG, "showAdView %s", adView);
        // A view can have only one parent, and adding one that is still attached elsewhere throws,
        // so a reused ad view is first detached from its old container.
        ViewParent parent = adView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
        mBinding.adViewContainer.removeAllViews();
        mBinding.adViewContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Exposure is reported only once an ad view is really on screen, not at bind time.
        notifyItemExposure(null);
    }

    @Override
    public void onViewRecycled() {
        NewsCardItemAd item = getItem();
        if (item != null) {
            // The item is read and its ad returned to the cache before the container is cleared
            // and the base class recycles.
            mNewsCardParams.getAdSdkViewCache().recycleAdView(item);
        }
        mBinding.adViewContainer.removeAllViews();
        super.onViewRecycled();
    }
}
