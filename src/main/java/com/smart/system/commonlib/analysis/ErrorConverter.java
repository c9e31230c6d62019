package com.smart.system.commonlib.analysis;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Turns server codes, HTTP status codes and exceptions into Errors.
 */
public class ErrorConverter {

    /**
     * Code 0 is success and gives InfoCode.SUCCESS itself, so callers can compare by identity.
     */
    public static Error fromCode(int code) {
        if (code == 0) {
            return InfoCode.SUCCESS;
        }
        return new Error(code, "code_" + code);
    }

    /**
     * A server's business code from a JSON result.
     */
    public static Error toError(int code) {
        return fromCode(code);
    }

    /**
     * An HTTP status code of a response that was not successful.
     */
    public static Error fromResponse(int httpCode) {
        return new Error(httpCode, "http_" + httpCode);
    }

    public static Error fromThrowable(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            return InfoCode.httpTimeout;
        }
        if (t instanceof UnknownHostException || t instanceof ConnectException || t instanceof NoRouteToHostException) {
            return InfoCode.netDisable;
        }
        if (t instanceof JsonParseException || t instanceof MalformedJsonException) {
            return InfoCode.httpParseJsonError;
        }
        return new Error(InfoCode.httpError.code, InfoCode.httpError.message + ":" + (t == null ? null : t.getClass().getSimpleName()));
    }
}
