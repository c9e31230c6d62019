package com.smart.system.videoplayer.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * The Android MediaPlayer under {@link BaseVideoView} and
 * {@link com.smart.system.videoplayer.SmartAbsVideoView}: it makes, prepares and frees the player,
 * keeps its picture (a {@link RenderView} in the view's container) and the surface the player draws
 * on, seeks to a start position once prepared, ticks the view's progress while it plays, and moves
 * the view's content into the window for fullscreen. States, listeners and the look stay with each
 * view.
 */
public final class MediaPlayerCore {

    private final FrameLayout mHost;
    private final FrameLayout mPictureContainer;
    private final int mProgressInterval;
    private final Runnable mOnProgress;
    @Nullable
    private MediaPlayer mMediaPlayer;
    @Nullable
    private RenderView mRenderView;
    @Nullable
    private Surface mSurface;
    /** Where to start on the next prepare (a replay without reset, a resume after release, a saved position). */
    private long mSeekOnPrepared;
    private boolean mPlaying;

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPlaying) {
                mOnProgress.run();
                mHost.postDelayed(this, mProgressInterval);
            }
        }
    };

    /**
     * @param host             the player view: it posts the progress ticks and holds the content
     *                         that goes fullscreen
     * @param pictureContainer where the picture goes (at the back)
     * @param onProgress       run every progressInterval ms while playing
     */
    public MediaPlayerCore(@NonNull FrameLayout host, @NonNull FrameLayout pictureContainer, int progressInterval,
                           @NonNull Runnable onProgress) {
        mHost = host;
        mPictureContainer = pictureContainer;
        mProgressInterval = progressInterval;
        mOnProgress = onProgress;
    }

    /**
     * Puts up the picture (at the given video size) if it isn't up, and makes a new player for movie
     * audio that reports to listener and draws on the picture's surface once there is one. The
     * player before must have been freed with {@link #release()}.
     */
    @NonNull
    public <L extends MediaPlayer.OnPreparedListener & MediaPlayer.OnCompletionListener & MediaPlayer.OnErrorListener
            & MediaPlayer.OnVideoSizeChangedListener> MediaPlayer open(@NonNull L listener, int videoWidth, int videoHeight) {
        addRenderView(videoWidth, videoHeight);
        MediaPlayer mp = new MediaPlayer();
        mMediaPlayer = mp;
        mp.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
        mp.setOnPreparedListener(listener);
        mp.setOnCompletionListener(listener);
        mp.setOnErrorListener(listener);
        mp.setOnVideoSizeChangedListener(listener);
        if (mSurface != null) {
            mp.setSurface(mSurface);
        }
        return mp;
    }

    /**
     * Gives the player from {@link #open} its url and prepares it in the background.
     */
    public void prepare(@NonNull Context context, @NonNull String url) throws IOException {
        mMediaPlayer.setDataSource(context, Uri.parse(url));
        mMediaPlayer.prepareAsync();
    }

    /**
     * The player, from {@link #open} until {@link #release()}.
     */
    @Nullable
    public MediaPlayer getPlayer() {
        return mMediaPlayer;
    }

    /**
     * The player's position (ms), or 0 without a player or in a state that has none.
     */
    public long getPosition() {
        try {
            return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /**
     * The player's duration (ms), or 0 without a player or in a state that has none.
     */
    public long getDuration() {
        try {
            return mMediaPlayer != null ? mMediaPlayer.getDuration() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public void setSeekOnPrepared(long position) {
        mSeekOnPrepared = position;
    }

    /**
     * Once prepared: seeks to the position set with {@link #setSeekOnPrepared}, once.
     */
    public void seekOnPrepared(@NonNull MediaPlayer mp) {
        if (mSeekOnPrepared > 0) {
            mp.seekTo((int) mSeekOnPrepared);
            mSeekOnPrepared = 0;
        }
    }

    /**
     * Starts the progress ticks when the view's state becomes playing, stops them on any other.
     */
    public void setPlaying(boolean playing) {
        mPlaying = playing;
        mHost.removeCallbacks(mProgressRunnable);
        if (playing) {
            mHost.post(mProgressRunnable);
        }
    }

    public void setVideoSize(int width, int height) {
        if (mRenderView != null) {
            mRenderView.setVideoSize(width, height);
        }
    }

    /**
     * Stops the progress ticks and frees the player.
     */
    public void release() {
        mHost.removeCallbacks(mProgressRunnable);
        MediaPlayer mp = mMediaPlayer;
        mMediaPlayer = null;
        if (mp != null) {
            try {
                mp.reset();
            } catch (Exception ignored) {
                // a player in the error state cannot always be reset
            }
            mp.release();
        }
    }

    /**
     * The height spec of a player view in its page: without an exact height (e.g. wrap_content in a
     * list) the view is 16:9 to its width.
     */
    public static int heightSpec16To9(int widthMeasureSpec, int heightMeasureSpec) {
        if (View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.EXACTLY) {
            return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, View.MeasureSpec.EXACTLY);
        }
        return heightMeasureSpec;
    }

    /**
     * Takes the picture down and frees its surface.
     */
    public void removePicture() {
        if (mRenderView != null) {
            mPictureContainer.removeView(mRenderView);
            mRenderView = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }

    /**
     * Moves content out of the view into the activity's window, over everything, without the status bar.
     */
    public void moveIntoWindow(@NonNull Activity activity, @NonNull View content) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mHost.removeView(content);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(content, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Puts content back at the bottom of the view, with the status bar again.
     */
    public void moveBack(@Nullable Activity activity, @NonNull View content) {
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        mHost.addView(content, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void addRenderView(int videoWidth, int videoHeight) {
        if (mRenderView != null) {
            return;
        }
        RenderView renderView = new RenderView(mHost.getContext());
        renderView.setVideoSize(videoWidth, videoHeight);
        renderView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                mSurface = new Surface(surfaceTexture);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
        mRenderView = renderView;
        mPictureContainer.addView(renderView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }
}
