/*
 * Stacks two centred icons in one frame. showPlaying switches which one is visible and starts or
 * stops the pulsing of the playing icon.
 */
package com.smart.system.infostream.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.smart.system.infostream.R;

/**
 * The read-aloud button of a detail page or a news card: an icon while idle and a pulsing icon of
 * another colour while the page or card is read.
 */
public class VoiceBtnView extends FrameLayout {
    public final ImageView voiceImg;
    public final VoiceAnimView voiceAnim;

    public VoiceBtnView(Context context) {
        this(context, null);
    }

    public VoiceBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        voiceImg = new ImageView(context);
        voiceImg.setImageResource(R.drawable.smart_info_ic_voice);
        addView(voiceImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        voiceAnim = new VoiceAnimView(context);
        voiceAnim.setImageResource(R.drawable.smart_info_ic_voice_playing);
        // Starts hidden, so the button first shows the idle icon.
        voiceAnim.setVisibility(View.GONE);
        addView(voiceAnim, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Shows the pulsing icon while reading, the idle icon otherwise.
     */
    public void showPlaying(boolean playing) {
        voiceAnim.setVisibility(playing ? View.VISIBLE : View.GONE);
        voiceImg.setVisibility(playing ? View.GONE : View.VISIBLE);
        if (playing) {
            voiceAnim.playAnimation();
        } else {
            voiceAnim.stopAnimation();
        }
    }

    /**
     * Icon that pulses while playing.
     */
    public static class VoiceAnimView extends ImageView {
        @Nullable
        private ObjectAnimator mAnimator;

        public VoiceAnimView(Context context) {
            super(context);
        }

        public void playAnimation() {
            if (mAnimator == null) {
                // Created on first use. Alpha goes from 1 to 0.3 in 600 ms and back, repeating
                // without end, so one full pulse takes 1.2 s.
                mAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.3f);
                mAnimator.setDuration(600);
                mAnimator.setRepeatCount(ValueAnimator.INFINITE);
                mAnimator.setRepeatMode(ValueAnimator.REVERSE);
            }
            // Calling play again while the pulse is running does not restart it.
            if (!mAnimator.isStarted()) {
                mAnimator.start();
            }
        }

        public void stopAnimation() {
            if (mAnimator != null) {
                // Before the first play there is no animator, and only the alpha is reset.
                mAnimator.cancel();
            }
            // Cancel leaves the alpha wherever the pulse was, so it is set back to fully opaque.
            setAlpha(1f);
        }
    }
}
