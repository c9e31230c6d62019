package com.smart.system.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.videoplayer.videoplayer.player.MediaPlayerCore;
import com.smart.system.videoplayer.videoplayer.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * A list/page video player on Android's MediaPlayer, drawn on a TextureView. Only one plays at a
 * time: starting one resets the one playing before. It reports to its
 * {@link OnSmartVideoEventListener}; the look is up to the subclass (see {@link SmartVideoView}).
 * States: idle -1, normal 0, preparing 1, playing 3, paused 5, completed 6, error 7.
 */
public abstract class SmartAbsVideoView extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnVideoSizeChangedListener {

    private static final String TAG = "SmartAbsVideoView";

    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARING_CHANGING_URL = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_AUTO_COMPLETE = 6;
    public static final int STATE_ERROR = 7;

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;

    private static final int PROGRESS_INTERVAL = 300;

    @Nullable
    private static SmartAbsVideoView sCurrentVideoView;
    private static boolean sDebugLog;
    /** Where each url was left, for views that save progress. */
    private static final Map<String, Long> sProgress = new HashMap<>();

    /** Everything the view shows; it is what moves into the window in fullscreen. */
    protected final FrameLayout mRoot;
    /** Holds the TextureView while a video is on. */
    protected final FrameLayout mTextureContainer;
    @Nullable
    protected SmartDataSource mDataSource;
    protected int mState = STATE_IDLE;
    protected int mScreen = SCREEN_NORMAL;
    @Nullable
    protected OnSmartVideoEventListener mListener;
    private boolean mSaveProgress = true;
    private final MediaPlayerCore mCore;
    private long mRealPlayDuration;
    private long mPlayingSince = -1;
    private long mMaxProgress;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mOrientationBeforeFullscreen = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public SmartAbsVideoView(@NonNull Context context) {
        this(context, null);
    }

    public SmartAbsVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mRoot = new FrameLayout(context);
        mRoot.setBackgroundColor(Color.BLACK);
        addView(mRoot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTextureContainer = new FrameLayout(context);
        mRoot.addView(mTextureContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCore = new MediaPlayerCore(this, mTextureContainer, PROGRESS_INTERVAL, new Runnable() {
            @Override
            public void run() {
                dispatchProgress();
            }
        });
    }

    /**
     * Out of full screen, the view is 16:9 to its width unless its height is exact.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mScreen == SCREEN_NORMAL) {
            heightMeasureSpec = MediaPlayerCore.heightSpec16To9(widthMeasureSpec, heightMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    //----- static
    /**
     * Stops the given view's video (if any) and shows its cover again.
     */
    public static void releaseVideo(@Nullable SmartAbsVideoView videoView) {
        if (videoView != null) {
            videoView.reset();
        }
    }

    /**
     * The view whose video is on (preparing, playing, paused or just completed), or null.
     */
    @Nullable
    public static SmartAbsVideoView getCurrentSmartAbsVideoView() {
        return sCurrentVideoView;
    }

    public static void setDebugLog(boolean debugLog) {
        sDebugLog = debugLog;
    }

    public static boolean isDebugLog() {
        return sDebugLog;
    }

    public static String stateToString(int state) {
        switch (state) {
            case STATE_IDLE:
                return "IDLE";
            case STATE_NORMAL:
                return "NORMAL";
            case STATE_PREPARING:
                return "PREPARING";
            case STATE_PREPARING_CHANGING_URL:
                return "PREPARING_CHANGING_URL";
            case STATE_PLAYING:
                return "PLAYING";
            case STATE_PAUSE:
                return "PAUSE";
            case STATE_AUTO_COMPLETE:
                return "AUTO_COMPLETE";
            case STATE_ERROR:
                return "ERROR";
            default:
                return "UNKNOWN(" + state + ")";
        }
    }

    //----- setup
    public void setOnSmartVideoEventListener(@Nullable OnSmartVideoEventListener listener) {
        mListener = listener;
    }

    /**
     * Whether a stopped video starts again where it was left the next time.
     */
    public void setSaveProgress(boolean saveProgress) {
        mSaveProgress = saveProgress;
    }

    /**
     * Gives the view a video; a different video still on in this view is reset first, while the
     * same url goes on playing (a list row bound again).
     */
    public void setUp(@NonNull SmartDataSource dataSource) {
        if (mDataSource != null && mState != STATE_IDLE && mState != STATE_NORMAL) {
            if (TextUtils.equals(mDataSource.getUrl(), dataSource.getUrl())) {
                return;
            }
            reset();
        }
        mDataSource = dataSource;
        mRealPlayDuration = 0;
        mPlayingSince = -1;
        mMaxProgress = 0;
        setState(STATE_NORMAL);
    }

    @Nullable
    public SmartDataSource getDataSource() {
        return mDataSource;
    }

    public int getState() {
        return mState;
    }

    public boolean isFullscreen() {
        return mScreen == SCREEN_FULLSCREEN;
    }

    //----- play
    /**
     * Prepares and plays the video (resetting any other view's), from the data source's play
     * position or, when saving progress, where it was left.
     */
    public void startVideo() {
        SmartDataSource dataSource = mDataSource;
        if (dataSource == null || TextUtils.isEmpty(dataSource.getUrl())) {
            log("startVideo without a url");
            return;
        }
        if (sCurrentVideoView != null && sCurrentVideoView != this) {
            sCurrentVideoView.reset();
        }
        sCurrentVideoView = this;
        mCore.release();
        long saved = mSaveProgress && sProgress.containsKey(dataSource.getUrl()) ? sProgress.get(dataSource.getUrl()) : 0;
        mCore.setSeekOnPrepared(dataSource.getPlayPosition() > 0 ? dataSource.getPlayPosition() : saved);
        MediaPlayer mp = mCore.open(this, mVideoWidth, mVideoHeight);
        mp.setLooping(dataSource.isLooping());
        mp.setOnInfoListener(this);
        try {
            mCore.prepare(getContext(), dataSource.getUrl());
        } catch (Exception e) {
            log("startVideo failed: " + e);
            onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        setKeepScreenOn(true);
        setState(STATE_PREPARING);
    }

    /**
     * What a click on the start button does in each state: start (asking the listener first),
     * pause, go on, or start again after the end or an error.
     */
    public void performClickStart() {
        switch (mState) {
            case STATE_IDLE:
            case STATE_NORMAL:
            case STATE_AUTO_COMPLETE:
            case STATE_ERROR:
                if (mListener != null && mListener.onClickStart(this, mScreen == SCREEN_FULLSCREEN)) {
                    return;
                }
                startVideo();
                break;
            case STATE_PLAYING:
                pauseVideo();
                break;
            case STATE_PAUSE:
                resumeVideo();
                break;
            default:
                break;
        }
    }

    /**
     * Starts the video when it is not on yet (auto play of a list item that got the focus).
     */
    public void autoPlayIfNeed() {
        if (mState == STATE_IDLE || mState == STATE_NORMAL) {
            if (mListener != null && mListener.onClickStart(this, true)) {
                return;
            }
            startVideo();
        }
    }

    public void pauseVideo() {
        MediaPlayer mp = mCore.getPlayer();
        if (mState == STATE_PLAYING && mp != null) {
            mp.pause();
            setState(STATE_PAUSE);
            setKeepScreenOn(false);
            if (mListener != null) {
                mListener.onVideoPlayerPaused(this);
            }
        }
    }

    public void resumeVideo() {
        MediaPlayer mp = mCore.getPlayer();
        if (mState == STATE_PAUSE && mp != null) {
            mp.start();
            setKeepScreenOn(true);
            setState(STATE_PLAYING);
        }
    }

    /**
     * Stops whatever is on and goes back to the cover; a video stopped before its end is reported
     * through {@link OnSmartVideoEventListener#onVideoPlayerReset}.
     */
    public void reset() {
        int state = mState;
        if (state == STATE_PREPARING || state == STATE_PREPARING_CHANGING_URL || state == STATE_PLAYING || state == STATE_PAUSE) {
            long position = getCurrentPositionWhenPlaying();
            long duration = getDuration();
            stopPlayingStretch();
            if (position > mMaxProgress) {
                mMaxProgress = position;
            }
            if (mSaveProgress && mDataSource != null && position > 0) {
                sProgress.put(mDataSource.getUrl(), position);
            }
            if (mListener != null) {
                mListener.onVideoPlayerReset(this, state, mScreen == SCREEN_FULLSCREEN, position, duration, mRealPlayDuration, mMaxProgress);
            }
        }
        if (mScreen == SCREEN_FULLSCREEN) {
            exitFullscreen();
        }
        mCore.release();
        mCore.removePicture();
        setKeepScreenOn(false);
        if (sCurrentVideoView == this) {
            sCurrentVideoView = null;
        }
        setState(mDataSource != null ? STATE_NORMAL : STATE_IDLE);
    }

    /**
     * The position now (ms) while playing or paused, else 0.
     */
    public long getCurrentPositionWhenPlaying() {
        if (mState == STATE_PLAYING || mState == STATE_PAUSE) {
            return mCore.getPosition();
        }
        return 0;
    }

    /**
     * The video's length (ms): the player's once prepared, else the data source's.
     */
    public long getDuration() {
        if ((mState == STATE_PLAYING || mState == STATE_PAUSE) && mCore.getPlayer() != null) {
            return mCore.getDuration();
        }
        return mDataSource != null ? mDataSource.getDuration() : 0;
    }

    /**
     * Time (ms) really spent playing the current video so far.
     */
    public long getRealPlayDuration() {
        long running = mPlayingSince >= 0 ? android.os.SystemClock.elapsedRealtime() - mPlayingSince : 0;
        return mRealPlayDuration + running;
    }

    public void seekTo(long position) {
        MediaPlayer mp = mCore.getPlayer();
        if ((mState == STATE_PLAYING || mState == STATE_PAUSE) && mp != null) {
            mp.seekTo((int) position);
        }
    }

    //----- fullscreen
    /**
     * Moves the view's content into the activity's window (landscape for a wide video).
     */
    public void enterFullscreen() {
        if (mScreen == SCREEN_FULLSCREEN) {
            return;
        }
        Activity activity = Utils.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        mOrientationBeforeFullscreen = activity.getRequestedOrientation();
        if (mVideoWidth >= mVideoHeight) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        mCore.moveIntoWindow(activity, mRoot);
        mScreen = SCREEN_FULLSCREEN;
        onScreenChanged(mScreen);
        if (mListener != null) {
            mListener.onPlayerWindowChanged(this, mScreen);
        }
    }

    public void exitFullscreen() {
        if (mScreen != SCREEN_FULLSCREEN) {
            return;
        }
        Activity activity = Utils.scanForActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(mOrientationBeforeFullscreen);
        }
        mCore.moveBack(activity, mRoot);
        mScreen = SCREEN_NORMAL;
        onScreenChanged(mScreen);
        if (mListener != null) {
            mListener.onPlayerWindowChanged(this, mScreen);
        }
    }

    /**
     * The back button: the listener first, then leaving fullscreen.
     */
    protected void clickBack() {
        if (mListener != null && mListener.backPress(this)) {
            return;
        }
        exitFullscreen();
    }

    /**
     * For an activity's back key: leaves fullscreen if this view is in it.
     *
     * @return true when it was handled
     */
    public boolean onBackPressed() {
        if (mScreen == SCREEN_FULLSCREEN) {
            exitFullscreen();
            return true;
        }
        return false;
    }

    //----- for subclasses
    protected void onStateChanged(int state) {
    }

    protected void onProgress(int progress, long position, long duration) {
    }

    protected void onScreenChanged(int screen) {
    }

    protected void onBufferingChanged(boolean buffering) {
    }

    //----- state
    private void setState(int state) {
        log("state " + stateToString(mState) + " --> " + stateToString(state));
        mState = state;
        if (state == STATE_PLAYING) {
            if (mPlayingSince < 0) {
                mPlayingSince = android.os.SystemClock.elapsedRealtime();
            }
        } else {
            stopPlayingStretch();
        }
        mCore.setPlaying(state == STATE_PLAYING);
        onStateChanged(state);
    }

    private void stopPlayingStretch() {
        if (mPlayingSince >= 0) {
            mRealPlayDuration += android.os.SystemClock.elapsedRealtime() - mPlayingSince;
            mPlayingSince = -1;
        }
    }

    private void dispatchProgress() {
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        if (position > mMaxProgress) {
            mMaxProgress = position;
        }
        int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
        onProgress(progress, position, duration);
        if (mListener != null) {
            mListener.onProgressChanged(this, progress, position, duration);
        }
    }

    //----- MediaPlayer
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != mCore.getPlayer()) {
            return;
        }
        mCore.seekOnPrepared(mp);
        mp.start();
        setState(STATE_PLAYING);
        if (mListener != null) {
            mListener.onVideoPlayerRealStart(this);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != mCore.getPlayer()) {
            return;
        }
        long duration = getDuration();
        boolean fullscreen = mScreen == SCREEN_FULLSCREEN;
        mMaxProgress = duration;
        if (mDataSource != null) {
            sProgress.remove(mDataSource.getUrl());
        }
        stopPlayingStretch();
        if (mScreen == SCREEN_FULLSCREEN) {
            exitFullscreen();
        }
        mCore.release();
        setKeepScreenOn(false);
        setState(STATE_AUTO_COMPLETE);
        if (mListener != null) {
            mListener.onVideoPlayerAutoComplete(this, fullscreen, duration, mRealPlayDuration);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        log("onError what:" + what + ", extra:" + extra);
        stopPlayingStretch();
        mCore.release();
        mCore.removePicture();
        setKeepScreenOn(false);
        setState(STATE_ERROR);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            boolean slow = what == MediaPlayer.MEDIA_INFO_BUFFERING_START;
            onBufferingChanged(slow);
            if (mListener != null) {
                mListener.onSlowPlayStatusChanged(this, slow);
            }
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        mCore.setVideoSize(width, height);
    }

    protected static void log(String msg) {
        if (sDebugLog) {
            Log.d(TAG, msg);
        }
    }
}
