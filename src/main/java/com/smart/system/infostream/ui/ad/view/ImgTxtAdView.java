package com.smart.system.infostream.ui.ad.view;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Native ad view of the image-and-text style, drawn as a text-and-image ad card.
 */
public class ImgTxtAdView extends TxtImgAdView {

    public ImgTxtAdView(@NonNull Context context) {
        super(context);
    }
}
