package com.smart.system.videoplayer.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * A part of the player's control layer (prepare, error, gesture, title, ...). The controller adds
 * its view and tells it every change of the play state, the player state, the progress and the
 * controller's own visibility and lock.
 */
public interface IControlComponent {

    void attach(@NonNull ControlWrapper controlWrapper);

    @Nullable
    View getView();

    void onVisibilityChanged(boolean isVisible, Animation anim);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);

    /**
     * A message one component sent to all through {@link ControlWrapper#sendMessage}.
     */
    void onControlComponentMessage(String action, Map<String, Object> extras);
}
