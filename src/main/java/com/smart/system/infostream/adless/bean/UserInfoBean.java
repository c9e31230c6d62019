package com.smart.system.infostream.adless.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's info from api/user/info.do: the ad-free combos bought, and the versions of the data
 * the server holds for the user.
 */
@Keep
public class UserInfoBean {

    @Expose
    @SerializedName("userCombos")
    private List<UserComboBean> userComboBeans;

    @Expose
    @SerializedName("apiVersion")
    private ApiVersionBean apiVersionBean;

    /**
     * Set on a copy restored from the local cache, so the first fetch is not skipped.
     */
    @Expose
    @SerializedName("fromCache")
    private boolean fromCache;

    public List<UserComboBean> getUserComboBeans() {
        return userComboBeans;
    }

    @NonNull
    public ApiVersionBean getApiVersionBean() {
        if (apiVersionBean == null) {
            apiVersionBean = new ApiVersionBean();
        }
        return apiVersionBean;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    public String toString() {
        return "UserInfoBean{combos=" + userComboBeans + ", apiVer=" + apiVersionBean + ", fromCache=" + fromCache + '}';
    }

    /**
     * A combo the user bought, valid until its expiration time (ms).
     */
    @Keep
    public static class UserComboBean {
        @Expose
        @SerializedName("comboId")
        private String comboId;

        @Expose
        @SerializedName("expirationTime")
        private long expirationTime;

        public long getExpirationTime() {
            return expirationTime;
        }

        @Override
        public String toString() {
            return "{comboId=" + comboId + ", expirationTime=" + expirationTime + '}';
        }
    }

    /**
     * Versions of the user's server data; a new combo list version means the combos changed.
     */
    @Keep
    public static class ApiVersionBean {
        @Expose
        @SerializedName("comboListVersion")
        private long comboListVersion;

        public long getComboListVersion() {
            return comboListVersion;
        }

        @Override
        public String toString() {
            return "{comboListVer=" + comboListVersion + '}';
        }
    }
}
