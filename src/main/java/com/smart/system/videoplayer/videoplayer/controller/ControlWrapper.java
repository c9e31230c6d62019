/*
 * Gives each control component one object for both sides: player calls pass straight to the
 * MediaPlayerControl, while show, hide, fade-out, lock and message calls pass to the
 * BaseVideoController that built it. The controller makes a new wrapper in setMediaPlayer and
 * attaches it to its components. The toggle methods are built only from the forwarding methods, so
 * they follow whatever the player and the controller decide.
 */
package com.smart.system.videoplayer.videoplayer.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Handed to every control component: the player's controls and the controller's in one place.
 */
public class ControlWrapper {

    private final MediaPlayerControl mPlayerControl;
    private final BaseVideoController mController;

    public ControlWrapper(@NonNull MediaPlayerControl playerControl, @NonNull BaseVideoController controller) {
        mPlayerControl = playerControl;
        mController = controller;
    }

    //----- player
    public void start() {
        mPlayerControl.start();
    }

    public void pause() {
        mPlayerControl.pause();
    }

    public long getDuration() {
        return mPlayerControl.getDuration();
    }

    public long getCurrentPosition() {
        return mPlayerControl.getCurrentPosition();
    }

    public void seekTo(long pos) {
        mPlayerControl.seekTo(pos);
    }

    public boolean isPlaying() {
        return mPlayerControl.isPlaying();
    }

    public int getBufferedPercentage() {
        return mPlayerControl.getBufferedPercentage();
    }

    public void startFullScreen() {
        mPlayerControl.startFullScreen();
    }

    public void stopFullScreen() {
        mPlayerControl.stopFullScreen();
    }

    public boolean isFullScreen() {
        return mPlayerControl.isFullScreen();
    }

    public void setMute(boolean isMute) {
        mPlayerControl.setMute(isMute);
    }

    public boolean isMute() {
        return mPlayerControl.isMute();
    }

    public void replay(boolean resetPosition) {
        mPlayerControl.replay(resetPosition);
    }

    public int getPlayState() {
        return mPlayerControl.getCurrentPlayState();
    }

    public int getPlayerState() {
        return mPlayerControl.getCurrentPlayerState();
    }

    /**
     * The player view itself (the MediaPlayerControl is the video view).
     */
    public View getVideoView() {
        // The cast holds when the control is itself a view, as with BaseVideoView, which passes
        // itself to the controller's setMediaPlayer in setVideoController.
        return (View) mPlayerControl;
    }

    /**
     * Pauses while playing, starts otherwise.
     */
    public void togglePlay() {
        // isPlaying is true only in the playing state, so from paused, prepared, completed, idle
        // or error this calls start, and the player decides whether that resumes or opens the
        // source again.
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    /**
     * Enters fullscreen in landscape, or leaves it back to portrait.
     */
    public void toggleFullScreen(@Nullable Activity activity) {
        // A null or finishing activity changes neither the orientation nor fullscreen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isFullScreen()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            stopFullScreen();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            startFullScreen();
        }
    }

    //----- controller
    public boolean isShowing() {
        return mController.isShowing();
    }

    public void show() {
        mController.show();
    }

    public void hide() {
        mController.hide();
    }

    public void toggleShowState() {
        // Showing also starts the fade-out timer when the video plays; hiding cancels it.
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }

    public void startFadeOut() {
        mController.startFadeOut();
    }

    public void stopFadeOut() {
        mController.stopFadeOut();
    }

    public boolean isLocked() {
        return mController.isLocked();
    }

    public void setLocked(boolean locked) {
        mController.setLocked(locked);
    }

    public void toggleLockState() {
        // The lock only tells the components; it does not change whether the controller counts as
        // showing.
        setLocked(!isLocked());
    }

    /**
     * Delivers the message to every component of the controller (the sender too).
     */
    public void sendMessage(String action, @Nullable Map<String, Object> extras) {
        // The controller iterates over a copy of its components, so a handler that adds or removes
        // components does not disturb delivery of this message.
        mController.sendMessage(action, extras);
    }
}
