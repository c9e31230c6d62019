package com.smart.system.commonlib.module.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smart.system.advertisement.AdBaseData;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.LogUtils;

import java.util.List;

/**
 * Loads the feed ads of one ad slot through JJAdManager for the modules' ad places. The listener
 * gets the rendered views and the ad data; both lists are null when the slot has no ad.
 */
public class FeedAdWrapper {

    private static final String TAG = "FeedAdWrapper";

    public interface LoadListener {
        void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDatas);
    }

    /**
     * A LoadListener whose base methods log the result and take a removed ad view out of its
     * parent; callers override them and call super.
     */
    public static class AdListener implements LoadListener {
        @Override
        public void loadAdSuccess(List<AdBaseView> adViews, List<AdBaseData> adDatas) {
            LogUtils.d(TAG, "loadAdSuccess views:%d, datas:%d", CommonUtils2.sizeOfList(adViews), CommonUtils2.sizeOfList(adDatas));
        }

        /**
         * The ad layer takes the view away (e.g. the user closed the ad).
         */
        public void removeView(AdBaseView adView) {
            CommonUtils2.removeFromParent(adView);
        }
    }

    /**
     * A grey placeholder of widthPx x heightPx labelled "AD &lt;label&gt;", shown in debug builds
     * where a slot gave no ad so the layout can still be checked.
     */
    public static AdBaseView createDebugAdView(Context context, String label, int widthPx, int heightPx) {
        AdBaseView view = new AdBaseView(context);
        TextView text = new TextView(context);
        text.setText("AD " + label);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(Color.GRAY);
        view.addView(text, new FrameLayout.LayoutParams(widthPx > 0 ? widthPx : FrameLayout.LayoutParams.MATCH_PARENT,
                heightPx > 0 ? heightPx : FrameLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * posId names the place the ad is shown at (it goes to the ad statistics); the size of the
     * place, when known, is in position.
     */
    public static void loadFeedAd(Context context, String posId, String adId, AdPosition position, final LoadListener listener) {
        LogUtils.d(TAG, "loadFeedAd posId[%s] adId[%s] %s", posId, adId, position);
        JJAdManager.getInstance().getFeedAd(context, posId, adId, new JJAdManager.ADNativeUnifiedListener() {
            @Override
            public void loadAdSuccess(List<AdBaseData> datas, List<AdBaseView> views) {
                if (listener != null) {
                    listener.loadAdSuccess(views, datas);
                }
            }

            @Override
            public void loadAdSuccess(List<AdBaseView> views) {
                if (listener != null) {
                    listener.loadAdSuccess(views, null);
                }
            }

            @Override
            public void removeView(AdBaseView view) {
                if (listener instanceof AdListener) {
                    ((AdListener) listener).removeView(view);
                } else {
                    CommonUtils2.removeFromParent(view);
                }
            }
        }, position);
    }

    /**
     * The same for a place of widthPx x heightPx (0 when unknown).
     */
    public static void loadFeedAd(Context context, String posId, int widthPx, int heightPx, String adId, LoadListener listener) {
        AdPosition position = new AdPosition.Builder().setWidth(widthPx).setHeight(heightPx).build();
        loadFeedAd(context, posId, adId, position, listener);
    }
}
