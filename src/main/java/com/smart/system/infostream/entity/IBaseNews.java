/*
 * Defines what every feed item, news or ad, offers to display and tracking code: title, author,
 * image, video and app-download fields, a provider id, and handlers that a view triggers on click
 * and on impression. Int constants identify which source supplied a native ad, and string
 * constants name the layout styles. Callbacks for ad clicks and download progress come through
 * OnNewsStatusListener.
 */
package com.smart.system.infostream.entity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public interface IBaseNews {
    int NATIVE_AD_TYPE_FROM_BAIDU = 2;

    int NATIVE_AD_TYPE_FROM_JJ_AD_SDK = 3;

    int NATIVE_AD_TYPE_FROM_JJ_API = 1;

    // 左文右小图
    String TYPE_LEFT_TEXT_RIGHT_IMAGE = "left_text_right_image";
    // 纯图片
    String TYPE_ONLY_IMAGE = "only_image";
    // 热词
    String TYPE_TEXT_HOT_WORD = "text_hot_word";
    // 大图
    String TYPE_TEXT_LARGE_IMAGE = "text_large_image";
    // 纯文字
    String TYPE_ONLY_TEXT = "only_text";
    // 双图
    String TYPE_TEXT_DOUBLE_IMAGE = "text_double_image";
    // 三图
    String TYPE_TEXT_THREE_IMAGE = "text_three_image";
    // 视频类型
    String TYPE_TEXT_VIDEO = "text_video";


    String getAppDownloadUrl();

    String getAppName();

    String getAppPackageName();

    String getAuthor();

    String getAuthorIconUrl();

    String getClickUrl();

    int getCpId();

    String getCustomId();

    List<String> getImageUrls();

    long getNewsUpdateTime();

    int getPlayCounts();

    String getPositionId();

    String getTitle();

    long getVDuration();

    String getVThumbUrl();

    String getVideoUrl();

    void handleNewsClick(View view);

    void handleNewsImpression(View view);

    boolean isAd();

    boolean isAppDownload();

    /**
     * A concrete class with empty method bodies rather than an interface, so a listener overrides
     * only the callbacks it needs and the others do nothing.
     */
    class OnNewsStatusListener {

        /**
         * 广告被点击回调
         */
        public void onAdClick(@NonNull IBaseNews news) {
        }

        /**
         * APP下载状态变化回调
         *
         * @param news        资讯信息
         * @param appPkgName  app包名
         * @param status      下载状态
         * @param downPercent 下载百分比
         */
        public void onAppDownloadStatusChanged(@NonNull IBaseNews news,
                                               @Nullable String appPkgName, AppDownStatus status, int downPercent) {
        }
    }

}
