package com.smart.system.commonlib.analysis;

import androidx.annotation.NonNull;

/**
 * An error code with its message, as reported to statistics. Known errors are the constants of
 * InfoCode and are compared by identity; others come from ErrorConverter.
 */
public class Error {

    public final String code;
    public final String message;

    public Error(int code, String message) {
        this(String.valueOf(code), message);
    }

    public Error(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @NonNull
    @Override
    public String toString() {
        return "Error{code=" + code + ", message=" + message + "}";
    }
}
