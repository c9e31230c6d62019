/*
 * Feed item that stands for an ad slot. It carries the ad id, the ad position id and an optional
 * loaded AdSdkNativeAd, with display state kept in a mutable ObjectKey. Only mIndex and the class
 * tag carry @Expose; the tag is serialized under JSON_CLASS_NAME with the InfoNewsAdPlace value.
 * Its view type is -21 unless the three-argument constructor sets another one.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class NewsCardItemAd extends NewsCardItem {
    /**
     * Each item starts with its own key; setObjectKey can replace it, and state written through
     * one item is then seen by every item that holds the same key.
     */
    private ObjectKey objectKey = new ObjectKey();

    @Expose
    @SerializedName("index")
    private int mIndex;

    /**
     * Returned by getItemViewType; only the three-argument constructor changes it from -21.
     */
    private int itemViewType = -21;

    @Expose
    @SerializedName(JSON_CLASS_NAME)
    private String jsonClassName = ClassName.InfoNewsAdPlace;
    private String adPosId;
    private String adId;
    private String adHashCode;

    /**
     * Holds the render kind; the RenderType constants use 1 and 2, and the field stays 0 until
     * setRenderType is called.
     */
    private int renderType;
    /**
     * Requested ad width in dp, null until setReqAdWidthDp is called.
     */
    private Integer reqAdWidthDp;
    private AdSdkNativeAd nativeAd;

    public NewsCardItemAd() {
    }

    public NewsCardItemAd(String adId, String adPosId) {
        this.adId = adId;
        this.adPosId = adPosId;
    }

    public NewsCardItemAd(String adId, String adPosId, int itemViewType) {
        this.adId = adId;
        this.adPosId = adPosId;
        this.itemViewType = itemViewType;
    }

    public String getAdHashCode() {
        return adHashCode;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    public int getItemViewType() {
        return itemViewType;
    }

    public AdSdkNativeAd getNativeAd() {
        return nativeAd;
    }

    public ObjectKey getObjectKey() {
        return objectKey;
    }

    public int getRenderType() {
        return renderType;
    }

    public Integer getReqAdWidthDp() {
        return reqAdWidthDp;
    }

    public void setAdHashCode(String adHashCode) {
        this.adHashCode = adHashCode;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public void setNativeAd(AdSdkNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setObjectKey(ObjectKey objectKey) {
        this.objectKey = objectKey;
    }

    public void setRenderType(int renderType) {
        this.renderType = renderType;
    }

    public void setReqAdWidthDp(Integer reqAdWidthDp) {
        this.reqAdWidthDp = reqAdWidthDp;
    }

    @Override
    public String toString() {
        return "NewsCardItemAd{" +
                "mIndex=" + mIndex +
                ", adPosId='" + adPosId + '\'' +
                ", adId='" + adId + '\'' +
                ", objectKey=" + objectKey +
                '}';
    }

    /**
     * Mutable display state; toString adds the hex of the identity-based hashCode so separate keys
     * can be told apart in logs.
     */
    public static class ObjectKey {
        /**
         * 广告是否被曝光。
         */
        private boolean exposed = false;
        /**
         * 渲染是否成功
         */
        private boolean renderSuccess = false;

        public boolean isExposed() {
            return exposed;
        }

        public boolean isRenderSuccess() {
            return renderSuccess;
        }

        public void setExposed(boolean exposed) {
            this.exposed = exposed;
        }

        public void setRenderSuccess(boolean renderSuccess) {
            this.renderSuccess = renderSuccess;
        }

        @Override
        public String toString() {
            return "ObjectKey-" + Integer.toHexString(hashCode()) + "{" +
                    "exposed=" + exposed +
                    ", renderSuccess=" + renderSuccess +
                    '}';
        }
    }

    /**
     * Source-only int constants for the renderType field.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RenderType {
        int NativeAd = 2;
        int ExpressAd = 1;
    }
}
