package com.smart.app.jijia.xin.todayVideo.analysis.uploadactive;

/**
 * An activation upload request, as IUploadBehavior creates it. No caller reads any of its
 * members.
 */
public class UploadRequest {
}
