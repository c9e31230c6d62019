package com.smart.system.infostream.module.draw.helper;

import com.smart.system.infostream.ui.imgTxtDetail.AdViewReusableHelper;

/**
 * The ad cache of the draw (full-screen swipe) pages: the same loading and reuse of ads by key as
 * the detail pages' AdViewReusableHelper.
 */
public class DrawAdViewReusableHelper extends AdViewReusableHelper {

    public DrawAdViewReusableHelper(int maxCount) {
        super(maxCount);
    }
}
