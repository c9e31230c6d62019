package com.smart.system.commonlib.analysis;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters of one statistics event; the chainable helpers store values as they are and the
 * reporter sends each as text.
 */
public class DataMap extends HashMap<String, Object> {

    public static DataMap create() {
        return new DataMap();
    }

    public static DataMap get() {
        return new DataMap();
    }

    public static DataMap obtain() {
        return new DataMap();
    }

    /**
     * A new map with the entries of the given one (none for null).
     */
    public static DataMap copyOf(Map<String, ?> values) {
        return new DataMap().append(values);
    }

    public DataMap append(String key, Object value) {
        put(key, value);
        return this;
    }

    /**
     * Adds all entries of the map; a null map adds nothing.
     */
    public DataMap append(Map<String, ?> values) {
        if (values != null) {
            putAll(values);
        }
        return this;
    }

    public DataMap putString(String key, String value) {
        return append(key, value);
    }

    public DataMap putInt(String key, int value) {
        return append(key, value);
    }

    public DataMap putBoolean(String key, boolean value) {
        return append(key, value);
    }

    public DataMap putInteger(String key, Integer value) {
        return append(key, value);
    }

    public DataMap putLong(String key, Long value) {
        return append(key, value);
    }

    public DataMap putObject(String key, Object value) {
        return append(key, value);
    }

    public DataMap putNumber(String key, Number value) {
        return append(key, value);
    }

    public DataMap putValue(String key, Object value) {
        return append(key, value);
    }
}
