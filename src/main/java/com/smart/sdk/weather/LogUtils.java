package com.smart.sdk.weather;

/**
 * 天气模块的日志，即公共库的日志
 */
public class LogUtils extends com.smart.system.commonlib.util.LogUtils {
}
