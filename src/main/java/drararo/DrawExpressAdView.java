/*
 * Wraps a draw-feed ad from the SDK in a custom view. renderAdView inflates a layout into this
 * view, detaches the SDK's ad view from any earlier parent and puts it in the layout's container.
 * onDestroy frees the SDK ad and detaches everything, and it can run twice because drawAd is
 * cleared after the first call.
 */
package drararo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;

import log.AdLogger;

/**
 * 沉浸式广告
 */

public class DrawExpressAdView extends AdBaseView<TTDrawFeedAd> {
    private ViewGroup container;
    private TTDrawFeedAd drawAd;

    /**
     * Chains through the attribute constructors with null attributes and zero styles, then sets
     * the config and source id on fields of the base class.
     */
    public DrawExpressAdView(Context context, AdConfigData adConfigData, String fromId) {
        this(context, null);
        mAdConfigData = adConfigData;
        mFromId = fromId;
    }


    /**
     * 从父ViewGroup里移除当前View
     *
     * @param view 将移除的View
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent viewParent = view.getParent();
            // A view can have only one parent, so the ad view must leave its old parent first;
            // otherwise addView throws IllegalStateException.
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(view);
            }
        }
    }


    public DrawExpressAdView renderAdView(TTDrawFeedAd ad) {
        setPartnerAd(ad);
        drawAd = ad;
        AdLogger.e("TTGroExpressFeedAdView", "renderAdView --> adType=");

        // 创建视图
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the layout becomes a child of this view and the returned view
        // is this view itself, which findViewById searches for the container.
        View view = layoutInflater.inflate(R.layout.listitem_ad_draw_express, this, true);
        container = view.findViewById(R.id.iv_listitem_express);
        View adView = ad.getAdView();
        if (adView != null) {
            removeFromParent(adView);
            FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // Clears an ad left from an earlier render, so calling renderAdView again shows only
            // the newest ad.
            container.removeAllViews();
            container.addView(adView, contentLayoutParams);
        }
        return this;
    }

    @Override
    public void onDestroy() {
        AdLogger.e("TTGroExpressFeedAdView", "onDestroy");
        if (drawAd != null) {
            drawAd.destroy(); //TTAd sdk SDk销毁方法
            drawAd = null;
        }

        // Drops the click listener and the children so this view no longer holds the ad view, then
        // leaves its own parent.
        setOnClickListener(null);
        removeAllViews();

        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
    // region 重写父类方法

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    // endregion 重写父类方法

    public DrawExpressAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawExpressAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DrawExpressAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
