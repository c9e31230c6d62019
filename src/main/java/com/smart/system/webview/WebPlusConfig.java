/*
 * Immutable settings object made only through its Builder, whose setters return the builder for
 * chaining. build copies the builder's current values into a new config. Changing the builder
 * afterwards leaves configs already built untouched, and each build call returns a new object.
 */
package com.smart.system.webview;

/**
 * The webview module's settings: the app id and channel it is run for, and whether its pages show
 * over the lock screen.
 */
public class WebPlusConfig {

    private final String mSmartLibsAppID;
    private final String mSmartLibsChannel;
    private final boolean mShowWhenLocked;

    private WebPlusConfig(Builder builder) {
        mSmartLibsAppID = builder.mSmartLibsAppID;
        mSmartLibsChannel = builder.mSmartLibsChannel;
        mShowWhenLocked = builder.mShowWhenLocked;
    }

    public String getSmartLibsAppID() {
        return mSmartLibsAppID;
    }

    public String getSmartLibsChannel() {
        return mSmartLibsChannel;
    }

    public boolean isShowWhenLocked() {
        return mShowWhenLocked;
    }

    @Override
    public String toString() {
        return "WebPlusConfig{appId='" + mSmartLibsAppID + "', channel='" + mSmartLibsChannel
                + "', showWhenLocked=" + mShowWhenLocked + '}';
    }

    public static class Builder {
        private String mSmartLibsAppID;
        private String mSmartLibsChannel;
        /**
         * Unset values stay at Java defaults: null app id and channel, and false, which AdWebView
         * reads as not showing over the lock screen.
         */
        private boolean mShowWhenLocked;

        public Builder setSmartLibsAppID(String smartLibsAppID) {
            mSmartLibsAppID = smartLibsAppID;
            return this;
        }

        public Builder setSmartLibsChannel(String smartLibsChannel) {
            mSmartLibsChannel = smartLibsChannel;
            return this;
        }

        public Builder setShowWhenLocked(boolean showWhenLocked) {
            mShowWhenLocked = showWhenLocked;
            return this;
        }

        public WebPlusConfig build() {
            return new WebPlusConfig(this);
        }
    }
}
