/*
 * Shows one draw-feed ad page. For the bound NewsCardItemAd it asks DrawAdViewReusableHelper for
 * an ad keyed by the item's ObjectKey. The result is rendered into adViewContainer either as a
 * ready template AdBaseView or as a native ad drawn by INativeAdRender. Binding starts a load, and
 * the helper callback checks that the holder is still bound to the same item before filling and
 * reporting exposure. Page selection shows the container, runs the appear animation and marks
 * rendered ads as exposed, which refreshIfExposed uses to swap in a new ad. Recycling and the ad's
 * own close callbacks both go through handleViewRecycled.
 */
package com.smart.system.infostream.module.draw.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.recycler.ReusableCallback;
import com.smart.system.infostream.R;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.databinding.SmartInfoDrawItemAdBinding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.module.draw.helper.DrawAdViewReusableHelper;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.INativeAdRender;
import com.smart.system.infostream.ui.ad.ReqAdParams;
import com.smart.system.infostream.ui.ad.ResponseAdObject;
import com.smart.system.infostream.ui.ad.view.AbsNativeAdView;

public class DrawAdViewHolder extends BaseViewPager2ViewHolder<NewsCardItemAd> {

    private SmartInfoDrawItemAdBinding mBinding;
    private DrawAdViewReusableHelper mReusableHelper;
    private INativeAdRender mNativeAdRender;
    private AdSdkNativeAd mCurNativeAd;
    private AdBaseView mCurAdBaseView;
    /**
     * Blocks a second request while one is pending. It is cleared by the callback only while the
     * holder is still bound, and by onViewRecycled.
     */
    private boolean mIsLoading = false;//正在加载
    /**
     * Request size in dp is the full screen width and the screen height without the virtual key
     * bar, both fixed when the holder is built.
     */
    private final int mAdWidthDp;
    private final int mAdHeightDp;

    /**
     * Runs when the template ad removes itself. The page is hidden, and after handleViewRecycled
     * has recycled the key it is also removed from the helper. A mis_like event is then sent.
     */
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
        @Override
        public void onRemoveView() {
            DebugLogUtil.d(TAG, "[模版广告]AdBaseView.FeedViewOperateListener.onRemoveView");
            handleViewRecycled();
            NewsCardItemAd newsCardItemAd = getItem();
            if (newsCardItemAd != null) {
                mReusableHelper.remove(newsCardItemAd.getObjectKey());
            }
            notifyCustomEvent("mis_like", null);
        }
    };
    /**
     * Handles the native ad's close action the same way as the template removal. A click on the
     * native ad is reported as an item click with click_area itemView.
     */
    private AbsNativeAdView.AdViewEventListener mNativeAdViewListener = new AbsNativeAdView.AdViewEventListener() {
        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "[返回元素]AbsNativeAdView.AdViewEventListener.onClickRemoved");
            handleViewRecycled();
            NewsCardItemAd newsCardItemAd = getItem();
            if (newsCardItemAd != null) {
                mReusableHelper.remove(newsCardItemAd.getObjectKey());
            }
            notifyCustomEvent("mis_like", null);
        }

        @Override
        public void onAdClick() {
            DebugLogUtil.d(TAG, "[返回元素]AbsNativeAdView.AdViewEventListener.onAdClick");
            CustomArrayMap map = new CustomArrayMap();
            map.put("click_area", "itemView");
            notifyItemClick(map);
        }
    };

    public DrawAdViewHolder(Context context, @NonNull SmartInfoDrawItemAdBinding binding, NewsCardParams newsCardParams
            , DrawAdViewReusableHelper helper, INativeAdRender render) {
        super(context, binding.getRoot(), newsCardParams);
        mBinding = binding;
        mReusableHelper = helper;
        mNativeAdRender = render;
        //noinspection ConstantConditions
        mAdWidthDp = ViewUtils.px2dp(getContext(), DataCache.getScreenWidth(getContext()));
        //noinspection ConstantConditions
        mAdHeightDp = ViewUtils.px2dp(getContext(), DataCache.getScreenHeightExcludeVirtualKeyHeight(context));
        // Debug buttons are shown only when logcat logging is on. One dumps the view tree and the
        // current ads; the other toggles the ad container.
        if (DebugLogUtil.isLogcatEnable()) {
            mBinding.btnUiDebug.setVisibility(View.VISIBLE);
            mBinding.btnUiDebug.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewUtils.printViewsTree(TAG, binding.getRoot());
                    DebugLogUtil.d(TAG, "返回元素广告：%s", mCurNativeAd);
                    DebugLogUtil.d(TAG, "返回View广告：%s", mCurAdBaseView);
                }
            });
            mBinding.btnShowOrHide.setVisibility(View.VISIBLE);
            mBinding.btnShowOrHide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBinding.adViewContainer.getVisibility() == View.VISIBLE) {
                        mBinding.adViewContainer.setVisibility(View.GONE);
                    } else {
                        mBinding.adViewContainer.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean fillAdView(NewsCardItemAd data, AdBaseView adView, int position) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "fillAdView isVisibleToUser[用户可见]:%s", isVisibleToUser());
        }
        // An ad view already in the container means this ad was filled before, so the method
        // returns without reporting exposure again.
        int index = mBinding.adViewContainer.indexOfChild(adView);
        if (index != -1) {
            DebugLogUtil.d(TAG, "fillAdView adView added");
            return true;
        }
        {
            DebugLogUtil.d(TAG, "fillAdView[%d] 请求广告[%s]<END> adView:%s", position, data, adView);
            data.setRenderType(1);
            data.setAdHashCode(Integer.toHexString(adView.hashCode()));
            adView.setFeedViewOperateListener(mFeedViewOperateListener);//设置广告卸载回调
            adView.setShowedOnScreen(true);
            // A reused ad view may still sit in another container, so it is detached before this
            // container is cleared and the view is added at full size.
            CommonUtils2.removeFromParent(adView);
            ViewUtils.removeAllViews(mBinding.adViewContainer);
            mBinding.adViewContainer.setBackground(null);
            // The container's own visibility is left as it is; onPageSelected makes it visible
            // once it has a child.
            mBinding.adViewContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            itemView.setVisibility(View.VISIBLE);
            // Clears the tag that handleViewRecycled sets to true when the page is hidden.
            itemView.setTag(R.id.smart_info_viewpager2_jump_item, null);
            mCurAdBaseView = adView;
            // Item exposure is sent on every fill. The stricter exposure event is sent only if the
            // page is visible now; otherwise onUserVisibleChanged sends it later.
            notifyItemExposure(null);
            notifyStrictExpIfNeed();
            // Only logs the finger lift; returning false leaves touch handling to the ad view.
            adView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        DebugLogUtil.d(TAG, "AdBaseView ACTION_UP");
                    }
                    return false;
                }
            });
        }
        return true;
    }

    private boolean fillNativeAdView(NewsCardItemAd data, AdSdkNativeAd nativeAd, int position) {
        DebugLogUtil.d(TAG, "fillNativeAdView isVisibleToUser[用户可见]:%s", isVisibleToUser());
        data.setNativeAd(nativeAd);
        data.setRenderType(2);
        data.setAdHashCode(Integer.toHexString(nativeAd.hashCode()));
        mCurNativeAd = nativeAd;
        // The rendered view is cached on the native ad object, so a reused ad skips rendering. It
        // is re-attached only if it is not already in this container.
        AbsNativeAdView adView = nativeAd.getNativeAdView();
        if (adView == null) {
            adView = mNativeAdRender.render(getContext(), nativeAd, mNewsCardParams);
            nativeAd.setNativeAdView(adView);
            DebugLogUtil.d(TAG, "fillNativeAdView 新建NativeAdView:%s", adView);
        } else {
            DebugLogUtil.d(TAG, "fillNativeAdView 缓存里有:%s", adView);
        }
        if (mBinding.adViewContainer.indexOfChild(adView) == -1) {
            CommonUtils.removeFromParent(adView);
            ViewUtils.removeAllViews(mBinding.adViewContainer);
            mBinding.adViewContainer.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Set on every fill, because handleViewRecycled clears this listener.
        adView.setAdViewEventListener(mNativeAdViewListener);
        adView.setVisibility(View.VISIBLE);
        itemView.setVisibility(View.VISIBLE);
        itemView.setTag(R.id.smart_info_viewpager2_jump_item, null);
        notifyItemExposure(null);
        notifyStrictExpIfNeed();
        // Runs only when the page is selected; otherwise onPageSelected starts the animation
        // later.
        startAppearAnimation("fillNativeAdView");
        return true;
    }

    /**
     * Hides the page and tears down the current ad. The container is emptied and the item's key is
     * handed back to the helper through recycle. Listeners are removed so callbacks from a
     * detached ad no longer reach this holder.
     */
    private void handleViewRecycled() {
        DebugLogUtil.d(TAG, "handleViewRecycled");
        itemView.setVisibility(View.GONE);
        itemView.setTag(R.id.smart_info_viewpager2_jump_item, true);
        mBinding.adViewContainer.setVisibility(View.GONE);
        mBinding.adViewContainer.setBackground(null);
        ViewUtils.removeAllViews(mBinding.adViewContainer);
        NewsCardItemAd newsCardItemAd = getItem();
        if (newsCardItemAd != null) {
            mReusableHelper.recycle(newsCardItemAd.getObjectKey());
        }
        if (mCurNativeAd != null) {
            AbsNativeAdView adView = mCurNativeAd.getNativeAdView();
            if (adView != null) {
                adView.setAdViewEventListener(null);
            }
            mCurNativeAd = null;
        }
        if (mCurAdBaseView != null) {
            mCurAdBaseView.setFeedViewOperateListener(null);
            mCurAdBaseView = null;
        }
    }

    /**
     * Identity check: a recycled or rebound holder fails it, so a late ad cannot be drawn into the
     * wrong page.
     */
    private boolean isViewHolderAndDataBinding(NewsCardItemAd item) {
        // 该数据是否仍绑定在当前ViewHolder上
        return (item == getItem()) && !isViewRecycled();
    }

    private void loadAdData(String callScene, boolean refresh) {
        final NewsCardItemAd newsCardItemAd = getItem();
        final int position = getViewHolderPosition();
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "loadAdData<start> callScene[%s], force[%s], mIsLoading(正在加载):%s, data:%s"
                    , callScene, refresh, mIsLoading, newsCardItemAd);
        }
        if (!mIsLoading && newsCardItemAd != null) {
            mIsLoading = true;

            // A refresh requests under a new ObjectKey instead of the item's current one. The item
            // switches to the new key only when an ad arrives.
            final NewsCardItemAd.ObjectKey objectKey = refresh ? new NewsCardItemAd.ObjectKey() : newsCardItemAd.getObjectKey();

            ReqAdParams reqAdParams = new ReqAdParams().setPosId(newsCardItemAd.getAdPosId())
                    .setAdId(newsCardItemAd.getAdId())
                    .setWidthDp(mAdWidthDp)
                    .setHeightDp(mAdHeightDp);
            mReusableHelper.getData(getContext(), reqAdParams, objectKey, new ReusableCallback<ResponseAdObject>() {
                @Override
                public boolean call(Object tag, ResponseAdObject param) {
                    boolean isViewHolderAndDataBinding = isViewHolderAndDataBinding(newsCardItemAd);//判断是否仍绑定该数据
                    if (DebugLogUtil.isLogcatEnable()) {
                        DebugLogUtil.d(TAG, "loadAdData<end> callScene[%s], force(强制刷新)[%s], isViewHolderAndDataBinding(绑定状态)[%s], isViewRecycled[%s], isVisibleToUser(用户可见的)[%s],  %s"
                                , callScene, refresh, isViewHolderAndDataBinding
                                , isViewRecycled(), isVisibleToUser(), param);
                    }
                    // Only a still-bound holder clears the flag. After recycling, onViewRecycled
                    // has already reset it, and a newer load may own it by then.
                    if (isViewHolderAndDataBinding) {
                        mIsLoading = false;
                    }

                    if (param != null) {
                        // The key swap and the recycle of the old key happen even when the holder
                        // is no longer bound, so the item carries the new key whether or not it is
                        // shown here.
                        if (refresh) {
                            //更新objectKey
                            NewsCardItemAd.ObjectKey oldOne = newsCardItemAd.getObjectKey();
                            newsCardItemAd.setObjectKey(objectKey);
                            mReusableHelper.recycle(oldOne);
                        }
                        if (isViewHolderAndDataBinding) {
                            if (param.getAdView() != null) {
                                fillAdView(newsCardItemAd, param.getAdView(), position);
                            }
                            if (param.getNativeAd() != null) {
                                fillNativeAdView(newsCardItemAd, param.getNativeAd(), position);
                            }
                        } else {
                            // When the holder is not bound, nothing is drawn and false is
                            // returned, as it is for a null result.
                            return false;
                        }
                        // Render success is recorded on the key. Exposure is marked only if the
                        // page is visible now; otherwise onUserVisibleChanged marks it later.
                        objectKey.setRenderSuccess(true);
                        //当前用户可见时，标记为已曝光
                        if (isVisibleToUser()) {
                            objectKey.setExposed(true);
                        }
                        refreshDebugMessage();
                        return true;
                    }
                    return false;
                }
            });
        } else {
            if (DebugLogUtil.isLogcatEnable()) {
                DebugLogUtil.d(TAG, "loadAdData<end> callScene[%s], return", callScene);
            }
        }
    }

    /**
     * Sends the exposure event only when the page is visible and an ad is held. Since it is called
     * after fills and on visibility changes, it fires when an ad arrives on a visible page or when
     * a page with an ad becomes visible.
     */
    private void notifyStrictExpIfNeed() {
        if (isVisibleToUser()) {
            if ((mCurNativeAd != null) || (mCurAdBaseView != null)) {
                notifyCustomEvent("exposure", null);
            }
        }
    }

    private void startAppearAnimation(String callScene) {
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "startAppearAnimation callScene[%s] isPageSelected[%s] mCurNativeAd[%s]"
                    , callScene, isPageSelected(), mCurNativeAd);
        }
        if (isPageSelected()) {
            if (mCurNativeAd != null) {
                AbsNativeAdView adView = mCurNativeAd.getNativeAdView();
                if (adView != null) {
                    adView.startAppearAnimation(callScene);
                }
            }
        }
    }

    /**
     * Only a selection with an ad already in the container shows the container; deselection leaves
     * it as it is.
     */
    @Override
    protected void onPageSelected(boolean selected, int fromPosition, int toPosition) {
        super.onPageSelected(selected, fromPosition, toPosition);
        if (selected) {
            if (mBinding.adViewContainer.getChildCount() > 0) {
                mBinding.adViewContainer.setVisibility(View.VISIBLE);
                startAppearAnimation("onPageSelected");
            }
        }
    }

    /**
     * Runs on both selection and deselection, and either one marks the key exposed once it has
     * rendered successfully.
     */
    @Override
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);
        // 曝光逻辑在这里
        notifyStrictExpIfNeed();
        NewsCardItemAd newsCardItemAd = getItem();
        if (DebugLogUtil.isLogcatEnable()) {
            DebugLogUtil.d(TAG, "onUserVisibleChanged %s, newsCardItemAd:%s, isViewRecycled:%s", isVisibleToUser, newsCardItemAd, isViewRecycled());
        }
        if (newsCardItemAd != null) {
            NewsCardItemAd.ObjectKey objectKey = newsCardItemAd.getObjectKey();
            if (objectKey.isRenderSuccess()) {
                objectKey.setExposed(true);
            }
        }
    }

    /**
     * mIsLoading is reset so the next bind can start its own request; a pending callback then sees
     * the holder unbound and draws nothing.
     */
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        mIsLoading = false;
        handleViewRecycled();
    }

    /**
     * Reloads under a fresh key only after the current ad counts as exposed. For example, an ad
     * rendered while off screen is not exposed, so a call does nothing until the user pages to it;
     * after that, a call fetches a replacement.
     */
    public void refreshIfExposed(String callScene) {
        NewsCardItemAd newsCardItemAd = getItem();
        DebugLogUtil.d(TAG, "refreshIfExposed %s", newsCardItemAd);
        if (newsCardItemAd != null) {
            if (newsCardItemAd.getObjectKey().isExposed()) {
                loadAdData(callScene, true);
            }
        }
    }

    /**
     * Records the request width on the item before the load that requests with the same width.
     */
    @Override
    public void onBindViewHolder(final NewsCardItemAd videoData, int position) {
        super.onBindViewHolder(videoData, position);
        videoData.setReqAdWidthDp(mAdWidthDp);
        loadAdData("onBindViewHolder", false);
        refreshDebugMessage();
    }
}
