package com.smart.system.infostream.module.draw;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Ad settings of a draw (full-screen swipe) widget: the ad to insert, the position of the first ad
 * and the number of items between two ads.
 */
@Keep
public class DrawWidgetConfigBean {
    @Expose
    @SerializedName("adId")
    private String drawAdId;

    @Expose
    @SerializedName("adPosId")
    private String drawAdPosId;

    @Expose
    @SerializedName("adFirstPos")
    private int drawAdFirstPosition;

    @Expose
    @SerializedName("adInterval")
    private int drawAdInterval;

    public String getDrawAdId() {
        return drawAdId;
    }

    public String getDrawAdPosId() {
        return drawAdPosId;
    }

    public int getDrawAdFirstPosition() {
        return drawAdFirstPosition;
    }

    public int getDrawAdInterval() {
        return drawAdInterval;
    }
}
