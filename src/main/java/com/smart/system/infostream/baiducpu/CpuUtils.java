package com.smart.system.infostream.baiducpu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.CpuLpFontSize;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.entity.ChannelBean;

/**
 * Request values for Baidu's content SDK.
 */
public class CpuUtils {

    /**
     * "1" when the module shows over the lock screen (the host's keyguard setting), else "0".
     */
    public static String getLockNewsValue() {
        return SmartInfoStream.getSmartInfoConfig() != null && SmartInfoStream.getSmartInfoConfig().isKeyGuard() ? "1" : "0";
    }

    /**
     * Whether the channel has a Baidu app id, its own or the one from the channel list.
     */
    public static boolean hasCpuAppSid(ChannelBean channel) {
        if (channel.getSdkConfigBean() != null && !TextUtils.isEmpty(channel.getSdkConfigBean().getAppSid())) {
            return true;
        }
        return !TextUtils.isEmpty(CpuManager.getInstance().getBdCpuAppSid());
    }

    /**
     * Baidu's landing-page font size for a font scale level, the largest for levels past the end.
     */
    public static CpuLpFontSize toCpuLpFontSize(int fontScaleLevel) {
        CpuLpFontSize[] sizes = FontScaleSetting.CPU_LP_FONT_SIZE;
        return sizes[Math.max(0, Math.min(sizes.length - 1, fontScaleLevel))];
    }
}
