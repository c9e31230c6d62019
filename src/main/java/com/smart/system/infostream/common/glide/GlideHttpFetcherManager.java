package com.smart.system.infostream.common.glide;

import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps, per URL, the HTTP facts of the answers fetched for Glide, so a web view that serves a
 * Glide-cached file can answer with the same status and headers.
 */
public class GlideHttpFetcherManager {
    private static final GlideHttpFetcherManager INSTANCE = new GlideHttpFetcherManager();
    private final ConcurrentHashMap<String, GlideHttpParams> mParams = new ConcurrentHashMap<>();

    public static GlideHttpFetcherManager getInstance() {
        return INSTANCE;
    }

    /**
     * The facts recorded for the URL, or null when none were.
     */
    @Nullable
    public GlideHttpParams getHttpParams(String url) {
        return url == null ? null : mParams.get(url);
    }
}
