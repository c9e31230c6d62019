/*
 * Sets up the detail page's action bar buttons in onCreate and then keeps the favourite state in
 * step with the stored status. That status is loaded asynchronously and is flipped on the screen
 * before each update request returns. onResume and onPause add up the time the page is on screen,
 * and onDestroy closes any open stretch, logs the total and drops the button group. toggleFavorite
 * and handleFavoriteEnableChanged do nothing until onCreate has stored a news item and the button
 * group.
 */
package com.smart.system.infostream.ui.webDetail;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.ui.widget.DetailPageButtonGroup;

/**
 * The action bar buttons of the module's detail pages: the favourite toggle of the page's news,
 * the font size dialog and whether the full screen button shows; it also counts the time the page
 * is on screen.
 */
public class DetailActivityHelper {
    /**
     * The caller's tag gets a fixed suffix, so "Web" logs as "Web-DetailActivityHelper".
     */
    private final String TAG;
    @Nullable
    private DetailPageButtonGroup mButtonGroup;
    @Nullable
    private InfoStreamNewsBean mNewsBean;
    @Nullable
    private FontScaleSetting.OnFontScaleChangedListener mOnFontScaleChangedListener;
    /**
     * Local mirror of the stored status; toggleFavorite flips this value, not the button's
     * selected state.
     */
    private boolean mIsFavorite = false;
    /**
     * 0 means the page is not on screen. onPause adds time only when this is set, so a second
     * onPause, such as the one inside onDestroy, adds nothing.
     */
    private long mResumeTime = 0;
    private long mStayTime = 0;

    public DetailActivityHelper(String tag) {
        TAG = tag + "-DetailActivityHelper";
    }

    public void setOnFontScaleChangedListener(@Nullable FontScaleSetting.OnFontScaleChangedListener listener) {
        mOnFontScaleChangedListener = listener;
    }

    /**
     * @param supportFontScale  shows the font size button
     * @param supportFullScreen shows the full screen button
     */
    public void onCreate(Activity activity, View rootView, DetailPageButtonGroup buttonGroup, DetailActivityIntentParams intentParams,
                         boolean supportFontScale, boolean supportFullScreen) {
        mButtonGroup = buttonGroup;
        mNewsBean = intentParams.getBaseNews();
        DebugLogUtil.d(TAG, "onCreate news[%s], supportFontScale[%s], supportFullScreen[%s]", mNewsBean, supportFontScale, supportFullScreen);

        buttonGroup.getBtnFullScreen().setVisibility(supportFullScreen ? View.VISIBLE : View.GONE);
        buttonGroup.getBtnFontScale().setVisibility(supportFontScale ? View.VISIBLE : View.GONE);
        // The listener is read at click time, so setOnFontScaleChangedListener still works when
        // called after onCreate.
        buttonGroup.getBtnFontScale().setOnClickListener(v -> FontScaleSetting.getInstance().showDialog(activity,
                FontScaleSetting.SCENE_BROWSER, fontScale -> {
                    if (mOnFontScaleChangedListener != null) {
                        mOnFontScaleChangedListener.onFontScaleChanged(fontScale);
                    }
                }));

        // Without a news item the collect button is hidden and gets no click handler or status
        // check.
        if (mNewsBean == null) {
            buttonGroup.getBtnCollect().setVisibility(View.GONE);
            return;
        }
        buttonGroup.getBtnCollect().setOnClickListener(v -> toggleFavorite());
        SmartInfoStream.getInstance().checkFavoriteStatus(mNewsBean.getCustomId(), new FnRunnable<Boolean>() {
            @Override
            protected void call(Boolean favorite) {
                // A null result counts as not favourite.
                updateFavorite(Boolean.TRUE.equals(favorite));
            }
        });
    }

    private void toggleFavorite() {
        if (mNewsBean == null || mButtonGroup == null) {
            return;
        }
        View btn = mButtonGroup.getBtnCollect();
        // The button stays disabled until the update callback, so taps cannot send overlapping
        // requests. The callback only re-enables it, and the shown state stays as set here.
        btn.setClickable(false);
        boolean newStatus = !mIsFavorite;
        updateFavorite(newStatus);
        SmartInfoStream.getInstance().updateFavoriteStatus("detail", mNewsBean, newStatus, new FnRunnable<Boolean>() {
            @Override
            protected void call(Boolean result) {
                btn.setClickable(true);
            }
        });
    }

    private void updateFavorite(boolean isFavorite) {
        mIsFavorite = isFavorite;
        if (mButtonGroup != null) {
            mButtonGroup.getBtnCollect().setSelected(isFavorite);
            mButtonGroup.getBtnCollect().setImageResource(isFavorite
                    ? com.smart.system.infostream.R.drawable.smart_info_ic_collected
                    : com.smart.system.infostream.R.drawable.smart_info_ic_collect);
        }
    }

    /**
     * The favourite button works only on the page the news opened with, not on pages reached from
     * it.
     */
    public void handleFavoriteEnableChanged(boolean enabled) {
        // This applies only with a news item, so a button hidden in onCreate for lack of news
        // stays hidden.
        if (mButtonGroup != null && mNewsBean != null) {
            mButtonGroup.getBtnCollect().setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void onResume() {
        mResumeTime = System.currentTimeMillis();
    }

    public void onPause() {
        if (mResumeTime > 0) {
            // Resumed at 1000 and paused at 4000, the page adds 3000 ms.
            mStayTime += System.currentTimeMillis() - mResumeTime;
            mResumeTime = 0;
        }
    }

    public void onDestroy() {
        onPause();
        DebugLogUtil.d(TAG, "onDestroy stayTime[%d ms]", mStayTime);
        // With the group gone, updateFavorite and toggleFavorite skip the view if a status
        // callback arrives late.
        mButtonGroup = null;
    }
}
