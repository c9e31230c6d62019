package com.smart.system.infostream;

/**
 * Told when a list video plays to its end; set through SmartInfoStream.setOnVideoEventListener.
 */
public interface OnVideoEventListener {

    /**
     * @param itemId           the news id of the video
     * @param duration         the video's length in ms
     * @param realPlayDuration how long it really played, in ms
     */
    void onVideoPlayComplete(String itemId, long duration, long realPlayDuration);
}
