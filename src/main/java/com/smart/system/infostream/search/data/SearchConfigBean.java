/*
 * Holds the search settings: whether the hot-word list is enabled, and a map of ad ids looked up
 * by string key. A bean made with the no-arg constructor has the hot list on and no ad map.
 */
package com.smart.system.infostream.search.data;

import androidx.annotation.Nullable;

import java.util.Map;

public class SearchConfigBean {
    /**
     * Defaults to true, which is the same answer SearchModel.isHotListEnabled gives when it has no
     * bean.
     */
    private boolean hotListEnabled = true;
    @Nullable
    private Map<String, String> adConfig = null; // 广告配置

    public SearchConfigBean(boolean hotListEnabled, @Nullable Map<String, String> adConfig) {
        this.hotListEnabled = hotListEnabled;
        this.adConfig = adConfig;
    }

    @Nullable
    public Map<String, String> getAdConfig() {
        return adConfig;
    }

    public boolean isHotListEnabled() {
        return hotListEnabled;
    }

    public void setAdConfig(@Nullable Map<String, String> adConfig) {
        this.adConfig = adConfig;
    }

    public void setHotListEnabled(boolean hotListEnabled) {
        this.hotListEnabled = hotListEnabled;
    }

    public SearchConfigBean() {
    }
}
