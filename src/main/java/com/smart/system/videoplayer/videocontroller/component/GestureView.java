/*
 * Full-size touch layer that feeds every touch to a GestureDetector and turns taps into
 * ControlWrapper calls: a confirmed single tap toggles the controls, a double tap toggles play
 * unless the controls are locked. It is visible, and so receives touches, only in prepared,
 * playing and paused states.
 */
package com.smart.system.videoplayer.videocontroller.component;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

import java.util.Map;

/**
 * Touch on the picture while a video is on: a tap shows or hides the controls, a double tap
 * pauses or goes on playing.
 */
public class GestureView extends BaseControlComponent {

    /**
     * Set by attach; gestures before that are consumed but do nothing.
     */
    private ControlWrapper mControlWrapper;
    private final GestureDetector mGestureDetector;

    public GestureView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down makes onTouchEvent claim the gesture, so the later events
                // that make up taps reach the detector.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Confirmed only when no second tap follows, so a double tap does not also toggle
                // the controls.
                if (mControlWrapper != null) {
                    mControlWrapper.toggleShowState();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Locking blocks play toggling but not showing or hiding the controls.
                if (mControlWrapper != null && !mControlWrapper.isLocked()) {
                    mControlWrapper.togglePlay();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        boolean on = playState == BaseVideoView.STATE_PREPARED || playState == BaseVideoView.STATE_PLAYING
                || playState == BaseVideoView.STATE_PAUSED;
        setVisibility(on ? VISIBLE : GONE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onControlComponentMessage(String action, Map<String, Object> extras) {
    }
}
