/*
 * A singleton TextToSpeechManager listener that puts a stop-reading button in one attached
 * container while speech runs. It removes the button when speech ends, fails, or the screen is
 * gone. attach keeps weak handles to the activity and container and registers the listener, the
 * progress callbacks set mSpeaking, and every path ends in updateControl, which removes the button
 * or creates it once. A tap asks TextToSpeechManager to stop all reading with action
 * "clickCancel".
 */
package com.smart.system.commonlib.module.tts;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * The read-aloud control of the screen in front: while TextToSpeechManager reads, a "停止朗读"
 * button shows at the bottom of the view the screen attached (on each resume); a tap stops the
 * reading. The number given with the view is the button's z order within it.
 */
public class TextToSpeechControlManager implements OnTTSProgressListener {

    /**
     * Weak references let a closed screen and its views be collected while the singleton lives on;
     * updateControl treats a cleared reference as detached.
     */
    private WeakReference<Activity> mActivity;
    private WeakReference<ViewGroup> mContainer;
    private int mZOrder;
    private TextView mControlView;
    private boolean mSpeaking;

    private static final class InstanceHolder {
        private static final TextToSpeechControlManager INSTANCE = new TextToSpeechControlManager();
    }

    public static TextToSpeechControlManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private TextToSpeechControlManager() {
    }

    /** Shows the control in this screen's root view from now on. */
    public void attach(Activity activity, ViewGroup rootView, int zOrder) {
        TextToSpeechManager.getInstance().addListener(this);
        // Takes the button off the previous container before switching, so it never lingers on an
        // old screen.
        removeControl();
        mActivity = new WeakReference<>(activity);
        mContainer = new WeakReference<>(rootView);
        mZOrder = zOrder;
        updateControl();
    }

    /** Shows the control over this screen's content view (in its parent when it holds no children). */
    public void bindContentView(Activity activity, View contentView, int zOrder) {
        // A content view that is itself a ViewGroup hosts the button, otherwise its parent does. A
        // null view, or a parent that isn't a group, leaves the earlier attachment unchanged.
        if (contentView instanceof ViewGroup) {
            attach(activity, (ViewGroup) contentView, zOrder);
        } else if (contentView != null && contentView.getParent() instanceof ViewGroup) {
            attach(activity, (ViewGroup) contentView.getParent(), zOrder);
        }
    }

    @Override
    public void onStart(@NonNull SpeakItem speakItem) {
        mSpeaking = true;
        updateControl();
    }

    @Override
    public void onDone(@NonNull SpeakItem speakItem, boolean interrupted) {
        mSpeaking = false;
        updateControl();
    }

    @Override
    public void onError(@NonNull SpeakItem speakItem, int errCode) {
        mSpeaking = false;
        updateControl();
    }

    private void removeControl() {
        // Detaches the button from whatever parent holds it now and forgets it, so the next
        // updateControl while speaking builds a fresh one.
        if (mControlView != null && mControlView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mControlView.getParent()).removeView(mControlView);
        }
        mControlView = null;
    }

    private void updateControl() {
        Activity activity = mActivity != null ? mActivity.get() : null;
        ViewGroup container = mContainer != null ? mContainer.get() : null;
        // The button shows only while speaking on a live, unfinished screen that still has its
        // container; any other state removes it.
        if (!mSpeaking || activity == null || activity.isFinishing() || container == null) {
            removeControl();
            return;
        }
        // Already shown: keeps the existing button instead of stacking a second.
        if (mControlView != null) {
            return;
        }
        TextView view = new TextView(activity);
        view.setText("停止朗读");
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // At density 2, pad is 20 px, giving 40 px at the sides and 20 px at top and bottom.
        int pad = dp(activity, 10);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC333333);
        bg.setCornerRadius(dp(activity, 20));
        view.setBackground(bg);
        // The z order given to attach becomes translationZ in pixels, lifting the button above
        // siblings with lower elevation.
        view.setTranslationZ(mZOrder);
        view.setOnClickListener(v -> TextToSpeechManager.getInstance()
                .stopAll(StatsParams.obtain().setAction("clickCancel")));
        int margin = dp(activity, 16);
        ViewGroup.LayoutParams lp;
        // Layout params match the container type so the button sits bottom-center, 16 dp up. Other
        // container types get plain wrap-content params and their own default placement.
        if (container instanceof FrameLayout) {
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            flp.bottomMargin = margin;
            lp = flp;
        } else if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rlp.bottomMargin = margin;
            lp = rlp;
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        container.addView(view, lp);
        mControlView = view;
    }

    private static int dp(Activity activity, int dp) {
        // Converts dp to px, rounding to nearest; for example, 16 dp at density 2.75 is 44 px.
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }
}
