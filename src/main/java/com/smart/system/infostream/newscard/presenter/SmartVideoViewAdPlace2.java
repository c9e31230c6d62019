/*
 * Shows an ad overlay and a replay/next control layer on top of a SmartVideoView, inside the
 * container returned by its getAdPlaceView. addAdPlace and addControlView act only when the player
 * state matches the requested scene. Both first call setupViews, which inflates the binding once
 * and attaches it to the player. In the complete scene, a one-second countdown on the close button
 * ends by removing the ad and showing the control layer. The buttons route through onClick to
 * handlers that update the layers and then notify the shared Callback. removeAdPlace is the single
 * teardown path: it cancels the countdown and destroys the AdBaseView.
 */
package com.smart.system.infostream.newscard.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.ViewUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.SmartInfoVideoAdPlace2Binding;
import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.SmartVideoView;

/**
 * 大视频插屏(第二版)
 */
public class SmartVideoViewAdPlace2 implements View.OnClickListener{
    /**
     * Log tag for the DebugLogUtil calls.
     */
    private static final String TAG = "SmartVideoViewAdPlace2";

    /**
     * 小视频内容暂停
     */
    public static final int AD_SCENE_VIDEO_PAUSED = 1;

    /**
     * 大视频播放完成
     */
    public static final int AD_SCENE_VIDEO_COMPLETE = 2;

    private Context mContext;
    private SmartVideoView mSmartVideoView;
    /**
     * Guards setupViews so the layout is inflated and attached once; until it is true, mBinding is
     * null.
     */
    private boolean mIsViewInflated;
    private SmartInfoVideoAdPlace2Binding mBinding;
    private AdBaseView mAdBaseView;
    /**
     * True from a successful addAdPlace until removeAdPlace; countDown checks it, so a stale tick
     * stops once the ad is gone.
     */
    private boolean mIsAdViewAdded = false;
    private Callback mCallback;
    /**
     * Scene of the current ad, or null when none is shown; onClickCloseAd does nothing while it is
     * null.
     */
    private Integer mAdScene;
    /**
     * Latest pending countdown tick, kept so removeAdPlace can cancel it.
     */
    private Runnable mCountDownRunnable;

    public SmartVideoViewAdPlace2(Context context, SmartVideoView videoView) {
        mContext = context;
        mSmartVideoView = videoView;
    }

    /**
     * Returns false and leaves every view and field untouched unless state 5 pairs with
     * AD_SCENE_VIDEO_PAUSED or state 6 pairs with AD_SCENE_VIDEO_COMPLETE. width and height size
     * both the ad layer and the ad view. A maxWidth or maxHeight of -1 leaves that limit unset.
     */
    public boolean addAdPlace(@NonNull AdBaseView adBaseView, int scene, int countDownSeconds, int width, int height, int maxWidth, int maxHeight, @Nullable String nextTitle, @Nullable Callback callback) {
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, "addAdPlace mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(state), scene);

        // 5: 播放中, 6: 播放完成
        if (((5 == state && scene == AD_SCENE_VIDEO_PAUSED)
                || (6 == state && scene == AD_SCENE_VIDEO_COMPLETE))) {

            // The callback is replaced only when the ad is actually shown.
            mCallback = callback;

            setupViews();

            // Starting at alpha 0 lets the animation below fade the layer in over 200 ms.
            mBinding.adLayer.setAlpha(0);
            mBinding.adLayer.setVisibility(View.VISIBLE);
            // Hides the control layer so it does not stack under the ad.
            mBinding.controlLayer.setVisibility(View.GONE);

            // 设置广告控件大小
            ViewGroup.LayoutParams lp = mBinding.adLayer.getLayoutParams();
            lp.width = width;
            lp.height = height;
            if (maxWidth != -1) {
                mBinding.adLayer.setMaxWidth(maxWidth);
            }
            if (maxHeight != -1) {
                mBinding.adLayer.setMaxHeight(maxHeight);
            }

            mBinding.adViewContainer.addView(adBaseView, new FrameLayout.LayoutParams(width, height));

            mBinding.adLayer.animate().alpha(1)
                    .setDuration(200).start();

            mAdBaseView = adBaseView;
            // The scene is recorded so the close button knows whether to show the control layer
            // afterwards.
            mAdScene = scene;
            mIsAdViewAdded = true;

            // Example: countDownSeconds 3 shows "关闭 3", then 2, 1 and 0 one second apart; the 0
            // tick removes the ad at once, so about 3 s pass in total. A value of 0 or less
            // completes immediately.
            if (scene == AD_SCENE_VIDEO_COMPLETE) {
                mBinding.btnStart.setVisibility(View.GONE);

                // 显示下一个视频的标题
                if (!TextUtils.isEmpty(nextTitle)) {
                    mBinding.tvNextVTitle.setText("下一个：" + nextTitle);
                    mBinding.btnNext.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvNextVTitle.setText(null);
                    mBinding.btnNext.setVisibility(View.GONE);
                }

                // 倒计时结束后移除广告并显示操作层
                countDown(countDownSeconds, new CountDownCallback() {
                    @Override
                    public void onComplete() {
                        removeAdPlaceAndShowControlView();
                    }
                });
            } else {
                // The paused scene offers a start button to resume and a plain close label with no
                // countdown.
                mBinding.btnStart.setVisibility(View.VISIBLE);
                mBinding.btnClose.setText("关闭");

            }

            return true;
        }

        return false;
    }

    /**
     * Shows only the control layer, with no ad, and only when the state is 6 and the scene is
     * AD_SCENE_VIDEO_COMPLETE; otherwise it returns false with no changes.
     */
    public boolean addControlView(int adScene, String nextTitle, @Nullable Callback callback) {
        int state = mSmartVideoView.getState();
        DebugLogUtil.d(TAG, "addControlView mIsInflate[%s], state[%s], adScene[%d]", mIsViewInflated, SmartAbsVideoView.stateToString(state), adScene);
        if (6 == state && adScene == AD_SCENE_VIDEO_COMPLETE) {
            mCallback = callback;
            setupViews();
            mBinding.adLayer.setVisibility(View.GONE);

            mBinding.tvNextVTitle.setText("下一个：" + nextTitle);
            mBinding.controlLayer.setVisibility(View.VISIBLE);
            mBinding.btnNext.setVisibility(TextUtils.isEmpty(nextTitle) ? View.GONE : View.VISIBLE);
            return true;
        }

        return false;
    }

    /**
     * On the first call, inflates the layout, makes this object the click listener of all four
     * buttons, and adds the root to the player's ad-place view at full size. Later calls do
     * nothing, so the same root stays attached.
     */
    private void setupViews() {
        if (!mIsViewInflated) {
            mIsViewInflated = true;
            mBinding = SmartInfoVideoAdPlace2Binding.inflate(LayoutInflater.from(mContext));

            mBinding.btnStart.setOnClickListener(this);
            mBinding.btnClose.setOnClickListener(this);
            mBinding.btnNext.setOnClickListener(this);
            mBinding.btnReplay.setOnClickListener(this);

            ViewUtils.setGradientDrawable(mBinding.btnClose, 12, 0x99000000, 0, Color.WHITE);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            mSmartVideoView.getAdPlaceView().addView(mBinding.getRoot(), lp);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before inflation are ignored.
        if (mBinding == null) {
            return;
        }

        if (v == mBinding.btnStart) {
            onClickResumeVideo();
        } else if (v == mBinding.btnClose) {
            onClickCloseAd();
        } else if (v == mBinding.btnNext) {
            onClickNext();
        } else if (v == mBinding.btnReplay) {
            onClickReplay();
        }
    }

    /**
     * The ad is removed before playback restarts, and the callback is told afterwards.
     */
    private void onClickResumeVideo() {
        // 隐藏广告
        removeAdPlace();
        // 开始播放视频
        mSmartVideoView.performClickStart();

        if (mCallback != null) {
            mCallback.onClickAdStart();
        }
    }

    /**
     * In the complete scene, closing also shows the control layer; in the paused scene it only
     * removes the ad.
     */
    private void onClickCloseAd() {
        if (mAdScene != null) {
            if (mAdScene == AD_SCENE_VIDEO_COMPLETE) {
                // 关闭广告，而且不播放下一个视频，显示操作层
                removeAdPlace();
                showControlLayer();

            } else if (mAdScene == AD_SCENE_VIDEO_PAUSED) {
                removeAdPlace();
            }
        }
    }

    /**
     * Clears the control layer and title before the callback handles the next video.
     */
    private void onClickNext() {
        mBinding.controlLayer.setVisibility(View.GONE);
        mBinding.tvNextVTitle.setText(null);
        if (mCallback != null) {
            mCallback.onClickNext();
        }
    }

    private void onClickReplay() {
        mBinding.controlLayer.setVisibility(View.GONE);
        if (mCallback != null) {
            mCallback.onClickReplay();
        }
    }

    /**
     * Recursive one-second countdown that counts down to 0 and then calls back. Each tick replaces
     * mCountDownRunnable, so cancelling the stored runnable stops the chain.
     */
    private void countDown(int time, CountDownCallback callback) {
        if (!mIsAdViewAdded) {
            return;
        }

        mBinding.btnClose.setText("关闭 " + time);
        if (time > 0) {
            mCountDownRunnable = new Runnable() {
                @Override
                public void run() {
                    countDown(time - 1, callback);
                }
            };
            // The tick is posted on btnClose so that removeAdPlace can cancel it through the same
            // view.
            mBinding.btnClose.postDelayed(mCountDownRunnable, 1000);

        } else {
            callback.onComplete();
        }
    }

    /**
     * Running it again does nothing more, because both blocks are guarded. The AdBaseView is
     * destroyed even if the layout was never inflated, and clearing mAdScene disables the close
     * handler.
     */
    public void removeAdPlace() {
        DebugLogUtil.d(TAG, String.format("removeAdPlace mIsInflate[%s], mIsAdViewAdded[%s]", mIsViewInflated, mIsAdViewAdded));
        if (mIsViewInflated) {
            if (mIsAdViewAdded) {
                mBinding.adLayer.setVisibility(View.GONE);
                mBinding.adViewContainer.removeAllViews();
                // Cancelling here keeps a manual close from being followed by the countdown's
                // removal and control layer.
                mBinding.btnClose.removeCallbacks(mCountDownRunnable);
                mCountDownRunnable = null;
                mIsAdViewAdded = false;
            }
        }

        if (mAdBaseView != null) {
            mAdBaseView.onDestroy();
            mAdBaseView = null;
            mAdScene = null;
        }
    }

    /**
     * The target of the countdown completion in the complete scene.
     */
    public void removeAdPlaceAndShowControlView() {
        DebugLogUtil.d(TAG, "removeAdPlaceAndShowControlView");
        removeAdPlace();
        showControlLayer();
    }

    /**
     * Guarded because mBinding is null before setupViews.
     */
    private void showControlLayer() {
        if (mIsViewInflated) {
            mBinding.controlLayer.setVisibility(View.VISIBLE);
        }
    }

    private void hideControlLayer() {
        if (mIsViewInflated) {
            mBinding.controlLayer.setVisibility(View.GONE);
            mBinding.tvNextVTitle.setText(null);
        }
    }

    public AdBaseView getAdBaseView() {
        return mAdBaseView;
    }

    /**
     * Resets both overlays: removes any ad, then hides the control layer and clears the next
     * title.
     */
    public void hideViews() {
        removeAdPlace();
        hideControlLayer();
    }

    private interface CountDownCallback {
        void onComplete();
    }

    /**
     * The hooks have empty defaults, so a subclass overrides only the events it needs.
     */
    public static abstract class Callback {
        // 点击开始，继续视频播放
        public void onClickAdStart() {

        }

        // 点击下一个，播放新的视频
        public void onClickNext() {

        }

        // 点击重播已经看过的视频
        public void onClickReplay() {

        }

    }
}
