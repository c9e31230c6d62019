/*
 * Mutable key/value holder with Gson names, value-based equality and chainable setters; its static
 * create helper builds the platform android.util.Pair instead of this class.
 */
package com.smart.app.jijia.xin.todayVideo.entity;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

@Keep
public class Pair<K, V> {
    @Expose
    @SerializedName("key")
    public K key;
    @Expose
    @SerializedName("value")
    public V value;

    public Pair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Returns an android.util.Pair, not this class, so the result never compares equal to a Pair
     * built here.
     */
    public static <A, B> android.util.Pair<A, B> create(@Nullable A a, @Nullable B b) {
        return new android.util.Pair<>(a, b);
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, and the raw check accepts a Pair of any type arguments,
        // then compares both fields with null-safe Objects.equals.
        if (!(o instanceof Pair)) {
            return false;
        } else {
            Pair<?, ?> p = (Pair<?, ?>) o;
            return Objects.equals(p.key, this.key) && Objects.equals(p.value, this.value);
        }
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes keeps hashCode consistent with equals; a null part counts as 0, so
        // Pair(a, a) hashes to 0, the same as Pair(null, null).
        return ((this.key == null) ? 0 : this.key.hashCode()) ^ ((this.value == null) ? 0 : this.value.hashCode());
    }

    /**
     * Returns this so calls can be chained, e.g. pair.setKey(k).setValue(v).
     */
    public Pair<K, V> setKey(K key) {
        this.key = key;
        return this;
    }

    public Pair<K, V> setValue(V value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return "Pair{" + key + " " + value + "}";
    }
}
