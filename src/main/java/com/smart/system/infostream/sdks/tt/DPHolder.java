package com.smart.system.infostream.sdks.tt;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.ChannelAnalysisBean;
import com.smart.system.infostream.entity.InfoStreamChannelResponse;
import com.smart.system.infostream.sdks.SdkClassUtils;

/**
 * The module's access to Pangle's content SDK (DP): whether it is in the app, whether the channel
 * list has DP channels, and the widgets of those channels.
 */
public class DPHolder {
    private static final String TAG = "DPHolder";
    private static final DPHolder INSTANCE = new DPHolder();

    private boolean mHasDpChannel;

    public static DPHolder getInstance() {
        return INSTANCE;
    }

    public boolean isSupportDpSdk() {
        return SdkClassUtils.hasClass("com.bytedance.sdk.dp.DPSdk");
    }

    /**
     * Takes from the new channel list whether it has DP channels; a null list keeps what is held.
     */
    public void initWhenChannelChanged(@Nullable InfoStreamChannelResponse response) {
        if (response == null) {
            return;
        }
        ChannelAnalysisBean bean = response.getChannelAnalysisBean();
        mHasDpChannel = bean.isHasDpChannel();
        DebugLogUtil.d(TAG, "initWhenChannelChanged hasDpChannel:%s, supported:%s", mHasDpChannel, isSupportDpSdk());
    }

    public IDPWidget buildDrawWidget(DPWidgetDrawParams params) {
        return DPSdk.factory().createDraw(params);
    }

    public IDPWidget buildGridWidget(DPWidgetGridParams params) {
        return DPSdk.factory().createGrid(params);
    }

    public IDPWidget buildDoubleFeedWidget(DPWidgetGridParams params) {
        return DPSdk.factory().createDoubleFeed(params);
    }

    public IDPWidget buildNewsOneTabWidget(DPWidgetNewsParams params) {
        return DPSdk.factory().createNewsOneTab(params);
    }
}
