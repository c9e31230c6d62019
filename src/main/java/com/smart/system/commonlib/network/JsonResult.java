/*
 * Gson model of a server answer with a code, a message and a payload of type T; isSuccessful holds
 * only for code 0.
 */
package com.smart.system.commonlib.network;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The servers' JSON envelope: {"code":0,"msg":"...","data":...}; code 0 is success.
 */
@Keep
public class JsonResult<T> {

    /**
     * Defaults to -1, so an answer without "code" reads as unsuccessful instead of as success.
     */
    @Expose
    @SerializedName("code")
    public int code = -1;

    @Expose
    @SerializedName("msg")
    public String msg;

    @Expose
    @SerializedName("data")
    public T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccessful() {
        return code == 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "JsonResult{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
