/*
 * Shows one ad item in a list. On each bind it asks the shared reusable helper for an ad sized to
 * the screen width in dp. The response may carry a ready template view, a native ad to render, or
 * both. Each is put into adViewContainer only if the holder still shows the same item. Listeners
 * attached there send a removal back to handleViewRecycled, which is also the recycle cleanup.
 * That cleanup hides the row, empties the container, returns the item to the helper and detaches
 * the listeners.
 */
package com.smart.system.weather.viewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.commonlib.recycler.ReusableCallback;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoWeatherRvItemAdPlaceBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.INativeAdRender;
import com.smart.system.infostream.ui.ad.ReqAdParams;
import com.smart.system.infostream.ui.ad.ResponseAdObject;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;
import com.smart.system.infostream.ui.imgTxtDetail.AdViewReusableHelper;
import com.smart.system.weather.bean.AdItemBean;
import com.smart.system.weather.ui.ListItem;

public class AdPlaceViewHolder extends BaseViewHolder<ListItem<AdItemBean>> {
    /**
     * Held while a native ad is shown so cleanup can detach the listener from its reused view.
     */
    private AdSdkNativeAd nativeAd;
    
    NewsCardParams cardParams;
    
    private SmartInfoWeatherRvItemAdPlaceBinding binding;
    private int adWidthDp;
    private AdViewReusableHelper reusableHelper;
    private INativeAdRender renderer;
    /**
     * Template view now in the container; cleanup clears its operate listener.
     */
    private AdBaseView adView;
    
    public AdPlaceViewHolder(Context context, @NonNull SmartInfoWeatherRvItemAdPlaceBinding binding, NewsCardParams cardParams, AdViewReusableHelper reusableHelper, INativeAdRender renderer) {
        super(context, binding.getRoot());
        this.binding = binding;
        this.reusableHelper = reusableHelper;
        this.renderer = renderer;
        // Computed once per holder from the cached screen width in pixels and used for every
        // request.
        this.adWidthDp = ViewUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
        context.getDrawable(com.smart.system.infostream.R.drawable.smart_info_shadow);
        this.cardParams = cardParams;
    }
    
    private void handleViewRecycled() {
        // The row stays GONE until a later bind makes it visible again.
        itemView.setVisibility(View.GONE);
        binding.adViewContainer.setVisibility(View.GONE);
        ViewUtils.removeAllViews(binding.adViewContainer);
        
        reusableHelper.recycle(getItem());
        
        if (nativeAd != null) {
            AbsNativeAdView adView = nativeAd.getNativeAdView();
            if (adView != null) {
                // The rendered view is kept on the ad object and can be bound again later, so
                // without this its clicks would still reach this holder.
                adView.setAdViewEventListener(null);
            }
            nativeAd = null;
        }
        if(this.adView != null) {
            this.adView.setFeedViewOperateListener(null);
            this.adView = null;
        }
    }
    
    /**
     * A template ad asking to be removed gets the same cleanup as a recycle, plus a "mis_like"
     * custom event.
     */
    private AdBaseView.FeedViewOperateListener feedViewListener  = new AdBaseView.FeedViewOperateListener() {
        @Override
        public void onRemoveView() {
            DebugLogUtil.d(TAG, "[模版广告]AdBaseView.FeedViewOperateListener.onRemoveView");
            handleViewRecycled();
            notifyCustomEvent("mis_like", null);
        }
    };
    
    /**
     * Native ad clicks are reported as item clicks with click_area "itemView". Removal is handled
     * like the template case.
     */
    private AbsNativeAdView.AdViewEventListener adViewListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onAdClick() {
            DebugLogUtil.d(TAG, "[返回元素]AbsNativeAdView.AdViewEventListener.onAdClick");
            CustomArrayMap customMap = new CustomArrayMap();
            customMap.put("click_area", "itemView");
            AdPlaceViewHolder.this.notifyItemClick(customMap);
        }
        
        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "[返回元素]AbsNativeAdView.AdViewEventListener.onClickRemoved");
            handleViewRecycled();
            notifyCustomEvent("mis_like", null);
        }
    };
    
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();

        handleViewRecycled();
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean bindAdView(AdItemBean adItemBean, AdBaseView adView, int position) {
        // The ad arrives asynchronously, so it is applied only if the holder still shows this
        // exact item (reference check) and has not been recycled.
        boolean isBinding = adItemBean != null && getItem() != null && adItemBean == getItem().getData() && !isViewRecycled();
        if (!isBinding) {
            return false;
        }
        
        // The view is already in place, so it is not rebound and no second exposure is reported.
        if(binding.adViewContainer.indexOfChild(adView) != -1) {
            return true;
        }

        DebugLogUtil.d(TAG, "onBindViewHolder[%d] 请求广告[%s]<END> isBinding[%s], adView:%s", position, adItemBean, isBinding, adView);
        // 1 marks a template view; bindNativeAd sets 2.
        adItemBean.setRenderType(1);
        adView.setFeedViewOperateListener(feedViewListener);
        adView.setShowedOnScreen(true);
        // A view can have only one parent, and addView throws if it still has one, so the view is
        // detached first.
        CommonUtils2.removeFromParent(adView);
        ViewUtils.removeAllViews(binding.adViewContainer);
        binding.adViewContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.adViewContainer.setVisibility(View.VISIBLE);
        itemView.setVisibility(View.VISIBLE);
        this.adView = adView;
        notifyItemExposure(null);

        // Only logs ACTION_UP and returns false, so the ad view still gets every touch.
        adView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DebugLogUtil.d(TAG, "AdBaseView ACTION_UP");
                }
                return false;
            }
        });

        return true;
    }
    
    private boolean bindNativeAd(AdItemBean adItemBean, AdSdkNativeAd body, int position) {
        boolean isBinding = adItemBean != null && getItem() != null && adItemBean == getItem().getData() && !isViewRecycled();
        if (!isBinding) {
            return false;
        }

        // The ad is stored on the item and its rendered view on the ad object, so a later bind
        // reuses the view instead of rendering again.
        adItemBean.setNativeAd(body);
        adItemBean.setRenderType(2);
        nativeAd = body;
        AbsNativeAdView adView = body.getNativeAdView();
        if (adView == null) {
            adView = renderer.render(getContext(), body, cardParams);
            body.setNativeAdView(adView);
            DebugLogUtil.d(TAG, "onBindViewHolder 新建NativeAdView:%s", adView);
        } else {
            DebugLogUtil.d(TAG, "onBindViewHolder 缓存里有:%s", adView);
        }

        CommonUtils.removeFromParent(adView);
        ViewUtils.removeAllViews(binding.adViewContainer);
        binding.adViewContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.adViewContainer.setVisibility(View.VISIBLE);
        adView.setAdViewEventListener(adViewListener);
        adView.setVisibility(View.VISIBLE);
        itemView.setVisibility(View.VISIBLE);
        notifyItemExposure(null);

        return true;
    }

    @Override
    public void onBindViewHolder(ListItem<AdItemBean> listItem, int position) {
        super.onBindViewHolder(listItem, position);

        AdItemBean adItemBean = listItem.getData();
        // listItem.getData() must not be null; it is used without a check.
        DebugLogUtil.d(TAG, "onBindViewHolder[%d] 请求广告[%s]<START>", position, adItemBean.getAdId());
        adItemBean.setWidthDp(adWidthDp);
        // Height 0 goes with the width. If a response carries both a template view and a native
        // ad, the native ad ends up in the container because each bind empties it first.
        reusableHelper.getData(getContext(), new ReqAdParams().setPosId(adItemBean.getPosId()).setAdId(adItemBean.getAdId()).setWidthDp(adWidthDp).setHeightDp(0), listItem, new ReusableCallback<ResponseAdObject>() {
            @Override
            public boolean call(Object loader, ResponseAdObject adObject) {
                if (adObject != null) {
                    if (adObject.getAdView() != null) {
                        bindAdView(adItemBean, adObject.getAdView(), position);
                    }
                    if (adObject.getNativeAd() != null) {
                        bindNativeAd(adItemBean, adObject.getNativeAd(), position);
                    }
                }
                return false;
            }
        });
    }
}
