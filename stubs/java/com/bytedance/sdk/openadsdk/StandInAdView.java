/*
 * Stand-in for the Pangle (CSJ) ad SDK: the placeholder that every loaded stand-in ad shows, a
 * solid block labelled "AD" with the ad's title.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StandInAdView extends LinearLayout {

    private final TextView label;

    public StandInAdView(Context context, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.rgb(0x3F, 0x51, 0xB5));
        shape.setCornerRadius(8f);
        setBackground(shape);
        setMinimumHeight(200);
        label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.WHITE);
        label.setTextSize(24);
        label.setGravity(Gravity.CENTER);
        addView(label);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView);
    }
}
