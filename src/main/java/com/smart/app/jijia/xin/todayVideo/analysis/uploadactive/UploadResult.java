/*
 * Immutable outcome of one upload: whether it succeeded and the error code that came with it,
 * which can be SUCCESS even when success is false.
 */
package com.smart.app.jijia.xin.todayVideo.analysis.uploadactive;

import com.smart.system.commonlib.analysis.Error;

public class UploadResult {
    public final boolean success;
    public final Error error;

    public UploadResult(boolean success, Error error) {
        this.success = success;
        this.error = error;
    }

    public String toString() {
        return "UploadResult{success=" + this.success + ", error=" + this.error + '}';
    }
}
