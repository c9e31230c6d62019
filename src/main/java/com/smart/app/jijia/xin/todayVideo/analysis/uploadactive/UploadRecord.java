/*
 * Holds one stored upload entry (a date string, a status value and the app version code), which
 * Gson reads and writes under the keys shown. @Keep keeps the class and field names through code
 * shrinking, so those mappings still match.
 */
package com.smart.app.jijia.xin.todayVideo.analysis.uploadactive;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UploadRecord {
    @Expose
    @SerializedName("date")
    public String date; // 日期
    @Expose
    @SerializedName("status")
    public long status = 0L;

    @Expose
    @SerializedName("appVersionCode")
    public long appVersionCode;
    /**
     * The argument order is date, version code, status, unlike the field order, so swapping the
     * two long arguments still compiles.
     */
    public UploadRecord(String date, long appVersionCode, long status) {
        this.date = date;
        this.status = status;
        this.appVersionCode = appVersionCode;
    }

    /**
     * Gson can use this constructor, which leaves status at its 0 default when the JSON lacks that
     * key.
     */
    public UploadRecord() {
    }

    /**
     * Leaves out appVersionCode.
     */
    public String toString() {
        return "UploadRecord{date='" + this.date + '\'' + ", status=" + this.status + '}';
    }
}
