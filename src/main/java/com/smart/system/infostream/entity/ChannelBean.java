/*
 * Holds one feed channel's settings as parsed by Gson, with each exposed field bound to a short
 * JSON key, plus two nested blocks: an entry widget config and per-SDK app ids. equalsConfig
 * compares a stored channel with a newly parsed one to tell whether its settings changed. Some
 * getters fill state on first call and keep it: customChannelId, sdkConfigBean, and the widget's
 * contentPosIds. The SDK channel id lives in two fields; getSdkChannelId prefers cpChannelId, and
 * setSdkChannelId writes both. Integer flags count as on only when they equal 1.
 */
package com.smart.system.infostream.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.constants.EntryCpId;
import com.smart.system.infostream.constants.KsChannelType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Keep
public class ChannelBean implements Serializable {

    /**
     * Defaults such as this "" stay in place when the JSON lacks the key, because Gson runs the
     * implicit no-arg constructor before it fills fields. An explicit JSON null still overwrites
     * the default.
     */
    @Expose
    @SerializedName("i")
    private String id = "";

    @Expose
    @SerializedName("n")
    private String name = "";

    @Expose
    @SerializedName("s")
    private int sort = -1;

    /**
     * isAccessTypeApi is true only for exactly 0, so the -1 default counts as non-API.
     */
    @Expose
    @SerializedName("at")
    private int accessType = -1;

    @Expose
    @SerializedName("ac")
    private int cpId = -1;

    @Expose
    @SerializedName("cp")
    private String cpKey = "";

    /**
     * Read only as the fallback in getSdkChannelId, used when cpChannelId is null or empty.
     */
    @Expose
    @SerializedName("sci")
    @Deprecated
    private String sdkChannelId = "";

    /**
     * Starts as "default" rather than "", so a channel without a "pid" key still has a non-empty
     * position id.
     */
    @Expose
    @SerializedName("pid")
    private String positionId = "default";

    /**
     * SDK内部的频道id，对应key为cci
     */
    @Expose
    @SerializedName("cci")
    private String cpChannelId;

    /**
     * weight and weightCoefficient are only returned by getters and compared in equalsConfig, so
     * their meaning is decided by callers.
     */
    @Expose
    @SerializedName("w")
    private int weight = -1;

    @Expose
    @SerializedName("wc")
    private int weightCoefficient = -1;


    /**
     * 入口分值的默认排序值
     */
    @Expose
    @SerializedName("is")
    private int entryFirstIndex = -1;

    @Expose
    @SerializedName("ii")
    private int entryIndexInterval = -1;

    /**
     * isOnlyVideo is true only when this is 1, and setOnlyVideo writes 1 or 0, so the flag
     * survives a round trip through the setter and getter.
     */
    @Expose
    @SerializedName("vol")
    private int onlyVideo = 0;

    /**
     * The three deprecated mixing fields are left out of both equalsConfig and toString, so
     * changing them never counts as a config change.
     */
    @Expose
    @SerializedName("bam")
    @Deprecated
    private int baiduMixed = 0;

    @Expose
    @SerializedName("bamr")
    @Deprecated
    private int baiduMixedDefRate;

    @Expose
    @SerializedName("bamw")
    @Deprecated
    private String baiduMixedWeight;

    @Expose
    @SerializedName("loc")
    private int localChannel = 0;

    /**
     * ksAdId and ksChannelType are also absent from equalsConfig, so a change to either does not
     * count as a config change.
     */
    @Expose
    @SerializedName("ccad")
    private String ksAdId;

    @Expose
    @SerializedName("cct")
    @KsChannelType
    private String ksChannelType;

    /**
     * Compared with List.equals in equalsConfig, so element order and duplicates matter, and a
     * null list differs from an empty one.
     */
    @Expose
    @SerializedName("acr")
    private List<Integer> jjApiNewsIndex;

    @Expose
    @SerializedName("vba")
    private String videoBottomAdId;

    @Expose
    @SerializedName("ic")
    private EntryWidgetConfigBean entryWidgetConfigBean;

    /**
     * Like the other int flags without an initializer, this is 0 when absent and therefore reads
     * as off.
     */
    @Expose
    @SerializedName(value = "rrexp")
    private int replaceRepeatedExposure;

    private String hotWord;

    /**
     * Can be null after parsing when "pms" is missing. getSdkConfigBean replaces the null with an
     * empty instance.
     */
    @Expose
    @SerializedName(value = "pms")
    private SdkConfigBean sdkConfigBean;

    @Expose
    @SerializedName(value = "dp")
    private int directPlay;

    @Expose
    @SerializedName(value = "apv")
    private int autoPlayVideo;

    @Expose
    @SerializedName(value = "lar")
    @Nullable

    private List<Integer> listADPositionIds;

    @Expose
    @SerializedName(value = "la")
    @Nullable
    private String listADPlaceId;

    /**
     * 插屏广告位id，对应策略接口中的ia字段
     */
    @Expose
    @SerializedName(value = "ia")
    @Nullable
    private String interstitialADPlaceId;

    /**
     * Has no Gson annotations, starts at 0, and is advanced only by getPage.
     */
    private int page = 0;

    @Nullable
    public EntryWidgetConfigBean getEntryWidgetConfigBean() {
        return entryWidgetConfigBean;
    }

    /**
     * 比较两个频道配置信息是否相等
     *
     * @param o 待比较的新频道
     * @return true，频道配置信息没有变化；否则存在变化
     */
    public boolean equalsConfig(Object o) {
        // equalsConfig leaves out hotWord, page, customChannelId, ksAdId, ksChannelType and the
        // deprecated mixing fields.
        if (this == o) return true;
        // An exact class match is required, so a subclass instance never counts as having the same
        // config.
        if (o == null || getClass() != o.getClass()) return false;
        ChannelBean bean = (ChannelBean) o;
        // The last term goes through getSdkConfigBean on both sides, which fills a null
        // sdkConfigBean on both objects. As a result, a missing "pms" block compares equal to an
        // empty "pms":{} block, since both end up with the same field defaults.
        return sort == bean.sort &&
                accessType == bean.accessType &&
                cpId == bean.cpId &&
                directPlay == bean.directPlay &&
                autoPlayVideo == bean.autoPlayVideo &&
                weight == bean.weight &&
                weightCoefficient == bean.weightCoefficient &&
                entryFirstIndex == bean.entryFirstIndex &&
                entryIndexInterval == bean.entryIndexInterval &&
                onlyVideo == bean.onlyVideo &&
                replaceRepeatedExposure == bean.replaceRepeatedExposure &&
                localChannel == bean.localChannel &&
                Objects.equals(id, bean.id) &&
                Objects.equals(name, bean.name) &&
                Objects.equals(cpKey, bean.cpKey) &&
                Objects.equals(sdkChannelId, bean.sdkChannelId) &&
                Objects.equals(cpChannelId, bean.cpChannelId) &&
                Objects.equals(positionId, bean.positionId) &&
                Objects.equals(listADPositionIds, bean.listADPositionIds) &&
                Objects.equals(listADPlaceId, bean.listADPlaceId) &&
                Objects.equals(interstitialADPlaceId, bean.interstitialADPlaceId) &&
                Objects.equals(entryWidgetConfigBean, bean.entryWidgetConfigBean) &&
                Objects.equals(videoBottomAdId, bean.videoBottomAdId) &&
                Objects.equals(jjApiNewsIndex, bean.jjApiNewsIndex) &&
                Objects.equals(getSdkConfigBean(), bean.getSdkConfigBean());
    }

    public int getAccessType() {
        return accessType;
    }

    public int getCpId() {
        return cpId;
    }

    public String getCpKey() {
        return cpKey;
    }

    /**
     * The result is built once and cached. Setters called after the first call do not refresh it.
     * The parts are joined with no separator: with id "12", cpId 3, cpKey "ab", cpChannelId null
     * and accessType 0, the result is "123abnull0".
     */
    public String getCustomChannelId() {
        if (customChannelId == null) {
            customChannelId = id + cpId + cpKey + cpChannelId + accessType;
        }
        return customChannelId;
    }

    /**
     * Has no Gson annotations and is filled lazily by getCustomChannelId.
     */
    private String customChannelId;

    public int getDirectPlay() {
        return directPlay;
    }

    public int getEntryFirstIndex() {
        return entryFirstIndex;
    }

    public int getEntryIndexInterval() {
        return entryIndexInterval;
    }

    public String getHotWord() {
        return hotWord;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public String getInterstitialADPlaceId() {
        return interstitialADPlaceId;
    }

    public List<Integer> getJjApiNewsIndex() {
        return jjApiNewsIndex;
    }

    public String getKsAdId() {
        return ksAdId;
    }

    public String getKsChannelType() {
        return ksChannelType;
    }

    @Nullable
    public String getListADPlaceId() {
        return listADPlaceId;
    }

    @Nullable
    public List<Integer> getListADPositionIds() {
        return listADPositionIds;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the current value and then increments it, so the first call returns 0 and the next
     * returns 1. Every read moves the counter forward, so read it only when a page number is
     * actually used.
     */
    public int getPage() {
        return page++;
    }

    public String getPositionId() {
        return positionId;
    }


    /**
     * 获取sdk频道id
     * 1. 优先取cpChannelId
     * 2. cpChannelId为空，再取sdkChannelId
     */
    public String getSdkChannelId() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one falls through to
        // sdkChannelId.
        if (!TextUtils.isEmpty(cpChannelId)) {
            return cpChannelId;
        }
        return sdkChannelId;
    }

    /**
     * Creates and stores an empty instance on first use, so this getter never returns null.
     * toString reads the raw field, so it prints null until this getter has run.
     */
    public SdkConfigBean getSdkConfigBean() {
        if (sdkConfigBean == null) {
            sdkConfigBean = new SdkConfigBean();
        }
        return sdkConfigBean;
    }

    public int getSort() {
        return sort;
    }

    public String getVideoBottomAdId() {
        return videoBottomAdId;
    }

    public int getWeight() {
        return weight;
    }

    public int getWeightCoefficient() {
        return weightCoefficient;
    }

    public boolean isAccessTypeApi() {
        return accessType == 0;
    }

    public boolean isAutoPlayVideo() {
        return autoPlayVideo == 1;
    }

    public boolean isDirPlayChannel() {
        return directPlay == 1;
    }

    /**
     * Reads the same directPlay field as isDirPlayChannel, so the two methods always agree.
     */
    public boolean isListPagePlayVideo() {
        return directPlay == 1;
    }

    public boolean isLocalChannel() {
        return localChannel == 1;
    }

    public boolean isOnlyVideo() {
        return onlyVideo == 1;
    }

    public boolean isReplaceRepeatedExposure() {
        return replaceRepeatedExposure == 1;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public void setCpKey(String cpKey) {
        this.cpKey = cpKey;
    }

    public void setDirectPlay(int directPlay) {
        this.directPlay = directPlay;
    }

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setListADPlaceId(@Nullable String listADPlaceId) {
        this.listADPlaceId = listADPlaceId;
    }

    public void setListADPositionIds(@Nullable List<Integer> listADPositionIds) {
        this.listADPositionIds = listADPositionIds;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlyVideo(boolean onlyVideo) {
        this.onlyVideo = onlyVideo ? 1 : 0;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    /**
     * Writes both fields, so getSdkChannelId returns the new value even if cpChannelId was set
     * before. Passing null or "" makes getSdkChannelId fall through and return that same null or
     * "".
     */
    public void setSdkChannelId(String sdkChannelId) {
        this.sdkChannelId = sdkChannelId;
        cpChannelId = sdkChannelId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public String toString() {
        // Reads sdkConfigBean directly rather than through the getter, and leaves out hotWord,
        // page and the deprecated mixing fields.
        return "ChannelBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                ", accessType=" + accessType +
                ", cpId=" + cpId +
                ", cpKey='" + cpKey + '\'' +
                ", sdkChannelId='" + sdkChannelId + '\'' +
                ", cpChannelId='" + cpChannelId + '\'' +
                ", positionId='" + positionId + '\'' +
                ", listADPositionIds=" + listADPositionIds +
                ", listADPlaceId='" + listADPlaceId + '\'' +
                ", interstitialADPlaceId='" + interstitialADPlaceId + '\'' +
                ", directPlay=" + directPlay +
                ", autoPlayVideo=" + autoPlayVideo +
                ", weight=" + weight +
                ", weightCoefficient=" + weightCoefficient +
                ", entryFirstIndex=" + entryFirstIndex +
                ", entryIndexInterval=" + entryIndexInterval +
                ", entryWidgetConfigBean=" + entryWidgetConfigBean +
                ", onlyVideo=" + onlyVideo +
                ", videoBottomAdId='" + videoBottomAdId + '\'' +
                ", jjApiNewsIndex=" + jjApiNewsIndex +
                ", ksChannelType='" + ksChannelType + '\'' +
                ", ksAdId='" + ksAdId + '\'' +
                ", sdkConfigBean=" + sdkConfigBean +
                ", localChannel=" + localChannel +
                ", replaceRepeatedExposure=" + replaceRepeatedExposure +
                '}';
    }

    /**
     * contentPosIds is not read from JSON; it is derived from the comma-separated contentIds
     * string.
     */
    @Keep
    public static class EntryWidgetConfigBean implements Serializable {
        @Expose
        @SerializedName(value = "cp")
        @EntryCpId
        private String cp;

        @Expose
        @SerializedName(value = "name")
        private String name;

        @Expose
        @SerializedName(value = "appId")
        private String appId;

        @Expose
        @SerializedName(value = "adId")
        private String adId;

        @Expose
        @SerializedName(value = "ctnId")
        private String contentIds;

        /**
         * Has no Gson annotations and stays null until getContentPosIds builds it.
         */
        private List<Long> contentPosIds;

        public String getAdId() {
            return adId;
        }

        public String getAppId() {
            return appId;
        }

        public String getContentIds() {
            return contentIds;
        }

        /**
         * Splits contentIds on commas, parses each piece as a long with 0 as the fallback, and
         * drops every 0. For example, "12,0,7" gives [12, 7]. The list is cached and that same
         * mutable list is returned on later calls. If the split yields nothing, the result is an
         * empty list.
         */
        public final List<Long> getContentPosIds() {
            if (contentPosIds == null) {
                contentPosIds = new ArrayList<>();
                List<String> contentList = CommonUtils.stringToList(contentIds, ",");
                if (!CommonUtils2.isCollectionEmpty(contentList)) {
                    for (int i = 0; i < contentList.size(); i++) {
                        long id = CommonUtils.parseLong(contentList.get(i), 0L);
                        if (id != 0) {
                            contentPosIds.add(id);
                        }
                    }
                }
            }
            return contentPosIds;
        }

        @EntryCpId
        public String getCp() {
            return cp;
        }

        public String getName() {
            return name;
        }

        /**
         * ChannelBean.equalsConfig calls this through Objects.equals, and an exact class match is
         * required.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object)
                return true;
            if (object == null || getClass() != object.getClass())
                return false;

            EntryWidgetConfigBean that = (EntryWidgetConfigBean) object;
            // contentPosIds is compared through getContentPosIds, so both lists are filled from
            // contentIds before the comparison.
            return Objects.equals(cp, that.cp) &&
                    Objects.equals(name, that.name) &&
                    Objects.equals(appId, that.appId) &&
                    Objects.equals(adId, that.adId) &&
                    Objects.equals(contentIds, that.contentIds) &&
                    Objects.equals(getContentPosIds(), that.getContentPosIds());
        }

        /**
         * Prints the raw contentPosIds field, which is null until getContentPosIds has run.
         */
        @Override
        public String toString() {
            return "EntryWidgetConfigBean{" +
                    "cp='" + cp + '\'' +
                    ", name='" + name + '\'' +
                    ", appId='" + appId + '\'' +
                    ", adId='" + adId + '\'' +
                    ", contentIds='" + contentIds + '\'' +
                    ", contentPosIds=" + contentPosIds +
                    '}';
        }
    }

    @Keep
    public static class SdkConfigBean implements Serializable {

        /**
         * ak, sk and appid have no getters and are not printed by toString, but equals still
         * compares them, so a change to any of them still counts as a config change.
         */
        @Expose
        @SerializedName(value = "ak")
        @Deprecated
        private String ak = "";

        @Expose
        @SerializedName(value = "sk")
        @Deprecated
        private String sk = "";

        @Expose
        @SerializedName(value = "appid")
        @Deprecated
        private String appid = "";


        @Expose
        @SerializedName(value = "appSid")
        private String appSid = "";

        /**
         * Starts as null, unlike the "" defaults of the other ids above. douYinAppId and
         * douYinFeedAdId below also start as null.
         */
        @Expose
        @SerializedName(value = "ccn")
        private String bdSubChannelId;

        @Expose
        @SerializedName(value = "TTAppId")
        private String TTAppId = "";

        @Expose
        @SerializedName(value = "KsAppId")
        private String KsAppId = "";

        @Expose
        @SerializedName(value = "douYinAppId")
        private String douYinAppId;

        @Expose
        @SerializedName(value = "douYinFeedAdId")
        private String douYinFeedAdId;

        /**
         * Compares all nine fields, including the deprecated ones.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (object == null || getClass() != object.getClass())
                return false;

            SdkConfigBean that = (SdkConfigBean) object;
            return Objects.equals(ak, that.ak) &&
                    Objects.equals(sk, that.sk) &&
                    Objects.equals(appid, that.appid) &&
                    Objects.equals(appSid, that.appSid) &&
                    Objects.equals(bdSubChannelId, that.bdSubChannelId) &&
                    Objects.equals(TTAppId, that.TTAppId) &&
                    Objects.equals(KsAppId, that.KsAppId) &&
                    Objects.equals(douYinAppId, that.douYinAppId) &&
                    Objects.equals(douYinFeedAdId, that.douYinFeedAdId);
        }

        public String getAppSid() {
            return appSid;
        }

        public String getBdSubChannelId() {
            return bdSubChannelId;
        }

        public String getDouYinAppId() {
            return douYinAppId;
        }

        public String getDouYinFeedAdId() {
            return douYinFeedAdId;
        }

        public String getKsAppId() {
            return KsAppId;
        }

        public String getTTAppId() {
            return TTAppId;
        }

        @Override
        public String toString() {
            return "SdkConfigBean{" +
                    "appSid='" + appSid + '\'' +
                    ", bdSubChannelId='" + bdSubChannelId + '\'' +
                    ", TTAppId='" + TTAppId + '\'' +
                    ", KsAppId='" + KsAppId + '\'' +
                    ", douYinAppId='" + douYinAppId + '\'' +
                    ", douYinFeedAdId='" + douYinFeedAdId + '\'' +
                    '}';
        }
    }
}
