/*
 * Stand-in for the Baidu content union (CPU) SDK: one content or ad item of the native content
 * feed, with the members the app reads. Items only come from NativeCPUManager, which here has no
 * content service to load them from.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {

    /** "news", "image", "video", "ad", ... */
    String getType();

    String getTitle();

    String getAuthor();

    String getDesc();

    String getLabel();

    String getContentClickUrl();

    String getVUrl();

    /** Video length in seconds. */
    int getDuration();

    String getThumbUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getAdLogoUrl();

    String getBrandName();

    String getAppVersion();

    String getAppPackageName();

    String getAppPublisher();

    String getAppPrivacyUrl();

    String getAppPermissionUrl();

    int getPlayCounts();

    String getIconUrl();

    /** Date of the last update, "yyyy-MM-dd". */
    String getUpdateTime();

    boolean isNeedDownloadApp();

    int getChannelId();

    String getChannelName();

    int getHotId();

    String getHotWord();

    String getImage();

    double getScore();

    /** Download state of an app ad: 1 running, 2 paused, 3 downloaded, 4 failed, 5 installed, else none. */
    int getDownloadStatus();

    void onImpression(View view);

    void handleCreativeView(View view);

    /** Passes a tap to the SDK; true when the SDK handled it (opened its own page). */
    boolean handleCanClickView(View view);

    void pauseAppDownload();
}
