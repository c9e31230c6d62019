/*
 * Holds one feed tab: a first channel that most getters pass through to, plus a list of child
 * data-source channels that starts with that same channel. Type checks such as
 * isTTSmallVideoChannel look only at the first child. Request counts for each child live in a map
 * keyed by ChannelBean; recordChildChannelCount raises them, and getNextDataSourceByWeight turns
 * them into a decaying score that ranks the children. getNextTTContentId cycles through content
 * ids, while equalsConfig, set and cloneObject compare or copy the configuration without the
 * counts.
 */
package com.smart.system.infostream.entity;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.SmartInfoStream;
import com.smart.system.infostream.SmartInfoWidgetParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.ui.ChannelUtils;
import com.smart.system.weather.location.LocationManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class MultiChannel implements Serializable {
    public static final String TAG = "MultiChannel";
    /**
     * Source of the name, sort, ad ids and most flags; set replaces it with the other instance's
     * first channel.
     */
    private @NonNull
    ChannelBean mFirstChannel;
    private boolean mIsNativeContent;
    /**
     * Ids handed out in turn by getNextTTContentId; the constructor fills them from the entry
     * widget config only when ChannelUtils reports that the channel supports an entry widget and
     * that config is present.
     */
    private List<Long> mTTContentIds = new ArrayList<>(); // 内容广告id
    private List<ChannelBean> mChildChannels = new ArrayList<>(); //子频道集合
    /**
     * Running counter for getNextTTContentId, reduced modulo the list size on each read.
     */
    private int mLastEntryIndex = 0;

    private boolean mRefreshBecausePersonalRecommendSwitchChanged = false; //个性化推荐开关发生变化。
    private SmartInfoWidgetParams mWidgetParams;
    /**
     * Request counts and last scores for each child, created lazily by getChannelParams; lookups
     * rely on ChannelBean's equals and hashCode, and set clears every entry.
     */
    private HashMap<ChannelBean, ChannelParams> mChildChannelParams = new HashMap<>();

    /**
     * The first channel also becomes the first child, so a new instance has one data source before
     * any addChannel call.
     */
    public MultiChannel(@NonNull ChannelBean channelBean, boolean nativeContent) {
        mFirstChannel = channelBean;
        mIsNativeContent = nativeContent;
        addChannel(channelBean);
        if (ChannelUtils.supportEntryWidget(channelBean)) {
            if (channelBean.getEntryWidgetConfigBean() != null) {
                CommonUtils2.replaceAll(mTTContentIds, channelBean.getEntryWidgetConfigBean().getContentPosIds());
            }
        }
    }

    /**
     * Returns the child's params, creating and storing an empty one (count 0, weight 0) on first
     * lookup so later calls share and update the same object.
     */
    private ChannelParams getChannelParams(ChannelBean channelBean) {
        ChannelParams channelParams = mChildChannelParams.get(channelBean);
        if (channelParams == null) {
            channelParams = new ChannelParams();
            mChildChannelParams.put(channelBean, channelParams);
        }

        return channelParams;
    }

    public void addChannel(ChannelBean childChannel) {
        mChildChannels.add(childChannel);
    }

    @NonNull
    public MultiChannel cloneObject() {
        // The constructor has already seeded the first child and the widget content ids; the next
        // two lines give the copy this instance's child list and content ids instead. Request
        // counts, the rotation counter and widget params start fresh in the copy.
        MultiChannel multiChannel = new MultiChannel(mFirstChannel, mIsNativeContent);
        CommonUtils2.replaceAll(multiChannel.mChildChannels, mChildChannels);
        CommonUtils2.replaceAll(multiChannel.mTTContentIds, mTTContentIds);
        return multiChannel;
    }

    /**
     * 比较配置是否发生变化
     */
    public boolean equalsConfig(MultiChannel multiChannel) {
        // Cheap checks run first (child count, then name, then sort); only then are the children
        // matched by custom channel id.
        List<ChannelBean> childChannels1 = this.mChildChannels;
        List<ChannelBean> childChannels2 = multiChannel.mChildChannels;
        if (childChannels1.size() != childChannels2.size()) {
            DebugLogUtil.d(TAG, "equalsConfig [%s]->[%s], 子频道个数不一样", getName(), multiChannel.getName());
            return false;
        }
        if ( !Objects.equals(getName(), multiChannel.getName())) {
            DebugLogUtil.d(TAG, "equalsConfig [%s]->[%s], 频道名字发生变化了", getName(), multiChannel.getName());
            return false;
        }

        if (getSort() != multiChannel.getSort()) {
            DebugLogUtil.d(TAG, "equalsConfig [%s]->[%s], 排序发生变化", getName(), multiChannel.getName());
            return false;
        }

        // Copy of the other list; each matched child is removed, so any leftovers are children
        // that only the other side has.
        List<ChannelBean> unaddChannel2List = new ArrayList<>(childChannels2);
        List<ChannelBean> onlyD1Channels = new ArrayList<>();
        Map<String, ChannelBean> channelMap2 = CommonUtils2.toKeyMap(childChannels2, bean -> bean.getCustomChannelId());
        for (int index = 0; index < childChannels1.size(); index++) {
            ChannelBean channel1 = childChannels1.get(index);
            // Example: ids [a,b] here and [a,c] there pass the size check; a is matched and
            // compared with ChannelBean.equalsConfig, b finds no partner and goes to
            // onlyD1Channels, so the method returns false.
            ChannelBean channel2 = channelMap2.get(channel1.getCustomChannelId());
            if (channel2 != null) {
                unaddChannel2List.remove(channel2);
                if (!channel1.equalsConfig(channel2)) {
                    DebugLogUtil.d(TAG, "equalsConfig [%s]->[%s], CustomChannelId[%s] 子频道配置发生变化", getName(), multiChannel.getName(), channel1.getCustomChannelId());
                    return false;
                }
            } else {
                onlyD1Channels.add(channel1);
            }
        }

        // An unmatched child on either side means the set of sources changed, even when every
        // matched pair has equal config.
        if (!unaddChannel2List.isEmpty() || !onlyD1Channels.isEmpty()) {
            return false;
        }

        return true;
    }

    /**
     * 返回频道名字
     */
    public String getChannelName() {
        return mFirstChannel.getName();
    }

    //子频道个数
    public int getChannelSize() {
        return mChildChannels.size();
    }

    public List<ChannelBean> getChildChannels() {
        return mChildChannels;
    }

    @Nullable
    public String getCity() {
        // Non-local channels return null; a local one falls back to "本地" when the location manager
        // has no city yet.
        if (isLocalChannel()) {
            String city = LocationManager.getInstance().getCity();
            if (TextUtils.isEmpty(city)) {
                return "本地";
            }
            return city;
        }
        return null;
    }

    public ChannelBean getFirstChannel() {
        return mFirstChannel;
    }

    public String getId() {
        return mFirstChannel.getId();
    }

    /**
     * 返回插屏广告id
     */
    @Nullable
    public String getInterstitialADPlaceId() {
        return mFirstChannel.getInterstitialADPlaceId();
    }

    public List<Integer> getJjApiNewsIndex() {
        return mFirstChannel.getJjApiNewsIndex();
    }

    @Nullable
    public String getListADPlaceId() {
        return mFirstChannel.getListADPlaceId();
    }

    @Nullable
    public List<Integer> getListADPositionIds() {
        return mFirstChannel.getListADPositionIds();
    }

    /**
     * 返回频道名字
     */
    public String getName() {
        return mFirstChannel.getName();
    }

    /**
     * 获取权重下一个可以用的通道
     */
    public List<ChannelBean> getNextDataSourceByWeight() {
        return getNextDataSourceByWeight(false);
    }

    public long getNextTTContentId() {
        if (!CommonUtils2.isListEmpty(mTTContentIds)) {
            // Round robin: with ids [7,8,9] and a counter of 4, this returns 8 and moves the
            // counter to 5; an empty list returns 0 and leaves the counter alone.
            int index = mLastEntryIndex % mTTContentIds.size();
            mLastEntryIndex += 1;
            return mTTContentIds.get(index);
        }
        return 0;
    }

    public String getPageTitle() {
        String name = mFirstChannel.getName();
        // A name containing "推荐" is shown as "优选" while the personal recommendation switch is off;
        // any other name is returned as is, including null.
        if (name != null && name.contains("推荐")) {
            // 如果是非个性化推荐，则要求固定显示优选
            if (!SmartInfoStream.getPersonalRecommend()) {
                return "优选";
            }
        }
        return name;
    }

    public String getPositionId() {
        return mFirstChannel.getPositionId();
    }

    public int getSort() {
        return mFirstChannel.getSort();
    }

    public String getStartSource() {
        return mWidgetParams != null ? mWidgetParams.getStartSource() : null;
    }

    @Nullable
    public String getVideoBottomAdId() {
        return mFirstChannel.getVideoBottomAdId();
    }

    public boolean hasJiApiChannel() {
        // True as soon as any child has the API access type; false for an empty child list.
        for (int i = 0; i < mChildChannels.size(); i++) {
            ChannelBean channelBean = mChildChannels.get(i);
            if (channelBean.isAccessTypeApi()) {
                return true;
            }
        }
        return false;
    }

    /**
     * true 列表页自动播放
     */
    public boolean isAutoPlayVideo() {
        return mFirstChannel.isAutoPlayVideo();
    }

    public boolean isBdCpuH5Channel() {
        // Like the Bd novel and video checks and isTTNovelChannel, this is false for native
        // content; the other type checks ignore mIsNativeContent and only inspect the first child.
        if (!mIsNativeContent) {
            if (getChannelSize() > 0) {
                ChannelBean channelBean = mChildChannels.get(0);
                return ChannelUtils.isBdCpuH5Channel(channelBean);
            }
        }
        return false;
    }

    public boolean isBdCpuNovelChannel() {
        if (!mIsNativeContent) {
            if (getChannelSize() > 0) {
                ChannelBean channelBean = mChildChannels.get(0);
                return ChannelUtils.isBdCpuNovelChannel(channelBean);
            }
        }
        return false;
    }

    public boolean isBdCpuVideoChannel() {
        if (!mIsNativeContent) {
            if (getChannelSize() > 0) {
                ChannelBean channelBean = mChildChannels.get(0);
                return ChannelUtils.isBdCpuVideoChannel(channelBean);
            }
        }
        return false;
    }

    public boolean isDirPlayChannel() {
        return mFirstChannel.isDirPlayChannel();
    }

    public boolean isDouyinSmallVideoChannel() {
        if (getChannelSize() > 0) {
            ChannelBean channelBean = mChildChannels.get(0);
            return ChannelUtils.isDouyinVideoChannel(channelBean);
        }

        return false;
    }

    public boolean isKsSmallVideoChannel() {
        if (getChannelSize() > 0) {
            ChannelBean channelBean = mChildChannels.get(0);
            return ChannelUtils.isKsSmallVideoChannel(channelBean);
        }

        return false;
    }

    /**
     * 列表页播放视频
     *
     * @return false 列表页不播放视频。
     */
    public boolean isListPagePlayVideo() {
        return mFirstChannel.isListPagePlayVideo();
    }

    public boolean isLocalChannel() {
        return mFirstChannel.isLocalChannel();
    }

    public boolean isNativeContent() {
        return mIsNativeContent;
    }

    public boolean isRefreshBecausePersonalRecommendSwitchChanged() {
        return mRefreshBecausePersonalRecommendSwitchChanged;
    }

    public boolean isReplaceRepeatedExposure() {
        if (getChannelSize() > 0) {
            ChannelBean channelBean = mChildChannels.get(0);
            return channelBean.isReplaceRepeatedExposure();
        }

        return false;
    }

    public boolean isTTDramaChannel() {
        if (getChannelSize() > 0) {
            ChannelBean channelBean = mChildChannels.get(0);
            return ChannelUtils.isTTDramaChannel(channelBean);
        }
        return false;
    }

    public boolean isTTNewsContentChannel() {
        if (getChannelSize() > 0) {
            ChannelBean channelBean = mChildChannels.get(0);
            return ChannelUtils.isTTNewsContentChannel(channelBean);
        }

        return false;
    }

    public boolean isTTNovelChannel() {
        if (!mIsNativeContent) {
            if (getChannelSize() > 0) {
                ChannelBean channelBean = mChildChannels.get(0);
                return ChannelUtils.isTTNovelChannel(channelBean);
            }
        }
        return false;
    }

    public boolean isTTSmallVideoChannel() {
        if (getChannelSize() > 0) {
            ChannelBean channelBean = mChildChannels.get(0);
            return ChannelUtils.isTTSmallVideoChannel(channelBean);
        }


        return false;
    }

    public void recordChildChannelCount(Context context, ChannelBean childChannel) {
        DebugLogUtil.d(TAG, "recordChildChannelCount " + childChannel);
        // Each recorded request lowers this child's next score in getNextDataSourceByWeight
        // whenever its coefficient is below 100.
        ChannelParams channelParams = getChannelParams(childChannel);
        channelParams.reqCount++;
    }

    public void set(MultiChannel multiChannel) {
        // Copies the configuration from the other instance and clears all request counts, but
        // keeps this instance's widget params, rotation counter and refresh flag; a null argument
        // changes nothing.
        if (multiChannel != null) {
            mFirstChannel = multiChannel.mFirstChannel;
            mIsNativeContent = multiChannel.mIsNativeContent;
            CommonUtils2.replaceAll(mChildChannels, multiChannel.mChildChannels);
            CommonUtils2.replaceAll(mTTContentIds, multiChannel.mTTContentIds);

            mChildChannelParams.clear();
        }
    }

    public void setRefreshBecausePersonalRecommendSwitchChanged(boolean refreshBecausePersonalRecommendSwitchChanged) {
        this.mRefreshBecausePersonalRecommendSwitchChanged = refreshBecausePersonalRecommendSwitchChanged;
    }

    public void setWidgetParams(SmartInfoWidgetParams widgetParams) {
        mWidgetParams = widgetParams;
    }

    /**
     * 根据权重排序数据源：权重 * ((权重系数 / 100) ^ 请求次数)，值越大越靠前。
     *
     * @param onlyApiChannel true 只获取API类型的数据源
     */
    public List<ChannelBean> getNextDataSourceByWeight(boolean onlyApiChannel) {
        int channelSize = mChildChannels.size();
        List<ChannelBean> mBestChannels = new ArrayList<>();

        for (int i = 0; i < channelSize; i++) {
            ChannelBean childChannel = mChildChannels.get(i);
            // Params are created for every child, including children later filtered out, so each
            // one gets a stored score.
            ChannelParams channelParams = getChannelParams(childChannel);
            int count = channelParams.reqCount;
            float weight = childChannel.getWeight();
            float weightCoefficient = childChannel.getWeightCoefficient();

            // Score = weight * (coefficient / 100)^count. Example: weight 100, coefficient 80 and
            // count 2 give 64, which ranks below a weight-70 child with count 0; a coefficient of
            // 100 keeps the score equal to the weight whatever the count.
            double value = weight * Math.pow(weightCoefficient / 100f, count);

            DebugLogUtil.d(TAG, "getNextDataSourceByWeight " + childChannel + ", count:" + count + ", value:" + value);


            // Stored so the comparator below can read it back through the params map.
            channelParams.setFinalWeight(value);

            // With onlyApiChannel set, non-API children are still scored but are left out of the
            // result.
            if (onlyApiChannel) {
                if (childChannel.isAccessTypeApi()) {
                    mBestChannels.add(childChannel);
                }
            } else {
                mBestChannels.add(childChannel);
            }
        }

        // Sorting is skipped for zero or one candidate; the comparator puts the highest score
        // first.
        if (mBestChannels.size() > 1) {
            // Equal scores keep their order from the child list. A child with no params entry is
            // scored as 0.
            Collections.sort(mBestChannels, new Comparator<ChannelBean>() {
                @Override
                public int compare(ChannelBean o1, ChannelBean o2) {
                    ChannelParams channelParams1 = mChildChannelParams.get(o1);
                    ChannelParams channelParams2 = mChildChannelParams.get(o2);
                    double value1 = channelParams1 != null ? channelParams1.getFinalWeight() : 0;
                    double value2 = channelParams2 != null ? channelParams2.getFinalWeight() : 0;
                    return Double.compare(value2, value1);
                }
            });
        }

        DebugLogUtil.d(TAG, "getNextDataSourceByWeight result:" + mBestChannels);
        return mBestChannels;

    }

    /**
     * Bookkeeping for one child: recordChildChannelCount raises reqCount, and finalWeight holds
     * the score from the last ranking pass.
     */
    public static class ChannelParams {
        int reqCount;
        private double finalWeight;

        public double getFinalWeight() {
            return finalWeight;
        }

        public void setFinalWeight(double finalWeight) {
            this.finalWeight = finalWeight;
        }
    }

    public String getKsEntryAdId() {
        return null;
    }

}
