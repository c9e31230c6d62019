package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Data versions the server sends with a response: when one differs from the version held, the
 * config or the channel list is fetched again.
 */
@Keep
public class InfoStreamListVer implements Serializable {

    @Expose
    @SerializedName("cfg")
    private long configDataVersion;

    @Expose
    @SerializedName("cha")
    private long channelDataVersion;

    public long getConfigDataVersion() {
        return configDataVersion;
    }

    public long getChannelDataVersion() {
        return channelDataVersion;
    }

    @Override
    public String toString() {
        return "{cfg=" + configDataVersion + ", cha=" + channelDataVersion + '}';
    }
}
