package com.smart.system.infostream.newscard.cache;

import androidx.annotation.Nullable;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.infostream.entity.AdSdkNativeAd;

import java.util.Objects;

/**
 * An ad that was shown in a list slot: the ad view (or the native ad data), the slot it belongs to
 * and whether it may be reused for another slot.
 */
public class AdViewCacheEntry {
    public final String posId;
    public final String channelId;
    public final String adId;
    public final Object key;
    @Nullable
    public final AdBaseView adView;
    @Nullable
    public final AdSdkNativeAd adData;
    public final String extraJsonStr;
    /** false while the ad is on screen in its slot */
    public boolean canRecycle = false;

    public AdViewCacheEntry(String posId, String channelId, String adId, Object key,
                            @Nullable AdBaseView adView, @Nullable AdSdkNativeAd adData, String extraJsonStr) {
        this.posId = posId;
        this.channelId = channelId;
        this.adId = adId;
        this.key = key;
        this.adView = adView;
        this.adData = adData;
        this.extraJsonStr = extraJsonStr;
    }

    /**
     * @return whether this entry was shown for the same channel, ad id and slot key
     */
    public boolean equals(String channelId, String adId, Object key) {
        return Objects.equals(this.channelId, channelId) && Objects.equals(this.adId, adId) && Objects.equals(this.key, key);
    }

    @Override
    public String toString() {
        return "AdViewCacheEntry{channelId=" + channelId + ", adId=" + adId + ", key=" + key + ", canRecycle=" + canRecycle + "}";
    }
}
