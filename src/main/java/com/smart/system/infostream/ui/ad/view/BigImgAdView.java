package com.smart.system.infostream.ui.ad.view;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Native ad view of the big image style, drawn as a text-and-image ad card.
 */
public class BigImgAdView extends TxtImgAdView {

    public BigImgAdView(@NonNull Context context) {
        super(context);
    }
}
