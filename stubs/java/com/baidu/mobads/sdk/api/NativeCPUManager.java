/*
 * Stand-in for the Baidu content union (CPU) SDK: loads a page of native content for a channel.
 * There is no content service behind this stand-in, so every load ends in onAdError, posted to
 * the main thread as the SDK does.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;

public class NativeCPUManager {
    public static final int ERROR_NO_CONTENT = 0;

    public interface CPUAdListener {
        void onAdError(String msg, int errorCode);

        void onAdLoaded(List<IBasicCPUData> list);

        void onDisLikeAdClick(int position, String reason);

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> map, DataPostBackListener listener);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }

    public interface DataPostBackListener {
        void postback(Object data);
    }

    private final String appSid;
    private final CPUAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CPUAdRequest request;
    private int timeoutMillis;
    private int pageSize;

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        this.appSid = appSid;
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void loadAd(int pageIndex, int channelId, boolean includeAd) {
        handler.post(() -> listener.onAdError("no content service for appSid " + appSid + ", channel " + channelId
                + ", page " + pageIndex, ERROR_NO_CONTENT));
    }
}
