/*
 * Stand-in for the TopOn (AnyThink) SDK: the solid placeholder that the banner and splash stand-ins
 * show in place of an ad, labelled "AD", with a button in its top corner.
 */
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class ATPlaceholder {

    private ATPlaceholder() {
    }

    /**
     * Colours ad and adds the "AD" label and the corner button showing cornerText; returns the button.
     */
    public static TextView fill(FrameLayout ad, String cornerText) {
        Context context = ad.getContext();
        ad.setBackgroundColor(Color.parseColor("#DDDDDD"));
        TextView label = new TextView(context);
        label.setText("AD");
        label.setTextColor(Color.parseColor("#222222"));
        ad.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView corner = new TextView(context);
        corner.setText(cornerText);
        corner.setTextColor(Color.parseColor("#222222"));
        ad.addView(corner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return corner;
    }
}
