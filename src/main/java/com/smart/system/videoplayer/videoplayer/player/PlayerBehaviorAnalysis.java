package com.smart.system.videoplayer.videoplayer.player;

import android.os.SystemClock;

/**
 * How one data source was watched, in milliseconds: the video's length, the time really spent
 * playing, the furthest and the latest position reached.
 */
public class PlayerBehaviorAnalysis {

    private long mTotalDuration;
    private long mRealPlayDuration;
    private long mMaxPlayDuration;
    private long mCurrentPlayDuration;
    /** When the current playing stretch began (elapsed realtime), or -1 when not playing. */
    private long mPlayingSince = -1;

    public long getTotalDuration() {
        return mTotalDuration;
    }

    /**
     * Time spent playing, including the stretch still running.
     */
    public long getRealPlayDuration() {
        long running = mPlayingSince >= 0 ? SystemClock.elapsedRealtime() - mPlayingSince : 0;
        return mRealPlayDuration + running;
    }

    public long getMaxPlayDuration() {
        return mMaxPlayDuration;
    }

    public long getCurrentPlayDuration() {
        return mCurrentPlayDuration;
    }

    void onPosition(long position, long duration) {
        if (duration > 0) {
            mTotalDuration = duration;
        }
        if (position >= 0) {
            mCurrentPlayDuration = position;
            if (position > mMaxPlayDuration) {
                mMaxPlayDuration = position;
            }
        }
    }

    void onPlayingStarted() {
        if (mPlayingSince < 0) {
            mPlayingSince = SystemClock.elapsedRealtime();
        }
    }

    void onPlayingStopped() {
        if (mPlayingSince >= 0) {
            mRealPlayDuration += SystemClock.elapsedRealtime() - mPlayingSince;
            mPlayingSince = -1;
        }
    }

    @Override
    public String toString() {
        return "PlayerBehaviorAnalysis{total=" + mTotalDuration + ", realPlay=" + getRealPlayDuration()
                + ", maxPlay=" + mMaxPlayDuration + ", currentPlay=" + mCurrentPlayDuration + '}';
    }
}
