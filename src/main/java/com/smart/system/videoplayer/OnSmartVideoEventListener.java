package com.smart.system.videoplayer;

import java.util.Map;

/**
 * What a {@link SmartAbsVideoView} tells its owner. The sender is the video view. Times are in
 * milliseconds.
 */
public interface OnSmartVideoEventListener {

    /**
     * The back button was clicked.
     *
     * @return true when the owner handled it (otherwise fullscreen is left)
     */
    boolean backPress(Object sender);

    void onCustomEvent(Object sender, String eventId, Map<String, Object> args);

    /**
     * The start button was clicked (or auto play began) in the normal or idle state.
     *
     * @param notListItemClick true when the start is not a click on the list item's own button
     *                         (auto play, or in fullscreen)
     * @return true to stop the video from starting
     */
    boolean onClickStart(Object sender, boolean notListItemClick);

    void onControlPanelVisibilityChanged(Object sender, boolean visibility);

    void onProgressChanged(Object sender, int progress, long position, long duration);

    void onVideoPlayerPaused(Object sender);

    /**
     * The video is prepared and really plays.
     */
    void onVideoPlayerRealStart(Object sender);

    /**
     * The video played to its end.
     *
     * @param duration         the video's length
     * @param realPlayDuration the time really spent playing it
     */
    void onVideoPlayerAutoComplete(Object sender, boolean isFullScreen, long duration, long realPlayDuration);

    /**
     * The video was stopped before its end (released, replaced, scrolled away).
     *
     * @param state            the state it was in
     * @param currentProgress  the position it stopped at
     * @param duration         the video's length
     * @param realPlayDuration the time really spent playing it
     * @param maxProgress      the furthest position reached
     */
    void onVideoPlayerReset(Object sender, int state, boolean isFullScreen, long currentProgress, long duration,
                            long realPlayDuration, long maxProgress);

    /**
     * The "related videos" button shown at the end was clicked.
     *
     * @return true when the owner handled it
     */
    boolean onClickRelation(Object sender);

    /**
     * The view entered ({@link SmartAbsVideoView#SCREEN_FULLSCREEN}) or left
     * ({@link SmartAbsVideoView#SCREEN_NORMAL}) fullscreen.
     */
    void onPlayerWindowChanged(Object sender, int newScreenType);

    /**
     * Playing stalls for buffering (slow true) or goes on (slow false).
     */
    void onSlowPlayStatusChanged(Object sender, boolean slow);
}
