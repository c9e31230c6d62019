package com.smart.system.infostream.data.config;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Server config of the full-screen video page ("fullvCfg").
 */
@Keep
public class FullscreenVideoConfigBean implements Serializable {

    /**
     * The ad id of the ad under the full-screen video.
     */
    @Expose
    @SerializedName("bottomAdId")
    private String bottomAdId;

    public String getBottomAdId() {
        return bottomAdId;
    }

    @Override
    public String toString() {
        return "FullscreenVideoConfigBean{bottomAdId='" + bottomAdId + "'}";
    }
}
