/*
 * A RecyclerView that copies each touch event to an optional GestureDetector before normal
 * dispatch. The detector's result is ignored and super is always called, so scrolling and child
 * clicks work as usual. The detector still sees events that a child consumes; passing null turns
 * it off.
 */
package com.smart.system.weather.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 天气页列表：触摸事件也交给外部的手势检测（点击任意处时申请定位权限）
 */
public class WeatherRecyclerView extends RecyclerView {
    @Nullable
    private GestureDetector gestureDetector;

    public WeatherRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureDetector(@Nullable GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
