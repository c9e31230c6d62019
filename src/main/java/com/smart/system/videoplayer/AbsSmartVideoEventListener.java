/*
 * Gives every callback an empty body, so a subclass overrides only what it uses. The boolean
 * callbacks return false, meaning the owner did not handle the event, and the video view then does
 * its default.
 */
package com.smart.system.videoplayer;

import java.util.Map;

/**
 * An {@link OnSmartVideoEventListener} that ignores every event; owners override what they need.
 */
public abstract class AbsSmartVideoEventListener implements OnSmartVideoEventListener {

    @Override
    public boolean backPress(Object sender) {
        // False lets clickBack go on to exitFullscreen.
        return false;
    }

    @Override
    public void onCustomEvent(Object sender, String eventId, Map<String, Object> args) {
    }

    @Override
    public boolean onClickStart(Object sender, boolean notListItemClick) {
        // False lets performClickStart and autoPlayIfNeed go on to startVideo.
        return false;
    }

    @Override
    public void onControlPanelVisibilityChanged(Object sender, boolean visibility) {
    }

    @Override
    public void onProgressChanged(Object sender, int progress, long position, long duration) {
    }

    @Override
    public void onVideoPlayerPaused(Object sender) {
    }

    @Override
    public void onVideoPlayerRealStart(Object sender) {
    }

    @Override
    public void onVideoPlayerAutoComplete(Object sender, boolean isFullScreen, long duration, long realPlayDuration) {
    }

    @Override
    public void onVideoPlayerReset(Object sender, int state, boolean isFullScreen, long currentProgress, long duration,
                                   long realPlayDuration, long maxProgress) {
    }

    @Override
    public boolean onClickRelation(Object sender) {
        return false;
    }

    @Override
    public void onPlayerWindowChanged(Object sender, int newScreenType) {
    }

    @Override
    public void onSlowPlayStatusChanged(Object sender, boolean slow) {
    }
}
