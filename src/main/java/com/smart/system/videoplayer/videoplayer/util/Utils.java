/*
 * Static helpers for the player. They give readable names for BaseVideoView's play-state and
 * player-mode constants in logs, turn a position into clock text, and walk up a context's wrappers
 * to find its Activity. The private constructor keeps the class from being instantiated.
 */
package com.smart.system.videoplayer.videoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Nullable;

import com.smart.system.videoplayer.videoplayer.player.BaseVideoView;

import java.util.Locale;

public final class Utils {

    private Utils() {
    }

    /**
     * Any value not named here comes back with its number, so a log still shows which state it
     * was.
     */
    public static String playState2str(int state) {
        switch (state) {
            case BaseVideoView.STATE_ERROR:
                return "STATE_ERROR";
            case BaseVideoView.STATE_IDLE:
                return "STATE_IDLE";
            case BaseVideoView.STATE_PREPARING:
                return "STATE_PREPARING";
            case BaseVideoView.STATE_PREPARED:
                return "STATE_PREPARED";
            case BaseVideoView.STATE_PLAYING:
                return "STATE_PLAYING";
            case BaseVideoView.STATE_PAUSED:
                return "STATE_PAUSED";
            case BaseVideoView.STATE_PLAYBACK_COMPLETED:
                return "STATE_PLAYBACK_COMPLETED";
            default:
                return "STATE_UNKNOWN(" + state + ")";
        }
    }

    /**
     * Only the normal and fullscreen modes have names; any other value is shown with its number.
     */
    public static String playerState2str(int state) {
        switch (state) {
            case BaseVideoView.PLAYER_NORMAL:
                return "PLAYER_NORMAL";
            case BaseVideoView.PLAYER_FULL_SCREEN:
                return "PLAYER_FULL_SCREEN";
            default:
                return "PLAYER_UNKNOWN(" + state + ")";
        }
    }

    /**
     * Milliseconds as mm:ss, or hh:mm:ss from an hour on.
     */
    public static String stringForTime(long timeMs) {
        // Negative times clamp to zero and the part under a second is dropped. For example, 65000
        // ms gives 01:05, and 3725000 ms is 3725 s, which gives 1:02:05.
        long totalSeconds = Math.max(0, timeMs) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        // The hours field appears only from 3600 s on and is not zero-padded; below that, minutes
        // are padded to two digits.
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    @Nullable
    public static Activity scanForActivity(@Nullable Context context) {
        // Unwraps ContextWrapper layers one at a time. It returns null for a null context, or once
        // it reaches a context that is neither an Activity nor a wrapper.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
