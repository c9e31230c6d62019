/*
 * Stores two marker references for a day cell, each null until its setter runs. The class creates,
 * sizes and places neither, so the code that links the points must set both before reading them.
 */
package com.smart.system.weather.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 15天预报一天的条目：记下最高、最低气温两个标记点，供折线图连线
 */
public class LineChat15DayItemView extends LinearLayout {
    private View point1;
    private View point2;

    public LineChat15DayItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getPoint1() {
        return point1;
    }

    public void setPoint1(View point1) {
        this.point1 = point1;
    }

    public View getPoint2() {
        return point2;
    }

    public void setPoint2(View point2) {
        this.point2 = point2;
    }
}
