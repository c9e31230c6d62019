/*
 * Wraps one list item with the view type it is shown as, an optional tag, and a string-keyed
 * extras map that is created only on the first putExtra.
 */
package com.smart.system.commonlib.recycler;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.data.CustomArrayMap;

/**
 * RecyclerView 数据持有者
 */
public class DataHolder<T> {
    private int                 type;   // 类型
    private Object              tag;   // 标签
    private T                   data;   // 数据
    private CustomArrayMap         extras;

    public DataHolder(T data, int type) {
        this.data = data;
        this.type = type;
    }

    public Object getTag() {
        return tag;
    }

    public T getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public final @Nullable
    Object getExtra(String key) {
        // Returns null both for a missing key and when no extra was ever stored.
        return extras != null ? extras.get(key) : null;
    }

    public DataHolder<T> putExtra(String name, Object value) {
        if (extras == null) {
            extras = new CustomArrayMap();
        }
        extras.put(name, value);
        // Returns this so calls can be chained.
        return this;
    }


    public void setTag(Object tag) {
        this.tag = tag;
    }
}
