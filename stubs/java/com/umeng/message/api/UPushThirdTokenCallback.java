package com.umeng.message.api;

/** Stand-in for Umeng push's vendor-channel token callback: channel type and its token. */
public interface UPushThirdTokenCallback {

    void onToken(String type, String token);
}
