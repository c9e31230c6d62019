/*
 * The player operations a ControlWrapper forwards to; BaseVideoView implements them, and its
 * getCurrentPlayState and getCurrentPlayerState return its STATE_ and PLAYER_ constants.
 */
package com.smart.system.videoplayer.videoplayer.controller;

/**
 * What the controller may ask of the player.
 */
public interface MediaPlayerControl {

    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    int getBufferedPercentage();

    void startFullScreen();

    void stopFullScreen();

    boolean isFullScreen();

    void setMute(boolean isMute);

    boolean isMute();

    void replay(boolean resetPosition);

    int getCurrentPlayState();

    int getCurrentPlayerState();
}
