/*
 * Black full-size layer with a message and a retry text that appears when the play state turns to
 * error and goes away on idle or preparing. A retry click hides the layer at once and calls
 * replay(false) on the ControlWrapper given in attach; the other callbacks do nothing.
 */
package com.smart.system.videoplayer.videocontroller.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

import java.util.Map;

/**
 * Shown when the video fails: a message and a retry button that starts it again where it was.
 */
public class ErrorView extends BaseControlComponent {

    /**
     * Set by attach; until then a retry click only hides the view.
     */
    private ControlWrapper mControlWrapper;

    public ErrorView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        setBackgroundColor(Color.BLACK);
        // Clickable so touches on the black layer are consumed and do not reach views below it.
        setClickable(true);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setText("视频加载失败");
        box.addView(message);
        TextView retry = new TextView(context);
        retry.setTextColor(Color.WHITE);
        retry.setText("点击重试");
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        retry.setPadding(pad * 2, pad, pad * 2, pad);
        box.addView(retry);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden right away, before the replay call, rather than waiting for the next
                // state change.
                setVisibility(GONE);
                if (mControlWrapper != null) {
                    mControlWrapper.replay(false);
                }
            }
        });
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
        // Other states leave the visibility as it is, so the layer stays up until a retry click or
        // an idle or preparing state.
        if (playState == BaseVideoView.STATE_ERROR) {
            setVisibility(VISIBLE);
        } else if (playState == BaseVideoView.STATE_IDLE || playState == BaseVideoView.STATE_PREPARING) {
            setVisibility(GONE);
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
