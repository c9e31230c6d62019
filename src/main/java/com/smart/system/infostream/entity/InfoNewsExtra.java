package com.smart.system.infostream.entity;

import android.view.View;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Source-specific data of a news item (InfoStreamNewsBean.extraJson): the API form or the Baidu
 * form, told apart by dataSource (1 API, 2 Baidu).
 */
public abstract class InfoNewsExtra {

    @Expose
    @SerializedName("dataSource")
    protected int dataSource;

    /**
     * The news item this extra belongs to; not serialized.
     */
    protected transient InfoStreamNewsBean mInfoNewsBean;

    protected InfoNewsExtra(int dataSource) {
        this.dataSource = dataSource;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setInfoNewsBean(InfoStreamNewsBean infoNewsBean) {
        mInfoNewsBean = infoNewsBean;
    }

    public abstract void handleNewsImpression(View adView);

    public abstract void setOnNewsStatusListener(InfoStreamNewsBean.OnNewsStatusListener onNewsStatusListener);

    public abstract int getAppDownProgress();

    public abstract AppDownStatus getAppDownStatus();
}
