package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Marks a news item that was already delivered before: when it was first seen.
 */
@Keep
public class ExpNewsBean implements Serializable {

    @Expose
    @SerializedName("expTime")
    private long expTime;

    public ExpNewsBean(long expTime) {
        this.expTime = expTime;
    }

    public long getExpTime() {
        return expTime;
    }

    @Override
    public String toString() {
        return "ExpNewsBean{expTime=" + expTime + '}';
    }
}
