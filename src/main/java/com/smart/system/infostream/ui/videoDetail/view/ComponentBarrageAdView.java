/*
 * A player control component that lays a full-size LaneView of barrage ads over the video and
 * drives a BarrageAdHelper from player events. In startable play states it shows itself and starts
 * the helper, and in any other state it hides itself and stops the helper. The setters pass lane
 * count, padding, layout style, orientation and lifecycle events straight to the helper. The
 * stored ControlWrapper is only kept and never read, and destroy is the owner's call for releasing
 * the helper.
 */
package com.smart.system.infostream.ui.videoDetail.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.data.config.FullscreenVideoConfigBean;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.ad.LaneView;
import com.smart.system.infostream.ui.videoDetail.BarrageAdHelper;
import com.smart.system.videoplayer.videocontroller.component.BaseControlComponent;
import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.videoplayer.videoplayer.util.Utils;

import java.util.Map;

public class ComponentBarrageAdView extends BaseControlComponent implements View.OnClickListener {

    /**
     * Appends the hex identity hash so that log lines from separate instances can be told apart.
     */
    private final String TAG = "ComponentBarrageAdView-" + Integer.toHexString(hashCode());
    private ControlWrapper mControlWrapper;

    private final BarrageAdHelper mBarrageAdHelper;

    public ComponentBarrageAdView(@NonNull Context context, FullscreenVideoConfigBean adConfigBean) {
        super(context);
        // The lane view fills this component and is passed to the helper together with the ad
        // config, so all drawing happens inside the helper's view.
        LaneView barrageView = new LaneView(getContext());
        addView(barrageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mBarrageAdHelper = new BarrageAdHelper(getContext(), barrageView, adConfigBean);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    @Nullable
    public View getView() {
        return this;
    }

    /**
     * Nothing in this class calls destroy, so whoever creates the component has to call it when
     * finished.
     */
    public void destroy() {
        mBarrageAdHelper.destroy();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLogUtil.d(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLogUtil.d(TAG, "onDetachedFromWindow");
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        DebugLogUtil.d(TAG, "onPlayStateChanged playState[%s]", Utils.playState2str(playState));
        // Example: STATE_PAUSED fails canStartInPlayStates, so the overlay goes GONE and the
        // helper stops. A later move to any startable state shows the overlay again and calls
        // start with the label "resumePlay".
        if (!canStartInPlayStates(playState)) {
            setVisibility(GONE);
            mBarrageAdHelper.stop();
        } else {
            setVisibility(VISIBLE);
            mBarrageAdHelper.start("resumePlay");
        }
    }

    /**
     * Paused, playback completed and error are the only states that block starting; any other
     * value, including one not listed here, counts as startable.
     */
    public static boolean canStartInPlayStates(int playState) {
        return playState != BaseVideoView.STATE_PAUSED
                && playState != BaseVideoView.STATE_PLAYBACK_COMPLETED
                && playState != BaseVideoView.STATE_ERROR;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onControlComponentMessage(String action, Map<String, Object> extras) {
    }

    public void reset() {
        mBarrageAdHelper.reset();
    }

    public void setIntentBarrageAdId(String intentBarrageAdId) {
        mBarrageAdHelper.setIntentBarrageAdId(intentBarrageAdId);
    }

    public void setLandscapeScreenMode(boolean landscapeScreenMode) {
        mBarrageAdHelper.setLandscapeScreenMode(landscapeScreenMode);
    }

    public void setLaneNum(int laneNum) {
        mBarrageAdHelper.setLaneNum(laneNum);
    }

    public void setLaneViewPadding(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        mBarrageAdHelper.setLaneViewPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    public void setLayoutStyle(int layoutStyle) {
        mBarrageAdHelper.setLayoutStyle(layoutStyle);
    }

    public void setLifecycleStateChanged(Lifecycle.Event event) {
        mBarrageAdHelper.setLifecycleStateChanged(event);
    }

    /**
     * Overridden only to log each visibility change, including the ones made by
     * onPlayStateChanged.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        DebugLogUtil.d(TAG, "setVisibility %s", UiUtils.toVisibilityString(visibility));
    }

    /**
     * Lets the owner start or stop the helper outside play-state events; from is passed through
     * unchanged as a label for the caller.
     */
    public void start(String from) {
        mBarrageAdHelper.start(from);
    }

    public void stop() {
        mBarrageAdHelper.stop();
    }

    @Override
    public void setProgress(int duration, int position) {

    }
}
