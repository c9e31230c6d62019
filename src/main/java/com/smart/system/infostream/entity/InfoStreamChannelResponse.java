/*
 * Holds the channel-list API response: the ChannelBean list comes through JsonResult's data, next
 * to version, built-in and request-version fields. transformMultiChannel must run after data is
 * set. It analyses every channel into the shared analysis bean and groups channels into
 * MultiChannel lists keyed by posId. getChannelsByPosId only reads that map, so it returns null
 * until the transform has run.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.network.JsonResult;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.ui.ChannelUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 资讯频道接口返回
 */
@Keep
public class InfoStreamChannelResponse extends JsonResult<List<ChannelBean>> implements Serializable {

    @Expose
    @SerializedName("ver")
    private long ver = 0;

    @Expose
    @SerializedName("builtIn")
    private boolean builtIn = false;

    @Expose
    @SerializedName("reqAppVersionName")
    private String reqAppVersionName;

    //key=posId
    private HashMap<String, List<MultiChannel>> mAllChannels = new HashMap<>();

    /**
     * Final and filled by transformMultiChannel. Unlike mAllChannels, it is not cleared here when
     * the transform runs again.
     */
    private final ChannelAnalysisBean mChannelAnalysisBean = new ChannelAnalysisBean();

    public HashMap<String, List<MultiChannel>> getAllChannels() {
        return mAllChannels;
    }

    @NonNull
    public ChannelAnalysisBean getChannelAnalysisBean() {
        return mChannelAnalysisBean;
    }

    /**
     * Returns null for a posId with no channels, and for every posId before transformMultiChannel
     * has run.
     */
    @Nullable
    public List<MultiChannel> getChannelsByPosId(String posId) {
        return mAllChannels.get(posId);
    }

    public List<ChannelBean> getDataResp() {
        return data;
    }

    public String getReqAppVersionName() {
        return reqAppVersionName;
    }

    public long getVer() {
        return ver;
    }

    public boolean isBuiltIn() {
        return builtIn;
    }

    public void setBuiltIn(boolean builtIn) {
        this.builtIn = builtIn;
    }

    public void setReqAppVersionName(String reqAppVersionName) {
        this.reqAppVersionName = reqAppVersionName;
    }

    /**
     * Prints data, ver and reqAppVersionName only; builtIn and the grouped channel map are left
     * out.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(MultiChannel.class.getSimpleName()).append(" { ");
        builder.append("data=").append(data);
        builder.append(" ver=").append(ver);
        builder.append(" reqAppVersionName=").append(reqAppVersionName);
        builder.append(" } ");
        return builder.toString();
    }

    /**
     * 转换频道结构
     */
    public void transformMultiChannel() {
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel");
        // Clears the map first so that running the transform again does not add the earlier
        // grouping's channels a second time.
        mAllChannels.clear();
        // A null or empty data list leaves the map empty.
        if (!CommonUtils2.isCollectionEmpty(getDataResp())) {
            for (int i = 0; i < getDataResp().size(); i++) {
                // Each channel is first analysed and then converted, in list order.
                ChannelBean channel = getDataResp().get(i);

                //解析ChannelBean
                ChannelUtils.analysisChannel(mChannelAnalysisBean, channel);

                //ChannelBean转MultiChannel
                ChannelUtils.channelToMultiChannel(channel, mAllChannels);
            }
        }

        // Logs the whole grouped map after conversion.
        DebugLogUtil.d("InfoStreamChannelResponse", "transformMultiChannel mAllChannels:" + mAllChannels);
    }
}
