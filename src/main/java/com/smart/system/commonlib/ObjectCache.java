/*
 * Keeps one process-wide map from string keys to arbitrary objects so one caller can put an object
 * and another fetch it. Passing remove as true makes the fetch take the entry out.
 */
package com.smart.system.commonlib;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache
{
    // 使用Map对象临时缓存，调用get且remove为true时，会把当前key对应的对象从Map中移除
    private static Map<String, Object> cache;
    private  static ObjectCache instance;

    public static ObjectCache getInstance()
    {
        if (instance == null)
        {
            synchronized (ObjectCache.class)
            {
                if (instance == null)
                {
                    instance = new ObjectCache();
                }
            }
        }
        return instance;
    }

    private ObjectCache()
    {
        cache = new HashMap<>();
    }

    @Nullable
    public Object get(String key, boolean remove)
    {
        // A null key returns null without touching the map.
        if (key == null)
        {
            return null;
        }
        Object item = cache.get(key);
        if (remove)
        {
            cache.remove(key);
        }
        return item;
    }

    public void put(String key, Object value)
    {
        cache.put(key, value);
    }
}
