/*
 * A frame layout that can be plugged into the video player's controller as a control component.
 * attach keeps the controller wrapper it is given, and getView hands the controller this layout.
 * The visibility, play-state, player-state, progress, lock, message and click callbacks take no
 * action, so the view shows nothing in response to player events.
 */
package com.smart.system.infostream.ui.videoDetail.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.controller.IControlComponent;

import java.util.Map;

public class FullscreenAdComponentView extends FrameLayout implements IControlComponent, View.OnClickListener {

    /**
     * Controller wrapper passed in through attach; it stays null until the controller calls
     * attach.
     */
    private ControlWrapper mControlWrapper;

    public FullscreenAdComponentView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Nullable
    @Override
    public View getView() {
        // The component is its own view, so the controller adds this layout directly rather than a
        // child of it.
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {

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
    public void onControlComponentMessage(String msg, Map<String, Object> extraInfo) {

    }

    @Override
    public void onClick(View view) {

    }
}
