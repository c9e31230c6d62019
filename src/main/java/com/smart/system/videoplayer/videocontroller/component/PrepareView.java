/*
 * Cover layer shown before play: in idle it shows the thumbnail with a start button, in preparing
 * it swaps the start button for a loading circle, and in any other play state the whole view is
 * hidden. Start clicks, on the button or on the whole view after setClickStart, go to the
 * ControlWrapper given in attach.
 */
package com.smart.system.videoplayer.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

import java.util.Map;

/**
 * Shown before the video plays: the cover picture with a start button, then a loading circle while
 * preparing.
 */
public class PrepareView extends BaseControlComponent {

    /**
     * Set by attach; start clicks before it do nothing.
     */
    private ControlWrapper mControlWrapper;
    private final ImageView mThumb;
    private final ImageView mStartPlay;
    private final ProgressBar mLoading;

    public PrepareView(@NonNull Context context) {
        super(context);
        mThumb = new ImageView(context);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Black behind the cover so the layer stays opaque even with no picture set.
        mThumb.setBackgroundColor(Color.BLACK);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Start button and loading circle are both 48 dp and centred in the same spot;
        // onPlayStateChanged shows only one of them at a time.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        mStartPlay = new ImageView(context);
        mStartPlay.setImageResource(android.R.drawable.ic_media_play);
        mStartPlay.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        mStartPlay.setContentDescription("play");
        addView(mStartPlay, new LayoutParams(size, size, Gravity.CENTER));
        mLoading = new ProgressBar(context);
        mLoading.setVisibility(GONE);
        addView(mLoading, new LayoutParams(size, size, Gravity.CENTER));
        mStartPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    mControlWrapper.start();
                }
            }
        });
    }

    /**
     * A tap anywhere on the view starts the video, not only on the start button.
     */
    public void setClickStart() {
        // Replaces any earlier click listener on the view itself; the start button keeps its own.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlWrapper != null) {
                    mControlWrapper.start();
                }
            }
        });
    }

    public ImageView getThumb() {
        // Exposed so the owner can set the cover picture.
        return mThumb;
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
        switch (playState) {
            case BaseVideoView.STATE_IDLE:
                setVisibility(VISIBLE);
                mThumb.setVisibility(VISIBLE);
                mStartPlay.setVisibility(VISIBLE);
                mLoading.setVisibility(GONE);
                break;
            case BaseVideoView.STATE_PREPARING:
                setVisibility(VISIBLE);
                // The cover keeps the visibility it had, so it stays up under the loading circle.
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            default:
                // Prepared, playing, paused and every other state hide the whole layer; the
                // children keep their settings for the next idle or preparing.
                setVisibility(GONE);
                break;
        }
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
