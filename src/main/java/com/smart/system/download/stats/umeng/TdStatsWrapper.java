package com.smart.system.download.stats.umeng;

import android.content.Context;

import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.Map;

/**
 * Calls into TCAgent happen only after support() confirms the class can be loaded, so the wrapper
 * works in builds that leave the TalkingData SDK out.
 */
public class TdStatsWrapper {

    /**
     * A null value means the check hasn't run yet. It is not volatile or synchronized, so
     * concurrent first calls may each run Class.forName, which is harmless.
     */
    private static Boolean sSupport = null;

    /**
     * 上报一个事件
     *
     * @param context 上下文
     * @param eventId 统计事件的名称
     */
    public static void onEvent(Context context, String eventId) {
        if (support()) {
            TCAgent.onEvent(context, eventId);
        }
    }

    /**
     * 检查 TCAgent 是否可用，结果只检测一次并缓存
     */
    public static boolean support() {
        if (null == sSupport) {
            try {
                Class.forName("com.tendcloud.tenddata.TCAgent");
                sSupport = true;
            } catch (ClassNotFoundException e) {
                sSupport = false;
            }
            DebugLogUtil.d("TdStatsWrapper", "Support:" + sSupport);
        }
        return sSupport;
    }

    /**
     * 设置一个事件的标签
     *
     * @param context 上下文
     * @param eventId 统计事件的名称
     * @param label   事件的标签
     */
    public static void onEvent(Context context, String eventId, String label) {
        if (support()) {
            TCAgent.onEvent(context, eventId, label);
        }
    }

    /**
     * 上报一个带参数的事件，标签为空
     *
     * @param context 上下文
     * @param eventId 统计事件的名称
     * @param params  统计事件的参数
     */
    public static void onEvent(Context context, String eventId, Map params) {
        if (support()) {
            // Passes an empty label so the map overload of TCAgent can be used.
            TCAgent.onEvent(context, eventId, "", params);
        }
    }
}
