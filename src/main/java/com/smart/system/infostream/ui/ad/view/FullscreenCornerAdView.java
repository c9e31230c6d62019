package com.smart.system.infostream.ui.ad.view;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Native ad view of the full-screen corner style, drawn as a text-and-image ad card.
 */
public class FullscreenCornerAdView extends TxtImgAdView {

    public FullscreenCornerAdView(@NonNull Context context) {
        super(context);
    }
}
