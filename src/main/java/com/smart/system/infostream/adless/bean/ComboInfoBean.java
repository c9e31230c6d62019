/*
 * Wraps the combo list with a flag that tells whether the list came from the cache. The list is
 * fixed at construction and only the flag can change afterwards. Both fields are exposed to Gson
 * under their own names, so a serialized copy carries the flag along with the list.
 */
package com.smart.system.infostream.adless.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The combo list as the combo model keeps and caches it.
 */
@Keep
public class ComboInfoBean {
    @Expose
    @SerializedName("comboList")
    private List<ComboBean> comboList;

    @Expose
    @SerializedName("fromCache")
    private boolean fromCache;

    /**
     * The reference is stored as passed, with no null check or copy, and fromCache starts false
     * until setFromCache changes it.
     */
    public ComboInfoBean(List<ComboBean> comboList) {
        this.comboList = comboList;
    }

    public List<ComboBean> getComboList() {
        return comboList;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    @Override
    public String toString() {
        return "ComboInfoBean{comboList=" + comboList + ", fromCache=" + fromCache + '}';
    }
}
