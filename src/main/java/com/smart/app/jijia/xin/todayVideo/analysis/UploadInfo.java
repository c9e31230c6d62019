package com.smart.app.jijia.xin.todayVideo.analysis;

/**
 * What an activation upload is built from, as IUploadBehavior takes it. No caller reads any of
 * its members.
 */
public class UploadInfo {
}
