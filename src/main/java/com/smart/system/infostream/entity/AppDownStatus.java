package com.smart.system.infostream.entity;

/**
 * States of an app that a download ad installs.
 */
public enum AppDownStatus {
    Normal,
    Running,
    DownPaused,
    DownSuccessful,
    DownFailed,
    InstallSuccessful
}
