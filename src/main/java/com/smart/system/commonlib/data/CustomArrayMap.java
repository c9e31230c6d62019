/*
 * Adds a chainable put to ArrayMap that skips the entry when the key or value is null.
 */
package com.smart.system.commonlib.data;

import androidx.collection.ArrayMap;

public class CustomArrayMap<K, V> extends ArrayMap<K, V> {

    public CustomArrayMap<K, V> putIfNotNull(K key, V value) {
        if (key != null && value != null) {
            put(key, value);
        }
        return this;
    }
}
