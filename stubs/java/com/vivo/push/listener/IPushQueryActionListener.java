package com.vivo.push.listener;

/** Stand-in for vivo push's query listener. */
public interface IPushQueryActionListener {

    void onSuccess(String data);

    void onFail(Integer errCode);
}
