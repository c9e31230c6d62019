package com.smart.system.infostream.ui.ad.view;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Native ad view of the three image style, drawn as a text-and-image ad card.
 */
public class ThreeImgAdView extends TxtImgAdView {

    public ThreeImgAdView(@NonNull Context context) {
        super(context);
    }
}
