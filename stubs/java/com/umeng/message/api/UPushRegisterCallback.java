package com.umeng.message.api;

/** Stand-in for Umeng push's registration callback: the device token or the failure. */
public interface UPushRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
