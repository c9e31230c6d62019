package com.smart.system.infostream.search.detail;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.y.b.d_2;
import com.smart.system.infostream.entity.NewsCardItemAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state of one search detail page: the optional title and bottom ads, the flat item
 * list, and the related-news paging flags.
 */
public class ActivityPageData {
    @Nullable
    private NewsCardItemAd mTitleAd;
    @Nullable
    private NewsCardItemAd mTxtBottomAd;

    private d_2<List<d_2<?>>> collapsibleData;

    private List<Object> mData = new ArrayList<>();

    private int mRelatedNewsPage = 0;
    private boolean mRelatedNewsHasMore = false;
    private boolean mIsRelatedNewsRequesting = false;
    /**
     * A single shared instance, so callers can add and later remove this exact object from the
     * data list.
     */
    private final d_2 relatedErrorPage = new d_2(null, 9);
    private d_2<?> readMoreData = new d_2<>(null, 7);

    public ActivityPageData(SearchDetailActivityIntentParams params) {
        String titleAdId = params.getTitleAdId();
        // The title ad is created only when an ad id is given and d_2.k() is false; otherwise
        // getTitleAd() stays null.
        if (!TextUtils.isEmpty(titleAdId)
                && !com.smart.system.commonlib.d_2.k()) {
            setTitleAd(new NewsCardItemAd(titleAdId, "search_detail_text_title", 2));
        }
        String textBottomAdId = params.getTextBottomAdId();
        // Same rule as the title ad: with an empty id or d_2.k() true, getTxtBottomAd() returns
        // null.
        if (!TextUtils.isEmpty(textBottomAdId)
                && !com.smart.system.commonlib.d_2.k()) {
            setTxtBottomAd(new NewsCardItemAd(textBottomAdId, "search_detail_bottom", 5));
        }
    }

    int getRelatedNewsPage() {
        return mRelatedNewsPage;
    }

    void addRelatedNewsPage() {
        mRelatedNewsPage++;
    }

    void addAll(List<?> list) {
        mData.addAll(list);
    }

    /**
     * Null items are dropped, so the data list never holds null from this path.
     */
    void add(Object news) {
        if (news != null) {
            mData.add(news);
        }
    }

    /**
     * Removes only the first equal entry; does nothing if the object is absent.
     */
    void remove(Object news) {
        mData.remove(news);
    }

    boolean isRelatedNewsHasMore() {
        return mRelatedNewsHasMore;
    }

    boolean isRelatedNewsRequesting() {
        return mIsRelatedNewsRequesting;
    }

    void setRelatedNewsHasMore(boolean hasMore) {
        mRelatedNewsHasMore = hasMore;
    }

    void setIsRelatedNewsRequesting(boolean isRequesting) {
        mIsRelatedNewsRequesting = isRequesting;
    }

    d_2<?> getRelatedErrorPage() {
        return relatedErrorPage;
    }

    public d_2<?> getReadMoreData() {
        return readMoreData;
    }

    /**
     * Returns the live list, not a copy, so callers' changes affect this page's data.
     */
    List<Object> getData() {
        return mData;

    }

    @Nullable
    NewsCardItemAd getTxtBottomAd() {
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

    public d_2<List<d_2<?>>> getCollapsibleData() {
        return collapsibleData;
    }

    public void setCollapsibleData(d_2<List<d_2<?>>> collapsibleData) {
        this.collapsibleData = collapsibleData;
    }
}
