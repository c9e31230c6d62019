/*
 * Stand-in for the Baidu content union (CPU) SDK: the parameters of a native content request.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class CPUAdRequest {
    private final Map<String, Object> params;

    private CPUAdRequest(Map<String, Object> params) {
        this.params = params;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public static class Builder {
        private final Map<String, Object> params = new HashMap<>();

        public Builder setDownloadAppConfirmPolicy(int policy) {
            params.put("downloadAppConfirmPolicy", policy);
            return this;
        }

        public Builder setCustomUserId(String userId) {
            params.put("customUserId", userId);
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize fontSize) {
            params.put("lpFontSize", fontSize.getValue());
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            params.put("lpDarkMode", darkMode);
            return this;
        }

        public Builder addExtra(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Builder setListScene(int listScene) {
            params.put("listScene", listScene);
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            params.put("subChannelId", subChannelId);
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            params.put("city", city);
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest(new HashMap<>(params));
        }
    }
}
