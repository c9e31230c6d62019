package com.smart.system.infostream.ui.ad.view;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Native ad under the title of a video detail page, drawn as a text-and-image card.
 */
public class ImgTxtAdView4 extends TxtImgAdView {

    public ImgTxtAdView4(@NonNull Context context) {
        super(context);
    }
}
