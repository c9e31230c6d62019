package com.smart.system.commonlib.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The login answer of the nav server ({"userId": ...}), stored locally with whether the device's
 * OAID was sent with it.
 */
@Keep
public class LoginInfoBean {

    @Expose
    @SerializedName("userId")
    private String userId;

    @Expose
    @SerializedName("bindOaid")
    private boolean bindOaid;

    public String getUserId() {
        return userId;
    }

    public boolean isBindOaid() {
        return bindOaid;
    }

    public void setBindOaid(boolean bindOaid) {
        this.bindOaid = bindOaid;
    }

    @NonNull
    @Override
    public String toString() {
        return "LoginInfoBean{userId=" + userId + ", bindOaid=" + bindOaid + "}";
    }
}
