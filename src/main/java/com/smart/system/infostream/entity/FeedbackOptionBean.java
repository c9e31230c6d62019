/*
 * Gson-read pair of a numeric id and a display name, with getters only.
 */
package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One reason the user can give for not liking a news item.
 */
@Keep
public class FeedbackOptionBean implements Serializable {
    /**
     * When the JSON has no id key, id stays 0.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Both fields appear in toString for log output.
        return "FeedbackOptionBean{id=" + id + ", name='" + name + "'}";
    }
}
