package com.smart.system.infostream.ui.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.combox.OnComboxDownClickListener;

/**
 * Base of the views that draw a native (self-rendered) ad: holds the ad and the card parameters,
 * and tells its listener when the user removes the ad.
 */
public abstract class AbsNativeAdView extends FrameLayout implements OnComboxDownClickListener {
    protected final String TAG = getClass().getSimpleName();
    @Nullable
    protected NewsCardParams mNewsCardParams;
    @Nullable
    protected AdSdkNativeAd mNativeAd;
    @Nullable
    private AdViewEventListener mAdViewEventListener;

    public AbsNativeAdView(@NonNull Context context) {
        super(context);
    }

    public AbsNativeAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNewsCardParams(@Nullable NewsCardParams newsCardParams) {
        mNewsCardParams = newsCardParams;
    }

    public void setAdViewEventListener(@Nullable AdViewEventListener listener) {
        mAdViewEventListener = listener;
    }

    /**
     * Subclasses draw the ad after calling this.
     */
    public void fillAdData(AdSdkNativeAd nativeAd) {
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        mNativeAd = nativeAd;
    }

    /**
     * Fades the ad in when its page comes on screen (the draw feed calls this after a fill and on
     * page selection).
     */
    public void startAppearAnimation(String callScene) {
        DebugLogUtil.d(TAG, "startAppearAnimation callScene[%s]", callScene);
        animate().cancel();
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
    }

    protected String getTitle(AdSdkNativeAd nativeAd) {
        return nativeAd.getTitle();
    }

    protected void notifyAdClick() {
        if (mAdViewEventListener != null) {
            mAdViewEventListener.onAdClick();
        }
    }

    @Override
    public void onClickDownloadAppMisLike() {
        if (mAdViewEventListener != null) {
            mAdViewEventListener.onClickRemoved();
        }
    }

    @Override
    public void onClickDownloadAppFunction() {
    }

    @Override
    public void onClickDownloadAppPermissions() {
    }

    @Override
    public void onClickDownloadAppPrivacy() {
    }

    public interface AdViewEventListener {
        /** The user closed the ad. */
        void onClickRemoved();

        void onAdClick();
    }
}
