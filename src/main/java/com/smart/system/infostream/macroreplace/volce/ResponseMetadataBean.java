package com.smart.system.infostream.macroreplace.volce;

import com.google.gson.annotations.SerializedName;

/**
 * The metadata of a Huo Shan log answer, with the error when the log was refused.
 */
public class ResponseMetadataBean {
    @SerializedName("RequestId")
    private String requestId;

    @SerializedName("Error")
    private VolceError error;

    public VolceError getError() {
        return error;
    }

    @Override
    public String toString() {
        return "{requestId='" + requestId + "', error=" + error + '}';
    }
}
