package com.smart.system.infostream.ui.webNativeDetail;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.recycler.DataHolder;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.entity.NewsCardItemAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of one web-native article page in WebNativeAdapter's view types: the title ad (when the
 * page has one), the article's web view, "read more" and the ad under the text, then the related
 * news; and the related-news paging flags.
 */
public class ActivityPageData {
    @Nullable
    private final NewsCardItemAd mTitleAd;
    @Nullable
    private final NewsCardItemAd mTxtBottomAd;
    private final List<Object> mData = new ArrayList<>();
    /**
     * One shared row, so it can be added and later removed from the list.
     */
    private final DataHolder<?> mRelatedErrorPage = new DataHolder<>(null, WebNativeAdapter.ViewType.RelatedErrorPage);

    private int mRelatedNewsPage = 0;
    private boolean mRelatedNewsHasMore = false;
    private boolean mIsRelatedNewsRequesting = false;

    public ActivityPageData(WebNativeDetailActivityIntentParams params) {
        boolean adless = InfoStreamManager.isAdlessEnabled();
        String titleAdId = params.getTitleAdId();
        mTitleAd = !TextUtils.isEmpty(titleAdId) && !adless
                ? new NewsCardItemAd(titleAdId, "web_native_detail_text_title", WebNativeAdapter.ViewType.TitleAd) : null;
        String textBottomAdId = params.getTextBottomAdId();
        mTxtBottomAd = !TextUtils.isEmpty(textBottomAdId) && !adless
                ? new NewsCardItemAd(textBottomAdId, "web_native_detail_bottom", WebNativeAdapter.ViewType.TxtBottomAd) : null;
        add(mTitleAd);
        add(new DataHolder<>(params.getUrl(), WebNativeAdapter.ViewType.WebView));
        add(new DataHolder<>(null, WebNativeAdapter.ViewType.ReadMore));
        add(mTxtBottomAd);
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

    public void add(@Nullable Object item) {
        if (item != null) {
            mData.add(item);
        }
    }

    public void remove(Object item) {
        mData.remove(item);
    }

    public boolean isRelatedNewsHasMore() {
        return mRelatedNewsHasMore;
    }

    public void setRelatedNewsHasMore(boolean hasMore) {
        mRelatedNewsHasMore = hasMore;
    }

    public boolean isRelatedNewsRequesting() {
        return mIsRelatedNewsRequesting;
    }

    public void setIsRelatedNewsRequesting(boolean requesting) {
        mIsRelatedNewsRequesting = requesting;
    }

    public DataHolder<?> getRelatedErrorPage() {
        return mRelatedErrorPage;
    }

    /**
     * The live list that the adapter shows.
     */
    public List<Object> getData() {
        return mData;
    }

    @Nullable
    public NewsCardItemAd getTitleAd() {
        return mTitleAd;
    }

    @Nullable
    public NewsCardItemAd getTxtBottomAd() {
        return mTxtBottomAd;
    }
}
