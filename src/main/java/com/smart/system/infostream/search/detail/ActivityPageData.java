/*
 * Holds the state of one search detail page: optional title and bottom ad cards decided once in
 * the constructor, the flat list of items shown on the page, a collapsible group holder, and the
 * paging flags for related news. Callers read and change it only through the getters and setters;
 * the page counter and requesting flag are never changed here on their own, so the caller must set
 * them around each related-news request.
 */
package com.smart.system.infostream.search.detail;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.recycler.DataHolder;
import com.smart.system.infostream.entity.NewsCardItemAd;

import java.util.ArrayList;
import java.util.List;

public class ActivityPageData {
    @Nullable
    private NewsCardItemAd mTitleAd;
    @Nullable
    private NewsCardItemAd mTxtBottomAd;

    /**
     * Starts null and stays null until setCollapsibleData is called.
     */
    private DataHolder<List<DataHolder<?>>> collapsibleData;

    private List<Object> mData = new ArrayList<>();

    /**
     * Starts at 0 and only grows through addRelatedNewsPage; nothing in this class resets it.
     */
    private int mRelatedNewsPage = 0;
    private boolean mRelatedNewsHasMore = false;
    private boolean mIsRelatedNewsRequesting = false;
    /**
     * A payload-less holder of type 9 created once, so getRelatedErrorPage returns the same
     * instance on every call.
     */
    private final DataHolder relatedErrorPage = new DataHolder(null, 9);
    /**
     * Also created once with no payload and has no setter, so every call to getReadMoreData gets
     * the same instance.
     */
    private DataHolder<?> readMoreData = new DataHolder<>(null, 7);

    public ActivityPageData(SearchDetailActivityIntentParams params) {
        String titleAdId = params.getTitleAdId();
        // The title ad is created only when an ad id is given and adless mode (AppContextHolder.isAdlessEnabled()) is off; otherwise
        // getTitleAd() stays null.
        if (!TextUtils.isEmpty(titleAdId)
                && !com.smart.system.commonlib.AppContextHolder.isAdlessEnabled()) {
            setTitleAd(new NewsCardItemAd(titleAdId, "search_detail_text_title", 2));
        }
        String textBottomAdId = params.getTextBottomAdId();
        // Same rule as the title ad: with an empty id or adless mode on, getTxtBottomAd() returns
        // null.
        if (!TextUtils.isEmpty(textBottomAdId)
                && !com.smart.system.commonlib.AppContextHolder.isAdlessEnabled()) {
            setTxtBottomAd(new NewsCardItemAd(textBottomAdId, "search_detail_bottom", 5));
        }
    }

    public int getRelatedNewsPage() {
        return mRelatedNewsPage;
    }

    public void addRelatedNewsPage() {
        mRelatedNewsPage++;
    }

    public void addAll(List<?> list) {
        mData.addAll(list);
    }

    /**
     * A null item is dropped silently, while addAll keeps any null elements inside the given list.
     */
    public void add(Object news) {
        if (news != null) {
            mData.add(news);
        }
    }

    /**
     * ArrayList.remove drops only the first equal element; an item not in the list leaves it
     * unchanged.
     */
    public void remove(Object news) {
        mData.remove(news);
    }

    public boolean isRelatedNewsHasMore() {
        return mRelatedNewsHasMore;
    }

    public boolean isRelatedNewsRequesting() {
        return mIsRelatedNewsRequesting;
    }

    public void setRelatedNewsHasMore(boolean hasMore) {
        mRelatedNewsHasMore = hasMore;
    }

    public void setIsRelatedNewsRequesting(boolean isRequesting) {
        mIsRelatedNewsRequesting = isRequesting;
    }

    public DataHolder<?> getRelatedErrorPage() {
        return relatedErrorPage;
    }

    public DataHolder<?> getReadMoreData() {
        return readMoreData;
    }

    /**
     * Returns the backing list itself, so a caller's edits change this page's data directly.
     */
    public List<Object> getData() {
        return mData;

    }

    @Nullable
    public NewsCardItemAd getTxtBottomAd() {
        return mTxtBottomAd;
    }
    
    private void setTxtBottomAd(@Nullable NewsCardItemAd txtBottomAd) {
        this.mTxtBottomAd = txtBottomAd;
    }

    @Nullable
    public NewsCardItemAd getTitleAd() {
        return mTitleAd;
    }

    private void setTitleAd(@Nullable NewsCardItemAd titleAd) {
        this.mTitleAd = titleAd;
    }

    public DataHolder<List<DataHolder<?>>> getCollapsibleData() {
        return collapsibleData;
    }

    public void setCollapsibleData(DataHolder<List<DataHolder<?>>> collapsibleData) {
        this.collapsibleData = collapsibleData;
    }
}
