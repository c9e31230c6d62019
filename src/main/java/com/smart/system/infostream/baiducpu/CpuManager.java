package com.smart.system.infostream.baiducpu;

import android.app.Application;

import androidx.annotation.Nullable;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.ChannelAnalysisBean;
import com.smart.system.infostream.entity.InfoStreamChannelResponse;

/**
 * Keeps the Baidu content (CPU) app ids that the channel list names, and tells whether the Baidu
 * SDKs are in the app.
 */
public class CpuManager {
    private static final String TAG = "CpuManager";
    private static final String CPU_SDK_CLASS = "com.baidu.mobads.sdk.api.NativeCPUManager";
    private static final String CPU_NOVEL_SDK_CLASS = "com.baidu.mobads.sdk.api.CPUNovelAd";
    private static final CpuManager INSTANCE = new CpuManager();

    private String mBdCpuAppSid;
    private String mBdSubChannelId;
    private String mBdNovelAppSid;

    public static CpuManager getInstance() {
        return INSTANCE;
    }

    /**
     * Takes the Baidu ids from the channel analysis of the response; a null response keeps the
     * ids held.
     */
    public void initBdCpu(Application app, @Nullable InfoStreamChannelResponse response) {
        if (response == null) {
            return;
        }
        ChannelAnalysisBean bean = response.getChannelAnalysisBean();
        mBdCpuAppSid = bean.getBaiduAppSid();
        mBdSubChannelId = bean.getBaiduSubChannelId();
        mBdNovelAppSid = bean.getBaiduNovelAppSid();
        DebugLogUtil.d(TAG, "initBdCpu appSid:%s, subChannelId:%s, novelAppSid:%s", mBdCpuAppSid, mBdSubChannelId, mBdNovelAppSid);
    }

    public String getBdCpuAppSid() {
        return mBdCpuAppSid;
    }

    public String getBdSubChannelId() {
        return mBdSubChannelId;
    }

    public boolean isSupportCpuSdk() {
        return hasClass(CPU_SDK_CLASS);
    }

    public boolean isSupportCpuNovelSdk() {
        return hasClass(CPU_NOVEL_SDK_CLASS);
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
