package com.smart.system.infostream.search.detail;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.ui.webDetail.DetailActivityIntentParams;

/**
 * Intent parameters of an article detail page opened from the feed or the search results: the
 * detail parameters plus the ad ids of the ad places under the title and under the text, taken
 * from the detail uri.
 */
public class SearchDetailActivityIntentParams extends DetailActivityIntentParams {
    public static final String QUERY_KEY_TITLE_AD_ID = "titleAdId";
    public static final String QUERY_KEY_TEXT_BOTTOM_AD_ID = "textBottomAdId";

    public SearchDetailActivityIntentParams(@NonNull Intent intent) {
        super(intent);
    }

    @Nullable
    public String getTitleAdId() {
        return getQueryParameter(QUERY_KEY_TITLE_AD_ID);
    }

    @Nullable
    public String getTextBottomAdId() {
        return getQueryParameter(QUERY_KEY_TEXT_BOTTOM_AD_ID);
    }
}
