package com.smart.system.infostream.newscard;

import android.content.Context;
import android.content.SharedPreferences;

import com.smart.system.infostream.SmartInfoStream;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The "tap for full screen" bubble over list videos: shown at most until the user taps it, and
 * again from the next day on.
 */
public class FullscreenTipsUtils {
    private static final FullscreenTipsUtils INSTANCE = new FullscreenTipsUtils();
    private static final String PREFS = "smart_info_fullscreen_tips";
    private static final String KEY_CLICK_DATE_VIDEO_PLAYER = "click_date_video_player";

    public static FullscreenTipsUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return SmartInfoStream.getAppCtx().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /**
     * @return true unless the bubble was tapped today
     */
    public boolean allowShowInVideoPlayer() {
        return !today().equals(prefs().getString(KEY_CLICK_DATE_VIDEO_PLAYER, null));
    }

    /**
     * Records today as the day the bubble over the player was tapped (or clears it).
     *
     * @param clear    forget the tap
     * @param clicked  the bubble was tapped
     */
    public void setClickDateInVideoPlayer(boolean clear, boolean clicked) {
        SharedPreferences.Editor editor = prefs().edit();
        if (clear || !clicked) {
            editor.remove(KEY_CLICK_DATE_VIDEO_PLAYER);
        } else {
            editor.putString(KEY_CLICK_DATE_VIDEO_PLAYER, today());
        }
        editor.apply();
    }
}
