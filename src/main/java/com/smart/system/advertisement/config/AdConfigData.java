/*
 * Holds one ad source's settings as plain fields, set through the constructor and setters and read
 * back through getters. The constructor fixes the partner's app id and position id and the slot's
 * id and type; every other field keeps its Java default (0, false or null) until set, except
 * adStyle, which starts as an empty list, and mJJAPICp. AdConfigHelper.matchStyle reads the style
 * list and the animation share, and AdConfigUtils.getAdTypeName builds log tags from the partner
 * name and type.
 */
package com.smart.system.advertisement.config;

import java.util.ArrayList;
import java.util.List;

/**
 * One source of an ad slot, as the ad config lists it (ad/config/AdConfigParser): the slot's id,
 * type and show rules, and the partner (name, type, app id, position id) that serves it.
 */
public class AdConfigData {

    public String partnerAppId;
    /**
     * No constructor parameter or setter sets the app key; it is only assigned directly through
     * this public field.
     */
    public String partnerAppKey;
    public String partnerPosId;
    public String adId;
    public int adType;
    public String partnerName;
    // The partner's own cp info ("cp+num+name+owner"); "unknow" until a partner tells it.
    public String mJJAPICp = "unknow";

    private String adName;
    private int adOpenMode;
    private int partnerType;
    private String partnerChannel;
    private int partnerAccessType;
    private int partnerAdslotSid;
    private int priority;
    private int requestCount;
    private long priorityTime;
    private int adPloy;
    private int mAdWeight;
    private double mAdMod;
    private boolean cacheSwitch;
    private boolean cacheAssistSwitch;
    private int maxCahceCount;
    private long cacheValid;
    private boolean immediateReturn;
    private long showIntervalTime;
    private int continueEffectiveDays;
    private int effectiveDays;
    private int splashShowedMaxCount;
    private int splashShowedRate;
    private int banner_rotation_time;
    private float banner_ratio;
    private float infostream_max_hightwidth_ratio;
    /**
     * Starts empty, so a source whose config lists no styles takes the default style in
     * matchStyle; setAdStyle may replace it with null, which matchStyle treats the same way.
     */
    private List<NativeAdStyleBean> adStyle = new ArrayList<>();
    /**
     * matchStyle turns animation on when a random number from 0 to 99 is below this value: 0 or
     * less never animates, 100 or more always does, and 30 animates about 30 of each 100 ads.
     */
    private int animPercent;
    private boolean isCacheFirst;

    /**
     * Only the four identifying values are set here; the rest come through setters or the public
     * fields.
     */
    public AdConfigData(String partnerAppId, String partnerPosId, String adId, int adType) {
        this.partnerAppId = partnerAppId;
        this.partnerPosId = partnerPosId;
        this.adId = adId;
        this.adType = adType;
    }

    public String getAdId() { return adId; }
    public int getAdType() { return adType; }
    public String getPartnerPosId() { return partnerPosId; }
    public String getPartnerName() { return partnerName; }
    /**
     * With getPartnerType this forms AdConfigUtils.getAdTypeName's log tag, name "a" and type 3
     * giving "a-3"; a null name prints as "null-3".
     */
    public void setPartnerName(String partnerName) { this.partnerName = partnerName; }
    public void setAdName(String adName) { this.adName = adName; }
    public void setAdOpenMode(int adOpenMode) { this.adOpenMode = adOpenMode; }
    public int getPartnerType() { return partnerType; }
    public void setPartnerType(int partnerType) { this.partnerType = partnerType; }
    public void setPartnerChannel(String partnerChannel) { this.partnerChannel = partnerChannel; }
    public void setPartnerAccessType(int partnerAccessType) { this.partnerAccessType = partnerAccessType; }
    public void setPartnerAdslotSid(int partnerAdslotSid) { this.partnerAdslotSid = partnerAdslotSid; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public int getRequestCount() { return requestCount; }
    public void setRequestCount(int requestCount) { this.requestCount = requestCount; }
    public void setPriorityTime(long priorityTime) { this.priorityTime = priorityTime; }
    public void setAdPloy(int adPloy) { this.adPloy = adPloy; }
    public int getmAdWeight() { return mAdWeight; }
    public void setmAdWeight(int mAdWeight) { this.mAdWeight = mAdWeight; }
    public double getmAdMod() { return mAdMod; }
    public void setmAdMod(double mAdMod) { this.mAdMod = mAdMod; }
    public boolean isCacheSwitch() { return cacheSwitch; }
    public void setCacheSwitch(boolean cacheSwitch) { this.cacheSwitch = cacheSwitch; }
    public void setCacheAssistSwitch(boolean cacheAssistSwitch) { this.cacheAssistSwitch = cacheAssistSwitch; }
    public int getMaxCahceCount() { return maxCahceCount; }
    public void setMaxCahceCount(int maxCahceCount) { this.maxCahceCount = maxCahceCount; }
    public long getCacheValid() { return cacheValid; }
    public void setCacheValid(long cacheValid) { this.cacheValid = cacheValid; }
    public boolean isImmediateReturn() { return immediateReturn; }
    public void setImmediateReturn(boolean immediateReturn) { this.immediateReturn = immediateReturn; }
    public long getShowIntervalTime() { return showIntervalTime; }
    public void setShowIntervalTime(long showIntervalTime) { this.showIntervalTime = showIntervalTime; }
    public void setContinueEffectiveDays(int continueEffectiveDays) { this.continueEffectiveDays = continueEffectiveDays; }
    public void setEffectiveDays(int effectiveDays) { this.effectiveDays = effectiveDays; }
    public int getSplashShowedMaxCount() { return splashShowedMaxCount; }
    public void setSplashShowedMaxCount(int splashShowedMaxCount) { this.splashShowedMaxCount = splashShowedMaxCount; }
    public void setSplashShowedRate(int splashShowedRate) { this.splashShowedRate = splashShowedRate; }
    public int getBanner_rotation_time() { return banner_rotation_time; }
    public void setBanner_rotation_time(int banner_rotation_time) { this.banner_rotation_time = banner_rotation_time; }
    public float getBanner_ratio() { return banner_ratio; }
    public void setBanner_ratio(float banner_ratio) { this.banner_ratio = banner_ratio; }
    public float getInfostream_max_hightwidth_ratio() { return infostream_max_hightwidth_ratio; }
    public void setInfostream_max_hightwidth_ratio(float ratio) { this.infostream_max_hightwidth_ratio = ratio; }
    /**
     * Returns the held list itself, so a caller that edits it changes this config's styles.
     */
    public List<NativeAdStyleBean> getAdStyle() { return adStyle; }
    /**
     * Keeps the caller's list object without copying it.
     */
    public void setAdStyle(List<NativeAdStyleBean> adStyle) { this.adStyle = adStyle; }
    /**
     * Read by TTFeedAdData.bind and passed on to matchStyle.
     */
    public int getAnimPercent() { return animPercent; }
    public void setAnimPercent(int animPercent) { this.animPercent = animPercent; }
    public boolean isCacheFirst() { return isCacheFirst; }
    public void setIsCacheFirst(boolean isCacheFirst) { this.isCacheFirst = isCacheFirst; }

    @Override
    public String toString() {
        // Only these fields go into the log text; app id, app key and the cache, banner and
        // display settings are left out.
        return "AdConfigData{adId='" + adId + "', adType=" + adType + ", partnerName='" + partnerName
                + "', partnerType=" + partnerType + ", partnerPosId='" + partnerPosId
                + "', priority=" + priority + ", immediateReturn=" + immediateReturn
                + ", weight=" + mAdWeight + ", mod=" + mAdMod + "}";
    }
}
