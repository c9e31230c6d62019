package com.smart.system.infostream.ui.combox;

import android.content.Context;

/**
 * Bar under the news cards of a video detail page's related list: the same label, author and
 * close button as the feed's bar.
 */
public class ComBoxTxtImgImpl extends ComBoxNewsImpl2 {

    public ComBoxTxtImgImpl(Context context) {
        super(context);
    }
}
