/*
 * Value object describing an in-app page by an authority and a required, final path, plus a typeId
 * and deeplink that are set after construction.
 */
package com.smart.app.jijia.xin.todayVideo.entity;

import androidx.annotation.NonNull;

/**
 * 内部页面地址参数
 */
public class InternalPager {
    /**
     * 页面标识符
     */
    public String uriAuthority;

    /**
     * 页面路径
     */
    @NonNull
    public final String uriPath;

    public String typeId;

    public String deeplink;

    /**
     * uriPath is fixed here and can't change later, while uriAuthority stays a public mutable
     * field.
     */
    public InternalPager(String uriAuthority, @NonNull String uriPath) {
        this.uriAuthority = uriAuthority;
        this.uriPath = uriPath;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Unlike the other fields, deeplink is printed without quotes.
     */
    @Override
    public String toString() {
        return "InternalPager{" +
                "uriAuthority='" + uriAuthority + '\'' +
                ", uriPath='" + uriPath + '\'' +
                ", typeId='" + typeId + '\'' +
                ", deeplink=" + deeplink +
                '}';
    }
}
