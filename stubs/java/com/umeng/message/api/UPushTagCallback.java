package com.umeng.message.api;

/** Stand-in for Umeng push's tag operation callback. */
public interface UPushTagCallback<T> {

    void onMessage(boolean isSuccess, T result);
}
