/*
 * Carries the host app's init settings as an immutable value: the Builder collects them in any
 * order, and build copies them into final fields, so later builder changes do not reach a config
 * already built.
 */
package com.smart.system.advertisement;

/**
 * What the host app tells the ad layer at init: its smart-libs app id and channel, whether it
 * shows over the lock screen, and whether the ad config is fetched from the server.
 */
public class AdSdkConfig {

    private final String smartLibsAppID;
    private final String smartLibsChannel;
    private final boolean showWhenLocked;
    /**
     * Both flags are false unless the builder set them, so showing over the lock screen and
     * fetching the server config are opt-in.
     */
    private final boolean needReqServerConfig;

    private AdSdkConfig(Builder builder) {
        smartLibsAppID = builder.smartLibsAppID;
        smartLibsChannel = builder.smartLibsChannel;
        showWhenLocked = builder.showWhenLocked;
        needReqServerConfig = builder.needReqServerConfig;
    }

    public String getSmartLibsAppID() {
        return smartLibsAppID;
    }

    public String getSmartLibsChannel() {
        return smartLibsChannel;
    }

    public boolean isShowWhenLocked() {
        return showWhenLocked;
    }

    public boolean isNeedReqServerConfig() {
        return needReqServerConfig;
    }

    /**
     * Fields left unset stay null (app id, channel) or false, and build accepts them without
     * checks.
     */
    public static class Builder {
        private String smartLibsAppID;
        private String smartLibsChannel;
        private boolean showWhenLocked;
        private boolean needReqServerConfig;

        public Builder setSmartLibsAppID(String appId) {
            this.smartLibsAppID = appId;
            return this;
        }

        public Builder setSmartLibsChannel(String channel) {
            this.smartLibsChannel = channel;
            return this;
        }

        public Builder setShowWhenLocked(boolean showWhenLocked) {
            this.showWhenLocked = showWhenLocked;
            return this;
        }

        public Builder setNeedReqServerConfig(boolean need) {
            this.needReqServerConfig = need;
            return this;
        }

        /**
         * Each call makes a new instance, so one builder can produce several configs with
         * different settings.
         */
        public AdSdkConfig build() {
            return new AdSdkConfig(this);
        }
    }
}
