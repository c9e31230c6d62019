package com.smart.system.advertisement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.config.AdConfigData;

/**
 * A rendered ad (template/express ads): a view the host adds to its layout. T is the partner's ad
 * object it shows.
 */
public class AdBaseView<T> extends FrameLayout {

    /**
     * Told when the ad asks to be taken off the screen (closed by the user or by its partner).
     */
    public interface FeedViewOperateListener {
        void onRemoveView();
    }

    protected AdConfigData mAdConfigData;
    protected String mFromId;
    private T partnerAd;
    private boolean useCache;
    private boolean showedOnScreen;
    private boolean exceptionAd;
    private FeedViewOperateListener feedViewOperateListener;

    public AdBaseView(Context context) {
        this(context, null);
    }

    public AdBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AdBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public T getPartnerAd() {
        return partnerAd;
    }

    public void setPartnerAd(T partnerAd) {
        this.partnerAd = partnerAd;
    }

    public AdConfigData getAdConfigData() {
        return mAdConfigData;
    }

    public String getFromId() {
        return mFromId;
    }

    public boolean getUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isShowedOnScreen() {
        return showedOnScreen;
    }

    public void setShowedOnScreen(boolean showedOnScreen) {
        this.showedOnScreen = showedOnScreen;
    }

    /**
     * An ad shown in a state its partner may not count (e.g. off screen); exposures say so.
     */
    public boolean isExceptionAd() {
        return exceptionAd;
    }

    public void setExceptionAd(boolean exceptionAd) {
        this.exceptionAd = exceptionAd;
    }

    public void setFeedViewOperateListener(FeedViewOperateListener listener) {
        this.feedViewOperateListener = listener;
    }

    /**
     * Takes the ad off its parent and tells the host.
     */
    public void removeAdView() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (feedViewOperateListener != null) {
            feedViewOperateListener.onRemoveView();
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
