/*
 * Row data and view type are fixed at construction; the extras map is created only on the first
 * putExtra. getExtra returns null both when no extras exist and when the key is absent. Putting a
 * key again replaces its value.
 */
package com.smart.system.weather.ui;

import java.util.HashMap;
import java.util.Map;

/**
 * 天气页列表的一项：数据、视图类型和附加数据
 */
public class ListItem<T> {
    private final T data;
    private final int type;
    private Map<String, Object> extras;

    public ListItem(T data, int type) {
        this.data = data;
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void putExtra(String key, Object value) {
        if (extras == null) {
            extras = new HashMap<>();
        }
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        return extras == null ? null : extras.get(key);
    }
}
