package com.smart.app.jijia.xin.todayVideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The root of the app's in-page dialog panels (the minors mode prompt).
 */
public class DialogRelativeLayout extends RelativeLayout {
    public DialogRelativeLayout(Context context) {
        super(context);
    }

    public DialogRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
