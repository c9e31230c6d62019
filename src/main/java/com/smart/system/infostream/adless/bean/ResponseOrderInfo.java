/*
 * Gson reads the order's tid and its ad-free expiration time from the reward answer, and toString
 * shows both for logs.
 */
package com.smart.system.infostream.adless.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the order reward request.
 */
@Keep
public class ResponseOrderInfo {
    @Expose
    @SerializedName("tid")
    private String tid;

    /**
     * Stays 0 when the answer leaves the key out.
     */
    @Expose
    @SerializedName("expirationTime")
    private long expirationTime;

    @Override
    public String toString() {
        return "ResponseOrderInfo{tid='" + tid + "', expirationTime=" + expirationTime + '}';
    }
}
