/*
 * Runs one MediaPlayer at a time through a play state machine and reports each change.
 * setDataSource picks the source; start, resume and replay reach startPlay, which drops the old
 * player, has the core open a new one and prepare the URL, after which the MediaPlayer callbacks
 * move the state from preparing to prepared and playing, or on to completed or error. Every change
 * goes through setPlayState, which informs the data source's behavior analysis, the core, the
 * controller and then the listeners, in that order. Fullscreen has the core move mPlayerContainer
 * into the activity window and back, and is reported through setPlayerState.
 */
package com.smart.system.videoplayer.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.SmartAbsVideoView;
import com.smart.system.videoplayer.videoplayer.controller.BaseVideoController;
import com.smart.system.videoplayer.videoplayer.controller.MediaPlayerControl;
import com.smart.system.videoplayer.videoplayer.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A video player view on Android's MediaPlayer, drawn on a TextureView, with a control layer (a
 * {@link BaseVideoController}) over it. Play states: error -1, idle 0, preparing 1, prepared 2,
 * playing 3, paused 4, completed 5; player states: normal 10, fullscreen 11.
 */
public class BaseVideoView extends FrameLayout implements MediaPlayerControl,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnVideoSizeChangedListener {

    private static final String TAG = "BaseVideoView";

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    private static final int PROGRESS_INTERVAL = 500;

    /**
     * Told of each play state change (with the data source playing) and each player state change.
     */
    public interface OnStateChangeListener {
        void onPlayStateChanged(DataSource dataSource, int previousPlayState, int newPlayState);

        void onPlayerStateChanged(int playerState);
    }

    /** Holds the picture and the controller; it is what moves into the window in fullscreen. */
    protected final FrameLayout mPlayerContainer;
    /**
     * The core owns the MediaPlayer and the picture; it is given the 500 ms progress interval and
     * a callback into updateProgress, and setPlayState tells it whether playback is on.
     */
    private final MediaPlayerCore mCore;
    @Nullable
    protected BaseVideoController mVideoController;
    @Nullable
    private DataSource mDataSource;
    private int mCurrentPlayState = STATE_IDLE;
    private int mCurrentPlayerState = PLAYER_NORMAL;
    private int mBufferedPercentage;
    private boolean mIsMute;
    private boolean mIsFullScreen;
    private final List<OnStateChangeListener> mOnStateChangeListeners = new ArrayList<>();

    public BaseVideoView(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayerContainer = new FrameLayout(context);
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCore = new MediaPlayerCore(this, mPlayerContainer, PROGRESS_INTERVAL, new Runnable() {
            @Override
            public void run() {
                updateProgress();
            }
        });
    }

    /**
     * Out of full screen, the view is 16:9 to its width unless its height is exact.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In fullscreen the spec is left as given, because the picture has moved out of this view
        // into the window.
        if (!mIsFullScreen) {
            heightMeasureSpec = MediaPlayerCore.heightSpec16To9(widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setVideoController(@Nullable BaseVideoController controller) {
        // The old controller is taken out of the container before the field is replaced, so only
        // one controller set through this method sits over the picture.
        if (mVideoController != null) {
            mPlayerContainer.removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            if (controller.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.getParent()).removeView(controller);
            }
            mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The new controller is brought to the current states at once; an idle state, for
            // instance, unlocks and hides it.
            controller.setPlayState(mCurrentPlayState);
            controller.setPlayerState(mCurrentPlayerState);
        }
    }

    @Nullable
    public BaseVideoController getVideoController() {
        return mVideoController;
    }

    public void setDataSource(@Nullable DataSource dataSource) {
        mDataSource = dataSource;
        // A new source starts from its beginning; the current player keeps running until the next
        // startPlay releases it.
        mCore.setSeekOnPrepared(0);
    }

    @Nullable
    public DataSource getDataSource() {
        return mDataSource;
    }

    public void addOnStateChangeListener(@NonNull OnStateChangeListener listener) {
        // Adding the same listener twice leaves one entry, so it is told once per change.
        if (!mOnStateChangeListeners.contains(listener)) {
            mOnStateChangeListeners.add(listener);
        }
    }

    public void removeOnStateChangeListener(@NonNull OnStateChangeListener listener) {
        mOnStateChangeListeners.remove(listener);
    }

    public void clearOnStateChangeListeners() {
        mOnStateChangeListeners.clear();
    }

    //----- MediaPlayerControl
    /**
     * Starts the data source from idle (or after an error or completion), or goes on playing when
     * prepared or paused.
     */
    @Override
    public void start() {
        // From preparing nothing happens, since preparing is neither a restart state nor a
        // playback state; from playing the player already plays, so the else branch does nothing
        // either.
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR
                || mCurrentPlayState == STATE_PLAYBACK_COMPLETED) {
            startPlay();
        } else if (isInPlaybackState() && mCore.getPlayer() != null && !mCore.getPlayer().isPlaying()) {
            mCore.getPlayer().start();
            setPlayState(STATE_PLAYING);
            setKeepScreenOn(true);
        }
    }

    private void startPlay() {
        DataSource dataSource = mDataSource;
        // A missing or empty URL sets the error state at once and returns before any new player is
        // opened.
        if (dataSource == null || TextUtils.isEmpty(dataSource.getUrl())) {
            log("startPlay without a url");
            setPlayState(STATE_ERROR);
            return;
        }
        // The previous player is released first; any late onPrepared or onCompletion from it then
        // no longer matches mCore.getPlayer() and is dropped.
        releasePlayer();
        MediaPlayer mp = mCore.open(this, 0, 0);
        mp.setOnBufferingUpdateListener(this);
        // The mute flag is applied to each new player, so muting carries over a restart.
        if (mIsMute) {
            mp.setVolume(0f, 0f);
        }
        try {
            mCore.prepare(getContext(), dataSource.getUrl());
        } catch (Exception e) {
            log("startPlay failed: " + e);
            releasePlayer();
            setPlayState(STATE_ERROR);
            return;
        }
        setKeepScreenOn(true);
        // Preparing is set only after prepare has been started; onPrepared later moves on to
        // prepared and playing.
        setPlayState(STATE_PREPARING);
    }

    @Override
    public void pause() {
        MediaPlayer mp = mCore.getPlayer();
        // Pausing happens only when the player actually plays; in any other state the call changes
        // nothing.
        if (isInPlaybackState() && mp != null && mp.isPlaying()) {
            mp.pause();
            setPlayState(STATE_PAUSED);
            setKeepScreenOn(false);
        }
    }

    /**
     * Goes on playing after {@link #pause()}; after {@link #release()} it starts the same data source
     * again from where it stopped.
     */
    public void resume() {
        MediaPlayer mp = mCore.getPlayer();
        if (isInPlaybackState() && mp != null && !mp.isPlaying()) {
            mp.start();
            setPlayState(STATE_PLAYING);
            setKeepScreenOn(true);
        } else if (mCurrentPlayState == STATE_IDLE && mDataSource != null) {
            startPlay();
        }
    }

    /**
     * Stops and frees the player; the view goes back to idle and keeps its data source and the
     * position it stopped at.
     */
    public void release() {
        // A second release returns here without touching the core or sending another state.
        if (mCurrentPlayState == STATE_IDLE) {
            return;
        }
        if (mCore.getPlayer() != null && isInPlaybackState()) {
            updateProgress();
            // The position is kept only from a playback state: paused at 42000 ms stores 42000,
            // which onPrepared later hands to seekOnPrepared, while a completed video stores 0 so
            // the next start begins at the top; updateProgress runs first so the analysis and the
            // controller get the last position.
            mCore.setSeekOnPrepared(mCurrentPlayState == STATE_PLAYBACK_COMPLETED ? 0 : mCore.getPosition());
        }
        releasePlayer();
        mCore.removePicture();
        setKeepScreenOn(false);
        setPlayState(STATE_IDLE);
    }

    @Override
    public void replay(boolean resetPosition) {
        // Without a reset, the position stored by release or setDataSource is reused by the next
        // prepare.
        if (resetPosition) {
            mCore.setSeekOnPrepared(0);
        }
        startPlay();
    }

    @Override
    public long getDuration() {
        // Outside the playback states, for example while preparing or after an error, both
        // duration and position read as 0.
        return isInPlaybackState() ? mCore.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return isInPlaybackState() ? mCore.getPosition() : 0;
    }

    @Override
    public void seekTo(long pos) {
        if (mCore.getPlayer() != null && isInPlaybackState()) {
            // The long position is narrowed to int because MediaPlayer takes milliseconds as an
            // int.
            mCore.getPlayer().seekTo((int) pos);
        }
    }

    @Override
    public boolean isPlaying() {
        // Only the playing state counts; prepared, paused and completed are playback states but
        // report false.
        return mCore.getPlayer() != null && isInPlaybackState() && mCurrentPlayState == STATE_PLAYING;
    }

    @Override
    public int getBufferedPercentage() {
        return mBufferedPercentage;
    }

    @Override
    public void setMute(boolean isMute) {
        // The flag is stored even with no player, so startPlay can apply it to the next one.
        mIsMute = isMute;
        if (mCore.getPlayer() != null) {
            float v = isMute ? 0f : 1f;
            mCore.getPlayer().setVolume(v, v);
        }
    }

    @Override
    public boolean isMute() {
        return mIsMute;
    }

    @Override
    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    @Override
    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    protected boolean isInPlaybackState() {
        // Idle, preparing and error are left out, so duration, position and seeks are not asked of
        // the player in those states.
        return mCurrentPlayState == STATE_PREPARED || mCurrentPlayState == STATE_PLAYING
                || mCurrentPlayState == STATE_PAUSED || mCurrentPlayState == STATE_PLAYBACK_COMPLETED;
    }

    //----- fullscreen
    /**
     * Moves the picture and the controls into the activity's window, over everything.
     */
    @Override
    public void startFullScreen() {
        // When scanForActivity finds no activity, fullscreen is not entered and no player state is
        // sent.
        if (mIsFullScreen) {
            return;
        }
        Activity activity = Utils.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        mIsFullScreen = true;
        mCore.moveIntoWindow(activity, mPlayerContainer);
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        if (!mIsFullScreen) {
            return;
        }
        Activity activity = Utils.scanForActivity(getContext());
        mIsFullScreen = false;
        mCore.moveBack(activity, mPlayerContainer);
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /**
     * For the activity's back key: the controller (or leaving fullscreen) handles it first.
     */
    public boolean onBackPressed() {
        // The controller leaves fullscreen itself when it can; the second branch covers a view
        // without a controller or one that did not handle the key.
        if (mVideoController != null && mVideoController.onBackPressed()) {
            return true;
        }
        if (mIsFullScreen) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    //----- state
    protected void setPlayState(int playState) {
        int previous = mCurrentPlayState;
        mCurrentPlayState = playState;
        DataSource dataSource = mDataSource;
        if (dataSource != null) {
            PlayerBehaviorAnalysis analysis = dataSource.getPlayerBehaviorAnalysis();
            // Every state other than playing counts as stopped for the analysis, and a repeated
            // state is passed on again, since nothing compares previous and new.
            if (playState == STATE_PLAYING) {
                analysis.onPlayingStarted();
            } else {
                analysis.onPlayingStopped();
            }
        }
        mCore.setPlaying(playState == STATE_PLAYING);
        log("play state " + Utils.playState2str(previous) + " --> " + Utils.playState2str(playState));
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        // Listeners are called over a copy, so one may remove itself during the callback; with no
        // data source they get a DataSource.obtain() result in its place.
        for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) {
            l.onPlayStateChanged(dataSource != null ? dataSource : DataSource.obtain(), previous, playState);
        }
    }

    protected void setPlayerState(int playerState) {
        // As with the play state, the value is passed on even when unchanged.
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) {
            l.onPlayerStateChanged(playerState);
        }
    }

    private void updateProgress() {
        long duration = getDuration();
        long position = getCurrentPosition();
        if (mDataSource != null) {
            mDataSource.getPlayerBehaviorAnalysis().onPosition(position, duration);
        }
        if (mVideoController != null) {
            // Duration and position are narrowed to int for the controller.
            mVideoController.setProgress((int) duration, (int) position);
        }
    }

    //----- MediaPlayer callbacks
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Callbacks from a player other than the current one are ignored, such as one released by
        // a quick restart.
        if (mp != mCore.getPlayer()) {
            return;
        }
        // Components see prepared and then playing in turn; the stored position is applied between
        // the two, and playback begins without a separate start call.
        setPlayState(STATE_PREPARED);
        mCore.seekOnPrepared(mp);
        if (mDataSource != null) {
            mDataSource.getPlayerBehaviorAnalysis().onPosition(mCore.getPosition(), getDuration());
        }
        mp.start();
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != mCore.getPlayer()) {
            return;
        }
        long duration = getDuration();
        if (mDataSource != null) {
            // The analysis is told the position equals the duration, so the last position it gets
            // for a finished video is the end.
            mDataSource.getPlayerBehaviorAnalysis().onPosition(duration, duration);
        }
        // The stored position is reset so a later start or replay begins at the top.
        mCore.setSeekOnPrepared(0);
        setKeepScreenOn(false);
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        log("onError what:" + what + ", extra:" + extra);
        // onError has no identity check, so an error from any player frees the current one;
        // returning true marks it handled, which by MediaPlayer's contract keeps onCompletion from
        // being called.
        releasePlayer();
        mCore.removePicture();
        setKeepScreenOn(false);
        setPlayState(STATE_ERROR);
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The value is kept until releasePlayer sets it back to 0.
        mBufferedPercentage = percent;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        mCore.setVideoSize(width, height);
    }

    private void releasePlayer() {
        mCore.release();
        mBufferedPercentage = 0;
    }

    private static void log(String msg) {
        if (SmartAbsVideoView.isDebugLog()) {
            Log.d(TAG, msg);
        }
    }
}
