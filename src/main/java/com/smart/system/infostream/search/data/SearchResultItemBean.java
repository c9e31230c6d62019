/*
 * Describes one search result item as sent by the server. Its fields come from Gson, and its ad
 * keys, read through BeforeAndAfterAdAble, say which ad slots go before and after it. Title and
 * brief can also be returned as SpannableStringBuilder copies in which every segment that
 * Utils.findSameSegments matches against the search keyword is coloured. Each copy is built on
 * first request and then reused.
 */
package com.smart.system.infostream.search.data;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.infostream.entity.BeforeAndAfterAdAble;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.search.Utils;

import java.util.List;

/**
 * 类描述: 服务端返回的搜索结果item
 */
public class SearchResultItemBean extends NewsCardItem implements BeforeAndAfterAdAble {

    @SerializedName(value = "source")
    @Expose
    private String source;
    @SerializedName(value = "title")
    @Expose
    private String title;
    @SerializedName(value = "brief")
    @Expose
    private String brief;
    @SerializedName(value = "url")
    @Expose
    private String url;
    @SerializedName(value = "author")
    @Expose
    private String author;
    @SerializedName(value = "publishTime")
    @Expose
    private long publishTime;
    @SerializedName(value = "images")
    @Expose
    private List<String> images;

    // 广告放置位置
    @SerializedName(value = "alb")
    @Expose
    public String adKeyBefore;
    @SerializedName(value = "ala")
    @Expose
    public String adKeyAfter;

    // 高亮显示
    private String mKeyWord;
    /**
     * Cached highlighted copies. They are not rebuilt when title, brief or the keyword change, so
     * the keyword has to be set before the first getSpannable call.
     */
    private SpannableStringBuilder mSpannableTitle;
    private SpannableStringBuilder mSpannableBrief;

    @Override
    public String getAdKeyAfter() {
        return adKeyAfter;
    }

    @Override
    public String getAdKeyBefore() {
        return adKeyBefore;
    }

    public String getAuthor() {
        return author;
    }

    public String getBrief() {
        return brief;
    }

    public List<String> getImages() {
        return images;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public String getSource() {
        return source;
    }

    @Nullable
    public SpannableStringBuilder getSpannableBrief() {
        // An empty brief gives null, and nothing is cached.
        if (TextUtils.isEmpty(brief)) {
            return null;
        }
        if (mSpannableBrief == null) {
            mSpannableBrief = new SpannableStringBuilder(brief);

            // An exception stops highlighting; any spans already set stay in place, and the
            // builder is cached and returned as it is.
            try {
                // Each pair is treated as start and inclusive end. Because setSpan's end is
                // exclusive, 1 is added: the pair [3, 5] colours characters 3, 4 and 5.
                List<int[]> changeList = Utils.findSameSegments(brief, mKeyWord);
                if (!CommonUtils2.isCollectionEmpty(changeList)) {
                    for (int i = 0; i < changeList.size(); i++) {
                        int[] positionInfo = changeList.get(i);
                        // Each matched segment gets its own span in one fixed foreground colour.
                        mSpannableBrief.setSpan(new ForegroundColorSpan(0xffff0000),
                                positionInfo[0], positionInfo[1] + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (Exception e) {
                // 高亮失败时保留原文本
            }
        }
        return mSpannableBrief;
    }

    @Nullable
    public SpannableStringBuilder getSpannableTitle() {
        // Same rules as getSpannableBrief: null for an empty title, and the copy is built once.
        if (TextUtils.isEmpty(title)) {
            return null;
        }
        if (mSpannableTitle == null) {
            mSpannableTitle = new SpannableStringBuilder(title);

            try {
                // Segment pairs use the same inclusive-end rule as the brief.
                List<int[]> changeList = Utils.findSameSegments(title, mKeyWord);
                if (!CommonUtils2.isCollectionEmpty(changeList)) {
                    for (int i = 0; i < changeList.size(); i++) {
                        int[] positionInfo = changeList.get(i);
                        mSpannableTitle.setSpan(new ForegroundColorSpan(0xffff0000),
                                positionInfo[0], positionInfo[1] + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (Exception e) {
                // 高亮失败时保留原文本
            }
        }
        return mSpannableTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAdKeyAfter(String adKeyAfter) {
        this.adKeyAfter = adKeyAfter;
    }

    public void setAdKeyBefore(String adKeyBefore) {
        this.adKeyBefore = adKeyBefore;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setKeyWord(String keyWord) {
        // The keyword is not serialized. It affects only highlighted copies built after this call.
        this.mKeyWord = keyWord;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Lists the server fields only, leaving out the keyword and the highlighted copies.
        return "SearchResultItemBean{" +
                "source='" + source + '\'' +
                ", title='" + title + '\'' +
                ", brief='" + brief + '\'' +
                ", url='" + url + '\'' +
                ", author='" + author + '\'' +
                ", publishTime=" + publishTime +
                ", images=" + images +
                ", adKeyBefore='" + adKeyBefore + '\'' +
                ", adKeyAfter='" + adKeyAfter + '\'' +
                '}';
    }
}
