/*
 * Top bar for fullscreen with a back button and a single-line title, hidden until the player goes
 * fullscreen. It follows the controller's show and hide calls only while fullscreen, appears on
 * entering fullscreen if the controls are showing, and hides on leaving fullscreen, on lock, and
 * in idle, error and completed states. The back button leaves fullscreen through the
 * ControlWrapper, using the Activity found from the view's context.
 */
package com.smart.system.videoplayer.videocontroller.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.smart.system.videoplayer.videoplayer.controller.ControlWrapper;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;
import com.smart.system.videoplayer.videoplayer.util.Utils;

import java.util.Map;

/**
 * The top bar in fullscreen: a back button (leaving fullscreen) and the video's title, shown and
 * hidden with the controls.
 */
public class TitleView extends BaseControlComponent {

    /**
     * Set by attach; every use checks it for null first.
     */
    private ControlWrapper mControlWrapper;
    private final LinearLayout mTitleContainer;
    private final TextView mTitle;

    public TitleView(@NonNull Context context) {
        super(context);
        setVisibility(GONE);
        float density = context.getResources().getDisplayMetrics().density;
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTitleContainer.setGravity(Gravity.CENTER_VERTICAL);
        mTitleContainer.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0x99000000, 0x00000000}));
        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_media_previous);
        back.setContentDescription("back");
        // A 40 dp square back button inside a 48 dp tall bar.
        int size = (int) (40 * density);
        mTitleContainer.addView(back, new LinearLayout.LayoutParams(size, size));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 gives the title the rest of the row; one line, ellipsized at
        // the end.
        mTitleContainer.addView(mTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density), Gravity.TOP));
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleFullScreen needs an Activity; if none is found, or the player is not
                // fullscreen, the click does nothing, so this button can only leave fullscreen,
                // never enter it.
                Activity activity = Utils.scanForActivity(getContext());
                if (mControlWrapper != null && activity != null && mControlWrapper.isFullScreen()) {
                    mControlWrapper.toggleFullScreen(activity);
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Outside fullscreen the show and hide calls are ignored, so the bar never appears in the
        // normal view.
        if (mControlWrapper == null || !mControlWrapper.isFullScreen()) {
            return;
        }
        setVisibility(isVisible ? VISIBLE : GONE);
        // The animation, when given, plays for showing and hiding alike.
        if (anim != null) {
            startAnimation(anim);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Other play states leave the visibility to the show and hide calls.
        if (playState == BaseVideoView.STATE_IDLE || playState == BaseVideoView.STATE_ERROR
                || playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        if (playerState == BaseVideoView.PLAYER_FULL_SCREEN) {
            // Entering fullscreen shows the bar only if the controls are up at that moment; any
            // other player state hides it.
            setVisibility(mControlWrapper != null && mControlWrapper.isShowing() ? VISIBLE : GONE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Unlocking does not bring the bar back; it shows again with the next show call in
        // fullscreen.
        if (isLocked) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onControlComponentMessage(String action, Map<String, Object> extras) {
    }
}
