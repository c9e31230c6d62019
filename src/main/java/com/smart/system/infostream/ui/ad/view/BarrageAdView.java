package com.smart.system.infostream.ui.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Native ad view of the barrage style (runs over a full-screen video), drawn as a text-and-image
 * ad card.
 */
public class BarrageAdView extends TxtImgAdView {

    public BarrageAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
