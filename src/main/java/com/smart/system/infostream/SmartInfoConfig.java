/*
 * A fluent settings object. obtain() makes a fresh instance, and each setter stores its value and
 * returns the same instance, so calls chain, e.g.
 * SmartInfoConfig.obtain().setKeyGuard(true).setSupportReadText(true). supportHistoryList,
 * useBaiduNewsDetailPage, supportYilanUseVideoUrlSource and debugRvHasStableIds have getters but
 * no setters in this class, so they read their field defaults.
 */
package com.smart.system.infostream;

/**
 * Settings the host app gives SmartInfoStream.init: app id and channel (read from the manifest
 * when left null), lock-screen display and the switches of the module's optional features.
 */
public class SmartInfoConfig {
    private String smartLibsAppID;
    private String smartLibsChannel;
    private boolean keyGuard;
    /**
     * personalRecommend and supportHistoryList default to true and every other switch defaults to
     * false, so a config built with no setters keeps personal recommendation and the history list
     * on.
     */
    private boolean personalRecommend = true;
    private boolean supportHistoryList = true;
    private boolean useBaiduNewsDetailPage;
    private boolean supportYilanUseVideoUrlSource;
    private boolean debugRvHasStableIds;
    private boolean supportReadText;

    /**
     * The private constructor leaves obtain() as the only way to create a config.
     */
    private SmartInfoConfig() {
    }

    public static SmartInfoConfig obtain() {
        return new SmartInfoConfig();
    }

    public String getSmartLibsAppID() {
        return smartLibsAppID;
    }

    /**
     * No check is made here: a null or empty id is stored as given.
     */
    public SmartInfoConfig setSmartLibsAppID(String smartLibsAppID) {
        this.smartLibsAppID = smartLibsAppID;
        return this;
    }

    public String getSmartLibsChannel() {
        return smartLibsChannel;
    }

    public SmartInfoConfig setSmartLibsChannel(String smartLibsChannel) {
        this.smartLibsChannel = smartLibsChannel;
        return this;
    }

    public boolean isKeyGuard() {
        return keyGuard;
    }

    public SmartInfoConfig setKeyGuard(boolean keyGuard) {
        this.keyGuard = keyGuard;
        return this;
    }

    public boolean isPersonalRecommend() {
        return personalRecommend;
    }

    public SmartInfoConfig setPersonalRecommend(boolean personalRecommend) {
        this.personalRecommend = personalRecommend;
        return this;
    }

    public boolean isSupportHistoryList() {
        return supportHistoryList;
    }

    public boolean isUseBaiduNewsDetailPage() {
        return useBaiduNewsDetailPage;
    }

    public boolean isSupportYilanUseVideoUrlSource() {
        return supportYilanUseVideoUrlSource;
    }

    public boolean isDebugRvHasStableIds() {
        return debugRvHasStableIds;
    }

    public boolean isSupportReadText() {
        return supportReadText;
    }

    public SmartInfoConfig setSupportReadText(boolean supportReadText) {
        this.supportReadText = supportReadText;
        return this;
    }

    @Override
    public String toString() {
        // The log text covers app id, channel, keyGuard, personalRecommend, supportHistoryList and
        // supportReadText only; the Baidu detail page, Yilan source and stable-ids switches are
        // not printed.
        return "SmartInfoConfig{appId='" + smartLibsAppID + "', channel='" + smartLibsChannel + "', keyGuard=" + keyGuard
                + ", personalRecommend=" + personalRecommend + ", supportHistoryList=" + supportHistoryList
                + ", supportReadText=" + supportReadText + '}';
    }
}
