package com.smart.system.commonlib.analysis;

public interface InfoCode {
    /**
     * 只写模块通用异常
     */
    Error SUCCESS = new Error(0, "success");
    /**
     * Module-wide codes: the 100000 range is generic and the 101xxx range is network.
     */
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
}
