package com.smart.system.commonlib.util.oaid;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The nav server's OAID certificate answer: the PEM text, Base64-encoded.
 */
@Keep
public class OaidCertBean {

    @Expose
    @SerializedName("cert")
    public String cert;

    @NonNull
    @Override
    public String toString() {
        return "OaidCertBean{cert=" + cert + "}";
    }
}
