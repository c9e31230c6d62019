/*
 * Row view that inflates a fixed layout into itself and sets its title text from the SettingItem
 * styleable attributes.
 */
package com.smart.app.jijia.xin.todayVideo.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.system.webview.R;

public class SettingItem extends RelativeLayout {
    public final TextView titleView;

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, 2131427972, this);
        titleView = findViewById(R.id.tvTitle);

        TypedArray ta = context.obtainStyledAttributes(attrs, com.smart.app.jijia.xin.todayVideo.R.styleable.SettingItem);
        // Index 0 is the first attribute in the SettingItem styleable. A missing attribute gives
        // null, which setText shows as empty text.
        String title = ta.getString(0);
        titleView.setText(title);
        ta.recycle();
    }
}
