package com.smart.system.advertisement;

import android.os.SystemClock;

import com.smart.system.advertisement.config.AdConfigData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import log.AdLogger;

/**
 * Ads loaded ahead of need (preloads, or more than a request took), kept per partner position id
 * until a later request takes them or they expire.
 */
public class AdCache {

    private static final String TAG = "AdCache";
    private static final Map<String, LinkedList<CacheEntry<?>>> entries = new HashMap<>();

    /**
     * One cached partner ad. onTimeout runs when it expires or is pushed out unused.
     */
    public static class CacheEntry<T> {
        private final T data;
        private final String key;
        private long expireAt;

        public CacheEntry(T data, String key, long durationMs) {
            this.data = data;
            this.key = key;
            this.expireAt = SystemClock.elapsedRealtime() + durationMs;
        }

        public T getData() {
            return data;
        }

        public String getKey() {
            return key;
        }

        public boolean isExpired() {
            return SystemClock.elapsedRealtime() >= expireAt;
        }

        public void onTimeout() {
            onExpired();
        }

        public void onExpired() {
        }
    }

    /**
     * Adds an ad for its position id. The source's config may shorten its life ("cv", seconds) and
     * cap how many wait per position ("mcc"); the oldest are dropped first.
     */
    public static synchronized void put(CacheEntry<?> entry, AdConfigData config) {
        if (config != null && config.getCacheValid() > 0) {
            entry.expireAt = Math.min(entry.expireAt, SystemClock.elapsedRealtime() + config.getCacheValid() * 1000L);
        }
        LinkedList<CacheEntry<?>> list = entries.get(entry.key);
        if (list == null) {
            list = new LinkedList<>();
            entries.put(entry.key, list);
        }
        list.add(entry);
        int max = config != null ? config.getMaxCahceCount() : 0;
        while (max > 0 && list.size() > max) {
            list.removeFirst().onTimeout();
        }
        AdLogger.log(TAG, "put " + entry.key + ", size=" + list.size());
    }

    /**
     * Takes up to count unexpired ads of the position out of the cache; expired ones are dropped.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> List<T> take(String key, int count) {
        List<T> result = new ArrayList<>();
        LinkedList<CacheEntry<?>> list = entries.get(key);
        if (list == null) {
            return result;
        }
        Iterator<CacheEntry<?>> it = list.iterator();
        while (it.hasNext() && result.size() < count) {
            CacheEntry<?> entry = it.next();
            it.remove();
            if (entry.isExpired()) {
                entry.onTimeout();
            } else {
                result.add((T) entry.getData());
            }
        }
        return result;
    }

    public static synchronized int size(String key) {
        LinkedList<CacheEntry<?>> list = entries.get(key);
        if (list == null) {
            return 0;
        }
        Iterator<CacheEntry<?>> it = list.iterator();
        while (it.hasNext()) {
            CacheEntry<?> entry = it.next();
            if (entry.isExpired()) {
                it.remove();
                entry.onTimeout();
            }
        }
        return list.size();
    }
}
