/*
 * Declares the upload operations: an upload for a day from 1 to 7, a normal upload and a special
 * upload, each giving an UploadResult, plus a version-code support check.
 */
package com.smart.app.jijia.xin.todayVideo.analysis.uploadactive;

import androidx.annotation.IntRange;

import com.smart.app.jijia.xin.todayVideo.analysis.UniqueId;

public interface UploadBehavior {

    UploadResult uploadForDay(@IntRange(from = 1L, to = 7L) int day, UniqueId uniqueId);

    UploadResult uploadNormal(UniqueId uniqueId);

    UploadResult uploadSpecial(UniqueId uniqueId);

    boolean isSupported(long appVersionCode);
}
