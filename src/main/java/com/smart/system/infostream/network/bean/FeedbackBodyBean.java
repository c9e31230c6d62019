/*
 * Holds three feedback fields that Gson writes under the names id, optionId and optionName. The
 * @Expose marks include them when Gson serializes only exposed fields.
 */
package com.smart.system.infostream.network.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of feed/feedback.do: the news item and the reason the user gave.
 */
@Keep
public class FeedbackBodyBean {
    @Expose
    @SerializedName("id")
    private String newsId;

    /**
     * This is an int, so an option that was never set serializes as 0.
     */
    @Expose
    @SerializedName("optionId")
    private int optionId;

    @Expose
    @SerializedName("optionName")
    private String optionName;

    @Override
    public String toString() {
        return "FeedbackBodyBean{newsId='" + newsId + "', optionId=" + optionId + ", optionName='" + optionName + "'}";
    }
}
