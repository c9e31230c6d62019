/*
 * Holds a Result and its item list, both fixed at construction. getNewsList returns the stored
 * list itself, so every caller sees the same list.
 */
package com.smart.system.infostream.newscard.presenter;

import androidx.annotation.Nullable;

import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.model.Result;

import java.util.List;

/**
 * A news list request's outcome with the items it produced (null on failure).
 */
public class InfoStreamResult {
    private final Result mResult;
    @Nullable
    private final List<NewsCardItem> mNewsList;

    public InfoStreamResult(Result result, @Nullable List<NewsCardItem> newsList) {
        mResult = result;
        mNewsList = newsList;
    }

    public Result getResult() {
        return mResult;
    }

    @Nullable
    public List<NewsCardItem> getNewsList() {
        return mNewsList;
    }

    @Override
    public String toString() {
        // Logs only the item count, with 0 for a null list, so a failure and an empty success
        // print the same size.
        return "InfoStreamResult{result=" + mResult + ", size=" + (mNewsList == null ? 0 : mNewsList.size()) + "}";
    }
}
