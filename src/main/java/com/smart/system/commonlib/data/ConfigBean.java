package com.smart.system.commonlib.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base of a server config kept by BaseConfigManager: whether it is the built-in default, and
 * when and by which app version it was fetched, so the manager can tell when to fetch again.
 */
@Keep
public class ConfigBean {

    @Expose
    @SerializedName("isDefault")
    private boolean isDefault;

    @Expose
    @SerializedName("reqDate")
    private String reqDate;

    @Expose
    @SerializedName("reqTimeStamp")
    private long reqTimeStamp;

    @Expose
    @SerializedName("reqVersion")
    private String reqVersion;

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getReqDate() {
        return reqDate;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    public long getReqTimeStamp() {
        return reqTimeStamp;
    }

    public void setReqTimeStamp(long reqTimeStamp) {
        this.reqTimeStamp = reqTimeStamp;
    }

    public String getReqVersion() {
        return reqVersion;
    }

    public void setReqVersion(String reqVersion) {
        this.reqVersion = reqVersion;
    }
}
