/*
 * Wraps one Baidu content SDK item behind the InfoNewsExtra contract. Impressions, creative-view
 * and click handling and download pausing are forwarded to the SDK item, and the SDK's integer
 * download state is turned into AppDownStatus. After each forwarded tap or pause,
 * notifyStatusChanged reports the owning news bean's package, status and progress to the
 * registered listener. Only type, the channel fields and dataSource travel through JSON.
 */
package com.smart.system.infostream.entity;

import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Baidu (CPU) form of a news item's extra: the SDK item it came from, through which
 * impressions, clicks and app downloads are passed back to the SDK.
 */
public class InfoNewsBdExtra extends InfoNewsExtra {
    /** Download states of IBasicCPUData.getDownloadStatus. */
    public static final int DOWNLOAD_RUNNING = 1;
    public static final int DOWNLOAD_PAUSED = 2;
    public static final int DOWNLOAD_SUCCESS = 3;
    public static final int DOWNLOAD_FAILED = 4;
    public static final int INSTALL_SUCCESS = 5;

    /**
     * type, channelId and channelName are only set and then read back by toString; they are
     * serialized with the extra.
     */
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("channelId")
    private int channelId;

    @Expose
    @SerializedName("channelName")
    private String channelName;

    /**
     * The SDK item; it lives only in memory, so an extra read back from JSON has none.
     */
    @Nullable
    private transient IBasicCPUData mNewsBdBean;

    /**
     * Transient like the SDK item, so a copy rebuilt from JSON has no listener until
     * setOnNewsStatusListener is called on it.
     */
    @Nullable
    private transient InfoStreamNewsBean.OnNewsStatusListener mOnNewsStatusListener;

    public InfoNewsBdExtra() {
        super(2);
    }

    @Nullable
    public IBasicCPUData getNewsBdBean() {
        return mNewsBdBean;
    }

    public void setNewsBdBean(@Nullable IBasicCPUData newsBdBean) {
        mNewsBdBean = newsBdBean;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public void handleNewsImpression(View adView) {
        // Without an SDK item or a view the impression is dropped silently.
        if (mNewsBdBean != null && adView != null) {
            mNewsBdBean.onImpression(adView);
        }
    }

    public void handleCreativeView(View view) {
        if (mNewsBdBean != null) {
            mNewsBdBean.handleCreativeView(view);
            notifyStatusChanged();
        }
    }

    /**
     * @return whether the SDK handled the tap
     */
    public boolean handleCanClickView(View view) {
        if (mNewsBdBean != null) {
            // The SDK handles the tap first, so the status read by notifyStatusChanged already
            // reflects it.
            boolean handled = mNewsBdBean.handleCanClickView(view);
            notifyStatusChanged();
            return handled;
        }
        return false;
    }

    public void pauseAppDownload() {
        if (mNewsBdBean != null) {
            mNewsBdBean.pauseAppDownload();
            notifyStatusChanged();
        }
    }

    /**
     * Needs both a listener and the owning bean from setInfoNewsBean; if either is missing nothing
     * is reported.
     */
    private void notifyStatusChanged() {
        if (mOnNewsStatusListener != null && mInfoNewsBean != null) {
            mOnNewsStatusListener.onAppDownloadStatusChanged(mInfoNewsBean, mInfoNewsBean.getAppPackageName(),
                    getAppDownStatus(), getAppDownProgress());
        }
    }

    @Override
    public void setOnNewsStatusListener(InfoStreamNewsBean.OnNewsStatusListener onNewsStatusListener) {
        mOnNewsStatusListener = onNewsStatusListener;
    }

    /**
     * The SDK gives no progress figure: 100 once downloaded or installed, else 0.
     */
    @Override
    public int getAppDownProgress() {
        // For example, status Running or DownPaused gives 0, and DownSuccessful or
        // InstallSuccessful gives 100.
        AppDownStatus status = getAppDownStatus();
        return status == AppDownStatus.DownSuccessful || status == AppDownStatus.InstallSuccessful ? 100 : 0;
    }

    @Override
    public AppDownStatus getAppDownStatus() {
        // No SDK item, as in a copy read from JSON, counts as Normal.
        if (mNewsBdBean == null) {
            return AppDownStatus.Normal;
        }
        // Codes 1 to 5 map one to one onto the enum; any other code, including 0, gives Normal.
        switch (mNewsBdBean.getDownloadStatus()) {
            case DOWNLOAD_RUNNING:
                return AppDownStatus.Running;
            case DOWNLOAD_PAUSED:
                return AppDownStatus.DownPaused;
            case DOWNLOAD_SUCCESS:
                return AppDownStatus.DownSuccessful;
            case DOWNLOAD_FAILED:
                return AppDownStatus.DownFailed;
            case INSTALL_SUCCESS:
                return AppDownStatus.InstallSuccessful;
            default:
                return AppDownStatus.Normal;
        }
    }

    @Override
    public String toString() {
        return "InfoNewsBdExtra{type='" + type + "', channelId=" + channelId + ", channelName='" + channelName + "'}";
    }
}
