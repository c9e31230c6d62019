package com.heytap.msp.push.callback;

/** Stand-in for OPPO (Heytap) push's result callback: the status queries' answers. */
public interface ICallBackResultService {

    void onGetNotificationStatus(int responseCode, int status);

    void onGetPushStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String pushTime);
}
