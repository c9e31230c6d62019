package com.smart.system.infostream.tt;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.newscard.view.TTNewsCardView;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.widget.NewsCardPagerErrorView;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the cards that show a Pangle content (DP) widget in a channel: it puts a content
 * container and a loading/error view into the card, and counts ad clicks per ad. Subclasses build
 * their widget and place its fragment in the container in initDPWidgetFragment.
 */
public abstract class TTContentWrapper {
    protected final String TAG = getClass().getSimpleName();

    protected final Activity mActivity;
    protected final TTNewsCardView mNewsCardView;
    protected final ChannelBean mChannel;
    protected final NewsCardParams mSmartInfoPage;
    protected final FrameLayout mContentCntr;
    protected final NewsCardPagerErrorView mErrorView;

    private final Map<String, Integer> mAdClickCounts = new HashMap<>();

    public TTContentWrapper(Activity activity, TTNewsCardView newsCardView) {
        mActivity = activity;
        mNewsCardView = newsCardView;
        mChannel = newsCardView.getMultiChannel().getFirstChannel();
        mSmartInfoPage = newsCardView.getNewsCardParams();

        mContentCntr = new FrameLayout(activity);
        mContentCntr.setId(View.generateViewId());
        newsCardView.addView(mContentCntr, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        mErrorView = new NewsCardPagerErrorView(activity);
        newsCardView.addView(mErrorView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the loading page until the widget reports its first request; subclasses then put
     * their widget's fragment into mContentCntr.
     */
    public void initDPWidgetFragment(Activity activity) {
        DebugLogUtil.d(TAG, "initDPWidgetFragment channel:%s", mChannel != null ? mChannel.getName() : null);
        mErrorView.showLoadingPage();
    }

    /**
     * Called when the card comes into view; subclasses make their widget visible again.
     */
    public void show(boolean isForeground) {
        DebugLogUtil.d(TAG, "show isForeground:%s", isForeground);
    }

    /**
     * Called when the card leaves view; subclasses tell their widget it is hidden.
     */
    public void hide() {
        DebugLogUtil.d(TAG, "hide");
    }

    /**
     * @return whether the back key was taken by the widget
     */
    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
    }

    /**
     * The map's value for the key as text, or "" when there is none.
     */
    protected String getValue(@Nullable Map<String, Object> map, String key) {
        Object value = map != null ? map.get(key) : null;
        return value != null ? String.valueOf(value) : "";
    }

    protected int getClickCount(String key) {
        Integer count = mAdClickCounts.get(key);
        return count != null ? count : 0;
    }

    protected void addClickCount(String key, int clickCount) {
        mAdClickCounts.put(key, clickCount);
    }
}
