/*
 * Bundles one source's config, size, scene id and listeners into a request made once by the
 * Builder; config and posId are fixed after build, while position and the two listeners can be
 * swapped later.
 */
package com.smart.system.advertisement;

import com.smart.system.advertisement.config.AdConfigData;

/**
 * One request to one source of a slot: the source's config, the size asked for, the caller's
 * position (scene) id, and who hears the result. The adapters name the same parts differently
 * (posId/sceneId, listener/callback, config/adConfig): each pair reads one field.
 */
public class AdRequest {

    private final AdConfigData config;
    /**
     * Null when the builder set none; AdLoader.preLoad checks for that and sets a default before
     * loading.
     */
    private AdPosition position;
    private final String posId;
    private JJAdManager.LoadListener listener;
    private JJAdManager.BannerAdListener bannerListener;

    private AdRequest(Builder builder) {
        config = builder.config;
        position = builder.position;
        posId = builder.posId;
        listener = builder.listener;
        bannerListener = builder.bannerListener;
    }

    public AdConfigData getConfig() { return config; }
    public AdConfigData getAdConfig() { return config; }
    public AdPosition getPosition() { return position; }
    public void setPosition(AdPosition position) { this.position = position; }
    public String getPosId() { return posId; }
    public String getSceneId() { return posId; }
    public JJAdManager.LoadListener getListener() { return listener; }
    public JJAdManager.LoadListener getCallback() { return listener; }
    /**
     * All four LoadListener getters return the same field, so the feed loads and preloads of one
     * request report to one listener.
     */
    public JJAdManager.LoadListener getPreLoadListener() { return listener; }
    public JJAdManager.LoadListener getFeedPreLoadListener() { return listener; }
    public void setListener(JJAdManager.LoadListener listener) { this.listener = listener; }
    public JJAdManager.BannerAdListener getBannerListener() { return bannerListener; }
    public void setBannerListener(JJAdManager.BannerAdListener bannerListener) { this.bannerListener = bannerListener; }

    /**
     * Every field starts null, and a missing config or listener passes through build unchecked to
     * the request.
     */
    public static class Builder {
        private AdConfigData config;
        private AdPosition position;
        private String posId;
        private JJAdManager.LoadListener listener;
        private JJAdManager.BannerAdListener bannerListener;

        public Builder setConfig(AdConfigData config) { this.config = config; return this; }
        public Builder setPosition(AdPosition position) { this.position = position; return this; }
        public Builder setPosId(String posId) { this.posId = posId; return this; }
        /**
         * Writes the same field as setPosId, so the later call wins: setPosId("a").setSceneId("b")
         * yields getPosId() "b".
         */
        public Builder setSceneId(String sceneId) { this.posId = sceneId; return this; }
        public Builder setListener(JJAdManager.LoadListener listener) { this.listener = listener; return this; }
        /**
         * Same field as setListener; the later of the two calls wins.
         */
        public Builder setCallback(JJAdManager.LoadListener listener) { this.listener = listener; return this; }
        public Builder setBannerListener(JJAdManager.BannerAdListener listener) { this.bannerListener = listener; return this; }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
