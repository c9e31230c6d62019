/*
 * Drives the extra UI and bookkeeping of a web detail page for the Activity that owns it, which
 * must call initialize first and then forward its lifecycle callbacks. It shows a favorite button
 * whose state it loads, toggles and sends through SmartInfoStream, plus a timed favorite guide and
 * a bottom tip after favoriting. It shows a one-day font size tip bar and stores that tip's
 * progress as JSON in preferences. It also adds up the time spent between onResume and the next
 * pause, stop, leave or finish, and returns that total as the Activity result. All views go into
 * the shared container, and delayed work runs on a main-thread handler or on the container, so
 * every method is meant for the main thread.
 */
package com.smart.app.jijia.xin.todayVideo.analysis;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.app.jijia.xin.todayVideo.DebugLogUtil;
import com.smart.app.jijia.xin.todayVideo.FontScaleSetting;
import com.smart.app.jijia.xin.todayVideo.MyApplication;
import com.smart.app.jijia.xin.todayVideo.PreferenceUtils;
import com.smart.app.jijia.xin.todayVideo.WebFontScaleHelper;
import com.smart.app.jijia.xin.todayVideo.s.GsonHolder;
import com.smart.app.jijia.xin.todayVideo.utils.AppUtils;
import com.smart.app.jijia.xin.todayVideo.utils.DateUtils;
import com.smart.app.jijia.xin.todayVideo.utils.DensityUtils;
import com.smart.app.jijia.xin.todayVideo.widget.RoundRectDrawable;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.commonlib.analysis.AnalysisReporter;
import com.smart.system.commonlib.analysis.DataMap;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.WebPlusUIHelper;
import com.smart.system.infostream.common.util.DeviceUtils;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;
import com.smart.system.webview.R;
import com.smart.system.webview.view.AdWebView;

import java.util.Date;

public class DetailActivityHelper implements FontScaleSetting.OnFontScaleChangedListener, View.OnClickListener {
    private Activity activity;
    private FrameLayout container;

    private final String logTag;
    /**
     * Receives the Activity's create, resume and pause callbacks and is released in release().
     */
    private DetailPageActiveHelper lifecycle = new DetailPageActiveHelper();
    private Handler handler = new Handler(Looper.getMainLooper());

    private ImageButton favoriteButton;
    private View favoriteGuideView;
    /**
     * Created once and reused, so toggleFavorite and release can cancel a pending hide by passing
     * the same instance.
     */
    private Runnable hideBottomTipsRunnable;
    /**
     * Null until showFavoriteGuide passes its checks; then true, which lets
     * onFavoriteEnableChanged show the guide again and lets hideFavoriteGuide(true) persist the
     * preference.
     */
    private Boolean shouldShowFavoriteGuide;

    private DetailActivityIntentParams intentParams;
    private boolean isFavorite = false;
    /**
     * Cache of the "is_collect_tips" preference; null means it has not been read yet.
     */
    private Boolean collectTipsShown;
    private Intent resultIntent = new Intent();

    /**
     * Zero means no resume is pending, so addLengthOfStay adds nothing.
     */
    private long resumeElapsedTime;
    private long lengthOfStay = 0L;
    private View bottomTipsView;
    private Runnable showSuccessRunnable = null;
    @Nullable
    private FontScaleSetting.OnFontScaleChangedListener fontScaleListener;
    private FontTipsRecord fontTipsRecord;
    /**
     * Only 0 lets showFavoriteGuide animate the guide in.
     */
    private int tipsState = 0;
    /**
     * Static, so it counts initialize calls across all instances in the process and is reported as
     * launchCount.
     */
    private static int sLaunchCount;
    private boolean hasStartedFullscreenVideo;

    public DetailActivityHelper(String logTag) {
        this.logTag = logTag;
    }

    public void onActivityFinish() {
        addLengthOfStay();
    }

    public void initialize(Activity activity, FrameLayout contentView, String posId, DetailActivityIntentParams intentParams) {
        this.activity = activity;
        this.container = contentView;
        this.intentParams = intentParams;
        // Counted before the event is sent, so the first launch reports 1.
        sLaunchCount += 1;
        AnalysisReporter.onEvent(activity.getApplicationContext(), "launch_smart_info_detail", DataMap.get()
                .append("scene", "onCreate")
                .append("posId", posId)
                .append("launchCount", sLaunchCount)
        );

        lifecycle.onActivityCreate(activity);
        // Must run after intentParams is set, because bindViews calls isFavoriteSupported, which
        // reads it.
        bindViews(contentView);
        showFontScaleTips();
        // hasShownCollectTips 是指是否显示过收藏提示，会在引导提示结束时设置
        if (hasShownCollectTips()) {
            scheduleGuideTips();
        }
        WebFontScaleHelper.applyFontScaleSettingInWebPluginPage(MyApplication.getContext(), activity);
    }

    public void release() {
        lifecycle.release();
        AppUtils.removeCallbacks(handler, hideBottomTipsRunnable);
        // Passing null also drops the pending two-second font tip success callback, so leaving the
        // page within that time leaves the tip unrecorded.
        handler.removeCallbacksAndMessages(null);
    }

    public void onFavoriteEnableChanged(boolean enabled) {
        DebugLogUtil.log(logTag, "onFavoriteEnableChanged enable:" + enabled);
        if (isFavoriteSupported()) {
            if (!enabled) {
                favoriteButton.setVisibility(View.GONE);
                // false only hides the guide and does not mark it shown, so it can come back when
                // favorites are enabled again.
                hideFavoriteGuide(false);
            } else {
                favoriteButton.setVisibility(View.VISIBLE);
                if (isGuideEnabled() && shouldShowFavoriteGuide != null && shouldShowFavoriteGuide) {
                    showFavoriteGuide();
                }
            }
        }
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onPause() {
        DebugLogUtil.log(logTag, "onPause mHasStartFullscreenVideoActivity:" + hasStartedFullscreenVideo);
        // The flag is cleared after the plugin helper is told about the pause, so the next pause
        // does not repeat it.
        if (hasStartedFullscreenVideo) {
            WebPlusUIHelper.getInstance().handleActivityPaused(activity);
            hasStartedFullscreenVideo = false;
        }
        WebFontScaleHelper.revertFontScaleSettingInWebPluginPage(activity);
        lifecycle.onPause();
        // Runs after resume time is recorded, so a pause then stop adds the visible time once: the
        // stop sees resumeElapsedTime as 0.
        addLengthOfStay();
    }

    public void onResume() {
        resumeElapsedTime = SystemClock.elapsedRealtime();
        WebFontScaleHelper.changeFontScaleInWebPluginPage(activity);
        lifecycle.onResume();
    }

    public void onStop() {
        addLengthOfStay();
    }

    public void setFontScaleListener(FontScaleSetting.OnFontScaleChangedListener listener) {
        this.fontScaleListener = listener;
    }

    public void setTipsState(int tipsState) {
        this.tipsState = tipsState;
    }

    @Override
    public void onScaleChanged(float tempFontScale) {
        // Read into a local so a listener changed during the call is not used half way; with no
        // listener the change is dropped.
        FontScaleSetting.OnFontScaleChangedListener l = fontScaleListener;
        if (l != null) {
            l.onScaleChanged(tempFontScale);
        }
    }

    public void onPageLeave() {
        addLengthOfStay();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fav) {
            toggleFavorite();
        }
    }

    private void showGuideTips() {
    }

    private void onSuspendedTipsClicked(String curDateStr, ViewGroup vg_suspended, final View v) {
        // Passes this helper as the listener, so scale changes made in the dialog reach
        // fontScaleListener through onScaleChanged.
        FontScaleSetting.showDialog(activity, "browser_suspended", DetailActivityHelper.this);
        vg_suspended.animate()
                .alpha(0.0F)
                .setDuration(200L)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeSuspendedView(vg_suspended);
                    }
                })
                .start();
        // Marked clicked and ended at once, so showFontScaleTips never shows the bar again.
        saveFontTipsRecord(true, true, curDateStr);
    }

    private void removeSuspendedView(ViewGroup suspendedView) {
        container.removeView(suspendedView);
    }

    private void removeClosedView(ViewGroup closedView) {
        container.removeView(closedView);
    }

    private void onSuspendedTipsClosed(String curDateStr, ViewGroup vg_suspended, final View v) {
        //关闭字体调节的提示悬浮窗
        vg_suspended.animate()
                .alpha(0.0F)
                .setDuration(200L)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeClosedView(vg_suspended);
                    }
                })
                .start();
        // Ended but not clicked: closing also stops the bar for good.
        saveFontTipsRecord(false, true, curDateStr);
    }

    private void slideInView(View view, float distance, float endY) {
        // Moves from distance to endY while fading from 0 to 1, both over the one second set
        // below.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", distance, endY);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        final AnimatorSet set = new AnimatorSet();
        set.play(translationY).with(alpha);
        set.setDuration(1000);
        set.start();
        // Set right after start on the same thread, so the view becomes visible as the animation
        // starts from alpha 0.
        ViewUtils.setVisibility(view, View.VISIBLE);
    }

    /**
     * Changes the shared in-memory record and then writes all of it as JSON, so later reads in
     * showFontScaleTips see the same values.
     */
    private void saveFontTipsRecord(boolean isClicked, boolean isEnded, String curDateStr) {
        FontTipsRecord fontTipsRecord = this.fontTipsRecord;
        fontTipsRecord.isClicked = isClicked;
        fontTipsRecord.isEnded = isEnded;
        fontTipsRecord.dateOfShown = curDateStr;
        String value = GsonHolder.gson.toJson(fontTipsRecord);
        PreferenceUtils.putString("font_scale_setting_shown_in_web_view_record", value);
    }

    private void showFavoriteGuide() {
        // 如果不可收藏，或者没有启用引导，或者已显示过提示，直接返回
        if (!isGuideEnabled() || !isFavoriteSupported() || hasShownCollectTips()) {
            return;
        }
        // The guide is inflated and placed only once; later calls reuse it and only animate it in
        // again.
        if (favoriteGuideView == null) {
            //可提示收藏引导提示
            View view = inflateFavoriteGuide();
            favoriteGuideView = view.findViewById(R.id.detail_collect_guide);
            FrameLayout.LayoutParams lpCollect = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
            // Placed at the top right, 57dp from the right and 34dp from the top.
            lpCollect.rightMargin = DensityUtils.dp2px(activity, 57);
            lpCollect.topMargin = DensityUtils.dp2px(activity, 34);
            favoriteGuideView.setLayoutParams(lpCollect);
            TextView tvContent = view.findViewById(R.id.detail_collect_tips);
            tvContent.setText("点击图标可以收藏这条内容");
            View tvConfirm = view.findViewById(R.id.detail_collect_confirm);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming marks the tips as shown, so neither scheduleGuideTips nor
                    // onFavoriteEnableChanged shows the guide again.
                    hideFavoriteGuide(true);
                }
            });
        }
        shouldShowFavoriteGuide = true;
        // For any other tipsState the guide is built and flagged but not animated in.
        if (tipsState == 0) {
            slideInView(favoriteGuideView, -70, 0);
        }
    }

    private void showBottomTips() {
        // Inflated once and kept; later calls only make it visible again.
        if (bottomTipsView == null) {
            ViewGroup view = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.ws_detail_favorite_bottom_tips, null, false);
            bottomTipsView = view;
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.BOTTOM;
            // Sits at the bottom, lifted 150dp, with 12dp on each side.
            lp.bottomMargin = DensityUtils.dp2px(activity, 150);
            lp.leftMargin = lp.rightMargin = DensityUtils.dp2px(activity, 12);

            container.addView(view, lp);
            ViewUtils.setGradientDrawable(view, 10, 0xFFEC4444, Color.WHITE, 0xFFFFFFFF);
            view.findViewById(R.id.favorite_list).setOnClickListener(this::openFavoriteList);
        }
        bottomTipsView.setVisibility(View.VISIBLE);

        if (hideBottomTipsRunnable == null) {
            hideBottomTipsRunnable = this::hideBottomTips;
        }
        // Each favorite shows the tip and posts a hide three seconds later.
        AppUtils.postDelayed(handler, hideBottomTipsRunnable, 3 * 1000);
    }

    private void hideBottomTips() {
        ViewUtils.setVisibility(bottomTipsView, View.GONE);
    }

    private void showFontScaleTips() {
        // Loaded once per helper; a missing or unparsable preference starts a fresh record with
        // both flags false.
        if (fontTipsRecord == null) {
            fontTipsRecord = AppUtils.fromJson(PreferenceUtils.getString("font_scale_setting_shown_in_web_view_record", null), FontTipsRecord.class);
            if (fontTipsRecord == null) {
                fontTipsRecord = new FontTipsRecord();
            }
        }
        DebugLogUtil.log(logTag, "showFontScaleSettingSuspended mFontTipsRecord:" + fontTipsRecord);
        FontTipsRecord fontTipsRecord = this.fontTipsRecord;
        // A click or close ends the tip for good.
        if (fontTipsRecord.isClicked || fontTipsRecord.isEnded) {
            return;
        }
        String curDateStr = DateUtils.dateFormat.get().format(new Date());
        final String dateOfShown = fontTipsRecord.dateOfShown;
        // The tip shows only on the day it was first recorded: first shown on day A, it shows
        // again on A, but on a later day this branch saves it as ended with A's date and returns.
        if (dateOfShown != null && !dateOfShown.equals(curDateStr)) {
            // 如果不是当天直接结束
            saveFontTipsRecord(false, true, dateOfShown);
            DebugLogUtil.log(logTag, "showFontScaleSettingSuspended 非当天 curDateStr:" + curDateStr);
            return;
        }
        final ViewGroup vg_suspended = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.ws_detail_font_scale_settting_suspended, null, false);
        // A full-width 72dp bar along the bottom of the container.
        FrameLayout.LayoutParams lpTips = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(MyApplication.getContext(), 72));
        lpTips.gravity = Gravity.BOTTOM;
        container.addView(vg_suspended, lpTips);
        View tipsBtn = vg_suspended.findViewById(R.id.btn);
        tipsBtn.setBackground(new RoundRectDrawable(0xFFEF3737, DeviceUtils.dp2px(MyApplication.getContext(), 6)));
        tipsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSuspendedTipsClicked(curDateStr, vg_suspended, v);

            }
        });
        vg_suspended.findViewById(com.smart.system.infostream.R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSuspendedTipsClosed(curDateStr, vg_suspended, v);
            }
        });

        // 至少显示 2 秒，才算显示成功，提前退出页面不显示
        handler.postDelayed(showSuccessRunnable != null ? showSuccessRunnable : (showSuccessRunnable = new Runnable() {
            @Override
            public void run() {
                DebugLogUtil.log(logTag, "showFontScaleSettingSuspended 显示成功");
                saveFontTipsRecord(false, false, curDateStr);
            }
        }), 2000);
    }

    private void scheduleGuideTips() {
        DebugLogUtil.log("showGuideView:", "主要看第几次加载");
        // Posted on the container, not on handler, so removeCallbacksAndMessages in release does
        // not cancel it.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isGuideEnabled()) {
                    // Checked again when the 30 seconds are up, since the user may have confirmed
                    // or favorited in the meantime.
                    if (!hasShownCollectTips()) {
                        showFavoriteGuide();
                    }
                } else {
                    showGuideTips();
                }
            }
        }, 30 * 1000);
    }

    private boolean isGuideEnabled() {
        return true;
    }

    private boolean isFavoriteSupported() {
        // Needs both the favorite flag and the news item, because checkFavoriteStatus and
        // updateFavoriteStatus use the item.
        return intentParams.isSupportFav() && intentParams.getBaseNews() != null;
    }

    /**
     * Called from onPause, onStop, onPageLeave and onActivityFinish. Only the first call after a
     * resume adds time: a resume at 10000 ms and a pause at 25000 ms add 15000, and a later stop
     * adds 0 because the resume time is reset.
     */
    private void addLengthOfStay() {
        long now = SystemClock.elapsedRealtime();
        if (resumeElapsedTime != 0) {
            lengthOfStay += now - resumeElapsedTime;
        }
        DebugLogUtil.log(logTag, "addLengthOfStay mLengthOfStay:" + DateUtils.formatDuration(lengthOfStay));
        resumeElapsedTime = 0;

        // The result always carries the running total since this helper was created, with result
        // code 1.
        resultIntent.putExtra("length_of_stay", lengthOfStay);
        activity.setResult(1, resultIntent);
    }

    @Keep
    public static class FontTipsRecord {
        @Expose
        @SerializedName("dateOfShown")
        public String dateOfShown;
        @Expose
        @SerializedName("isClicked")
        public boolean isClicked = false;
        @Expose
        @SerializedName("isEnded")
        public boolean isEnded = false;

        @Override
        public String toString() {
            return "FontTipsRecord{"
                    + "dateOfShown='" + dateOfShown + '\''
                    + ", isClicked=" + isClicked
                    + ", isEnded=" + isEnded
                    + '}';
        }
    }

    private void bindViews(FrameLayout container) {
        favoriteButton = container.findViewById(R.id.fav);

        AdWebView webView = container.findViewById(R.id.ad_web_view);

        // Reported when favoriting was asked for but no news item came with it; the button is then
        // hidden below.
        if (intentParams.isSupportFav() && intentParams.getBaseNews() == null) {
            AnalysisReporter.onEvent(activity, "umeng_error", DataMap.get().append("errMsg", "InfoStreamNewsBeanIsNull"));
        }
        loadAdView();

        if (isFavoriteSupported()) {
            favoriteButton.setOnClickListener(this);
            // The callback sets the icon from the stored status, and toggleFavorite later reads
            // isFavorite.
            SmartInfoStream.getInstance().checkFavoriteStatus(intentParams.getBaseNews().getCustomId(), new FnRunnable<Boolean>() {
                @Override
                protected void call(@NonNull Boolean favorite) {
                    isFavorite = favorite;
                    if (isFavorite) {
                        favoriteButton.setBackgroundResource(R.drawable.ws_detail_favorite_on);
                    } else {
                        favoriteButton.setBackgroundResource(R.drawable.ws_detail_favorite_off);
                    }
                }
            });
            // The guide is scheduled only while the collect tips have not been marked shown.
            if (!hasShownCollectTips()) {
                scheduleGuideTips();
            }
        } else {
            favoriteButton.setVisibility(View.GONE);
        }
    }

    private void loadAdView() {
    }

    private View inflateFavoriteGuide() {
        return LayoutInflater.from(activity).inflate(R.layout.ws_detail_favorite_guide, container, true);
    }

    /**
     * Changes the icon and isFavorite before the remote update, so the UI responds at once.
     */
    private void toggleFavorite() {
        if (!isFavoriteSupported()) {
            return;
        }
        // Any favorite tap also ends the guide for good.
        hideFavoriteGuide(true);
        if (isFavorite) {
            isFavorite = false;
            favoriteButton.setBackgroundResource(R.drawable.ws_detail_favorite_off);
            Toast.makeText(activity, "已取消收藏~", Toast.LENGTH_LONG).show();
            // Unfavoriting hides the bottom tip at once and cancels its pending hide.
            ViewUtils.setVisibility(bottomTipsView, View.GONE);
            AppUtils.removeCallbacks(handler, hideBottomTipsRunnable);
        } else {
            isFavorite = true;
            favoriteButton.setBackgroundResource(R.drawable.ws_detail_favorite_on);
            showBottomTips();
        }
        // The button stays disabled until the update callback runs, so taps cannot send
        // overlapping updates.
        favoriteButton.setClickable(false);
        SmartInfoStream.getInstance().updateFavoriteStatus("detailPage",
                intentParams.getBaseNews(), isFavorite, new FnRunnable<Boolean>() {
                    @Override
                    protected void call(@NonNull Boolean result) {
                        favoriteButton.setClickable(true);
                    }
                });
    }

    /**
     * Does nothing once the tips are marked shown or favorites are not supported. toNew marks the
     * tips shown in memory, and persists this only when the guide had actually been offered.
     */
    private void hideFavoriteGuide(boolean toNew) {
        if (isFavoriteSupported() && !hasShownCollectTips()) {
            ViewUtils.setVisibility(favoriteGuideView, View.GONE);
            if (toNew) {
                if (shouldShowFavoriteGuide != null && shouldShowFavoriteGuide) {
                    PreferenceUtils.putBoolean("is_collect_tips", true);
                }
                collectTipsShown = true;
            }
        }
    }

    private boolean hasShownCollectTips() {
        // Read from preferences on the first call only; hideFavoriteGuide later changes the cached
        // value without reading again.
        if (collectTipsShown == null) {
            collectTipsShown = PreferenceUtils.getBoolean("is_collect_tips", false);
        }
        return collectTipsShown;
    }

    private void openFavoriteList(View view) {
        // Opened from the bottom tip's favorite list button, with "detailPage" as the source.
        SmartInfoStream.getInstance().startFavoriteActivity(activity, "detailPage");
    }
}
