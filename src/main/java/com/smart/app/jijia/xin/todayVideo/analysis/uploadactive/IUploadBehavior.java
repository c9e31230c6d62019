/*
 * Declares how an upload behavior builds requests from an UploadInfo, including one limited to a
 * day count from 1 to 7, and decides whether a stored database time has expired.
 */
package com.smart.app.jijia.xin.todayVideo.analysis.uploadactive;

import android.support.annotation.IntRange;

import com.smart.app.jijia.xin.todayVideo.analysis.UploadInfo;

public interface IUploadBehavior {

    UploadRequest createUploadRequest(UploadInfo mUploadInfo);

    UploadRequest createRequest(UploadInfo mUploadInfo);

    UploadRequest createRangedRequest(@IntRange(from = 1, to = 7) int day, UploadInfo mUploadInfo);

    boolean isExpired(long inSelectedDbTime);
}
