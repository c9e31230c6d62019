package com.smart.system.videoplayer.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.videocontroller.component.BaseControlComponent;
import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The control layer over the video: holds the control components, stacks their views by their
 * expected index, passes them every state change and the progress, shows and hides itself (hiding
 * again after a timeout while playing).
 */
public abstract class BaseVideoController extends FrameLayout {

    private static final int DEFAULT_TIMEOUT = 4000;

    /** Component to whether it was added by the controller itself. */
    private final LinkedHashMap<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    @Nullable
    protected ControlWrapper mControlWrapper;
    private boolean mShowing;
    private boolean mLocked;
    private final Animation mShowAnim;
    private final Animation mHideAnim;

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public BaseVideoController(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShowAnim = new AlphaAnimation(0f, 1f);
        mShowAnim.setDuration(300);
        mHideAnim = new AlphaAnimation(1f, 0f);
        mHideAnim.setDuration(300);
    }

    /**
     * Called by the video view when this controller is set on it.
     */
    public void setMediaPlayer(@NonNull MediaPlayerControl mediaPlayer) {
        mControlWrapper = new ControlWrapper(mediaPlayer, this);
        for (IControlComponent component : mControlComponents.keySet()) {
            component.attach(mControlWrapper);
        }
    }

    @Nullable
    public ControlWrapper getControlWrapper() {
        return mControlWrapper;
    }

    public void addControlComponent(IControlComponent... component) {
        addControlComponent(false, component);
    }

    /**
     * @param atFirst put the views under all others instead of at their expected place
     */
    public void addControlComponent(boolean atFirst, IControlComponent... component) {
        if (component == null) {
            return;
        }
        for (IControlComponent c : component) {
            if (c == null) {
                continue;
            }
            mControlComponents.put(c, false);
            if (mControlWrapper != null) {
                c.attach(mControlWrapper);
            }
            View view = c.getView();
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view, atFirst ? 0 : indexForExpected(expectedIndexOf(c)));
            }
        }
    }

    private static int expectedIndexOf(IControlComponent c) {
        return c instanceof BaseControlComponent ? ((BaseControlComponent) c).getViewExpectedIndex() : 0;
    }

    /**
     * Where a view with this expected index goes: before the first child whose component expects a
     * higher place, so higher expected indices are drawn above.
     */
    private int indexForExpected(int expected) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BaseControlComponent && ((BaseControlComponent) child).getViewExpectedIndex() > expected) {
                return i;
            }
        }
        return getChildCount();
    }

    public void removeControlComponents(IControlComponent... component) {
        if (component == null) {
            return;
        }
        for (IControlComponent c : component) {
            removeControlComponent(c);
        }
    }

    public void removeControlComponent(IControlComponent component) {
        if (component == null) {
            return;
        }
        View view = component.getView();
        if (view != null) {
            removeView(view);
        }
        mControlComponents.remove(component);
    }

    public void removeAllControlComponent() {
        for (IControlComponent c : new ArrayList<>(mControlComponents.keySet())) {
            removeControlComponent(c);
        }
    }

    private List<IControlComponent> components() {
        return new ArrayList<>(mControlComponents.keySet());
    }

    //----- show / hide
    public boolean isShowing() {
        return mShowing;
    }

    public void show() {
        if (mShowing) {
            return;
        }
        mShowing = true;
        // While locked the components stay as the lock left them.
        if (!mLocked) {
            for (IControlComponent c : components()) {
                c.onVisibilityChanged(true, mShowAnim);
            }
        }
        startFadeOut();
    }

    public void hide() {
        stopFadeOut();
        if (!mShowing) {
            return;
        }
        mShowing = false;
        for (IControlComponent c : components()) {
            c.onVisibilityChanged(false, mHideAnim);
        }
    }

    /**
     * Hides the controls after the timeout, while the video plays.
     */
    public void startFadeOut() {
        stopFadeOut();
        if (mControlWrapper != null && mControlWrapper.isPlaying()) {
            postDelayed(mFadeOut, DEFAULT_TIMEOUT);
        }
    }

    public void stopFadeOut() {
        removeCallbacks(mFadeOut);
    }

    public boolean isLocked() {
        return mLocked;
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
        for (IControlComponent c : components()) {
            c.onLockStateChanged(locked);
        }
    }

    public void sendMessage(String action, @Nullable Map<String, Object> extras) {
        for (IControlComponent c : components()) {
            c.onControlComponentMessage(action, extras);
        }
    }

    //----- from the player
    /**
     * Called by the video view on each play state change.
     */
    public void setPlayState(int playState) {
        switch (playState) {
            case BaseVideoView.STATE_IDLE:
                mLocked = false;
                hide();
                break;
            case BaseVideoView.STATE_PLAYBACK_COMPLETED:
            case BaseVideoView.STATE_ERROR:
                mLocked = false;
                hide();
                break;
            case BaseVideoView.STATE_PAUSED:
                stopFadeOut();
                break;
            default:
                break;
        }
        for (IControlComponent c : components()) {
            c.onPlayStateChanged(playState);
        }
    }

    /**
     * Called by the video view when it goes fullscreen or back.
     */
    public void setPlayerState(int playerState) {
        for (IControlComponent c : components()) {
            c.onPlayerStateChanged(playerState);
        }
    }

    /**
     * Called by the video view while it plays.
     */
    public void setProgress(int duration, int position) {
        for (IControlComponent c : components()) {
            c.setProgress(duration, position);
        }
    }

    /**
     * Back key while fullscreen: leaves fullscreen.
     *
     * @return true when it was handled
     */
    public boolean onBackPressed() {
        if (mControlWrapper != null && mControlWrapper.isFullScreen()) {
            mControlWrapper.stopFullScreen();
            return true;
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopFadeOut();
    }
}
