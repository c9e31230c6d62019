/*
 * Gson writes the order's tid and the combo id under the JSON keys tid and comboId, and toString
 * shows both for logs.
 */
package com.smart.system.infostream.adless.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the order reward request (api/nav/2/income/reward.do).
 */
@Keep
public class RequestOrderInfo {
    @Expose
    @SerializedName("tid")
    private String tid;

    /**
     * Sent under the key comboId, not id.
     */
    @Expose
    @SerializedName("comboId")
    private String comboId;

    @Override
    public String toString() {
        return "RequestOrderInfo{tid='" + tid + "', comboId='" + comboId + "'}";
    }
}
