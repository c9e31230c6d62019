package com.smart.system.infostream.newscard.model;

/**
 * Outcome of one news list request.
 */
public enum Result {
    Success,
    /** the server answered with an error or could not be reached */
    NetError,
    /** the Baidu CPU SDK reported an error */
    CpuError
}
