package com.smart.system.infostream.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.network.JsonResult;

import java.util.List;

/**
 * Answer of feed/2025/relation.do: the news related to one article, with the same key and
 * ciphertext fields as the feed list.
 */
@Keep
public class InfoRelationResponse extends JsonResult<List<InfoNewsApiBean>> {
    /** The code of an answer that has nothing (more) for the article. */
    public static final int CODE_NO_DATA = 404;

    @Expose
    @SerializedName("salt")
    private String secretKey;

    @Expose
    @SerializedName("hex")
    private String ciphertext;

    @Expose
    @SerializedName("more")
    private boolean more;

    public String getSecretKey() {
        return secretKey;
    }

    public String getCiphertext() {
        return ciphertext;
    }

    /**
     * Whether a next page of related news exists.
     */
    public boolean hasMore() {
        return more;
    }

    public boolean isNoData() {
        return code == CODE_NO_DATA;
    }

    @Override
    public List<InfoNewsApiBean> getData() {
        return data;
    }
}
