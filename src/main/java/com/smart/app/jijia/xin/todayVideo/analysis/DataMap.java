/*
 * A HashMap of string keys to string values whose chainable put helpers turn ints and booleans
 * into text, for analytics events.
 */
package com.smart.app.jijia.xin.todayVideo.analysis;

import java.util.HashMap;

public class DataMap extends HashMap<String, String>
{
    public static DataMap create()
    {
        return new DataMap();
    }

    public static DataMap get()
    {
        return create();
    }

    public DataMap append(String key, Object value)
    {
        return putString(key, value == null ? null : String.valueOf(value));
    }

    public DataMap putInt(String key, int value)
    {
        this.put(key, String.valueOf(value));
        return this;
    }

    public DataMap putString(String key, String value)
    {
        // A null value is stored as the text "null", so the key is always present.
        this.put(key, value == null ? "null" : value);
        return this;
    }

    public DataMap putBoolean(String key, boolean value)
    {
        this.put(key, String.valueOf(value));
        return this;
    }
}
