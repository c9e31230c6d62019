/*
 * Plain LinearLayout subclass with no added behaviour. Its two constructors allow it to be built
 * in code or from XML.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Row holding a download ad's app publisher and version.
 */
public class ComBoxDownAppNameLinearLayout extends LinearLayout {

    public ComBoxDownAppNameLinearLayout(Context context) {
        super(context);
    }

    public ComBoxDownAppNameLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
