/*
 * Holds the outcome of a request as data plus an Error. Both are nullable and can be replaced
 * after construction, and nothing ties one to the other, so callers must check each separately.
 */
package com.smart.system.commonlib.bean;

import android.support.annotation.Nullable;

import com.smart.system.commonlib.analysis.Error;

/**
 * 请求结果
 */
public class Result<T> {

    /**
     * 用于表明返回参数
     */
    @Nullable
    T data;

    /**
     * 用于表明错误信息
     */
    @Nullable
    Error error;

    public Result(@Nullable T data) {
        this.data = data;
    }

    public Result(@Nullable T data, @Nullable Error error) {
        this.data = data;
        this.error = error;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public Error getError() {
        return error;
    }

    public void setData(@Nullable T data) {
        this.data = data;
    }

    public void setError(@Nullable Error error) {
        this.error = error;
    }
}
