package com.smart.system.infostream.ui.webNativeDetail;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.search.detail.SearchDetailActivityIntentParams;

/**
 * Intent parameters of the web-native article page: the article detail parameters plus the ad id
 * of the image viewer.
 */
public class WebNativeDetailActivityIntentParams extends SearchDetailActivityIntentParams {
    public static final String QUERY_KEY_IMAGE_VIEWER_AD_ID = "imageViewerAdId";

    public WebNativeDetailActivityIntentParams(@NonNull Intent intent) {
        super(intent);
    }

    @Nullable
    public String getImageViewerAdId() {
        return getQueryParameter(QUERY_KEY_IMAGE_VIEWER_AD_ID);
    }
}
