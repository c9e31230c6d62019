package com.smart.system.infostream.adless.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An ad-free combo on sale (api/nav/2/income/combo/list.do).
 */
@Keep
public class ComboBean {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    /** Price in fen. */
    @Expose
    @SerializedName("price")
    private int price;

    /** How long the combo keeps ads away, in days. */
    @Expose
    @SerializedName("days")
    private int days;

    @Override
    public String toString() {
        return "ComboBean{id='" + id + "', name='" + name + "', price=" + price + ", days=" + days + '}';
    }
}
