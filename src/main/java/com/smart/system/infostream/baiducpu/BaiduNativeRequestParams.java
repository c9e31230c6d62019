/*
 * Mutable set of options for one BaiduNativeLoader.getNative call. It starts from obtain(), and
 * each setter returns this so calls can chain.
 */
package com.smart.system.infostream.baiducpu;

import com.smart.system.infostream.entity.ChannelBean;

import java.util.List;

public class BaiduNativeRequestParams {
    private ChannelBean channel;
    private String bdChannelId;
    private int useScene;
    private int pageSize;
    /**
     * Null leaves the retry count to the loader: 5 on first load, otherwise 0. A number is used as
     * given.
     */
    private Integer retryCount;
    /**
     * Render view types already in use. The loader passes this list to
     * changeRenderItemViewTypeIfNeed for each kept item.
     */
    private List<Integer> realRenderItemViewTypes;
    /**
     * Only permits ads. The loader still turns them off in adless or audit mode, or when the
     * page-percentage pattern says so.
     */
    private boolean includeBaiduAd = true;
    /**
     * Drops non-video items even when the channel itself is not video-only.
     */
    private boolean onlyVideo = false;

    /**
     * Returns a new instance on each call.
     */
    public static BaiduNativeRequestParams obtain() {
        return new BaiduNativeRequestParams();
    }

    public ChannelBean getChannel() {
        return channel;
    }

    public BaiduNativeRequestParams setChannel(ChannelBean channel) {
        this.channel = channel;
        return this;
    }

    public String getBdChannelId() {
        return bdChannelId;
    }

    public BaiduNativeRequestParams setBdChannelId(String bdChannelId) {
        this.bdChannelId = bdChannelId;
        return this;
    }

    public int getUseScene() {
        return useScene;
    }

    public BaiduNativeRequestParams setUseScene(int useScene) {
        this.useScene = useScene;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public BaiduNativeRequestParams setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public BaiduNativeRequestParams setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public List<Integer> getRealRenderItemViewTypes() {
        return realRenderItemViewTypes;
    }

    public BaiduNativeRequestParams setRealRenderItemViewTypes(List<Integer> realRenderItemViewTypes) {
        this.realRenderItemViewTypes = realRenderItemViewTypes;
        return this;
    }

    public boolean isIncludeBaiduAd() {
        return includeBaiduAd;
    }

    public BaiduNativeRequestParams setIncludeBaiduAd(boolean includeBaiduAd) {
        this.includeBaiduAd = includeBaiduAd;
        return this;
    }

    public boolean isOnlyVideo() {
        return onlyVideo;
    }

    public BaiduNativeRequestParams setOnlyVideo(boolean onlyVideo) {
        this.onlyVideo = onlyVideo;
        return this;
    }
}
