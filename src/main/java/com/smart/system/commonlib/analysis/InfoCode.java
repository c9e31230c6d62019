/*
 * Shared table of Error values for the module, with alias constants and static factories. The
 * factories either delegate to ErrorConverter or build an Error directly.
 */
package com.smart.system.commonlib.analysis;

public interface InfoCode {
    /**
     * 只写模块通用异常
     */
    Error SUCCESS = new Error(0, "success");
    Error unKnown = new Error(100000, "unknown");
    Error httpError = new Error(101000, "http_req_error");
    Error httpTimeout = new Error(101001, "http_req_timeout");
    Error httpParseJsonError = new Error(101002, "http_json_error");
    //网络断开
    Error netDisable = new Error(101010, "net_disable");
    //http错误码
    Error http502 = ErrorConverter.fromCode(502);


    //百度接口请求超时
    Error BdTimeOut = new Error("1021040003", "baidu_req_timeout");

    /**
     * The names the callers use for the codes above, and the two codes that have no match above.
     */
    Error ERROR = unKnown;
    /**
     * The aliases point to the existing instances, so ERROR, FAILURE and unKnown are the same
     * object and compare equal by reference; the same holds for each alias group below.
     */
    Error FAILURE = unKnown;
    Error REQUEST_ERROR = httpError;
    Error REQUEST_FAILED = httpError;
    Error REQ_ERR = httpError;
    Error TIMEOUT = httpTimeout;
    Error NO_NETWORK = netDisable;
    Error PARSE_FAILED = httpParseJsonError;
    /**
     * The two new codes, 101003 and 101004, extend the http range, and DATA_EMPTY is shared by the
     * two aliases that follow it.
     */
    Error DATA_EMPTY = new Error(101003, "data_empty");
    Error NO_DATA = DATA_EMPTY;
    Error RESULT_NULL = DATA_EMPTY;
    Error INVALID_URL = new Error(101004, "invalid_url");

    static Error fromCode(int code) {
        return ErrorConverter.fromCode(code);
    }

    static Error serverError(int code) {
        return ErrorConverter.toError(code);
    }

    static Error createError(int code) {
        return ErrorConverter.toError(code);
    }

    static Error fromHttpCode(int httpCode) {
        return ErrorConverter.fromResponse(httpCode);
    }

    static Error fromException(Throwable t) {
        return ErrorConverter.fromThrowable(t);
    }

    /**
     * A code with its message; without a message the code stands for it.
     */
    static Error of(int code, String message) {
        // For example, of(404, null) gives the message code_404.
        return new Error(code, message != null ? message : "code_" + code);
    }

    static Error create(String code, String message, String detail) {
        // detail is appended after a colon unless it is null or equal to message. For example,
        // create("1", "fail", "timeout") gives fail:timeout, and create("1", "fail", "fail") keeps
        // fail.
        return new Error(code, detail == null || detail.equals(message) ? message : message + ":" + detail);
    }
}
