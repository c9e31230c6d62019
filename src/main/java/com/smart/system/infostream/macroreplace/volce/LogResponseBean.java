package com.smart.system.infostream.macroreplace.volce;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the Huo Shan (Volcengine) log service: "success", or the error in its metadata.
 */
public class LogResponseBean {
    @SerializedName("Result")
    private String result;

    @SerializedName("ResponseMetadata")
    private ResponseMetadataBean responseMetadata;

    public String getResult() {
        return result;
    }

    public ResponseMetadataBean getResponseMetadata() {
        return responseMetadata;
    }

    @Override
    public String toString() {
        return "LogResponseBean{result='" + result + "', responseMetadata=" + responseMetadata + '}';
    }
}
