package com.smart.system.infostream.ui.webNativeDetail;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager of the article detail list (the article's web view and the related news).
 */
public class WebNativeLinearLayoutManager extends LinearLayoutManager {

    public WebNativeLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
