/*
 * Wraps a config fetch result: JsonResult supplies code, msg and a data field typed as
 * InfoStreamConfigBean. This subclass adds a request timestamp, the app version name of the
 * request and a version object. getData and getVer never return null, because each builds and
 * stores a fallback on its first call when the field is empty.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.network.JsonResult;

import java.io.Serializable;

@SuppressWarnings("unused")
@Keep
public class InfoStreamConfigResponse extends JsonResult<InfoStreamConfigBean> implements Serializable {

    /**
     * Stays 0 until setLastRequestTimeMillis is called or a payload carries the key.
     */
    @Expose
    @SerializedName("lastRequestTimeMillis")
    private long lastRequestTimeMillis = 0;

    @Expose
    @SerializedName("reqAppVersionName")
    private String reqAppVersionName;     //本次配置请求对应的版本号

    @Expose
    @SerializedName("ver")
    private InfoStreamConfigVer ver;


    public long getLastRequestTimeMillis() {
        return lastRequestTimeMillis;
    }

    public String getReqAppVersionName() {
        return reqAppVersionName;
    }

    public InfoStreamConfigVer getVer() {
        if (ver == null) {
            ver = new InfoStreamConfigVer();
        }
        return ver;
    }

    public void setData(InfoStreamConfigBean data) {
        this.data = data;
    }

    public void setLastRequestTimeMillis(long lastRequestTimeMillis) {
        this.lastRequestTimeMillis = lastRequestTimeMillis;
    }

    public void setReqAppVersionName(String reqAppVersionName) {
        this.reqAppVersionName = reqAppVersionName;
    }

    @Override
    public String toString() {
        return "InfoStreamConfigResponse{" + "lastRequestTimeMillis=" + lastRequestTimeMillis + ", reqAppVersionName='" + reqAppVersionName + '\'' + ", ver=" + ver + ", code=" + code + ", msg='" + msg + '\'' + ", data=" + data + '}';
    }


    @Override
    public InfoStreamConfigBean getData() {
        // Missing data becomes new InfoStreamConfigBean(true), so isDefault() is true and audit
        // mode falls back to the caller's default. The stored instance is returned on later calls.
        if (data == null) {
            data = new InfoStreamConfigBean(true);
        }
        return data;
    }


}
