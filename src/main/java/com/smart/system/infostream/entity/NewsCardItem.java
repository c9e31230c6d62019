/*
 * Base class for items in an info stream list. It holds exposure, strict exposure and click
 * counters that callers raise, plus the channel and part index the item belongs to. The three
 * counters carry Gson @Expose and serialized names, while clickJumpPage is transient. View type
 * resolution goes through getRealItemViewType, which prefers a render type set from outside over
 * the subclass's getItemViewType.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public abstract class NewsCardItem {
    /**
     * Key under which subclasses serialize their class tag; the values come from ClassName.
     */
    public static final String JSON_CLASS_NAME = "jsonClassName";

    protected int partIndex;

    @Expose
    @SerializedName("expCount")
    protected int expCount;

    protected @Nullable
    ChannelBean channelBean;

    @Expose
    @SerializedName("strictExpCount")
    protected int strictExpCount = 0;

    @Expose
    @SerializedName("clickCount")
    protected int clickCount;

    /**
     * Being transient keeps it out of Gson and Java serialization.
     */
    private transient String clickJumpPage;
    /**
     * When non-null, getRealItemViewType returns this value instead of getItemViewType.
     */
    private @Nullable
    Integer readRenderItemViewType;

    /**
     * Logs the toString of each element under the given tag; an empty list logs nothing.
     */
    public static void print(String tag, List<?> list) {
        if (!CommonUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                DebugLogUtil.d(tag, list.get(i).toString());
            }
        }
    }

    public void addClickCount() {
        clickCount++;
    }

    public void addExpCount() {
        expCount++;
    }

    public void addStrictExpCount() {
        strictExpCount++;
    }

    public String getCpSrc() {
        return null;
    }

    public final @Nullable
    ChannelBean getChannelBean() {
        return channelBean;
    }

    public int getClickCount() {
        return clickCount;
    }

    public String getClickJumpPage() {
        return clickJumpPage;
    }

    public int getExpCount() {
        return expCount;
    }

    public String getId() {
        return null;
    }

    public final int getPartIndex() {
        return partIndex;
    }

    /**
     * Example: a subclass whose getItemViewType returns -21 yields -21 until
     * setReadRenderItemViewType(5) is called, after which 5 is returned; setting null brings back
     * the fallback.
     */
    public int getRealItemViewType() {
        if (readRenderItemViewType != null) {
            return readRenderItemViewType;
        } else {
            return getItemViewType();
        }
    }

    public @Nullable
    Integer getRealRenderItemViewType() {
        return readRenderItemViewType;
    }

    public int getStrictExpCount() {
        return strictExpCount;
    }

    /**
     * -1 is the base value; subclasses override it with their own type.
     */
    public int getItemViewType() {
        return -1;
    }

    public void setChannelBean(ChannelBean channelBean) {
        this.channelBean = channelBean;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public void setClickJumpPage(String clickJumpPage) {
        this.clickJumpPage = clickJumpPage;
    }

    public void setExpCount(int expCount) {
        this.expCount = expCount;
    }

    public final void setPartIndex(int partIndex) {
        this.partIndex = partIndex;
    }

    public void setReadRenderItemViewType(Integer realRenderItemViewType) {
        this.readRenderItemViewType = realRenderItemViewType;
    }

    public void setStrictExpCount(int strictExpCount) {
        this.strictExpCount = strictExpCount;
    }

    @Override
    public String toString() {
        return "NewsCardItem{" +
                "expCount=" + expCount +
                ", strictExpCount=" + strictExpCount +
                ", clickCount=" + clickCount +
                ", readRenderItemViewType=" + readRenderItemViewType +
                '}';
    }

    /**
     * Source-only string constants for the JSON_CLASS_NAME field; NewsCardItemAd uses
     * InfoNewsAdPlace.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClassName {
        String InfoNewsBean = "InfoNewsBean";
        String InfoNewsAdPlace = "InfoNewsAdPlace";
        String InfoNewsEntry = "InfoNewsEntry";
    }
}
