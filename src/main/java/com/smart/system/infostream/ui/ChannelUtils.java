/*
 * Classifies channel configurations by cp key, cp id and access type, and uses those tests in two
 * passes over channel lists. analysisChannel folds one ChannelBean's SDK ids into a shared
 * ChannelAnalysisBean, filling each id only while it is still empty, so across repeated calls the
 * first channel that carries an id wins. channelToMultiChannel drops channels whose SDK is
 * unsupported or unconfigured, then groups the rest by position id in a caller-owned map, merging
 * channels with the same id into one MultiChannel. supportEntryWidget separately decides whether a
 * channel's entry widget can be shown.
 */
package com.smart.system.infostream.ui;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.smart.system.infostream.baiducpu.CpuChannel;
import com.smart.system.infostream.baiducpu.CpuManager;
import com.smart.system.infostream.baiducpu.CpuUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.ChannelAnalysisBean;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.sdks.douyin.DouYinSDKManager;
import com.smart.system.infostream.sdks.ks.KsSDKInitUtil;
import com.smart.system.infostream.sdks.tt.DPHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelUtils {
    static final String TAG = "ChannelUtils";

    /**
     * Meant to be called once per channel with the same analysisBean; every field is written only
     * while empty or while its flag is unset, so channel order decides which value sticks.
     * Example: if the first channel has appId A in its "douyin" entry widget and a later douyin
     * video channel has B, the bean keeps A. Channels matching a Bd or TT test must carry an
     * SdkConfigBean, since its getters are called on it directly.
     */
    public static void analysisChannel(ChannelAnalysisBean analysisBean, @NonNull ChannelBean channelBean) {

        // 贴片
        ChannelBean.EntryWidgetConfigBean entryWidgetConfigBean = channelBean.getEntryWidgetConfigBean();
        // Only an entry widget whose cp is exactly "douyin" contributes here; a "chuanshanjia"
        // widget is handled further down under the Dp flag.
        boolean isDpEntryWidget = entryWidgetConfigBean != null && "douyin".equals(entryWidgetConfigBean.getCp());
        if (isDpEntryWidget) {
            if (TextUtils.isEmpty(analysisBean.getDouYinAppId()) && !TextUtils.isEmpty(entryWidgetConfigBean.getAppId())) {
                analysisBean.setDouYinAppId(entryWidgetConfigBean.getAppId());
            }
            if (TextUtils.isEmpty(analysisBean.getDouYinDrawAdId()) && !TextUtils.isEmpty(entryWidgetConfigBean.getAdId())) {
                analysisBean.setDouYinDrawAdId(entryWidgetConfigBean.getAdId());
            }
        }

        //抖音视频
        if (isDouyinVideoChannel(channelBean)) {
            // isDouyinVideoChannel checks cp key and access type but not the config, so these
            // channels must carry an SdkConfigBean.
            ChannelBean.SdkConfigBean sdkConfigBean = channelBean.getSdkConfigBean();
            String douYinAppId = sdkConfigBean.getDouYinAppId();
            String douYinAdId = sdkConfigBean.getDouYinFeedAdId();
            // The feed ad id from the SDK config goes into the draw-ad slot, the same slot the
            // entry widget's ad id fills, so whichever source is seen first is kept.
            if (TextUtils.isEmpty(analysisBean.getDouYinAppId()) && !TextUtils.isEmpty(douYinAppId)) {
                analysisBean.setDouYinAppId(douYinAppId);
            }
            if (TextUtils.isEmpty(analysisBean.getDouYinDrawAdId()) && !TextUtils.isEmpty(douYinAdId)) {
                analysisBean.setDouYinDrawAdId(douYinAdId);
            }
        }

        //百度
        if (TextUtils.isEmpty(analysisBean.getBaiduAppSid()) && (isBdCpuNativeChannel(channelBean) || isBdCpuVideoChannel(channelBean) || isBdCpuH5Channel(channelBean))) {
            // Native, video and H5 channels share one app sid slot; the novel channel fills its
            // own slot below even though it reads the same getAppSid() value.
            if (!TextUtils.isEmpty(channelBean.getSdkConfigBean().getAppSid())) {
                analysisBean.setBaiduAppSid(channelBean.getSdkConfigBean().getAppSid());
            }
        }

        // The sub channel id follows the same first-non-empty rule but is checked independently,
        // so it can come from a different channel than the app sid.
        if (TextUtils.isEmpty(analysisBean.getBaiduSubChannelId()) && (isBdCpuNativeChannel(channelBean) || isBdCpuVideoChannel(channelBean) || isBdCpuH5Channel(channelBean))) {
            if (!TextUtils.isEmpty(channelBean.getSdkConfigBean().getBdSubChannelId())) {
                analysisBean.setBaiduSubChannelId(channelBean.getSdkConfigBean().getBdSubChannelId());
            }
        }

        if (TextUtils.isEmpty(analysisBean.getBaiduNovelAppSid()) && isBdCpuNovelChannel(channelBean)) {
            if (!TextUtils.isEmpty(channelBean.getSdkConfigBean().getAppSid())) {
                analysisBean.setBaiduNovelAppSid(channelBean.getSdkConfigBean().getAppSid());
            }
        }

        //穿山甲
        if (!analysisBean.isHasDpChannel() && (isTTSmallVideoChannel(channelBean) || isTTNewsContentChannel(channelBean) || isTTDramaChannel(channelBean))) {
            // The Dp flag is set together with the id and only when the id is non-empty, so a
            // channel with an empty TT app id leaves the slot open for a later channel or for the
            // entry widget below.
            if (!TextUtils.isEmpty(channelBean.getSdkConfigBean().getTTAppId())) {
                analysisBean.setHasDpChannel(true);
                analysisBean.setTTAppId(channelBean.getSdkConfigBean().getTTAppId());
            }
        }

        // An entry widget with cp "chuanshanjia" and an app id also counts as a Dp channel; since
        // this runs after the channel check, a matching channel in the same call takes precedence.
        if (!analysisBean.isHasDpChannel() && entryWidgetConfigBean != null &&
                "chuanshanjia".equals(entryWidgetConfigBean.getCp()) &&
                !TextUtils.isEmpty(entryWidgetConfigBean.getAppId())) {
            analysisBean.setHasDpChannel(true);
            analysisBean.setTTAppId(entryWidgetConfigBean.getAppId());
        }

        // The novel branch keeps its own flag but writes the same TTAppId field, so it sets the id
        // only when no Dp channel has set one.
        if (!analysisBean.isHasNovelChannel() && isTTNovelChannel(channelBean)) {
            if (!TextUtils.isEmpty(channelBean.getSdkConfigBean().getTTAppId())) {
                analysisBean.setHasNovelChannel(true);
                if (!analysisBean.isHasDpChannel()) {
                    analysisBean.setTTAppId(channelBean.getSdkConfigBean().getTTAppId());
                }
            }
        }
    }

    /**
     * Every channel test below requires access type 1 besides its cp key or cp id, so the same cp
     * key with any other access type matches none of them.
     */
    public static boolean isDouyinVideoChannel(@NonNull ChannelBean channelBean) {
        return "douyin-xiaoshipin".equals(channelBean.getCpKey()) && channelBean.getAccessType() == 1;
    }

    public static boolean isTTSmallVideoChannel(@NonNull ChannelBean channelBean) {
        return "chuanshanjia-xiaoshipin".equals(channelBean.getCpKey()) && channelBean.getAccessType() == 1;
    }

    public static boolean isTTNewsContentChannel(ChannelBean channelBean) {
        return ("chuanshanjia-tuwen".equals(channelBean.getCpKey()) || "chuanshanjia-shipin".equals(channelBean.getCpKey())) && channelBean.getAccessType() == 1;
    }

    public static boolean isTTNovelChannel(ChannelBean channelBean) {
        return "chuanshanjia-xiaoshuo".equals(channelBean.getCpKey()) && channelBean.getAccessType() == 1;
    }

    public static boolean isTTDramaChannel(ChannelBean channelBean) {
        return "chuanshanjia-drama".equals(channelBean.getCpKey()) && channelBean.getAccessType() == 1;
    }

    /**
     * Matches on either the numeric cp id or the cp key, so a channel is recognised by id even if
     * its cp key differs; the video and H5 tests follow the same pattern.
     */
    public static boolean isBdCpuNativeChannel(@NonNull ChannelBean channelBean) {
        return (channelBean.getCpId() == 34
                || "baidu-yuansheng".equals(channelBean.getCpKey()))
                && channelBean.getAccessType() == 1;
    }

    public static boolean isBdCpuVideoChannel(@NonNull ChannelBean channelBean) {
        return (channelBean.getCpId() == 33
                || "baidu-shuban".equals(channelBean.getCpKey()))
                && channelBean.getAccessType() == 1;
    }

    public static boolean isBdCpuH5Channel(@NonNull ChannelBean channelBean) {
        return (channelBean.getCpId() == 64
                || "baidu-h5".equals(channelBean.getCpKey()))
                && channelBean.getAccessType() == 1;
    }

    public static boolean isBdCpuNovelChannel(@NonNull ChannelBean channelBean) {
        return "baidu-xiaoshuo".equals(channelBean.getCpKey()) && channelBean.getAccessType() == 1;
    }

    public static boolean isKsSmallVideoChannel(@NonNull ChannelBean channelBean) {
        return "ks_small_video".equals(channelBean.getCpKey()) && channelBean.getAccessType() == 1;
    }


    public static boolean isLocalChannel(ChannelBean channelBean){
        return channelBean.isLocalChannel();
    }

    /**
     * 该频道的内容是否是原生的样式（有别于h5网页）
     */
    public static boolean isNativeContent(ChannelBean channelBean) {
        // Also true for any channel reporting isAccessTypeApi(), whatever its cp.
        return isBdCpuNativeChannel(channelBean) || channelBean.isAccessTypeApi();
    }

    /**
     * A missing or non-numeric sdk channel id parses to 0 and is compared as such against
     * CHANNEL_HOT's value.
     */
    public static boolean isHotWordChannel(ChannelBean channel) {
        if (isBdCpuNativeChannel(channel)
                && CommonUtils.parseInt(channel.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue()) {
            return true;
        }
        return false;
    }

    /**
     * Content ids, a positive entry interval and a positive first index are all required before
     * the cp is looked at; then only a cp whose matching SDK reports support yields true, and any
     * other cp value yields false.
     */
    public static boolean supportEntryWidget(ChannelBean channelBean) {
        ChannelBean.EntryWidgetConfigBean entryWidgetConfigBean = channelBean.getEntryWidgetConfigBean();
        if (entryWidgetConfigBean == null
                || TextUtils.isEmpty(entryWidgetConfigBean.getContentIds())
                || channelBean.getEntryIndexInterval() <= 0
                || channelBean.getEntryFirstIndex() <= 0) {
            return false;
        }
        if (("chuanshanjia".equals(entryWidgetConfigBean.getCp()) && DPHolder.getInstance().isSupportDpSdk())
                || ("kuaishou".equals(entryWidgetConfigBean.getCp()) && KsSDKInitUtil.getInstance().isSupportKsSDK())
                || ("douyin".equals(entryWidgetConfigBean.getCp()) && DouYinSDKManager.getInstance().supportSDK())) {
            return true;
        }
        return false;
    }

    /**
     * Linear search returning the first item whose id equals channelId, or null when none does;
     * channelId must be non-null because equals is called on it.
     */
    public static MultiChannel findMultiChannel(List<MultiChannel> typeChannel, String channelId) {
        MultiChannel multiChannel = null;
        MultiChannel item;
        for (int j = 0; j < typeChannel.size(); j++) {
            item = typeChannel.get(j);
            if (channelId.equals(item.getId())) {
                multiChannel = item;
                break;
            }
        }
        return multiChannel;
    }

    /**
     * 将ChannelBean 转换到MultiChannel
     */
    public static void channelToMultiChannel(ChannelBean channel, HashMap<String, List<MultiChannel>> channelType) {
        /**百度相关频道未集成SDK，百度频道不能显示*/
        if ((ChannelUtils.isBdCpuVideoChannel(channel) //百度出版
                || ChannelUtils.isBdCpuH5Channel(channel) //百度H5
                || ChannelUtils.isBdCpuNativeChannel(channel)) //百度原生
                //未集成百度sdk或未配置AppSid， 百度相关频道不显示
                && (!CpuManager.getInstance().isSupportCpuSdk() || !CpuUtils.hasCpuAppSid(channel))) {
            DebugLogUtil.d(TAG, "频道[%s], 未集成百度sdk或未配置百度 appSid", channel.getName());
            return;
        }

        // Each guard returns early, so a rejected channel is never added and no position group is
        // created for it.
        if (isHotWordChannel(channel)) {
            DebugLogUtil.d(TAG, "频道[%s], 不支持百度热榜", channel.getName());
            return;
        }

        // Novel channels are not covered by the first Bd check, so they get their own SDK and app
        // sid checks here.
        if (isBdCpuNovelChannel(channel)) {
            if (!CpuManager.getInstance().isSupportCpuNovelSdk()) {
                DebugLogUtil.d(TAG, "频道[%s], 百度小说频道，未集成百度小说sdk", channel.getName());
                return;
            }
            if (!CpuUtils.hasCpuAppSid(channel)) {
                DebugLogUtil.d(TAG, "频道[%s], 百度小说频道，未配置百度 appSid", channel.getName());
                return;
            }
        }

        if (isTTDramaChannel(channel)) {
            DebugLogUtil.d(TAG, "频道[%s], 已经不支持穿山甲短剧了", channel.getName());
            return;
        }

        if (isTTNovelChannel(channel)) {
            DebugLogUtil.d(TAG, "频道[%s], 已经不支持穿山甲小说了", channel.getName());
            return;
        }

        //抖音sdk
        if (isDouyinVideoChannel(channel)) {
            // Unsupported douyin video channels are dropped without a log line.
            if (!DouYinSDKManager.getInstance().supportSDK()) {
                return;
            }
        }

        //穿山甲
        if (ChannelUtils.isTTSmallVideoChannel(channel) || ChannelUtils.isTTNewsContentChannel(channel) || ChannelUtils.isTTDramaChannel(channel)) {
            if (!DPHolder.getInstance().isSupportDpSdk()) {
                DebugLogUtil.d(TAG, "频道[%s], 穿山甲内容 不合法：宿主未集成穿山甲内容SDK", channel.getName());
                return;
            }
            // A TT content channel needs a non-empty TT app id in its own config; the TTAppId
            // gathered by analysisChannel does not count here.
            if (TextUtils.isEmpty(channel.getSdkConfigBean().getTTAppId())) {
                DebugLogUtil.d(TAG, "频道[%s], 穿山甲内容 不合法：没有配置 TTAppId", channel.getName());
                return;
            }
        }

        //快手
        if (ChannelUtils.isKsSmallVideoChannel(channel) && !KsSDKInitUtil.getInstance().isSupportKsSDK()) {
            DebugLogUtil.d(TAG, "不支持快手SDK");
            return;
        }

        // Reaching here means every guard passed; the position group is created lazily, so a
        // position whose channels were all rejected gets no key in channelType.
        String channelId = channel.getId();
        //channelType 频道按 positionId 分组保存
        List<MultiChannel> typeChannel = channelType.get(channel.getPositionId());
        if (typeChannel == null) {
            typeChannel = new ArrayList<>();
            channelType.put(channel.getPositionId(), typeChannel);
        }

        boolean nativeContent = isNativeContent(channel);
        boolean hotWord = isBdCpuNativeChannel(channel) && CommonUtils.parseInt(channel.getSdkChannelId(), 0) == CpuChannel.CHANNEL_HOT.getValue();
        // The lookup searches only this position's group, so equal ids under different positions
        // become separate entries.
        MultiChannel multiChannel = findMultiChannel(typeChannel, channelId);
        if (hotWord && multiChannel != null) {
            //热榜， 同下频道只加一个话题就可以了
            return;
        }

        if (multiChannel == null) {
            multiChannel = new MultiChannel(channel, nativeContent);
            typeChannel.add(multiChannel); //该类型只添加 一个频道
        } else {
            // Example: with an existing native entry for id X, a later API-access channel with id
            // X is added into it; if neither the existing entry nor the new channel is native
            // content, the new one is ignored and the first stays alone.
            if (nativeContent || multiChannel.isNativeContent()) {
                multiChannel.addChannel(channel);
            }
        }
    }
}
