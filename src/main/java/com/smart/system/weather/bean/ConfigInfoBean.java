/*
 * Holds the weather configuration parsed from JSON through Gson's @Expose fields. Getters return
 * the stored values as they are, so lists and strings absent from the JSON stay null.
 * supportLocation is the one derived answer. Each PlateAdConfig entry pairs a home page plate with
 * an ad id.
 */
package com.smart.system.weather.bean;

import com.google.gson.annotations.Expose;
import com.smart.system.commonlib.data.ConfigBean;

import java.util.List;

/**
 * 天气基本配置，来自 /api/weather/config/base.do
 */
public class ConfigInfoBean extends ConfigBean {
    @Expose
    private String secret;
    // 1: 支持定位
    @Expose
    private int locationSwitch = 1;
    @Expose
    private boolean auditMode;
    @Expose
    private List<PlateAdConfig> homePlateAds;
    @Expose
    private String homeInterAdId;
    @Expose
    private int homeInterAdType;
    @Expose
    private long homeInterAdShowInterval;
    @Expose
    private int starAppSwitch;
    @Expose
    private String deeplinkText;
    @Expose
    private String webText;
    @Expose
    private String downloadAppDeeplink;
    @Expose
    private String downloadAppPackageName;
    @Expose
    private String downloadAppWebUrl;
    @Expose
    private List<String> storePackageList;

    public String getSecret() {
        return secret;
    }

    /**
     * Only the exact value 1 turns location on; 0 or any other number turns it off.
     */
    public boolean supportLocation() {
        return locationSwitch == 1;
    }

    public boolean isAuditMode() {
        return auditMode;
    }

    /**
     * Returns the stored list itself, which is null when the JSON has no homePlateAds.
     */
    public List<PlateAdConfig> getHomePlateAds() {
        return homePlateAds;
    }

    public String getHomeInterAdId() {
        return homeInterAdId;
    }

    public int getHomeInterAdType() {
        return homeInterAdType;
    }

    public long getHomeInterAdShowInterval() {
        return homeInterAdShowInterval;
    }

    public int getStarAppSwitch() {
        return starAppSwitch;
    }

    public String getDeeplinkText() {
        return deeplinkText;
    }

    public String getWebText() {
        return webText;
    }

    public String getDownloadAppDeeplink() {
        return downloadAppDeeplink;
    }

    public String getDownloadAppPackageName() {
        return downloadAppPackageName;
    }

    public String getDownloadAppWebUrl() {
        return downloadAppWebUrl;
    }

    public List<String> getStorePackageList() {
        return storePackageList;
    }

    @Override
    public String toString() {
        // isDefault comes from ConfigBean. The secret, the lists and the download fields are left
        // out of the log text.
        return "ConfigInfoBean{isDefault=" + isDefault() + ", locationSwitch=" + locationSwitch
                + ", auditMode=" + auditMode + ", homeInterAdId=" + homeInterAdId + "}";
    }

    /**
     * 首页某板块下的广告位
     */
    public static class PlateAdConfig {
        /**
         * Both values are set only by parsing; the class has no setters.
         */
        @Expose
        private String plateId;
        @Expose
        private String adId;

        public String getPlateId() {
            return plateId;
        }

        public String getAdId() {
            return adId;
        }
    }
}
