/*
 * Holds one video's url, an optional tag and extras map, and a watch record made together with it.
 * Each setter returns the same object, so a caller can chain setUrl, setTag and setExtras after
 * obtain().
 */
package com.smart.system.videoplayer.videoplayer.player;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * One video to play: its url, a caller's tag, extras, and the record of how it was watched.
 */
public class DataSource {

    private String mUrl;
    @Nullable
    private Object mTag;
    @Nullable
    private Map<String, ?> mExtras;
    /**
     * Final and created once per source, so each source keeps a single watch record however often
     * its url, tag or extras change.
     */
    private final PlayerBehaviorAnalysis mPlayerBehaviorAnalysis = new PlayerBehaviorAnalysis();

    /**
     * Returns a new instance on every call; nothing is pooled or reused.
     */
    public static DataSource obtain() {
        return new DataSource();
    }

    public DataSource setUrl(String url) {
        mUrl = url;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public DataSource setTag(@Nullable Object tag) {
        mTag = tag;
        return this;
    }

    @Nullable
    public Object getTag() {
        return mTag;
    }

    public DataSource setExtras(@Nullable Map<String, ?> extras) {
        mExtras = extras;
        return this;
    }

    @Nullable
    public Map<String, ?> getExtras() {
        return mExtras;
    }

    public PlayerBehaviorAnalysis getPlayerBehaviorAnalysis() {
        return mPlayerBehaviorAnalysis;
    }

    @Override
    public String toString() {
        return "DataSource{url='" + mUrl + "', tag=" + mTag + '}';
    }
}
