/*
 * Gson model of the credentials and addresses decoded from a feed answer's ciphertext. Fields are
 * filled only by deserialization and read through getters; there are no setters.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What the ciphertext of a feed answer holds: the credentials and addresses of the content
 * partner's monitoring service.
 */
@Keep
public class CiphertextBean implements Serializable {
    @Expose
    @SerializedName("host")
    private String host;
    @Expose
    @SerializedName("region")
    private String region;
    @Expose
    @SerializedName("serviceName")
    private String serviceName;
    @Expose
    @SerializedName("accessKeyId")
    private String accessKeyId;
    @Expose
    @SerializedName("secretAccessKeyId")
    private String secretAccessKeyId;
    @Expose
    @SerializedName("reqId")
    private String reqId;
    @Expose
    @SerializedName("apiVersion")
    private String apiVersion;
    @Expose
    @SerializedName("partner")
    private String partner;
    @Expose
    @SerializedName("accessToken")
    private String accessToken;

    /**
     * A key missing from the JSON leaves its getter returning null.
     */
    public String getHost() {
        return host;
    }

    public String getRegion() {
        return region;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getSecretAccessKeyId() {
        return secretAccessKeyId;
    }

    public String getReqId() {
        return reqId;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public String getPartner() {
        return partner;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
