/*
 * Gson model of a search request body carrying title, page, size and searchId, which are set only
 * by the constructor. It has no getters, so these values are reached only by serializing the
 * object.
 */
package com.smart.system.infostream.search.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResultBodyBean {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("page")
    @Expose
    private int page;
    @SerializedName("size")
    @Expose
    private int size;
    @SerializedName("searchId")
    @Expose
    private String searchId;
    public SearchResultBodyBean(int page, int size,String title,String searchId) {
        this.page = page;
        this.size = size;
        this.title = title;
        this.searchId = searchId;
    }
}
