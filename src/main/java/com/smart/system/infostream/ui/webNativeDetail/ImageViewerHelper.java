/*
 * Shows the article's images full screen over the page. The constructor builds the image list and
 * a black layer. show() fills the layer with a ViewPager of the images and a control view on top,
 * adds it to the content view and starts loading the ad. dismiss() plays the control view's close
 * animation, then removes the layer, destroys the ad and calls the dismiss callback. show() sets
 * mShowing and dismiss() clears it at its start; the ad callback and onBackPressed read it, so a
 * late ad or a second close does nothing to a viewer that is already closing.
 */
package com.smart.system.infostream.ui.webNativeDetail;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.commonlib.Callback2;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.module.ad.FeedAdWrapper;
import com.smart.system.commonlib.util.GlideUtils;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.webNativeDetail.view.ImageViewerControlView;
import com.smart.system.infostream.ui.webNativeDetail.view.SmartInfoCustomWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer of the web-native article page: the article's images in a pager,
 * opened at the tapped one, with the index, a close button and the viewer's ad.
 */
public class ImageViewerHelper {
    private static final String TAG = "ImageViewerHelper";
    private final Activity mActivity;
    private final FrameLayout mContentView;
    private final List<String> mImageList = new ArrayList<>();
    /**
     * Index of the tapped image in mImageList, fixed at construction; it is used both to open the
     * pager and for the first index text.
     */
    private final int mStartIndex;
    @Nullable
    private final String mAdId;
    private final FrameLayout mLayer;
    private final ImageViewerControlView mControlView;
    @Nullable
    private Callback2<Void> mOnDismiss;
    @Nullable
    private AdBaseView mAdView;
    private boolean mShowing = false;

    public ImageViewerHelper(Activity activity, SmartInfoCustomWebView webView, FrameLayout contentView,
                             String imageUrl, @Nullable List<String> imageList, @Nullable String adId) {
        mActivity = activity;
        mContentView = contentView;
        if (imageList != null) {
            mImageList.addAll(imageList);
        }
        // A tapped image that is missing from the list goes in front, so it is always in the list.
        // With [a, b, c], tapping b opens at 1 and shows "2/3"; tapping d gives [d, a, b, c],
        // opens at 0 and shows "1/4".
        if (!mImageList.contains(imageUrl)) {
            mImageList.add(0, imageUrl);
        }
        mStartIndex = Math.max(0, mImageList.indexOf(imageUrl));
        mAdId = adId;
        mLayer = new FrameLayout(activity);
        mLayer.setBackgroundColor(Color.BLACK);
        // Clickable so that taps on the black background stop here and do not reach the article
        // beneath the layer.
        mLayer.setClickable(true);
        mControlView = new ImageViewerControlView(activity);
    }

    public void show(InfoStreamNewsBean newsBean, @Nullable Callback2<Void> onDismiss) {
        DebugLogUtil.d(TAG, "show %d images, start %d, news %s", mImageList.size(), mStartIndex, newsBean == null ? null : newsBean.getTitle());
        mOnDismiss = onDismiss;
        ViewPager pager = new ViewPager(mActivity);
        // Each page is a new ImageView, added when the pager asks for it and removed when the
        // pager drops it. isViewFromObject works because instantiateItem returns the view itself
        // as the page key.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(mActivity);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtils.with(mActivity).load(mImageList.get(position)).into(iv);
                container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
        // Jumps to the tapped image without scrolling, so the viewer opens on it rather than on
        // the first image.
        pager.setCurrentItem(mStartIndex, false);
        mLayer.addView(pager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mLayer.addView(mControlView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mControlView.getBtnClose().setOnClickListener(v -> dismiss());
        // Sets the index text directly, since no page-selected event comes for a start page the
        // pager is already on, such as index 0.
        updateIndex(mStartIndex);
        mContentView.addView(mLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mShowing = true;
        // Called after mShowing is set, because the ad callback attaches the ad only while
        // mShowing is true.
        loadAdIfNeed();
    }

    /**
     * Shows a 1-based position over the count: page 0 of 5 reads "1/5".
     */
    private void updateIndex(int position) {
        mControlView.setIndexText((position + 1) + "/" + mImageList.size());
    }

    private void loadAdIfNeed() {
        // No ad is loaded without an ad id, in app-market audit mode, or when the ad-less mode is
        // on.
        if (TextUtils.isEmpty(mAdId) || InfoStreamManager.isAppMarketAuditMode() || InfoStreamManager.isAdlessEnabled()) {
            return;
        }
        float density = mActivity.getResources().getDisplayMetrics().density;
        // The ad slot is the full screen width in dp, so 1080 px at density 3 gives 360; the
        // height is passed as 0.
        AdPosition adPosition = new AdPosition.Builder()
                .setWidth((int) (mActivity.getResources().getDisplayMetrics().widthPixels / density))
                .setHeight(0)
                .build();
        FeedAdWrapper.loadFeedAd(mActivity, "image_viewer", mAdId, adPosition, new FeedAdWrapper.AdListener() {
            @Override
            public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
                super.loadAdSuccess(adViews, adDatas);
                // Only the first view returned is used. If the viewer was closed while the ad
                // loaded, the view is destroyed instead of shown, so no ad outlives the layer.
                AdBaseView adView = CommonUtils2.getOrNull(adViews, 0);
                if (adView != null && mShowing) {
                    mAdView = adView;
                    // Clears the container first so it holds only one ad view.
                    mControlView.getAdViewContainer().removeAllViews();
                    mControlView.getAdViewContainer().addView(adView);
                } else if (adView != null) {
                    adView.onDestroy();
                }
            }
        });
    }

    private void dismiss() {
        if (!mShowing) {
            return;
        }
        // Cleared before the animation, so a second close, a back press or an ad that arrives
        // during the animation all see the viewer as closed.
        mShowing = false;
        mControlView.startCloseAnimation(mLayer, new Callback2<Void>() {
            @Override
            public void call(@Nullable Void value) {
                // Runs only when the close animation ends. The layer leaves the content view, the
                // ad is destroyed, and mOnDismiss, if set, is called last.
                mContentView.removeView(mLayer);
                if (mAdView != null) {
                    mAdView.onDestroy();
                    mAdView = null;
                }
                Callback2.call(mOnDismiss, null);
            }
        });
    }

    /**
     * @return true when the viewer was showing and is now closing
     */
    public boolean onBackPressed() {
        if (mShowing) {
            dismiss();
            return true;
        }
        return false;
    }
}
