/*
 * Gson fills the four fields from the keys articleid, title, author and content; the class has no
 * getters or setters.
 */
package com.smart.system.infostream.network.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An article's content from feed/detail.do.
 */
@Keep
public class ImgTxtDetailBean {
    @Expose
    @SerializedName("articleid")
    private String articleId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("author")
    private String author;

    @Expose
    @SerializedName("content")
    private String content;

    /**
     * Leaves out content, so the log shows only the short fields.
     */
    @Override
    public String toString() {
        return "ImgTxtDetailBean{articleId='" + articleId + "', title='" + title + "', author='" + author + "'}";
    }
}
