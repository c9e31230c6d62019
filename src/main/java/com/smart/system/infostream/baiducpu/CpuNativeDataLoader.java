package com.smart.system.infostream.baiducpu;

import android.content.Context;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.infostream.data.SmartInfoPrefs;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.InfoNewsUtils;

import java.util.UUID;

/**
 * Turns Baidu content items into news items, and keeps the user id sent to Baidu.
 */
public class CpuNativeDataLoader {
    /**
     * The id this install uses towards Baidu: made once at random (32 hex digits) and stored.
     */
    public static synchronized String getUserId(Context context) {
        String userId = SmartInfoPrefs.get().getString3(context, SmartInfoPrefs.PREF_KEY_BAIDU_CPU_USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString().replace("-", "");
            SmartInfoPrefs.get().putString3(context, SmartInfoPrefs.PREF_KEY_BAIDU_CPU_USER_ID, userId);
        }
        return userId;
    }

    public static InfoStreamNewsBean transformIBasicCPUData(IBasicCPUData cpuData, ChannelBean channel, int useScene) {
        InfoStreamNewsBean newsBean = InfoNewsUtils.newInfoStreamNewsBean(cpuData, channel);
        newsBean.setUseScene(useScene);
        return newsBean;
    }
}
