/*
 * Gson fills the order's tid and status from the answer's JSON keys of the same names, and
 * toString shows both for logs.
 */
package com.smart.system.infostream.adless.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * State of a combo order (api/nav/2/income/order/info.do).
 */
@Keep
public class PayResult {
    @Expose
    @SerializedName("tid")
    private String tid;

    /**
     * Status stays 0 when the answer leaves the key out.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Override
    public String toString() {
        return "PayResult{tid='" + tid + "', status=" + status + '}';
    }
}
