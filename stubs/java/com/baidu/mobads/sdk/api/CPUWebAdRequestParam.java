/*
 * Stand-in for the Baidu content union (CPU) SDK: the parameters of the H5 content view.
 */
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class CPUWebAdRequestParam {
    private final Map<String, Object> params;

    private CPUWebAdRequestParam(Map<String, Object> params) {
        this.params = params;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public static class Builder {
        private final Map<String, Object> params = new HashMap<>();

        public Builder setLpFontSize(CpuLpFontSize fontSize) {
            if (fontSize != null) {
                params.put("lpFontSize", fontSize.getValue());
            }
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

        public Builder setCustomUserId(String userId) {
            params.put("customUserId", userId);
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(new HashMap<>(params));
        }
    }
}
