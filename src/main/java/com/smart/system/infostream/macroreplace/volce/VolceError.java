package com.smart.system.infostream.macroreplace.volce;

import com.google.gson.annotations.SerializedName;

/**
 * An error of the Huo Shan log service: its text code and number.
 */
public class VolceError {
    @SerializedName("Code")
    private String code;

    @SerializedName("CodeN")
    private int codeN;

    @SerializedName("Message")
    private String message;

    public String getCode() {
        return code;
    }

    public int getCodeN() {
        return codeN;
    }

    @Override
    public String toString() {
        return "{code='" + code + "', codeN=" + codeN + ", message='" + message + "'}";
    }
}
