package com.heytap.msp.push.callback;

/** Stand-in for OPPO (Heytap) push's result callback: the register's answer (0 and the register id, or an error code) and the status queries' answers. */
public interface ICallBackResultService {

    void onRegister(int responseCode, String registerID);

    void onGetNotificationStatus(int responseCode, int status);

    void onGetPushStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String pushTime);
}
