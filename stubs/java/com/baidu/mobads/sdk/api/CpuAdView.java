/*
 * Stand-in for the Baidu content union (CPU) SDK: the H5 content view of one channel. There is no
 * content service behind this stand-in: requestData reports loadDataError on the main thread, and
 * the view stays empty.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import java.util.Map;

public class CpuAdView extends FrameLayout {

    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String message);

        void onAdImpression(String adId);

        void onExitLp();

        void onAdClick();

        void onContentClick();

        void onContentImpression(String contentId);

        void onLpContentStatus(Map<String, Object> map);
    }

    private final String appSid;
    private final int channelId;
    private final CpuAdViewInternalStatusListener listener;

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appSid = appSid;
        this.channelId = channelId;
        this.listener = listener;
    }

    public void requestData() {
        post(() -> listener.loadDataError("no content service for appSid " + appSid + ", channel " + channelId));
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }

    /**
     * Whether the view took the key (going back inside its pages); it has no pages, so it never
     * does.
     */
    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }
}
