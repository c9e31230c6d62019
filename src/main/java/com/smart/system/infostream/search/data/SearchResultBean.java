/*
 * Gson model of a search response: the result items, a boolean "more" flag and the searchId, each
 * mapped from the JSON field of the same name. Only fields marked @Expose take part, and all three
 * are marked.
 */
package com.smart.system.infostream.search.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResultBean {

    @SerializedName("results")
    @Expose
    private List<SearchResultItemBean> results;
    @SerializedName("more")
    @Expose
    private boolean more;
    @SerializedName("searchId")
    @Expose
    private String searchId;

    public List<SearchResultItemBean> getResults() {
        return results;
    }

    public String getSearchId() {
        return searchId;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public void setResults(List<SearchResultItemBean> results) {
        this.results = results;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }
}
