package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * App information bar of a download ad, as used by the native ad layouts of style 4.
 */
public class ComBoxDownload4 extends ComBoxDownload {

    public ComBoxDownload4(Context context) {
        super(context);
    }

    public ComBoxDownload4(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
