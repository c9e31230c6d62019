package com.smart.system.infostream.ui.ad.view;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Native ad view of the download style, drawn as a text-and-image ad card.
 */
public class TxtImgDownAdView extends TxtImgAdView {

    public TxtImgDownAdView(@NonNull Context context) {
        super(context);
    }
}
