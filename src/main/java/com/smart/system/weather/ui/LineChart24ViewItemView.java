/*
 * Stores only the reference passed to setPoint1, which is null until set; this class neither
 * creates nor positions the marker.
 */
package com.smart.system.weather.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 24小时预报一小时的条目：记下气温标记点，供折线图连线
 */
public class LineChart24ViewItemView extends LinearLayout {
    private View point1;

    public LineChart24ViewItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getPoint1() {
        return point1;
    }

    public void setPoint1(View point1) {
        this.point1 = point1;
    }
}
